/*
 * A feed cell that shows one battle between two participants and plays their two videos in a
 * single container, one at a time. The injected presenter holds the bound Battle and origin; it
 * pushes vote, like, share and countdown updates back through the BattleMvpView methods. Actions
 * that need the host screen go out through OnBindListener. Two externally supplied player
 * wrappers, one for the creator and one for the opponent, are added to battleVideoContainer.
 * Whichever wrapper is VISIBLE counts as the current side, and most handlers read that to decide
 * which player or profile to act on. Several callbacks use the other wrapper without a null check,
 * so both wrappers need to be attached before playback events arrive.
 */
package com.talrevan.ui.widgets.feedcontentview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.talrevan.TalrevanApp;
import com.talrevan.app.R;
import com.talrevan.databinding.WidgetBattleItemBinding;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeTertiaryButton;
import com.talrevan.keakrcomponents.dialog.PopupHolder;
import com.talrevan.keakrcomponents.dialog.PopupTwoButton;
import com.talrevan.keakrcomponents.popups.TalrevanPopupButtons;
import com.talrevan.keakrcomponents.textviews.TalrevanTextView;
import com.talrevan.models.Battle;
import com.talrevan.models.BattleParticipation;
import com.talrevan.models.Beat;
import com.talrevan.models.IProfileBase;
import com.talrevan.models.ProfileBase;
import com.talrevan.models.SmartFeedDebugInfo;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.toolbox.FormatUtils;
import com.talrevan.toolbox.MutableBoolean;
import com.talrevan.toolbox.ThumbnailUtils;
import com.talrevan.toolbox.ViewUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.actionmenu.ActionMenu;
import com.talrevan.ui.authen.PendingActionEventBus;
import com.talrevan.ui.base.BaseActivity;
import com.talrevan.ui.battle.BattleMvpView;
import com.talrevan.ui.battle.BattlePresenter;
import com.talrevan.ui.profile.ExternalShareReceiver;
import com.talrevan.ui.widgets.KeakPlayerWrapper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * BaseItemView supplies init and the isFullScreen flag read throughout, which is not declared
 * here. BattleMvpView is the contract BattlePresenter uses to drive this view.
 */
@SuppressWarnings({ "WeakerAccess", "Convert2Lambda"})
public class BattleItemView extends BaseItemView implements BattleMvpView {

    // Filled by injection in init; setEnableAutoNextVideo toggling and the auto-next check in the
    // opponent's onVideoEnded both read it.
    @Inject
    TalrevanApp mTalrevanApp;
    // Holds the bound battle and origin, runs the countdown and logs analytics; it is attached to
    // this view only between onAttachedToWindow and onDetachedFromWindow.
    @Inject
    BattlePresenter mPresenter;

    private WidgetBattleItemBinding binding;

    // Creator's player wrapper; when VISIBLE, the creator's video is the current side.
    private KeakPlayerWrapper keakPlayerWrapper;
    // Opponent's player wrapper; when VISIBLE, the opponent's video is the current side.
    private KeakPlayerWrapper opponentPlayerWrapper;

    // Host callbacks set in bindContent. Some actions log and return when it is null; others call
    // it directly.
    private OnBindListener mOnBindListener;

    // Short sound played by animateForce, created in init from a raw resource; bindContent sets
    // its volume.
    private MediaPlayer forcePlayer;

    public BattleItemView(Context context) {
        super(context);
        new LinkedList<>();
    }

