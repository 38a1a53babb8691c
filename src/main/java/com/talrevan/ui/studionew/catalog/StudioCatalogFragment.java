/*
 * Shows the studio catalog screen: a grid of beat categories with endless loading, a playable list
 * of new beats, and shortcuts to record a cappella or over a custom audio file. onViewCreated
 * injects and attaches the presenter, checks that media processing is available, then builds both
 * adapters and starts the first load; the presenter later calls back through the
 * StudioCatalogMvpView methods to fill, page and clear them. Clicks open further studio screens
 * through the studio fragment manager, while playlist and share panels are stacked in this
 * fragment's child fragment manager and popped on back press. The custom beat file is picked with
 * a system chooser and validated by the presenter.
 */
package com.talrevan.ui.studionew.catalog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.material.snackbar.Snackbar;
import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioCatalogBinding;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.models.Beat;
import com.talrevan.models.BeatCategory;
import com.talrevan.toolbox.NotScrollableLinearLayoutManager;
import com.talrevan.toolbox.SnackbarBuilder;
import com.talrevan.toolbox.ViewUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.arena.catalog.BeatCategoryAdapter;
import com.talrevan.ui.arena.catalog.OnItemClickListener;
import com.talrevan.ui.base.EndlessParentScrollListener;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.beatcontent.BeatContentActivity;
import com.talrevan.ui.buybeats.BuyBeatsActivity;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment;
import com.talrevan.ui.studio.beat.BeatItemListener;
import com.talrevan.ui.studio.beat.StudioBeatsAdapter;
import com.talrevan.ui.studionew.base.StudioBaseFragment;
import com.talrevan.ui.studionew.beatlist.StudioBeatListFragment;
import com.talrevan.ui.studionew.beatmakerlist.beatmakers.BeatmakersFragment;
import com.talrevan.ui.studionew.beatmakerlist.beatmakerslist.StudioBeatmakerListFragment;
import com.talrevan.ui.studionew.catalogsearch.StudioCatalogSearchFragment;
import com.talrevan.ui.studionew.record.StudioRecordFragment2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudioCatalogFragment extends StudioBaseFragment implements StudioCatalogMvpView,
        OnItemClickListener, ITalrevanFragment, BeatItemListener {

    /**
     * Attached to the outer nested scroll view, because nested scrolling is turned off on the
     * category grid and the parent does the scrolling; it measures progress against the grid's
     * layout manager.
     */
    private EndlessParentScrollListener mNestedScrollViewLoadMoreListener;

    private FragmentStudioCatalogBinding _binding;

    private BeatCategoryAdapter mBeatCategoryAdapter;

    private StudioBeatsAdapter mNewBeatsAdapter;

    /**
     * Filled by the studio component in onViewCreated; it is null before that call.
     */
    @Inject
    StudioCatalogPresenter mPresenter;

    public static final String TAG = StudioCatalogFragment.class.getSimpleName();

    /**
     * Builds the fragment with empty arguments, so the is_restricted flag read in onViewCreated
     * falls back to false.
     */
    public static StudioCatalogFragment newInstance() {
        
        Bundle args = new Bundle();
        
        StudioCatalogFragment fragment = new StudioCatalogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the flag under is_restricted, the key onViewCreated reads and passes to the
     * presenter's bindCatalogMode.
     */
    public static StudioCatalogFragment newInstance(boolean isRestricted) {

        Bundle args = new Bundle();
        args.putBoolean("is_restricted", isRestricted);
        
        StudioCatalogFragment fragment = new StudioCatalogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentStudioCatalogBinding getBinding() {
        return _binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _binding = FragmentStudioCatalogBinding.inflate(inflater, container, false);

        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come first because mPresenter is null until then; the view is attached
        // before the media check because that check may call closeStudio on it.
        getStudioActivity().getStudioComponent().inject(this);
        mPresenter.attachView(this);
        bindPresenter(mPresenter);

        // When the check fails the activity is being finished and none of the adapters or
        // listeners below are created, which is why onDestroyView and pauseBeat test the adapter
        // for null.
        if (!mPresenter.checkMediaProcessingValid()) {
            return;
        }

        mPresenter.bindCatalogMode(getArguments().getBoolean("is_restricted", false));

        mBeatCategoryAdapter = new BeatCategoryAdapter(this);
        // The cast requires the layout to give this recycler view a GridLayoutManager; any other
        // manager throws ClassCastException here.
        mBeatCategoryAdapter.setupViewSpanSize((GridLayoutManager) getBinding().catalogRecyclerView.getLayoutManager(), 3);
        getBinding().catalogRecyclerView.setAdapter(mBeatCategoryAdapter);
        getBinding().catalogRecyclerView.setNestedScrollingEnabled(false);
        ViewUtils.addItemDivider(getLifecycleActivity(), getBinding().catalogRecyclerView,
                R.drawable.divider_transparent_5dp);

        getBinding().studioCatalogNewBeatsRecyclerView.setLayoutManager(new NotScrollableLinearLayoutManager(getContext()));
        mNewBeatsAdapter = new StudioBeatsAdapter(
                getLifecycleActivity(), new ArrayList<>(), this, AnalyticsConstants.Origin.STUDIO);
        // After the adapter is set, change animations are switched off so a row rebound by
        // updateBeat is not cross-faded; that cast requires the default item animator.
        getBinding().studioCatalogNewBeatsRecyclerView.setAdapter(mNewBeatsAdapter);
        ((SimpleItemAnimator) getBinding().studioCatalogNewBeatsRecyclerView
                .getItemAnimator()).setSupportsChangeAnimations(false);
        getBinding().studioCatalogNewBeatsTitle.showDrillDown(true);
        getBinding().studioCatalogNewBeatsTitle.setDrillDownClickListener(view1 -> moreNewBeats());

        // Scroll listener
        mNestedScrollViewLoadMoreListener = new EndlessParentScrollListener(
                getBinding().catalogRecyclerView.getLayoutManager()) {
            // Page and item count are ignored; the presenter is simply asked for the next
            // categories.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mPresenter.loadMoreBeatCategories();
            }
        };
        getBinding().nestedScrollView.setOnScrollChangeListener(mNestedScrollViewLoadMoreListener);

        // Start data request
        mPresenter.loadHotBeatsAndBeatCategories();

        // The activity can already be gone when the click arrives, so it is checked before back is
        // forwarded.
        getBinding().navigationBar.setLeftIconClickListener(view1 -> {
            if (getLifecycleActivity() != null) {
                getLifecycleActivity().onBackPressed();
            }
        });

        getBinding().navigationBar.setRightIconClickListener(view12 -> onSearch());

        getBinding().catalogAcapella.setOnClickListener(this::onAcapella);
        getBinding().catalogCustomBeat.setOnClickListener(this::onCustomBeat);


        TalrevanLog.logPageOpen(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mNewBeatsAdapter != null) {
            mNewBeatsAdapter.onDestroy();
        }
        TalrevanLog.logPageClosed(getClass().getSimpleName());
    }

    @Override
    public void closeStudio() {
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().finish();
        }
    }

    @Override
    public void onStopFragment() {
        pauseBeat();
    }

    @Override
    public void onDestroyFragment() {
        mPresenter.logStudioCatalogClose();
    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public void displayCategories(List<BeatCategory> categories) {
        mBeatCategoryAdapter.setBeatCategories(categories);
    }

    @Override
    public void displayMoreCategories(List<BeatCategory> more) {
        mBeatCategoryAdapter.addBeatCategories(more);
    }

    @Override
    public void addLoadingItem() {
        mBeatCategoryAdapter.addLoadingItem();
    }

    @Override
    public void removeLoadingItem() {
        mBeatCategoryAdapter.removeLoadingItem();
    }

    @Override
    public void showSkeleton () {
        // Three placeholder rows per list are shown while the first load runs; showLoadError
        // resets both counts to zero.
        mNewBeatsAdapter.setSkeletonItemCount(3);
        mBeatCategoryAdapter.setSkeletonItemCount(3);
    }
    
    @Override 
    public void showLoadError () {
        mNewBeatsAdapter.setSkeletonItemCount(0);
        mBeatCategoryAdapter.setSkeletonItemCount(0);
    }

    @Override
    public void noConnectionError() {
        new SnackbarBuilder(getBinding().nestedScrollView)
                .message(getString(R.string.snackbar_alert_nointernet))
                .duration(Snackbar.LENGTH_SHORT).build().show();
    }

    @Override
    public void showCustomBeatFormatError() {
        new SnackbarBuilder(getBinding().nestedScrollView)
                .message(getString(R.string.localbeat_invalid_format))
                .duration(Snackbar.LENGTH_SHORT).build().show();
    }

    @Override
    public void showInvalidFileError() {
        new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog)
                .setTitle(R.string.studio_custombeat_invalid_file_title)
                .setMessage(R.string.studio_custombeat_invalid_file)
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Each shortcut is hidden with GONE rather than INVISIBLE, so it takes no space when the
     * catalog mode lacks it.
     */
    @Override
    public void showCatalog(boolean hasAcappella, boolean hasCustomInstru) {
        getBinding().catalogAcapella.setVisibility(hasAcappella ? View.VISIBLE : View.GONE);
        getBinding().catalogCustomBeat.setVisibility(hasCustomInstru ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCustombeatTranscodeProgress(boolean show) {
        getBinding().custombeatTranscodeProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInvalidSampleRateError() {
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog);
            builder.setTitle(R.string.studio_custombeat_invalid_samplerate_title);
            builder.setMessage(R.string.studio_custombeat_invalid_samplerate);
            builder.setNegativeButton(android.R.string.ok, null);
            builder.show();
        }
    }

    @Override
    public void onCustomBeatTranscodeFFmpegAlreadyRunningError(Uri customBeatUri) {
        // Without a context neither the FFmpeg instance nor the dialog can be built, so the error
        // is dropped.
        if (getContext() != null) {
            // We call kill running processes
            FFmpeg ffmpeg = FFmpeg.getInstance(getContext()::getApplicationContext);
            ffmpeg.killRunningProcesses();

            // Retry sends the same uri back through the presenter's validation now that the
            // earlier process has been killed; cancel only dismisses.
            new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog)
                    .setMessage(R.string.studio_custombeat_transcoding_already_running_error)
                    .setPositiveButton(R.string.common_retry, (dialog, which) ->
                            mPresenter.validateAndSetCustomBeat(customBeatUri))
                    .setNegativeButton(R.string.common_cancel, null)
                    .show();
        }
    }

    @Override
    public void goRecordingScreen() {
        getStudioFragmentManager().addFragment(
                StudioRecordFragment2.newInstance(),
                StudioRecordFragment2.TAG);
    }

    void onAcapella(View view){
        ViewUtils.preventDoubleClick(view);
        mPresenter.setAcapella();
        mPresenter.logStudioAcapella();
        TalrevanLog.logItemClicked("acapella (" + getClass().getSimpleName() + ")");
        goRecordingScreen();
    }

    void onCustomBeat(View view) {
        ViewUtils.preventDoubleClick(view);
        Intent intentCustomBeat = new Intent(Intent.ACTION_GET_CONTENT);
        intentCustomBeat.setType("audio/*");
        // Request code 1 ties the chooser result to the check in onActivityResult; the chooser
        // title is left empty.
        startActivityForResult(Intent.createChooser(intentCustomBeat, ""), 1);
        TalrevanLog.logItemClicked("custom instru (" + getClass().getSimpleName() + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any request code other than the chooser's 1, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            Uri uriCustomBeat = data.getData();
            // A result without a uri is reported as an invalid file instead of being sent to the
            // presenter.
            if (uriCustomBeat != null) {
                mPresenter.validateAndSetCustomBeat(uriCustomBeat);
            } else {
                showInvalidFileError();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        BeatCategory beatCategory = mBeatCategoryAdapter.getItem(position);
        mPresenter.logBeatCategorySelected(beatCategory);
        // The "$talrevan" category id opens the beatmakers screen instead of a beat list. The
        // category-selection log still runs for it.
        if ("$talrevan".equals(beatCategory.getId())) {
            getStudioFragmentManager().addFragment(
                    BeatmakersFragment.newInstance(),
                    StudioBeatmakerListFragment.TAG);
        } else {
            // Only ordinary categories get this extra log with name and id before their beat list
            // opens.
            mPresenter.logStudioBeatCategory(beatCategory.getName(), beatCategory.getId());
            getStudioFragmentManager().addFragment(
                    StudioBeatListFragment.newInstance(beatCategory),
                    StudioBeatListFragment.TAG
            );
        }
    }

    private void onSearch() {
        getStudioFragmentManager().addFragment(
                StudioCatalogSearchFragment.newInstance(),
                StudioCatalogSearchFragment.TAG
        );
    }

    public void moreNewBeats() {
        // Builds a category on the spot instead of taking one from the adapter, with id $new and
        // the hot-week title, so the same beat list screen used for categories opens for it.
        BeatCategory category = new BeatCategory();
        category.setId("$new");
        category.setName(getString(R.string.commun_hot_week_beats));
        getStudioFragmentManager().addFragment(
                StudioBeatListFragment.newInstance(category),
                StudioBeatListFragment.TAG);
    }

    // audio beat play when end callback
    @Override
    public boolean continuePlayWhenEnd () {
        // Asks the adapter to move on to the next beat and returns true in every case, even when
        // the adapter is missing.
        if (mNewBeatsAdapter != null) {
            mNewBeatsAdapter.playNextBeat(getBinding().studioCatalogNewBeatsRecyclerView);
        }
        return true;
    }

    @Override
    public void onValidClick(Beat beat) {
        mPresenter.logBeatValid(beat);
    }

    @Override
    public void onBeatClicked(int position) {
        // The item at that position is cast to Beat, so a non-Beat item there would throw
        // ClassCastException.
        mPresenter.logBeatPlay(getContext(), (Beat) mNewBeatsAdapter.getItems().get(position));
    }

    @Override
    public void onAddToPlaylist(Beat beat) {
        // The panel is added over rootLayout in the child fragment manager and put on the back
        // stack, which consumeOnBackPressed pops; commitAllowingStateLoss lets it commit even
        // after state is saved, at the cost of not being restored with that state.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top,
                        R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, AddContentToPlaylistFragment.newInstance(
                        "beat",
                        beat.getId(),
                        beat.getArtist(),
                        AnalyticsConstants.Origin.STUDIO,
                        "",
                        false
                ), AddContentToPlaylistFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void internalShare(String content) {
        // Same overlay pattern as the playlist panel, handing the content string to the friend
        // picker.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top,
                        R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, FindChatFriendFragment.newInstance(content),
                        FindChatFriendFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void goToBuyBeat(Beat beat) {
        if (getLifecycleActivity() != null) {
            BuyBeatsActivity.startBuyBeatsActivity(getLifecycleActivity(),
                    beat, AnalyticsConstants.Origin.STUDIO);
        }
    }

    @Override
    public boolean consumeOnBackPressed() {
        // Overlays from onAddToPlaylist and internalShare are closed one at a time before back is
        // passed on; false lets the caller handle back itself.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public int getTransitionType () {
        return 1;
    }

    @Override
    public void onBeatChosen(Beat beat) {
        // The presenter is given the beat before the recording screen opens, and playback here is
        // paused afterwards so it does not run under the recorder.
        mPresenter.onBeatChosen(beat);
        getStudioFragmentManager().addFragment(
                StudioRecordFragment2.newInstance(),
                StudioRecordFragment2.TAG);
        pauseBeat();
    }

    @Override
    public void onOpenBeatContent(Beat beat) {
        mPresenter.onBeatChosen(beat);
        Intent intent = BeatContentActivity.createIntent(getLifecycleActivity(), beat, true, AnalyticsConstants.Origin.STUDIO);
        // Started from the studio activity, so the reply for request code 2 reaches the activity
        // and not this fragment's onActivityResult.
        getStudioActivity().startActivityForResult(intent, 2);
        getStudioActivity().overridePendingTransition(R.anim.enter_from_right, 0);
    }

    @Override
    public void setBeats(List<Beat> topBeats) {
        // Playback is paused before the list is replaced so no row keeps playing a beat that may
        // have left the list.
        mNewBeatsAdapter.onPause();
        mNewBeatsAdapter.setBeats(topBeats);
    }

    @Override
    public void deleteBeat(String talrevanId) {
        mNewBeatsAdapter.deleteBeat(talrevanId);
    }

    @Override
    public void updateBeat(Beat beat) {
        mNewBeatsAdapter.updateBeat(beat);
    }

    /**
     * Shared by onStopFragment and onBeatChosen; besides pausing, it stops the adapter from
     * starting playback on its own until allowed again.
     */
    void pauseBeat() {
        if (mNewBeatsAdapter != null) {
            mNewBeatsAdapter.onPause();
            mNewBeatsAdapter.setAllowToPlayWhenReady(false);
        }
    }
}
