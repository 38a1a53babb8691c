/*
 * A studio screen that searches the beat catalog and lists the results in a paged RecyclerView.
 * The fragment renders state and forwards input, and the injected StudioCatalogSearchPresenter
 * does the searching. Typing or a filter result updates the presenter's query and then calls
 * reload. Scrolling near the end asks the presenter for the next page, and the presenter calls
 * back through the StudioCatalogSearchMvpView methods to show skeletons, beats, loading rows,
 * errors and the filter badge. Beat actions either open child overlays on the fragment's own back
 * stack or hand the chosen beat to the presenter before navigating.
 */
package com.talrevan.ui.studio.catalogsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioCatalogSearchBinding;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.models.Beat;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.toolbox.SnackbarBuilder;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.beatcontent.BeatContentActivity;
import com.talrevan.ui.beatfilter.BeatFilterActivity;
import com.talrevan.ui.buybeats.BuyBeatsActivity;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment;
import com.talrevan.ui.studio.base.StudioBaseFragment;
import com.talrevan.ui.studio.beat.BeatItemListener;
import com.talrevan.ui.studio.beat.StudioBeatsAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudioCatalogSearchFragment extends StudioBaseFragment implements ITalrevanFragment,
        StudioCatalogSearchMvpView, BeatItemListener {

    public static final String TAG = StudioCatalogSearchFragment.class.getSimpleName();
    /**
     * Holds the view binding from onCreateView. Views are reached only through getBinding.
     */
    private FragmentStudioCatalogSearchBinding _binding;

    private StudioBeatsAdapter mBeatsAdapter;
    @Inject
    StudioCatalogSearchPresenter mPresenter;
    private EndlessRecyclerViewScrollListener mLoadMoreListener;

    public static StudioCatalogSearchFragment newInstance() {
        StudioCatalogSearchFragment fragment = new StudioCatalogSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentStudioCatalogSearchBinding getBinding() {
        return _binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _binding = FragmentStudioCatalogSearchBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first, because mPresenter stays null until the studio component
        // fills it. bindPresenter and attachView both depend on that field.
        getStudioActivity().getStudioComponent().inject(this);
        bindPresenter(mPresenter);
        mPresenter.attachView(this);
        // If media processing is missing, the presenter has already asked the view to close the
        // studio. Returning here leaves mBeatsAdapter and mLoadMoreListener null, which is why
        // several later callbacks check the adapter for null.
        if (!mPresenter.checkMediaProcessingValid()) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        getBinding().catalogSearchBeatList.setLayoutManager(layoutManager);
        mBeatsAdapter = new StudioBeatsAdapter(getActivity(), new ArrayList<>(), this, AnalyticsConstants.Origin.STUDIO);
        getBinding().catalogSearchBeatList.setAdapter(mBeatsAdapter);
        ((SimpleItemAnimator) getBinding().catalogSearchBeatList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Every load-more trigger goes to the presenter, which ignores it when there is no
        // continuation token, so the page arguments are not used here.
        mLoadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mPresenter.loadMoreResults();
            }
        };
        getBinding().catalogSearchBeatList.addOnScrollListener(mLoadMoreListener);
        // Hides the soft keyboard as soon as the user starts dragging the list, so it does not
        // cover the results.
        getBinding().catalogSearchBeatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DeviceUtils.hideSoftKeyboard(getActivity());
                }
            }
        });
        // The search bar's icon acts as a back button: it closes the keyboard and hands the press
        // to the activity.
        getBinding().searchBar.setOnTextIconClickedListener(iconView -> {
            if (getActivity() != null) {
                DeviceUtils.hideSoftKeyboard(getActivity());
                getActivity().onBackPressed();
            }
        });
        // setQuery clears any filters when the text differs from the current query. reload then
        // drops the old rows and fetches the first page for the new query.
        getBinding().searchBar.setOnPerformSearchListener(text -> {
            if (mPresenter != null) {
                mPresenter.setQuery(text);
                reload();
            }
        });

        getBinding().searchBar.enableAutoSearch(true);
        getBinding().beatFilterButton.setOnClickListener(v -> onClickFilter());
        // This is the first fetch. The presenter shows the skeleton rows and disables the filter
        // button until facets arrive.
        mPresenter.loadResults();
        TalrevanLog.logPageOpen(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached from the list before deInit, so the RecyclerView no longer holds
        // it while it is torn down.
        getBinding().catalogSearchBeatList.setAdapter(null);

        if (mBeatsAdapter != null) {
            mBeatsAdapter.deInit();
        }

        super.onDestroyView();

        TalrevanLog.logPageClosed(getClass().getSimpleName());
    }

    /**
     * The order matters. Existing rows are cleared, the adapter's onPause runs, and the scroll
     * listener's paging state is reset. Only then does loadResults start a new first-page request,
     * so the endless listener can fire again for the fresh list.
     */
    private void reload() {
        mBeatsAdapter.reset();
        mBeatsAdapter.onPause();
        mLoadMoreListener.resetState();
        mPresenter.loadResults();
    }

    @Override
    public void closeStudio() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public void onStopFragment() {
        // The adapter is null when onViewCreated returned early.
        if (mBeatsAdapter != null) {
            mBeatsAdapter.onPause();
        }
        DeviceUtils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onDestroyFragment() {
        if (mBeatsAdapter != null) {
            mBeatsAdapter.onPause();
        }
    }

    @Override
    public int getTransitionType() {
        return 3;
    }

    @Override
    public void onBeatClicked(int position) {
        // position indexes the adapter's items, and a Beat is expected at that spot rather
        // than a skeleton or loading row.
        mPresenter.logBeatPlay(getContext(), mBeatsAdapter.getItems().get(position));
        // Scrolls so the tapped row is brought into view.
        if (getBinding().catalogSearchBeatList != null) {
            getBinding().catalogSearchBeatList.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onAddToPlaylist(Beat beat) {
        // commitAllowingStateLoss lets the overlay be added even after the fragment's state has
        // been saved, but in that case the transaction can be lost. addToBackStack lets
        // consumeOnBackPressed remove it again.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, AddContentToPlaylistFragment.newInstance("beat", beat.getId(), beat.getArtist(), AnalyticsConstants.Origin.STUDIO, "", false),
                        AddContentToPlaylistFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void internalShare(String shareId) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, FindChatFriendFragment.newInstance(shareId), FindChatFriendFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void goToBuyBeat(Beat beat) {
        if (getActivity() != null) {
            BuyBeatsActivity.startBuyBeatsActivity(getActivity(), beat, AnalyticsConstants.Origin.STUDIO);
        }
    }

    @Override
    public boolean consumeOnBackPressed() {
        // Child overlays such as the playlist and share screens are popped one at a time.
        // Returning true tells the caller the back press was consumed. With an empty back stack it
        // returns false, so the host handles the press.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBeatChosen(Beat beat) {
        // The beat is stored in the studio interactor before the screen changes, so the recording
        // screen can pick it up.
        mPresenter.beatChosen(beat);
        getStudioActivity().goToRecordingScreen();
    }

    @Override
    public void onOpenBeatContent(Beat beat) {
        mPresenter.beatChosen(beat);
        getStudioActivity().startActivityForResult(BeatContentActivity.createIntent(getActivity(), beat, true, AnalyticsConstants.Origin.STUDIO), 2);
        getStudioActivity().overridePendingTransition(R.anim.enter_from_right, 0);
    }

    @Override
    public boolean continuePlayWhenEnd() {
        // Moves playback on to the next beat in the list. It reports true even when there is no
        // adapter.
        if (mBeatsAdapter != null) {
            mBeatsAdapter.playNextBeat(getBinding().catalogSearchBeatList);
        }
        return true;
    }

    @Override
    public void onValidClick(Beat beat) {
        mPresenter.logBeatValid(beat);
    }

    @Override
    public void showSkeleton() {
        // Fills the list with three placeholder rows while the first page loads.
        mBeatsAdapter.setSkeletonItemCount(3);
    }

    @Override
    public void showLoadError() {
        // On a failed first load, setting the count to zero removes the placeholder rows.
        mBeatsAdapter.setSkeletonItemCount(0);
    }

    @Override
    public void showInternetError() {
        new SnackbarBuilder(getBinding().catalogSearchBeatList).message(getString(R.string.snackbar_alert_nointernet))
                .duration(0).build().show();
    }

    @Override
    public void showBeats(List<Beat> beats) {
        mBeatsAdapter.setBeats(beats);
    }

    @Override
    public void showMoreBeats(List<Beat> beats) {
        mBeatsAdapter.addBeats(beats);
    }

    @Override
    public void addLoadingItem() {
        if (mBeatsAdapter != null) {
            mBeatsAdapter.addLoadingItem();
        }
    }

    @Override
    public void removeLoadingItem() {
        if (mBeatsAdapter != null) {
            mBeatsAdapter.removeLoadingItem();
        }
    }

    @Override
    public void showEmptyListText(boolean isVisible) {
        // This is reached on every successful first load, empty or not, so it also clears the
        // skeleton rows.
        mBeatsAdapter.setSkeletonItemCount(0);
        getBinding().catalogSearchListEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void onClickFilter() {
        mPresenter.prepareAndLaunchFilter();
    }

    @Override
    public void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery beatQuery) {
        // Request code 18 must match the check in onActivityResult, or the filter result will not
        // be applied.
        BeatFilterActivity.startForResult(this, initialFacets, currentFacets, beatQuery, AnalyticsConstants.Origin.STUDIO, 18);
    }

    @Override
    public void enableFilterButton(boolean enable) {
        // The button is set both to look active and to accept clicks, so the two states never
        // disagree.
        getBinding().beatFilterButton.setActive(enable);
        getBinding().beatFilterButton.setEnable(enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed filter result that carries data is handled here. Everything else,
        // including request code 2 from onOpenBeatContent, goes to the superclass.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            // The extra may be absent, in which case null is passed. updateQuery accepts that
            // through its @Nullable parameter.
            BeatQuery newBeatQuery = data.getParcelableExtra("query");
            mPresenter.updateQuery(newBeatQuery);
            reload();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void resetFilterButtonCount() {
        getBinding().beatFilterButton.showNumberBadge(false);
    }

    @Override
    public void displayFiltersCount(int filterCount) {
        // Shows the count in the badge, for example 3 filters shows "3". A count of zero goes
        // through resetFilterButtonCount instead.
        getBinding().beatFilterButton.showNumberBadge(true);
        getBinding().beatFilterButton.setNumberBadgeText(String.valueOf(filterCount));
    }
}
