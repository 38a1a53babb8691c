package com.talrevan.ui.studionew.intro;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioIntroBinding;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.keakrcomponents.dialog.PopupClickListener;
import com.talrevan.keakrcomponents.dialog.PopupOneButton;
import com.talrevan.models.PrizeMoney;
import com.talrevan.models.quest.Quest;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.authen.PendingActionEventBus;
import com.talrevan.ui.authen.menu.AuthenticationMenu;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.beatupload.BeatUploadActivity;
import com.talrevan.ui.clip.UploadClipActivity;
import com.talrevan.ui.dialog.CopyrightConditionDialog;
import com.talrevan.ui.livestream.LiveStreamMainActivityGLES;
import com.talrevan.ui.studio.battle.BattleRulesActivity;
import com.talrevan.ui.studio.intro.StudioIntroPagerAdapter;
import com.talrevan.ui.studionew.base.StudioBaseFragment;
import com.talrevan.ui.studionew.catalog.StudioCatalogFragment;
import com.talrevan.ui.studionew.opponentlist.OpponentListFragment;
import com.talrevan.ui.studionew.record.StudioRecordFragment2;
import com.talrevan.ui.track.TrackUploadActivity;
import com.talrevan.ui.verification.PhoneVerificationActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Injection and presenter attachment happen in onViewCreated, and card building starts only after
 * both, so every view callback below runs with mPresenter set.
 */
public class StudioIntroFragment extends StudioBaseFragment implements ITalrevanFragment, StudioIntroMvpView, StudioIntroItemView.StudioIntroItemListener, ViewPager.OnPageChangeListener {
    public static final String TAG = StudioIntroFragment.class.getSimpleName();
    /**
     * The three argument keys are tested with containsKey only, so any stored value (even false)
     * selects the matching card on first layout.
     */
    private static final String ARG_IMPORT = "arg_import";
    private static final String ARG_BEAT_UPLOAD = "arg_beat_upload";
    private static final String ARG_FREE_STYLE = "arg_freestyle";

    /**
     * Set when a drag starts or the left page index changes, and consumed by the next
     * onPageScrolled to work out the swipe direction and preload the neighbour background.
     */
    private boolean mNeedCheckingDirection;
    /**
     * Chooses both which neighbour image setNextBackgroundImage loads and which of the two
     * background views fades in.
     */
    private boolean mIsScrollingToRight = true;
    /**
     * Cleared by onPageSelected so the settling scroll after a selection leaves the alphas alone;
     * onPageScrollStateChanged turns it back on at the next drag.
     */
    private boolean mAllowBackgroundTransition = true;
    private StudioIntroPagerAdapter mPagerAdapter;
    /**
     * Starts at -1 so the very first onPageScrolled call always counts as a position change and
     * triggers direction detection.
     */
    private int mPreviousScrollPosition = -1;
    /**
     * Last selected page, kept so onResumeFragment can restore the matching background.
     */
    private int mCurrentScrollPosition = 0;

    /**
     * Assigned in onCreateView; all view access goes through getBinding().
     */
    private FragmentStudioIntroBinding _binding;
    private FragmentStudioIntroBinding getBinding(){
        return _binding;
    }

    /**
     * Null until getStudioComponent().inject(this) runs in onViewCreated.
     */
    @Inject
    StudioIntroPresenter mPresenter;