    public BattleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedList<>();
    }

    // Loads the image into the small corner box; after a switch, the box shows the participant who
    // is not playing.
    private void setSecondaryThumbnail(String smallThumbnailUrl) {
        Glide
                .with(getContext())
                .load(smallThumbnailUrl)
                .into(binding.battleSecondaryThumbnail);
    }

    // The animation listener is re-registered because onDetachedFromWindow clears it.
    // updateFullScreen re-applies the layout because the shared fullscreen flag may have changed
    // while this view was detached.
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.attachView(this);
        binding.battleAnimationView.setOnAnimationFinishedListener(this::onBattleAnimationFinished);
        mPresenter.bindCounter();

        updateFullScreen();
    }

    // Progress ticker created by attachKeakPlayerWrapper and disposed on detach.
    private Disposable subscriptionInterval;

    // Tears down in reverse of attach: it stops the progress ticks and the force sound, then
    // clears the listeners and wrapper callbacks. The wrappers are re-parented elsewhere and must
    // no longer call into this view. Only the creator wrapper unbinds its player service. The
    // presenter is detached last, just before super.
    @Override
    protected void onDetachedFromWindow() {
        if(subscriptionInterval != null && !subscriptionInterval.isDisposed()){
            subscriptionInterval.dispose();
        }
        // Stops the sound if the view leaves the window mid-playback.
        if (forcePlayer.isPlaying()) {
            forcePlayer.pause();
        }
        if(binding.battleAnimationView != null) {
            binding.battleAnimationView.setOnAnimationFinishedListener(null);
        }

        if(keakPlayerWrapper != null) {
            keakPlayerWrapper.unbindPlayerService();
            keakPlayerWrapper.clearCallbacks();
        }
        if(opponentPlayerWrapper != null) {
            opponentPlayerWrapper.clearCallbacks();
        }
        cancelPendingInputEvents();
        binding.overlayBattleInfo.pauseBeatIconRotation();
        mPresenter.cancelCounter();
        mPresenter.detachView();
        super.onDetachedFromWindow();
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The binding is inflated and attached to this view first, because every listener below
        // goes through it.
        binding = WidgetBattleItemBinding.inflate(LayoutInflater.from(context), this, true);
        ((BaseActivity)getContext()).activityComponent().inject(this);
        if (!isInEditMode()) {
            ((BaseActivity)getContext()).activityComponent().inject(this);
        }
        WidgetBattleItemBinding view = binding;
        // The play button toggles whichever wrapper is VISIBLE, checking the creator first. It
        // keeps the play icon and the beat-icon rotation in step and logs play or pause. If
        // neither wrapper is visible or attached, the tap does nothing.
        view.defaultPlayer.setOnPlayClickListener(v -> {
            if (keakPlayerWrapper != null && keakPlayerWrapper.getVisibility() == View.VISIBLE) {
                if (keakPlayerWrapper.isPlaying()) {
                    mPresenter.logVideoPauseVideo();
                    keakPlayerWrapper.pause();
                    binding.overlayBattleInfo.pauseBeatIconRotation();
                    binding.defaultPlayer.pause();
                } else {
                    mPresenter.logVideoPlayVideo();
                    keakPlayerWrapper.play();
                    binding.overlayBattleInfo.startOrResumeBeatIconRotation();
                    binding.defaultPlayer.play();
                }
            } else if (opponentPlayerWrapper != null && opponentPlayerWrapper.getVisibility() == View.VISIBLE) {
                if (opponentPlayerWrapper.isPlaying()) {
                    mPresenter.logVideoPauseVideo();
                    opponentPlayerWrapper.pause();
                    binding.overlayBattleInfo.pauseBeatIconRotation();
                    binding.defaultPlayer.pause();
                } else {
                    mPresenter.logVideoPlayVideo();
                    opponentPlayerWrapper.play();
                    binding.overlayBattleInfo.startOrResumeBeatIconRotation();
                    binding.defaultPlayer.play();
                }
            }
        });
        forcePlayer = MediaPlayer.create(getContext(), R.raw.force);
        // The force button on the default player and the valid button on the overlay share the
        // same handler.
        binding.defaultPlayer.setOnForceClickListener(v -> validBattle());
        binding.overlayVideoAction.setOnValidClickListener(v -> validBattle());
        binding.overlayVideoAction.setOnCommentClickListener(v -> {
            mPresenter.logVideoCommentDisplay();
            commentBattle();
        });
        binding.overlayVideoAction.setOnShareClickListener(v -> shareBattle());
        binding.overlayVideoAction.setOnAddToPlaylistClickListener(v -> addToPlaylist());
        binding.overlayVideoAction.setOnMoreClickListener(v -> moreAction());
        binding.overlayVideoAction.setOnVoteClickListener(v -> voteBattle());
        // The vote button label comes from the same string used as the vote popup title.
        binding.overlayVideoAction.setVoteButtonText(context.getString(R.string.battle_perform_vote));

        binding.battleAnimationView.setOnAnimationFinishedListener(this::onBattleAnimationFinished);

        binding.overlayBattleInfo.setOnClickAvatarListener(v -> {
            onUserClick();
        });

        // Tapping the intro animation skips it; onCancelAnimation leaves the same end state as a
        // finished run.
        binding.battleAnimationView.setOnClickListener(v -> onCancelAnimation());

        // Tapping the corner thumbnail swaps the creator and opponent videos.
        binding.battleSecondaryThumbnail.setOnClickListener(v -> onSwitchClick());
    }


    public void bindDebugInfo(SmartFeedDebugInfo debugInfo) {
        binding.smartfeedTest.setVisibility(GONE);
    }


    // Order matters here. The presenter must receive origin and battle before updateFullScreen,
    // showState and everything below that reads mPresenter.getBattle(). playAnimation is reset so
    // the intro plays on the next onVideoReady. Requires a non-null origin, because equals is
    // called on it, and a battle whose creator, opponent, profiles and stats are present.
    public void bindContent(final Battle battle, MutableBoolean isFullScreen, String origin, OnBindListener onBindListener) {
        super.bindContent(isFullScreen);
        this.mOnBindListener = onBindListener;
        playAnimation = true;
        mPresenter.setOrigin(origin);
        mPresenter.setBattle(battle);
        updateFullScreen();

        // Street origin hides the aligners and the back icon. Every other origin shows a back icon
        // that calls onBackPressed on the hosting Activity.
        if (mPresenter.getOrigin().equals(AnalyticsConstants.Origin.STREET)) {
            binding.topAligner.setVisibility(View.GONE);
            binding.leftAligner.setVisibility(View.GONE);
            binding.shadowNavigationBar.showLeftIcon(false);
        } else {
            binding.topAligner.setVisibility(View.VISIBLE);
            binding.leftAligner.setVisibility(View.VISIBLE);
            binding.shadowNavigationBar.showLeftIcon(true);
            binding.shadowNavigationBar.setLeftIconClickListener(v -> {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }

        // Volume is per channel on MediaPlayer's 0 to 1 scale, so a battle without a beat plays
        // the force sound at 0.02 and one with a beat at 0.09.
        if (battle.getBeat() == null) {
            forcePlayer.setVolume(0.02f, 0.02f);
        } else {
            forcePlayer.setVolume(0.09f, 0.09f);
        }

        String creatorName = battle.getCreator().getProfile().getUsername();
        String opponentName = battle.getOpponent().getProfile().getUsername();

        binding.overlayBattleInfo.setParticipantsName(creatorName, opponentName);

        // Street shows only the plural-aware view count. Other origins prefix the relative
        // creation time, joined as "<time> · <views>".
        if (AnalyticsConstants.Origin.STREET.equals(mPresenter.getOrigin())) {
            binding.overlayBattleInfo.setDateAndViews(getContext().getResources().getQuantityString(R.plurals.count_views, battle.getStats().getViewCount(), battle.getStats().getViewCount()));
        } else {
            binding.overlayBattleInfo.setDateAndViews(String.format("%s · %s", FormatUtils.formatRelativeTimeSpan(getContext(), battle.getCreatedAt()), getContext().getResources().getQuantityString(R.plurals.count_views, battle.getStats().getViewCount(), battle.getStats().getViewCount())));
        }
        // The beat line appears only when the battle has a beat, formatted from its artist and
        // title by a string resource.
        if (battle.getBeat() == null) {
            binding.overlayBattleInfo.showBeatInfoLayout(false);
        } else {
            binding.overlayBattleInfo.showBeatInfoLayout(true);
            binding.overlayBattleInfo.setBeatName(String.format(Locale.getDefault(), getContext().getString(R.string.localbeat_artist_title), battle.getBeat().getArtist(), battle.getBeat().getTitle()));
        }

        // Rebinds the countdown because the presenter's battle has just changed;
        // onAttachedToWindow also calls this.
        mPresenter.bindCounter();

        battleInfoLoaded(mPresenter.getBattle());

        // The creator fills the main thumbnail and the avatar area, and the opponent goes in the
        // corner box; switchVideos later swaps the avatar data.
        bindPrimary(mPresenter.getBattle().getCreator());
        bindSecondary(mPresenter.getBattle().getOpponent());
        ViewUtils.generateFeedTopSpacing(getContext(), binding.topSpace, origin.equals(AnalyticsConstants.Origin.STREET), !PrefsManager.hasAnonymousAccount());
        ViewUtils.generateBottomSpacing(getContext(), binding.bottomSpace, origin.equals(AnalyticsConstants.Origin.STREET));

        // Binding still completes when the listener is null; the case is only logged.
        if(mOnBindListener == null){
            TalrevanLog.addLog(new Exception("bindContent mOnBindListener null"));
        }
    }

    // Runs from bindContent and again whenever the presenter reports fresh info. Zero counts
    // become empty text through getNumberOrEmptyIfZero.
    @Override
    public void battleInfoLoaded(Battle battle) {
        binding.overlayVideoAction.setCommentNumberText(getNumberOrEmptyIfZero(battle.getStats().getCommentCount()));
        binding.overlayVideoAction.setShareNumberText(getNumberOrEmptyIfZero(battle.getStats().getShareCount()));
        updateLikeUI(battle.isLiked(), battle.getStats().getLikeCount());
        updateVoteText(battle);
        showState(battle);
    }


    // First resets to default mode with the force button shown, then adjusts by state string.
    // "closed" passes showIcon(creatorWon, !creatorWon), so exactly one side gets the icon. "draw"
    // shows the label with no icon. "live" without the user's vote switches to vote mode, hides
    // force and hides the label; after voting, the label shows with no icon. Any other state, or a
    // null battle, keeps the defaults and leaves the label's visibility as it was.
    private void showState(Battle battle){
        binding.overlayVideoAction.showDefaultMode();
        binding.defaultPlayer.showForce(true);
        if(battle != null) {
            switch (battle.getState()) {
                case "closed":

                    binding.battleScoreLabel.setVisibility(View.VISIBLE);

                    binding.battleScoreLabel.showIcon(
                            battle.getCreator().isWinner(),
                            !battle.getCreator().isWinner());
                    break;

                case "draw":

                    binding.battleScoreLabel.setVisibility(View.VISIBLE);

                    binding.battleScoreLabel.showIcon(
                            false,
                            false);
                    break;

                case "live":

                    if (!battle.isVotedByMe()) {

                        binding.overlayVideoAction.showVoteMode();
                        binding.defaultPlayer.showForce(false);
                        binding.battleScoreLabel.setVisibility(View.GONE);

                    } else {

                        binding.battleScoreLabel.setVisibility(View.VISIBLE);

                        binding.battleScoreLabel.showIcon(
                                false,
                                false);
                    }
                    break;
            }
        }
    }


    // Thumbnail load, intro animation data and avatar info all come from the creator's
    // participation.
    private void bindPrimary(BattleParticipation creator) {
        ThumbnailUtils.loadThumbnail(creator.getKeak().getThumbnailUrl(), binding.battlePrimaryThumbnail, () -> {}, getContext());
        binding.battleAnimationView.setCreator(creator.getProfile());
        loadCurrentParticipantInfo(creator.getProfile());
    }

    // The avatar prefers the small picture URL and falls back to the full one when it is empty.
    // Called with whichever side is currently playing.
    private void loadCurrentParticipantInfo(ProfileBase profile) {
        binding.overlayBattleInfo.setAvatarUrl(!TextUtils.isEmpty(profile.getSmallPictureUrl()) ? profile.getSmallPictureUrl() : profile.getPictureUrl());
        binding.overlayBattleInfo.setKeakAuthorUsername(profile.getUsername());
        binding.overlayBattleInfo.setBadges(profile.allBadges());
    }

    // Uses the same small-then-full fallback as the avatar, applied to the opponent video's
    // thumbnails.
    private void bindSecondary(BattleParticipation opponent) {
        setSecondaryThumbnail(!TextUtils.isEmpty(opponent.getKeak().getSmallThumbnailUrl()) ? opponent.getKeak().getSmallThumbnailUrl() : opponent.getKeak().getThumbnailUrl());
        binding.battleAnimationView.setOpponent(opponent.getProfile());
    }

    // Hides the info and action layouts and shows the player controls. It then halves the corner
    // box from its current size over 300 ms, so a 100x130 dp box ends at 50x65 dp, matching
    // updateFullScreen's fullscreen size.
    public void openFullScreen() {
        binding.infoLayout.setVisibility(View.GONE);
        binding.battleActionLayout.setVisibility(View.GONE);
        binding.playerLayout.setVisibility(View.VISIBLE);

        mPresenter.logVideoFullscreenOn();
        animateSecondaryThumbnail(binding.battleSecondaryLayout.getWidth() / 2, binding.battleSecondaryLayout.getHeight() / 2, 300);

    }

    // Restores the info and action layouts, fading the action layout in from 0 to 1 over 500 ms.
    // showState runs again so a live, unvoted battle returns to vote mode. The corner box grows
    // back to 100x130 dp over 300 ms.
    @Override
    public void closeFullScreen() {
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.battleActionLayout.setVisibility(View.VISIBLE);
        binding.playerLayout.setVisibility(View.GONE);

        binding.battleActionLayout.setAlpha(0);
        binding.battleActionLayout.animate()
                .alpha(1)
                .setDuration(500)
                .setListener(null)
                .start();

        showState(mPresenter.getBattle());

        mPresenter.logVideoFullscreenOff();

        animateSecondaryThumbnail(DeviceUtils.dpToPixels(100, getContext()), DeviceUtils.dpToPixels(130, getContext()), 300);
    }

    // The pivot is set at the box's top-right corner (measured width, 0), which reads 0 before the
    // first measure pass. Sizes are applied instantly with no animation: 50x65 dp in fullscreen,
    // 100x130 dp otherwise. A null flag counts as not fullscreen.
    public void updateFullScreen(){

        binding.battleSecondaryLayout.setPivotX(binding.battleSecondaryLayout.getMeasuredWidth());
        binding.battleSecondaryLayout.setPivotY(0);

        if(isFullScreen != null && isFullScreen.value){

            binding.infoLayout.setVisibility(View.GONE);
            binding.battleActionLayout.setAlpha(0);
            binding.battleActionLayout.setVisibility(View.GONE);
            binding.playerLayout.setVisibility(View.VISIBLE);

            setSecondaryThumbnailWH(DeviceUtils.dpToPixels(50, getContext()), DeviceUtils.dpToPixels(65, getContext()));
        } else {
            showState(mPresenter.getBattle());

            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.battleActionLayout.setAlpha(1);
            binding.battleActionLayout.setVisibility(View.VISIBLE);
            binding.playerLayout.setVisibility(View.GONE);

            setSecondaryThumbnailWH(DeviceUtils.dpToPixels(100, getContext()), DeviceUtils.dpToPixels(130, getContext()));
        }

    }

    // Two independent animators write into the same LayoutParams object, one for width and one for
    // height. Each starts from the value currently stored there and calls requestLayout on every
    // frame so the change is visible.
    private void animateSecondaryThumbnail(int width, int height, long duration){

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.battleSecondaryLayout.getLayoutParams();

        {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.width, width);

            valueAnimator.addUpdateListener(valueAnimator1 -> {

                layoutParams.width = (Integer) valueAnimator1.getAnimatedValue();
                binding.battleSecondaryLayout.requestLayout();
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        }

        {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.height, height);

            valueAnimator.addUpdateListener(valueAnimator1 -> {

                layoutParams.height = (Integer) valueAnimator1.getAnimatedValue();
                binding.battleSecondaryLayout.requestLayout();
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        }
    }

    // Instant counterpart of animateSecondaryThumbnail, used when no transition is wanted.
    private void setSecondaryThumbnailWH(int width, int height){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.battleSecondaryLayout.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;
        binding.battleSecondaryLayout.requestLayout();
    }

    // Gate for displayRemainingTime, toggled by enableUpdateRemainingTime.
    private boolean allowToUpdateRemainingTime = true;
    // True after bind or reset; cleared once the intro starts, so the intro plays only on the
    // first ready event after each bind.
    private boolean playAnimation = true;
    // Stores the wrapper and matches the play icon to its current state. The wrapper stays hidden
    // until onVideoReady. The method also binds the presenter's view id, wires the seek bar to
    // this wrapper, registers callbacks and starts the progress ticker. It finally re-parents the
    // wrapper into battleVideoContainer; addView throws if the child still has a parent, hence the
    // removal first.
    public void attachKeakPlayerWrapper(final KeakPlayerWrapper keakPlayerWrapper) {
        this.keakPlayerWrapper = keakPlayerWrapper;

        if(keakPlayerWrapper.isPlaying()) {
            binding.defaultPlayer.play();
        } else {
            binding.defaultPlayer.pause();
        }

        Timber.d("attachKeakPlayerWrapper");
        keakPlayerWrapper.setVisibility(View.GONE);
        keakPlayerWrapper.bindViewId(mPresenter.getViewId());
        setupSeekBar(keakPlayerWrapper);

        keakPlayerWrapper.addCallbacks(new KeakPlayerWrapper.KeakPlayerCallbacks() {


            // When the creator's video ends, it is rewound and paused and play switches to the
            // opponent. This happens only if either player still reports playing.
            @Override
            public void onVideoEnded() {
                mPresenter.logVideoViewFull();
                binding.overlayBattleInfo.pauseBeatIconRotation();

                if (keakPlayerWrapper.isPlaying() || opponentPlayerWrapper.isPlaying()) {
                    keakPlayerWrapper.seekToDefaultPosition();
                    keakPlayerWrapper.pause();
                    switchVideos();
                }
            }

            @Override
            public void onVideoReady() {
                if (!opponentPlayerWrapper.isPlaying()) {
                    keakPlayerWrapper.post(() -> hideThumbnail());

                    Timber.d("attachKeakPlayerWrapper Ready");

                    keakPlayerWrapper.setVisibility(View.VISIBLE);
                    binding.battleLoading.setVisibility(View.INVISIBLE);

                    if (playAnimation) {
                        startBattleAnimation();
                        playAnimation = false;
                    }
                }
            }

            @Override
            public void onVideoPaused() {
                binding.defaultPlayer.pause();
                binding.overlayBattleInfo.pauseBeatIconRotation();
            }

            @Override
            public void onVideoResume() {
                binding.defaultPlayer.play();
                binding.overlayBattleInfo.startOrResumeBeatIconRotation();
            }

            // The intro animation continues once a frame is on screen. The beat icon spins only if
            // the creator is actually playing.
            @Override
            public void onRenderedFirstFrame() {
                binding.battleAnimationView.continueAnimation();
                if(keakPlayerWrapper.isPlaying()){
                    binding.overlayBattleInfo.startOrResumeBeatIconRotation();
                }
            }

            // A tap toggles fullscreen. The flag is a MutableBoolean shared from bindContent, so
            // flipping it here is also seen by the caller. It must be non-null by this point.
            @Override
            public void onVideoClick() {
                if (!isFullScreen.value) {
                    openFullScreen();
                } else {
                    closeFullScreen();
                }
                isFullScreen.value = !isFullScreen.value;
            }
        });

        // Ticks every 33 ms, about 30 times a second, on the io scheduler. Extra ticks are dropped
        // while the main thread is behind. Each tick copies progress from the playing wrapper to
        // the control, checking the creator first and dividing by 100. When neither wrapper is
        // playing, the bar keeps its last value. Errors go to TalrevanLog.
        subscriptionInterval = Flowable.interval(0, 33, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    if (keakPlayerWrapper.isPlaying()) {
                        binding.defaultPlayer.setProgress(keakPlayerWrapper.getProgress() / 100F);
                    } else if (opponentPlayerWrapper.isPlaying()) {
                        binding.defaultPlayer.setProgress(opponentPlayerWrapper.getProgress() / 100F);
                    }
                }, TalrevanLog::addLog);

        // The wrapper may still sit in another item's container, so it is detached from there
        // first.
        if(keakPlayerWrapper.getParent() instanceof ViewGroup){
            ((ViewGroup)keakPlayerWrapper.getParent()).removeView(keakPlayerWrapper);
        }
        binding.battleVideoContainer.addView(keakPlayerWrapper);
    }

    @Override
    public void reLoadInfo(){
        mPresenter.loadBattleInfo();
    }



    // Reveals the battle layout and hides the animation. The player controls show only in
    // fullscreen.
    private void onBattleAnimationFinished() {

        binding.battleLayout.setVisibility(View.VISIBLE);

        binding.battleAnimationView.setVisibility(View.GONE);

        binding.playerLayout.setVisibility(!isFullScreen.value ? View.GONE: View.VISIBLE);
        binding.battleAnimationView.setVisibility(View.GONE);
    }

    private void startBattleAnimation() {
        binding.battleAnimationView.setVisibility(View.VISIBLE);
        binding.battleAnimationView.startAnimation();
    }

    // Cancels the animation mid-run and leaves the same visibility as onBattleAnimationFinished.
    void onCancelAnimation() {
        binding.battleAnimationView.cancelAnimation();
        binding.battleAnimationView.setVisibility(View.GONE);
        binding.battleLayout.setVisibility(View.VISIBLE);
        binding.playerLayout.setVisibility(isFullScreen.value ? View.VISIBLE : View.GONE);
    }

    // Mirrors attachKeakPlayerWrapper with three differences. There is no seek-bar setup, because
    // animateSwitch rebinds it to the shown player. There is no ready handler. The single progress
    // ticker already polls this wrapper.
    public void attachOpponentPlayerWrapper(KeakPlayerWrapper player) {
        this.opponentPlayerWrapper = player;
        player.setVisibility(GONE);
        player.bindViewId(mPresenter.getViewId());
        player.addCallbacks(new KeakPlayerWrapper.KeakPlayerCallbacks() {

            // After the opponent's video ends, a closed or drawn battle may jump to the next feed
            // item. This needs the app's auto-next setting and a listener; skipToNextItem returns
            // whether it moved. Otherwise play loops back to the creator.
            @Override
            public void onVideoEnded() {
                mPresenter.logVideoViewFull();
                binding.overlayBattleInfo.pauseBeatIconRotation();
                if (player.isPlaying() || opponentPlayerWrapper.isPlaying()) {
                    opponentPlayerWrapper.seekToDefaultPosition();
                    opponentPlayerWrapper.pause();
                    boolean isNextVideoTriggered = false;
                    if((getBattle().isClosed() || getBattle().isDraw()) && mTalrevanApp != null && mTalrevanApp.isEnableAutoNextVideo() && mOnBindListener != null) {
                        isNextVideoTriggered = mOnBindListener.skipToNextItem();
                    }
                    if(!isNextVideoTriggered) {
                        switchVideos();
                    }
                }
            }

            @Override
            public void onVideoPaused() {
                binding.defaultPlayer.pause();
                binding.overlayBattleInfo.pauseBeatIconRotation();
            }

            // Buffering stops only the beat icon; the play icon is left as it was.
            @Override
            public void onVideoBuffering() {
                binding.overlayBattleInfo.pauseBeatIconRotation();
            }

            @Override
            public void onVideoResume() {
                binding.defaultPlayer.play();
                binding.overlayBattleInfo.startOrResumeBeatIconRotation();
            }

            @Override
            public void onVideoClick() {
                if (!isFullScreen.value) {
                    openFullScreen();
                } else {
                    closeFullScreen();
                }
                isFullScreen.value = !isFullScreen.value;
            }
        });

        if(player.getParent() instanceof ViewGroup){
            ((ViewGroup)player.getParent()).removeView(player);
        }
        binding.battleVideoContainer.addView(player);
    }


    // The parameter shadows the creator field. From animateSwitch it is the player being shown,
    // while opponentPlayerWrapper inside the listener is still the field.
    private void setupSeekBar(KeakPlayerWrapper keakPlayerWrapper) {
        binding.defaultPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar is treated as millionths of the duration. For example, progress
                // 250,000 of a 60,000 ms video labels 15,000 ms. The label's x follows the thumb:
                // progress 500,000, max 1,000,000, width 1000 and start padding 20 give
                // 500,000*960/1,000,000 = 480 px.
                if (fromUser) {
                    // Uses the given wrapper if it is playing, otherwise the opponent's field.
                    KeakPlayerWrapper playerWrapper = keakPlayerWrapper.isPlaying() ? keakPlayerWrapper : opponentPlayerWrapper;
                    long duration = playerWrapper.getDuration();
                    long timeToSearchMs = (long) (duration * (progress / (float) 1000000));
                    binding.progressTime.setText(FormatUtils.formatDurationMs(timeToSearchMs));

                    int padding = seekBar.getPaddingStart() * 2;

                    int thumbPos = progress * (seekBar.getWidth() - padding) / seekBar.getMax();

                    binding.progressTime.setX(seekBar.getX() + thumbPos);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mPresenter.logVideoSeekVideo();
                binding.progressTime.setVisibility(View.VISIBLE);

                if (keakPlayerWrapper.isPlaying()) {
                    keakPlayerWrapper.pause();
                } else if (opponentPlayerWrapper.isPlaying()) {
                    opponentPlayerWrapper.pause();
                }
                binding.defaultPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks the VISIBLE player. getDuration returns long, so progress times duration
                // is computed in long before dividing by 1,000,000. Playback then resumes.
                binding.progressTime.setVisibility(View.INVISIBLE);

                if (keakPlayerWrapper.getVisibility() == View.VISIBLE) {
                    keakPlayerWrapper.setPosition(seekBar.getProgress() * keakPlayerWrapper.getDuration() / 1000000L);
                    keakPlayerWrapper.play();
                } else if (opponentPlayerWrapper.getVisibility() == View.VISIBLE) {
                    opponentPlayerWrapper.setPosition(seekBar.getProgress() * opponentPlayerWrapper.getDuration() / 1000000L);
                    opponentPlayerWrapper.play();
                }
                binding.defaultPlayer.play();
            }
        });
    }


    public void hideThumbnail() {
        binding.battlePrimaryThumbnail.setVisibility(View.GONE);
    }

    // Does nothing until both wrappers are attached. Both are paused before the switch;
    // animateSwitch starts the shown player 250 ms later, and the play icon stays paused until
    // onVideoResume fires.
    public void onSwitchClick() {
        if (keakPlayerWrapper != null && opponentPlayerWrapper != null) {
            keakPlayerWrapper.pause();
            opponentPlayerWrapper.pause();
            switchVideos();
            binding.defaultPlayer.pause();
        }
    }

    // An anonymous account gets the authentication menu with pending action "action_nothing", so
    // nothing is replayed after sign-in. Signed-in users get a popup with one button per
    // participant; each button votes, logs and dismisses the popup. The popup appears only if a
    // listener is present.
    public void voteBattle() {
        if(PrefsManager.hasAnonymousAccount()){
            PendingActionEventBus.INSTANCE.updatePendingAction("action_nothing");
            mOnBindListener.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.BATTLE_VOTE, mPresenter.getBattle().getId(), null);
        } else {

            PopupHolder popupHolder = PopupHolder.newInstance();
            TalrevanPopupButtons popup = new TalrevanPopupButtons(getContext());
            popup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popup.setIcon(R.drawable.styleguide_illustration_valid);
            popup.setTitle(getContext().getString(R.string.battle_perform_vote));
            popup.setNoContent();


            TalrevanLargeTertiaryButton creatorButton = new TalrevanLargeTertiaryButton(getContext());
            creatorButton.setText(mPresenter.getBattle().getCreator().getProfile().getUsername());
            creatorButton.setOnClickListener(v -> {
                mPresenter.voteForCreator();
                mPresenter.logVideoBattleVote();
                popupHolder.dismiss();
            });

            TalrevanLargeTertiaryButton opponentButton = new TalrevanLargeTertiaryButton(getContext());
            opponentButton.setText(mPresenter.getBattle().getOpponent().getProfile().getUsername());
            opponentButton.setOnClickListener(v -> {
                mPresenter.voteForOpponent();
                mPresenter.logVideoBattleVote();
                popupHolder.dismiss();
            });

            popup.addButtons(creatorButton, opponentButton);
            popup.updateTheme(0);

            popupHolder.setPopupContentListener(() -> popup);

            popupHolder.setCancelable(true);

            if (mOnBindListener != null) {
                mOnBindListener.showPopup(popupHolder);
            }
        }
    }

    @Override
    public void viewMediaItem(){
        mPresenter.viewBattle();
    }

    // Skipped while enableUpdateRemainingTime(false) is in effect.
    @Override
    public void displayRemainingTime(long remainingTime) {
        if(allowToUpdateRemainingTime) {
            binding.battleTime.setText(FormatUtils.battleTimeLeft(getContext(), remainingTime));
        }
    }

    // The name in the message is the side the user voted for (getVoted), not the battle's winner.
    // The score text and state refresh only in the callback passed to displaySuccessMessage.
    // Without a listener, the overlay stays in default mode and the label is not refreshed.
    @Override
    public void onVoteSuccess(Battle battle) {
        binding.overlayVideoAction.showDefaultMode();
        if(mOnBindListener != null) {
            BattleParticipation winner = battle.getCreator().getVoted() ? battle.getCreator() : battle.getOpponent();
            mOnBindListener.displaySuccessMessage(getContext().getString(R.string.battle_voted_for, winner.getProfile().getUsername()),() -> {
                updateVoteText(battle);
                showState(battle);
            } );
        }
    }

    // Builds creator name, both counts and opponent name, e.g. alpha with 12 and beta with 9 gives
    // "alpha 12 - 9 beta". The counts are formatted with the default locale's digits.
    private void updateVoteText(Battle battle) {
        String voteText = String.format(Locale.getDefault(),"%s %d - %d %s",
                battle.getCreator().getProfile().getUsername(),
                battle.getCreator().getVoteCount(),
                battle.getOpponent().getVoteCount(),
                battle.getOpponent().getProfile().getUsername());

        binding.battleScoreLabel.setText(voteText);
    }

    @Override
    public void onVoteFailed() {
        // Restores the vote button so the user can retry.
        binding.overlayVideoAction.showVoteMode();
    }

    // The last argument tells the comments screen whether the opponent's video is the one playing.
    public void commentBattle() {
        if(mOnBindListener == null) {
            TalrevanLog.addLog(new Exception("commentBattle mOnBindListener null"));
            return;
        }

        ViewUtils.preventDoubleClick(binding.overlayVideoAction);
        mPresenter.logContentEngaged();
        mOnBindListener.onOpenComments(
                this.mPresenter.getBattle(),
                null,
                mPresenter.getOrigin(),
                opponentPlayerWrapper != null && opponentPlayerWrapper.isPlaying()
        );
        TalrevanLog.addLog("Clicked : comment ("  + this.getClass().getSimpleName() + ")");
    }



    // Opens the comments focused on the given comment
    public void showCommentBattle(String commentId) {
        // Same as commentBattle but focused on one comment, without the double-click guard or
        // analytics.
        if(mOnBindListener == null) {
            TalrevanLog.addLog(new Exception("showCommentBattle mOnBindListener null"));
            return;
        }
        mOnBindListener.onOpenComments(
                this.mPresenter.getBattle(),
                commentId,
                mPresenter.getOrigin(),
                opponentPlayerWrapper != null && opponentPlayerWrapper.isPlaying()
        );
    }

    // Anonymous users get the authentication menu with a pending share action. The presenter
    // subscribes to the pending-action bus so the share can continue after sign-in. Signed-in
    // users go straight to continueShare.
    public void shareBattle() {
        ViewUtils.preventDoubleClick(binding.overlayVideoAction);
        mPresenter.logContentEngaged();

        if(PrefsManager.hasAnonymousAccount()){
            PendingActionEventBus.INSTANCE.updatePendingAction("action_share_content");
            mOnBindListener.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_SHARE, mPresenter.getBattle().getId(), null);
            mPresenter.subscribeToPendingActionBus();
        } else {
            continueShare();
        }
    }

    // Auto-next is off while the menu is open and restored by the dismiss callback passed to show.
    // The four items are instant share, external share, internal message and copy link; only copy
    // link shows a toast here.
    @Override
    public void continueShare() {
        mTalrevanApp.setEnableAutoNextVideo(false);

        ActionMenu actionMenu = new ActionMenu();
        actionMenu.addItem(getContext().getString(R.string.share_on_talrevan_action_menu), R.drawable.styleguide_icon_24_px_action_send_default, TalrevanTextView.TextColor.WHITE, () -> {

            mPresenter.logVideoShareConfirm();
            mPresenter.instantShareBattle();

        });
        actionMenu.addItem(getContext().getString(R.string.share_ext_action_menu), R.drawable.styleguide_icon_24_px_action_share_default, TalrevanTextView.TextColor.WHITE, () -> {

            mPresenter.logVideoExternalShareClicked();
            generateExternalShare();

        });
        actionMenu.addItem(getContext().getString(R.string.share_on_talrevan_message), R.drawable.styleguide_icon_24_px_nav_message_default, TalrevanTextView.TextColor.WHITE, () -> {

            mPresenter.generateInternalShare();

        });
        actionMenu.addItem(getContext().getString(R.string.share_copy_link), R.drawable.styleguide_icon_24_px_social_link_default, TalrevanTextView.TextColor.WHITE, () -> {
            mPresenter.shareCopyUrl();
            Toast.makeText(getContext(), R.string.share_copy_success_text, Toast.LENGTH_SHORT).show();

        });
        actionMenu.show(getContext(), () -> mTalrevanApp.setEnableAutoNextVideo(true));

    }

    public void generateExternalShare(){
        mPresenter.generateExternalShareUri();
    }

    // Same anonymous gate as share, with the pending action for liking; signed-in users validate
    // through the presenter.
    private void validBattle() {
        ViewUtils.preventDoubleClick(binding.overlayVideoAction);
        mPresenter.logContentEngaged();

        if(PrefsManager.hasAnonymousAccount()){
            PendingActionEventBus.INSTANCE.updatePendingAction("action_like_content");
            mOnBindListener.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_VALID, getBattle().getId(), null);
            mPresenter.subscribeToPendingActionBus();
        } else {
            mPresenter.validBattle();
        }
    }

    // Returns early without a listener. Anonymous users are sent to authentication with a pending
    // playlist action; signed-in users continue at once.
    public void addToPlaylist() {
        if(mOnBindListener == null) {
            TalrevanLog.addLog(new Exception("addToPlaylist mOnBindListener null"));
            return;
        }

        ViewUtils.preventDoubleClick(binding.overlayVideoAction);
        TalrevanLog.addLog("Clicked : add to playlist ("  + this.getClass().getSimpleName() + ")");

        mPresenter.logContentEngaged();
        mPresenter.logPlaylistContentClicked();

        if(PrefsManager.hasAnonymousAccount()){
            PendingActionEventBus.INSTANCE.updatePendingAction("action_add_content_to_playlist");
            mOnBindListener.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_PLAYLIST_ADD, getBattle().getId(), null);
            mPresenter.subscribeToPendingActionBus();
        } else {
            continueAddToPlaylist();
        }
    }

    // && binds tighter than ||, so the flag is true when either wrapper is attached and playing.
    @Override
    public void continueAddToPlaylist(){
        mOnBindListener.onOpenAddToPlaylist(
                "battle",
                mPresenter.getBattle().getId(),
                getResources().getString(R.string.playlist_prefilled_title_battle),
                mPresenter.getOrigin(),
                keakPlayerWrapper != null &&keakPlayerWrapper.isPlaying()
                        || opponentPlayerWrapper != null && opponentPlayerWrapper.isPlaying()
        );
    }

    // Same anonymous gate; signed-in users open the menu directly.
    public void moreAction() {
        if(PrefsManager.hasAnonymousAccount()){
            PendingActionEventBus.INSTANCE.updatePendingAction("action_more_button");
            mOnBindListener.showAuthenticationMenu(AnalyticsConstants.AuthenTrigger.KEAK_MORE, getBattle().getId(), null);
            mPresenter.subscribeToPendingActionBus();
        } else {
            continueMoreButton();
        }
    }

    // Auto-next is off while the menu is open. "See beat" appears only for a beat whose status is
    // "enabled". Muting appears only when the presenter allows it and asks for confirmation before
    // maskUsers. Reporting pauses both players and the icon before the presenter's report.
    @Override
    public void continueMoreButton() {
        if(mPresenter.getBattle() != null){
            mTalrevanApp.setEnableAutoNextVideo(false);
            ActionMenu actionMenu = new ActionMenu();
            final Beat beat = mPresenter.getBattle().getBeat();
            if (beat != null &&  "enabled".equals(beat.getStatus())) {
                actionMenu.addItem(getContext().getString(R.string.common_see_beat), R.drawable.styleguide_icon_24_px_misc_beat_default, TalrevanTextView.TextColor.WHITE, () -> {
                    mPresenter.logVideoBeatNavigation(beat.getId());
                    if (mOnBindListener != null) {
                        mOnBindListener.onBeatDetailOpen(beat, mPresenter.getOrigin());
                    }
                });
            }

            if (mPresenter.canMuteUser()) {
                actionMenu.addItem(getContext().getString(R.string.common_opt_out_user), R.drawable.styleguide_icon_24_px_action_hide_alert, TalrevanTextView.TextColor.PINK, () -> new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog)
                        .setMessage(R.string.dialog_confirm_opt_out_description_plural)
                        .setPositiveButton(R.string.common_yes, (dialog, whichButton) -> mPresenter.maskUsers())
                        .setNegativeButton(R.string.common_cancel, null).show());
            }

            actionMenu.addItem(getContext().getString(R.string.common_report_battle), R.drawable.styleguide_icon_24_px_action_report_alert, TalrevanTextView.TextColor.PINK, () -> {
                keakPlayerWrapper.pause();
                opponentPlayerWrapper.pause();
                binding.defaultPlayer.pause();
                mPresenter.report(getContext());
            });
            actionMenu.show(getContext(), () -> mTalrevanApp.setEnableAutoNextVideo(true));
        }
    }

    // Opens the profile of the current side: the creator when the creator wrapper is VISIBLE,
    // otherwise the opponent.
    void onUserClick() {
        if (mOnBindListener != null) {
            IProfileBase profile;

            if(keakPlayerWrapper.getVisibility() == View.VISIBLE){
                profile = mPresenter.getBattle().getCreator().getProfile();
            } else {
                profile = mPresenter.getBattle().getOpponent().getProfile();
            }

            mPresenter.logVideoProfile(profile.getId());
            mOnBindListener.onProfilePictureClicked(profile.getId());
        }
    }


    @Override
    public void showThumbnail() {
        binding.battlePrimaryThumbnail.setVisibility(View.VISIBLE);
        binding.battleSecondaryThumbnail.setVisibility(View.VISIBLE);
    }

    // Loads the avatar info of the side being switched to. It passes the outgoing side's
    // thumbnail, so the corner box then shows the participant not playing. If neither wrapper is
    // visible, nothing happens.
    public void switchVideos() {

        Battle battle = mPresenter.getBattle();
        if (keakPlayerWrapper.getVisibility() == View.VISIBLE) {  //playing creator video, switching to opponent video
            loadCurrentParticipantInfo(battle.getOpponent().getProfile());
            animateSwitch(battle.getCreator().getKeak().getThumbnailUrl(), opponentPlayerWrapper, keakPlayerWrapper);

        } else if (opponentPlayerWrapper.getVisibility() == View.VISIBLE) {
            loadCurrentParticipantInfo(battle.getCreator().getProfile());
            animateSwitch(battle.getOpponent().getKeak().getThumbnailUrl(), keakPlayerWrapper, opponentPlayerWrapper);
        }
    }


    // Runs in three timed steps. From 0 ms, the corner box becomes unclickable while its margins
    // shrink to 0 and its size grows to battleLayout's over 200 ms, so it appears to expand into
    // the main view. At 250 ms the wrappers swap visibility, the seek bar follows the new player,
    // the box goes transparent, its new thumbnail loads on the next frame and playback starts. At
    // 350 ms the 20 dp margins and size are restored and the box fades in over 266 ms.
    private void animateSwitch(String thumbnailUrl, KeakPlayerWrapper playerToShow, KeakPlayerWrapper playerToHide){
        mPresenter.logVideoBattleSwitch();
        binding.battleSecondaryLayout.setClickable(false);

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.battleSecondaryLayout.getLayoutParams();


        {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.getMarginEnd(), 0);

            valueAnimator.addUpdateListener(valueAnimator1 -> {
                // End and right margins are set together so both stay equal during the animation.
                layoutParams.setMarginEnd((Integer) valueAnimator1.getAnimatedValue());
                layoutParams.rightMargin = (Integer) valueAnimator1.getAnimatedValue();
                binding.battleSecondaryLayout.requestLayout();
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }

        {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, 0);

            valueAnimator.addUpdateListener(valueAnimator1 -> {

                layoutParams.topMargin = (Integer) valueAnimator1.getAnimatedValue();
                binding.battleSecondaryLayout.requestLayout();
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
        {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.width, binding.battleLayout.getWidth());

            valueAnimator.addUpdateListener(valueAnimator1 -> {

                layoutParams.width = (Integer) valueAnimator1.getAnimatedValue();
                binding.battleSecondaryLayout.requestLayout();
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }

        {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.height, binding.battleLayout.getHeight());

            valueAnimator.addUpdateListener(valueAnimator1 -> {

                layoutParams.height = (Integer) valueAnimator1.getAnimatedValue();
                binding.battleSecondaryLayout.requestLayout();
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }


        // The no-argument Handler posts to the current thread's looper, the main thread here.
        new Handler().postDelayed(() -> {

            playerToShow.setVisibility(VISIBLE);
            playerToHide.setVisibility(GONE);
            setupSeekBar(playerToShow);
            binding.battleSecondaryLayout.setAlpha(0);
            binding.battleSecondaryLayout.post(() -> {
                setSecondaryThumbnail(thumbnailUrl);
            });

            playerToShow.play();

            new Handler().postDelayed(() -> {

                binding.battleSecondaryLayout.setClickable(true);
                layoutParams.setMarginEnd(DeviceUtils.dpToPixels(20, getContext()));
                layoutParams.rightMargin = DeviceUtils.dpToPixels(20, getContext());
                layoutParams.topMargin = DeviceUtils.dpToPixels(20, getContext());

                // The size must match updateFullScreen for the current mode: 50x65 dp in
                // fullscreen, 100x130 dp otherwise.
                layoutParams.width = DeviceUtils.dpToPixels(isFullScreen.value ? 50 : 100, getContext());
                layoutParams.height = DeviceUtils.dpToPixels(isFullScreen.value ? 65 : 130, getContext());

                binding.battleSecondaryLayout.requestLayout();

                binding.battleSecondaryLayout
                        .animate()
                        .alpha(1)
                        .setDuration(266)
                        .start();
            }, 100);
        }, 250);
    }

    @Override
    public void sharedSuccessFull() {
        if(mOnBindListener != null) {
            mOnBindListener.displaySuccessMessage(getContext().getString(R.string.share_successfull_action_menu));
        }
    }

    // Closed and draw both show the same "closed" text.
    @Override
    public void displayClosed() {
        binding.battleTime.setText(R.string.battle_closed);
    }

    @Override
    public void displayDraw() {
        binding.battleTime.setText(R.string.battle_closed);
    }

    @Override
    public void updateShareNumber(int numberOfShare) {
        binding.overlayVideoAction.setShareNumberText(getNumberOrEmptyIfZero(numberOfShare));
    }

    // Rewinding to 0 makes repeated taps replay the sound from the start. Button animations run
    // only on visible controls, and the creator wrapper shakes when attached. The overlay image
    // pops in over 100 ms after a 10 ms delay, holds 700 ms, shrinks out over 100 ms and is then
    // set to GONE, about 910 ms in all.
    @Override
    public void animateForce() {
        forcePlayer.seekTo(0);
        forcePlayer.start();

        if(binding.overlayVideoAction.getVisibility() == View.VISIBLE) {
            binding.overlayVideoAction.animateValid();
        }
        if (binding.defaultPlayer.getVisibility() == View.VISIBLE) {
            binding.defaultPlayer.animateForce();
        }

        binding.imgForceAnim.setVisibility(View.VISIBLE);
        if(keakPlayerWrapper != null) {
            keakPlayerWrapper.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }
        vibrate();
        binding.imgForceAnim.setAlpha(0);
        binding.imgForceAnim.setScaleX(0);
        binding.imgForceAnim.setScaleY(0);
        binding.imgForceAnim
                .animate()
                .alpha(1)
                .scaleX(1)
                .setStartDelay(10)
                .scaleY(1)
                .setDuration(100)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> binding.imgForceAnim
                        .animate()
                        .alpha(0)
                        .scaleX(0)
                        .scaleY(0)
                        .setStartDelay(700)
                        .setDuration(100)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(() -> binding.imgForceAnim.setVisibility(View.GONE))
                        .start())
                .start();
    }

    // The valid button and the force button share the liked state; a count of zero shows as empty
    // text.
    @Override
    public void updateLikeUI(boolean isAlreadyLiked, int likeCount) {
        binding.overlayVideoAction.setValidState(isAlreadyLiked);
        binding.defaultPlayer.setForceState(isAlreadyLiked);
        binding.overlayVideoAction.setValidNumberText(getNumberOrEmptyIfZero(likeCount));
    }

    // Called after a user is masked: confirms, then asks the host to reload the feed.
    @Override
    public void reloadFeed() {
        if(mOnBindListener != null) {
            mOnBindListener.displaySuccessMessage(getContext().getString(R.string.hide_user_content_feedback_text));
            mOnBindListener.reload();
        }
    }

    // From API 26 a one-shot VibrationEffect is used; earlier versions use the millisecond
    // overload. Both vibrate for 150 ms.
    private void vibrate() {
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null && v.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(150);
            }
        }
    }

    // Returns to the pre-playback look. Both thumbnails show, the corner box uses the same
    // thumbnail fallback as bindSecondary and the intro animation is reset. INVISIBLE keeps
    // battleLayout's space while hiding it. Setting playAnimation lets the next ready event replay
    // the intro.
    public void resetView() {
        binding.battlePrimaryThumbnail.setVisibility(View.VISIBLE);
        setSecondaryThumbnail(TextUtils.isEmpty(mPresenter.getBattle().getOpponent().getKeak().getSmallThumbnailUrl()) ? mPresenter.getBattle().getOpponent().getKeak().getThumbnailUrl() : mPresenter.getBattle().getOpponent().getKeak().getSmallThumbnailUrl());

        binding.battleAnimationView.resetAnimation();

        binding.battleLayout.setVisibility(View.INVISIBLE);
        binding.playerLayout.setVisibility(View.GONE);

        playAnimation = true;
        Timber.d("View Reset");
    }

    public Battle getBattle(){
        return mPresenter.getBattle();
    }

    public void enableMaskUserOption() {
        mPresenter.enableMaskUserOption();
    }

    public void enableUpdateRemainingTime(boolean enable){
        this.allowToUpdateRemainingTime = enable;
    }

    // Locks the hosting Activity to portrait; does nothing if the context is not an Activity.
    @Override
    public void updateRequestedOrientation() {
        if(getContext() instanceof Activity) {
            ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // Sends the URL as plain text through a chooser. From API 22 the chooser gets an IntentSender
    // from a broadcast PendingIntent, so ExternalShareReceiver learns which target was picked.
    // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0.
    @Override
    public void actionExternalShare(String shareUrl) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getText(R.string.common_share_object));
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        if (Build.VERSION.SDK_INT >= 22)
        {
            Intent receiver = ExternalShareReceiver.createShareVideoReceiverIntent(getContext(), null);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, receiver, PendingIntent.FLAG_CANCEL_CURRENT);
            getContext().startActivity(Intent.createChooser(sendIntent, getContext().getString(R.string.common_share), pendingIntent.getIntentSender()));
        } else {
            getContext().startActivity(Intent.createChooser(sendIntent, getContext().getString(R.string.common_share)));
        }
    }

    @Override
    public void actionInternalShare(String url) {
        if(mOnBindListener != null) {
            mOnBindListener.internalShare(url);
        }
    }

    @Override
    public void showVoteLoading() {
        binding.overlayVideoAction.showVotingProgress(true);
    }

    @Override
    public void showNoInternetError() {
    }

    // Builds the verification popup from string resources and hands it to the host, which owns
    // showing it and the follow-up.
    @Override
    public void showPhoneVerification(){
        if(mOnBindListener != null) {
            PopupTwoButton verifyPopup = PopupTwoButton.newInstance(
                    R.drawable.styleguide_illustration_valid,
                    getContext().getString(R.string.battle_vote_need_verify_dialog_title),
                    getContext().getString(R.string.battle_vote_need_verify_dialog_content),
                    getContext().getString(R.string.battle_vote_need_verify_dialog_positive_button),
                    getContext().getString(R.string.battle_vote_need_verify_dialog_negative_button)
            );
            mOnBindListener.onVerificationStart(verifyPopup);
        }

    }

    @Override
    public void onTipSuccess(int coinAmount) {}

    @Override
    public void toastError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