    /**
     * All launchers are field initializers because the Activity Result API requires registration
     * before the fragment is created. This one serves both track and beat uploads, and on
     * RESULT_OK it reports isBeat=true to the host and finishes it.
     */
    private final ActivityResultLauncher<Intent> uploadTrackOrBeatLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            getLifecycleActivity().setResult(RESULT_OK, new Intent()
                    .putExtra("isBeat", true));
            getLifecycleActivity().finish();
        }
    });

    /**
     * Handles the beat picker. The MIME type comes from the content resolver, and only
     * "audio/mpeg" or "audio/mp3" reach the presenter. A null type or anything else, such as
     * "audio/wav", shows an "Invalid file" toast. A cancelled pick or a missing Uri does nothing.
     */
    private final ActivityResultLauncher<Intent> chooseBeatFileLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri fileUri = result.getData().getData();
            if (fileUri != null) {
                String mimeType = getContext().getContentResolver().getType(fileUri);
                Set<String> allowMimeTypes = new HashSet<>(Arrays.asList("audio/mpeg", "audio/mp3"));
                if (mimeType != null && allowMimeTypes.contains(mimeType)) {
                    mPresenter.onUploadBeatFileChosen(fileUri);
                } else
                    Toast.makeText(getContext(), "Invalid file", Toast.LENGTH_LONG).show();
            }
        }
    });

    /**
     * The track picker result has no MIME check here; any non-null Uri goes to the presenter.
     */
    private final ActivityResultLauncher<Intent> chooseTrackFileLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri fileUri = result.getData().getData();
            if(fileUri != null)
                mPresenter.onUploadTrackFileChosen(fileUri);
        }
    });

    /**
     * The clip picker result likewise forwards any non-null Uri without checking its type.
     */
    private final ActivityResultLauncher<Intent> chooseClipFileLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            Uri fileUri = result.getData().getData();
            if(fileUri != null)
                mPresenter.onUploadClipFileChosen(fileUri);
        }
    });

    /**
     * A finished clip upload closes the host with isClip=true so the caller can tell it apart from
     * beat or livestream results.
     */
    private final ActivityResultLauncher<Intent> uploadClipLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            getLifecycleActivity().setResult(RESULT_OK, new Intent()
                    .putExtra("isClip", true)
            );
            getLifecycleActivity().finish();
        }
    });

    /**
     * The livestream result copies any extras the activity returned, or starts from an empty
     * Intent when there is none, then adds isLivestream before passing it up.
     */
    private final ActivityResultLauncher<Intent> livestreamLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData() == null ? new Intent() : new Intent(result.getData());

            data.putExtra("isLivestream", true);
            getLifecycleActivity().setResult(RESULT_OK, data);
            getLifecycleActivity().finish();
        }
    });

    /**
     * An empty argument bundle makes initIntroCardsView fall through to the adapter's start
     * position.
     */
    public static StudioIntroFragment newInstance() {
        StudioIntroFragment fragment = new StudioIntroFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The ARG_IMPORT flag leads to redirectToImportProjectCard, which prefers the project card and
     * falls back to the clip card.
     */
    public static StudioIntroFragment goToUploadClipCard() {
        StudioIntroFragment fragment = new StudioIntroFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IMPORT, true);
        fragment.setArguments(args);
        return fragment;
    }

    public static StudioIntroFragment goToBeatUploadCard() {
        StudioIntroFragment fragment = new StudioIntroFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BEAT_UPLOAD, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same pattern as the other factories, but typed as Fragment.
     */
    public static Fragment goToFreestyleCard() {
        Fragment fragment = new StudioIntroFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FREE_STYLE, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentStudioIntroBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TalrevanLog.logPageOpen(getClass().getSimpleName());
        // Injection must come before bindPresenter and attachView, which both need mPresenter.
        getStudioActivity().getStudioComponent().inject(this);
        bindPresenter(mPresenter);
        mPresenter.attachView(this);

        // The null check covers a click arriving after the fragment has been detached from its
        // activity.
        getBinding().navigationBar.setLeftIconClickListener(clickedView -> {
            if (getLifecycleActivity() != null)
                getLifecycleActivity().finish();
        });
        // Called last so the view is attached before the presenter can call back into it.
        mPresenter.buildIntroCards();
    }

    @Override
    public void initIntroCardsView(PrizeMoney prizeMoney, Quest todayQuest){
        // The adapter receives the prize and quest data, and this fragment serves as the card
        // listener.
        mPagerAdapter = new StudioIntroPagerAdapter(getStudioActivity(), this, prizeMoney, todayQuest);
        getBinding().introPager.setAdapter(mPagerAdapter);
        // Keeps two cards on each side of the current one alive, so nearby cards are not rebuilt
        // while swiping.
        getBinding().introPager.setOffscreenPageLimit(2);
        getBinding().introPager.addOnPageChangeListener(this);

        // With no cards the page indicator is hidden and an error toast is shown, but the pager is
        // still configured below.
        if(mPagerAdapter.getCount() > 0) {
            getBinding().introPagerBar.setVisibility(View.VISIBLE);
            getBinding().introPagerBar.setupWithViewPager(getBinding().introPager);
        }else {
            getBinding().introPagerBar.setVisibility(View.GONE);
            Toast.makeText(getContext(), R.string.alert_common_error, Toast.LENGTH_SHORT).show();
        }

        // Horizontal padding with clipToPadding off lets the neighbouring cards peek in at both
        // edges, and the page margin sets the gap between them.
        getBinding().introPager.setClipToPadding(false);
        int pagerPadding = getResources().getDimensionPixelOffset(R.dimen.studio_intro_card_padding);
        getBinding().introPager.setPadding(
                pagerPadding,
                0,
                pagerPadding,
                0
        );

        int pageMargin = getResources().getDimensionPixelOffset(R.dimen.studio_intro_card_margin);
        getBinding().introPager.setPageMargin(pageMargin);

        //Go to the first card position
        getBinding().introPager.post(() -> {
            // The runnable is posted so the pager has laid out its pages first, and the isVisible
            // guard drops it if the fragment was hidden or removed in the meantime. The arguments
            // are checked in order (import, beat upload, freestyle) and the first key found wins.
            if (!this.isVisible())
                return;

            if (getArguments() != null && getArguments().containsKey(ARG_IMPORT))
                redirectToImportProjectCard();
            else if (getArguments() != null && getArguments().containsKey(ARG_BEAT_UPLOAD))
                redirectToBeatUploadCard();
            else if (getArguments() != null && getArguments().containsKey(ARG_FREE_STYLE))
                redirectToVideoCard();
            else {
                // onPageSelected is called by hand because ViewPager skips that callback when the
                // new item equals the current one (for example a start position of 0), and without
                // it no background would load.
                getBinding().introPager.setCurrentItem(mPagerAdapter.getStartPosition());
                onPageSelected(mPagerAdapter.getStartPosition());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TalrevanLog.logPageClosed(getClass().getSimpleName());
    }

    @Override
    public int getTransitionType() {
        return 0;
    }

    @Override
    public void onDestroyFragment() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the start of a user drag re-arms the transition. Programmatic scrolls from
        // setCurrentItem leave it off after a selection.
        if(state == ViewPager.SCROLL_STATE_DRAGGING){
            mNeedCheckingDirection = true;
            mAllowBackgroundTransition = true;
        }
    }

    /**
     * ViewPager reports the page on the left of the visible pair plus an offset from 0 to 1, and
     * the offset at the first callback gives the direction. Example: on page 3, dragging toward
     * page 4 gives position 3 and offset 0.1, so the swipe counts as rightward and the alphas
     * become 0.9 and 0.1. Dragging toward page 2 gives position 2 and offset 0.9, so it counts as
     * leftward and the alphas become 0.9 and 0.1 again.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!mAllowBackgroundTransition)
            return;

        // A new left index means the drag crossed a page boundary or turned around, so the
        // direction must be decided again.
        if(position != mPreviousScrollPosition){
            mNeedCheckingDirection = true;
            mPreviousScrollPosition = position;
        }

        if(mNeedCheckingDirection){
            mIsScrollingToRight = positionOffset < 0.5;
            mNeedCheckingDirection = false;
            setNextBackgroundImage();
        }

        // The two branches fade the current background out and the neighbour in, so their alphas
        // always add up to 1.
        if(mIsScrollingToRight){
            getBinding().introBackground.setAlpha(1f - positionOffset);
            getBinding().introBackgroundNext.setAlpha(positionOffset);
        }else {
            getBinding().introBackground.setAlpha(positionOffset);
            getBinding().introBackgroundNext.setAlpha(1f - positionOffset);
        }
    }

    /**
     * Picks current item +1 or -1 from the detected direction; at the first or last card this
     * index lies outside the card range. A resource id of 0 skips the load. The destroyed-activity
     * check is there because Glide rejects a destroyed activity.
     */
    private void setNextBackgroundImage(){
        int resId = mPagerAdapter.getIntroBackgroundResource(
                mIsScrollingToRight ? getBinding().introPager.getCurrentItem()+1 : getBinding().introPager.getCurrentItem()-1);

        if(resId != 0 && getContext() instanceof Activity && !((Activity)getContext()).isDestroyed())
            Glide.with(getContext())
                    .load(resId)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            getBinding().introBackgroundNext.setImageDrawable(resource);
                        }
                    });
    }
    /**
     * The alphas reset to 1 and 0 only when the drawable is ready, so the old image stays on
     * screen until the new one can replace it.
     */
    private void setBackgroundImage(int position){
        int resId = mPagerAdapter.getIntroBackgroundResource(position);
        if(resId != 0 && getContext() instanceof Activity && !((Activity)getContext()).isDestroyed())
            Glide.with(getContext())
                    .load(resId)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            getBinding().introBackground.setImageDrawable(resource);
                            getBinding().introBackground.setAlpha(1f);
                            getBinding().introBackgroundNext.setAlpha(0f);
                        }
                    });
    }

    @Override
    public void onPageSelected(int position) {
        // Blocks further fading so that the settling scroll callbacks do not override the alpha
        // reset done by setBackgroundImage.
        mAllowBackgroundTransition = false;
        mCurrentScrollPosition = position;
        setBackgroundImage(position);
    }

    /**
     ** Custom card
     */

    @Override
    public void onFreeStyleChooseBeat() {
        // The same gate repeats for most cards. Anonymous users have the action name stored on the
        // bus, the presenter subscribed to it and the authentication menu shown with a
        // card-specific trigger, while signed-in users go straight to the continue method.
        TalrevanLog.logItemClicked("freestyle keak" + " ("+getClass().getSimpleName()+")");
        mPresenter.logSelectKeak();

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.INSTANCE.updatePendingAction("action_studio_catalog");
            mPresenter.subscribeToPendingActionBus();
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_VIDEO);
        } else
            continueStudioCatalog();
    }

    @Override
    public void continueStudioCatalog() {
        // Presenter state is set for freestyle before the catalog fragment is pushed on top of
        // this one.
        mPresenter.initKeakFreeStyle();
        getStudioFragmentManager().addFragment(StudioCatalogFragment.newInstance(),
                StudioCatalogFragment.TAG);
    }

    @Override
    public void onFreeStyleACapella() {
        TalrevanLog.logItemClicked("freestyle acapella" + " ("+getClass().getSimpleName()+")");
        mPresenter.logFreeStyleACapellaClick();

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.INSTANCE.updatePendingAction("action_studio_acapella");
            mPresenter.subscribeToPendingActionBus();
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_ACAPELLA);
        } else
            continueKeakAcapella();
    }

    @Override
    public void continueKeakAcapella() {
        // setACapella follows the freestyle setup and the flow skips the beat catalog, going
        // straight to recording.
        mPresenter.initKeakFreeStyle();
        mPresenter.setACapella();
        getStudioFragmentManager().addFragment(StudioRecordFragment2.newInstance(),
                StudioRecordFragment2.TAG);
    }

    @Override
    public void onLiveStream() {
        TalrevanLog.logItemClicked("freestyle live stream" + " ("+getClass().getSimpleName()+")");
        mPresenter.logLiveStreamClick();

        // A device whose Build.HARDWARE matches this value (ignoring case) gets an error popup and
        // a log entry instead of the livestream.
        String model = Build.HARDWARE;
        if (model.equalsIgnoreCase("hi6210sft")) {
            PopupOneButton popup = PopupOneButton.Companion.newInstance(
                    R.drawable.styleguide_illustration_problem,
                    getString(R.string.alert_common_error),
                    "Device not supported",
                    getString(R.string.commun_ok));
            // The popup is shown only while the fragment is added and its state not yet saved,
            // because showing a DialogFragment after onSaveInstanceState throws.
            if (isAdded() && !isStateSaved())
                popup.show(getParentFragmentManager(), popup.getTag());

            TalrevanLog.addLog("Device unsupported for GLES live stream ("+model+")");
        } else {
            if (PrefsManager.hasAnonymousAccount()) {
                PendingActionEventBus.INSTANCE.updatePendingAction("action_studio_live_stream");
                mPresenter.subscribeToPendingActionBus();

                showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_LIVESTREAM);
            } else
                continueLiveStream();
        }
    }

    /**
     * The result comes back through livestreamLauncher, which finishes the host on success.
     */
    public void continueLiveStream() {
        livestreamLauncher.launch(LiveStreamMainActivityGLES.intent(this));
    }

    @Override
    public void onChooseOpponent() {
        TalrevanLog.logItemClicked("battle" + " ("+getClass().getSimpleName()+")");
        mPresenter.logSelectBattle();

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.INSTANCE.updatePendingAction("action_studio_battle");
            mPresenter.subscribeToPendingActionBus();
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_BATTLE);
        } else
            continueStudioBattle();
    }

    @Override
    public void continueStudioBattle() {
        // Battle state is set in the presenter before the opponent list is opened.
        mPresenter.initBattle();
        getStudioFragmentManager().addFragment(OpponentListFragment.newInstance(),
                OpponentListFragment.TAG);
    }

    @Override
    public void onBattleRules() {
        // The battle rules open with no account check.
        mPresenter.logBattleRulesClick();
        TalrevanLog.logItemClicked("battle rules" + " ("+getClass().getSimpleName()+")");
        BattleRulesActivity.Companion.startBattleRules(getStudioActivity());
    }

    @Override
    public void onDanceChooseBeat() {
        // The dance card sets dance mode and opens the catalog directly, with no account gate.
        mPresenter.initKeakDance();
        mPresenter.logSelectKeakDance();

        TalrevanLog.logItemClicked("dance keak" + " ("+getClass().getSimpleName()+")");
        getStudioFragmentManager().addFragment(StudioCatalogFragment.newInstance(),
                StudioCatalogFragment.TAG);
    }

    @Override
    public void onDanceBattle() {
        //TODO: dance battle flow
        mPresenter.logDanceBattleClick();

        TalrevanLog.logItemClicked("dance battle" + " ("+getClass().getSimpleName()+")");
        Toast.makeText(getContext(), "Todo: dance battle", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadClip() {
        mPresenter.logSelectKeakClip();

        TalrevanLog.logItemClicked("upload clip" + " ("+getClass().getSimpleName()+")");

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.INSTANCE.updatePendingAction("action_studio_upload_clip");
            mPresenter.subscribeToPendingActionBus();
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_CLIP);
        } else
            continueUploadClip();
    }

    @Override
    public void continueUploadClip() {
        // The presenter's upload limit check decides what happens next; this fragment only exposes
        // the view callbacks it may call.
        mPresenter.checkUploadClipLimitation();
    }

    @Override
    public void onUploadTrack() {
        mPresenter.logSelectUploadTrack();
        TalrevanLog.logItemClicked("upload track" + " ("+getClass().getSimpleName()+")");

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.INSTANCE.updatePendingAction("action_studio_upload_track");
            mPresenter.subscribeToPendingActionBus();
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_TRACK);
        } else
            continueUploadTrack();
    }

    @Override
    public void continueUploadTrack() {
        // Conditions for a track upload are checked by the presenter, which can answer through
        // showTrackConditionsPop or verifyNumberDialog.
        mPresenter.checkConditionToUploadTrack();
    }

    @Override
    public void onBeatmakerUploadBeat() {
        mPresenter.logSelectBeatmaker();

        TalrevanLog.logItemClicked("onBeatmakerUploadBeat" + " ("+getClass().getSimpleName()+")");

        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.INSTANCE.updatePendingAction("action_studio_upload_beat");
            mPresenter.subscribeToPendingActionBus();
            showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.STUDIO_BEAT);
        } else
            continueUploadBeat();
    }

    @Override
    public void continueUploadBeat() {
        // Conditions for a beat upload are checked by the presenter in the same way.
        mPresenter.checkConditionToUploadBeat();
    }

    /**
     * A card position of -1 means the adapter has no such card. With neither the project nor the
     * clip card present, the pager stays where it is.
     */
    public void redirectToImportProjectCard(){
        getBinding().introPager.post( () -> {
            if(mPagerAdapter != null && mPagerAdapter.getCardPosition("studio_intro_type_project") != -1)
                getBinding().introPager.setCurrentItem(mPagerAdapter.getCardPosition("studio_intro_type_project"));
            else if(mPagerAdapter != null && mPagerAdapter.getCardPosition("studio_intro_type_clip") != -1)
                getBinding().introPager.setCurrentItem(mPagerAdapter.getCardPosition("studio_intro_type_clip"));
        });
    }

    /**
     * Posted again even when called from the first-layout runnable, so the jump happens one frame
     * later.
     */
    public void redirectToBeatUploadCard(){
        getBinding().introPager.post( () -> {
            if(getBinding().introPager != null && mPagerAdapter != null &&
                    mPagerAdapter.getCardPosition("studio_intro_type_beatmaker") != -1) {
                getBinding().introPager.setCurrentItem(mPagerAdapter.getCardPosition("studio_intro_type_beatmaker"));
            }
        });
    }

    /**
     * Selects the freestyle card when the adapter has one; otherwise it leaves the pager
     * unchanged.
     */
    public void redirectToVideoCard() {
        getBinding().introPager.post( () -> {
            if(getBinding().introPager != null && mPagerAdapter != null &&
                    mPagerAdapter.getCardPosition("studio_intro_type_freestyle") != -1) {
                getBinding().introPager.setCurrentItem(mPagerAdapter.getCardPosition("studio_intro_type_freestyle"));
            }
        });
    }

    @Override
    public void showClipConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(this,
                "https://help.app.example/hc/articles/360028324752",
                this::launchUploadClip);
    }

    public void launchUploadClip() {
        // Opens a document picker limited to openable "video/mp4" items, wrapped in a chooser with
        // an empty title. The pick returns through chooseClipFileLauncher.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        Uri myUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        intent.setDataAndType(myUri, "video/mp4");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        chooseClipFileLauncher.launch(Intent.createChooser(intent, ""));
    }

    public void launchUploadTrack() {
        // The same picker setup, filtered to "audio/mpeg", and the result arrives in
        // chooseTrackFileLauncher, which does no type check.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        Uri myUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        intent.setDataAndType(myUri, "audio/mpeg");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        chooseTrackFileLauncher.launch(Intent.createChooser(intent, ""));
    }

    @Override
    public void onShowBeatmakerSecondaryAction() {
        // This overload takes an extra clickable message string, and its content click is handled
        // below.
        PopupOneButton popupOneButton = PopupOneButton.Companion.newInstance(R.drawable.styleguide_illustration_valid,
                getString(R.string.studio_intro_beat_upload_alert_title),
                getString(R.string.studio_intro_beat_upload_alert_message),
                getString(R.string.studio_intro_beat_upload_alert_message_clickable),
                getString(R.string.commun_ok));

        popupOneButton.setOnClickListener(new PopupClickListener() {
            @Override
            public void onContentClicked() {
                // dismissAllowingStateLoss avoids an exception if the click lands after state has
                // been saved. Anonymous users only see the popup close.
                popupOneButton.dismissAllowingStateLoss();

                if(!PrefsManager.hasAnonymousAccount()) {
                    // Asks the presenter for the artist space mail, then confirms with a plain
                    // dialog that has an OK button and no listener.
                    mPresenter.sendArtisteSpaceMail();

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog);
                    builder.setMessage(R.string.studio_intro_collection_artist_alert);
                    builder.setPositiveButton(R.string.commun_ok, null);
                    builder.show();
                }
            }
        });
        if (isAdded() && !isStateSaved())
            popupOneButton.show(getParentFragmentManager(), PopupOneButton.Companion.getTAG());
    }

    @Override
    public void verifyNumberDialog() {
        // Returns early when the fragment has no host activity, since every dialog string and the
        // builder use it.
        if (getLifecycleActivity() == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.AppTheme_Dialog);
        builder.setTitle(getLifecycleActivity().getString(R.string.beat_upload_page_dialog_title))
                .setMessage(getLifecycleActivity().getString(R.string.beat_upload_page_dialog_content))
                .setPositiveButton(getLifecycleActivity().getString(R.string.beat_upload_page_dialog_positive_button_text), (dialog, which) -> startActivityForResult(PhoneVerificationActivity.intent(getContext()), 6))
                .setNegativeButton(getLifecycleActivity().getString(R.string.beat_upload_page_dialog_negative_button_text), (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onStopFragment() {
        // Clearing both image views and unbinding the adapter frees the drawables while stopped;
        // onResumeFragment reloads them in the same order.
        getBinding().introBackground.setImageBitmap(null);
        getBinding().introBackgroundNext.setImageBitmap(null);
        mPagerAdapter.unBindResources();
    }

    @Override
    public void onResumeFragment(){
        TalrevanLog.addLog("resume "+getClass().getSimpleName());
        // Reloads the selected page's background, then the neighbour in the last detected
        // direction, before rebinding the adapter's resources.
        setBackgroundImage(mCurrentScrollPosition);
        setNextBackgroundImage();
        mPagerAdapter.reBindResources();
    }

    @Override
    public void startUploadClipForPrize(Uri uri, String prizeId) {
        // Returns early if detached, because overridePendingTransition needs the activity. The
        // slide animation is applied right after the launch so it plays for the upload screen.
        if (getLifecycleActivity() == null)
            return;

        uploadClipLauncher.launch(UploadClipActivity.intentForPrize(this, uri, prizeId));
        getLifecycleActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }


    @Override
    public void startUploadClipForQuest(Uri uri, String questId) {
        if (getLifecycleActivity() == null)
            return;

        uploadClipLauncher.launch(UploadClipActivity.intentForQuest(this, uri, questId));
        getLifecycleActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void startUploadClip(Uri uri) {
        if (getLifecycleActivity() == null)
            return;

        uploadClipLauncher.launch(UploadClipActivity.intent(this, uri));
        getLifecycleActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void startUploadTrack(Uri uri) {
        // Track uploads share uploadTrackOrBeatLauncher with beats and use the default activity
        // transition.
        if (getLifecycleActivity() == null)
            return;

        uploadTrackOrBeatLauncher.launch(TrackUploadActivity.intentTrackUpload(getLifecycleActivity(), uri));
    }

    @Override
    public void startUploadBeatForPrize(Uri uri, String prizeId) {
        if (getLifecycleActivity() == null)
            return;

        // Beat uploads for a prize report back through the same launcher as plain beats and
        // tracks.
        uploadTrackOrBeatLauncher.launch(BeatUploadActivity.intentBeatUploadForPrize(getLifecycleActivity(), uri, prizeId));
    }

    @Override
    public void startUploadBeat(Uri uri) {
        if (getLifecycleActivity() == null)
            return;

        uploadTrackOrBeatLauncher.launch(BeatUploadActivity.intentBeatUpload(getLifecycleActivity(), uri));
    }

    @Override
    public void showBeatConditionsPop() {
        CopyrightConditionDialog.showPopupOrStart(this,
                "https://help.app.example/hc/articles/360007608392-Niveau-droits-d-auteur-pour-les-producers-c-est-comment-",
                this::startSelectBeatFile);
    }

    @Override
    public void showTrackConditionsPop() {
        // Same help page as beats, but it continues with the track picker.
        CopyrightConditionDialog.showPopupOrStart(this,
                "https://help.app.example/hc/articles/360007608392-Niveau-droits-d-auteur-pour-les-producers-c-est-comment-",
                this::launchUploadTrack);
    }

    @SuppressLint("IntentReset")
    public void startSelectBeatFile() {
        // The beat picker's result goes to chooseBeatFileLauncher, which allows only the two MPEG
        // audio types.
        TalrevanLog.logItemClicked("upload beat" + " ("+getClass().getSimpleName()+")");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        Uri myUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        intent.setDataAndType(myUri, "audio/mpeg");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        chooseBeatFileLauncher.launch(Intent.createChooser(intent, ""));
    }

    private void showAuthenticationMenu(String trigger) {
        // The child fragment manager makes the menu belong to this fragment, and the trigger
        // string tells it which card asked for sign-in.
        AuthenticationMenu.display(getChildFragmentManager(), trigger, null, null);
    }
}
