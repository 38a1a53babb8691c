/*
 * Shows a paged, searchable and filterable list of beats for the studio, scoped to either a beat
 * category or a beatmaker taken from the fragment arguments. onViewCreated injects and attaches
 * the presenter, wires the navigation bar, search bar, filter button and RecyclerView, and then
 * binds the category or beatmaker, which starts the first load. The presenter drives the screen
 * back through the StudioBeatListMvpView callbacks, and the adapter reports row actions through
 * BeatItemListener. Search text and filter results both change the presenter's query and then call
 * reload, which clears the list and the scroll state before page one is loaded again.
 */
package com.talrevan.ui.studio.beatlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioBeatlistBinding;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.models.Beat;
import com.talrevan.models.BeatCategory;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.models.beatfacet.Facets;
import com.talrevan.toolbox.DeviceUtils;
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

public class StudioBeatListFragment extends StudioBaseFragment implements ITalrevanFragment, StudioBeatListMvpView, BeatItemListener {
    public static final String TAG = "StudioBeatListFragment";

    /**
     * Package-private so the members injector can assign it during inject(this) in onViewCreated.
     * It is null before that call, which is why performSearch checks it.
     */
    @Inject
    StudioBeatListPresenter beatListPresenter;

    private StudioBeatsAdapter beatsAdapter;

    /**
     * Kept as a field so reload can reset it. It is created in onViewCreated, after the
     * media-processing check.
     */
    private EndlessRecyclerViewScrollListener mLoadMoreListener;

    /**
     * Assigned in onCreateView and not cleared in onDestroyView, so getBinding returns the most
     * recently inflated binding.
     */
    private FragmentStudioBeatlistBinding _binding;

    /**
     * The category is stored under "beat_category". onViewCreated uses it only when the category
     * and its id are both non-empty.
     */
    public static StudioBeatListFragment newInstance(BeatCategory beatCategory) {
        StudioBeatListFragment fragment = new StudioBeatListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("beat_category", beatCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onViewCreated binds the beatmaker only if both the id and the name are non-empty. The name
     * is used only as the screen title.
     */
    public static StudioBeatListFragment newInstance(String beatmakerId, String beatmakerName) {
        StudioBeatListFragment fragment = new StudioBeatListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("beatmakerId", beatmakerId);
        bundle.putString("beatmaker_name", beatmakerName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private FragmentStudioBeatlistBinding getBinding() {
        return _binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentStudioBeatlistBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before bindPresenter and attachView, because beatListPresenter is
        // null until this call fills it.
        getStudioActivity().getStudioComponent().inject(this);

        bindPresenter(beatListPresenter);
        beatListPresenter.attachView(this);

        TalrevanLog.logPageOpen(getClass()
                .getSimpleName());
        // When the studio has no media processing, the presenter has already asked this view to
        // close the studio. All later setup is skipped, so beatsAdapter and mLoadMoreListener stay
        // null, and this is why several callbacks null-check the adapter.
        if (!beatListPresenter.checkMediaProcessingValid()) {
            return;
        }

        BeatCategory category = getArguments().getParcelable("beat_category");
        String beatmakerId = getArguments().getString("beatmakerId");
        String beatmakerName = getArguments().getString("beatmaker_name");

        getBinding().navigationBar.setLeftIconClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        getBinding().navigationBar.setRightIconClickListener(v -> showSearchBar());
        getBinding().searchBar.setOnPerformSearchListener(this::performSearch);
        getBinding().searchBar.enableAutoSearch(true);
        getBinding().searchBar.setOnTextIconClickedListener(v -> cancelSearch());
        getBinding().beatFilterButton.setOnClickListener(v -> onClickFilter());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        getBinding().beatList.setLayoutManager(linearLayoutManager);
        beatsAdapter = new StudioBeatsAdapter(getActivity(),
                new ArrayList<>(),
                this,
                AnalyticsConstants.Origin.STUDIO);
        getBinding().beatList.setAdapter(beatsAdapter);
        ((SimpleItemAnimator) getBinding().beatList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The page and count arguments are ignored. The presenter tracks paging with its
        // continuation token and does nothing once no token is left.
        mLoadMoreListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                beatListPresenter.loadMoreResults();
            }
        };
        getBinding().beatList.addOnScrollListener(mLoadMoreListener);
        getBinding().beatList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                                 @Override
                                 public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                     super.onScrollStateChanged(recyclerView, newState);
                                     // Starting a drag hides the soft keyboard, so an open search
                                     // keyboard does not keep covering the results.
                                     if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                         DeviceUtils.hideSoftKeyboard(getActivity());
                                     }
                                 }
                             });

        // A category with an id takes precedence over beatmaker arguments. If neither is usable,
        // no load is started and the list stays empty with no title.
        if (category != null && !TextUtils.isEmpty(category.getId())) {
            beatListPresenter.bindBeatCategory(category.getId());
            getBinding().navigationBar.setTitle(category.getName());
        } else if (!TextUtils.isEmpty(beatmakerId) && !TextUtils.isEmpty(beatmakerName)) {
            beatListPresenter.bindBeatmaker(beatmakerId);
            getBinding().navigationBar.setTitle(beatmakerName);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the RecyclerView before deInit releases its resources.
        getBinding().beatList.setAdapter(null);
        if (beatsAdapter != null) {
            beatsAdapter.deInit();
        }
        super.onDestroyView();
        TalrevanLog.logPageClosed(getClass()
                .getSimpleName());
    }

    @Override
    public void closeStudio() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The order matters. The adapter's items are reset and onPause is called on it, the scroll
     * listener's paging state is cleared for the new result set, and only then does loadResults
     * reset the token, show the skeleton and request page one.
     */
    private void reload() {
        beatsAdapter.reset();
        beatsAdapter.onPause();
        mLoadMoreListener.resetState();
        beatListPresenter.loadResults();
    }

    @Override
    public void deleteBeat(String beatId) {
        beatsAdapter.deleteBeat(beatId);
    }

    @Override
    public void updateBeat(Beat beat) {
        beatsAdapter.updateBeat(beat);
    }

    @Override
    public void onStopFragment() {
        if (beatsAdapter != null) {
            beatsAdapter.onPause();
        }
    }

    @Override
    public void onDestroyFragment() {
        if (beatsAdapter != null) {
            beatsAdapter.onPause();
        }
    }

    @Override
    public void showBeats(List<Beat> beats) {
        getBinding().emptyBeatList.setVisibility(View.GONE);
        beatsAdapter.setBeats(beats);
    }

    @Override
    public void addBeats(List<Beat> beats) {
        beatsAdapter.addBeats(beats);
    }

    @Override
    public void addLoadingItem() {
        if (beatsAdapter != null) {
            beatsAdapter.addLoadingItem();
        }
    }

    @Override
    public void removeLoadingItem() {
        if (beatsAdapter != null) {
            beatsAdapter.removeLoadingItem();
        }
    }

    @Override
    public void showSkeleton() {
        if (beatsAdapter != null) {
            // Shows three placeholder rows while the first page loads. showLoadError sets the
            // count back to 0 so the placeholders disappear after a failure.
            beatsAdapter.setSkeletonItemCount(3);
        }
    }

    @Override
    public void showLoadError() {
        if (beatsAdapter != null) {
            beatsAdapter.setSkeletonItemCount(0);
        }
    }

    @Override
    public void showNoInternetError() {

    }

    @Override
    public void showEmptyBeatList() {
        getBinding().emptyBeatList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBeatClicked(int clickedPosition) {
        // The item at the clicked position is read as a Beat, so this assumes the click came from a
        // beat row, not a loading or skeleton row.
        beatListPresenter.logBeatPlay(getContext(), beatsAdapter.getItems().get(clickedPosition));
        //auto scroll : beat name on top
        if (getBinding().beatList != null) {
            getBinding().beatList.smoothScrollToPosition(clickedPosition);
        }
    }

    @Override
    public void onAddToPlaylist(Beat beat) {
        // Adds the playlist picker over rootLayout on the child back stack, so
        // consumeOnBackPressed can pop it. commitAllowingStateLoss lets the transaction run even
        // after state has been saved, at the cost of the picker not being restored.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, AddContentToPlaylistFragment.newInstance("beat",
                        beat.getId(),
                        beat.getArtist(),
                        AnalyticsConstants.Origin.STUDIO,
                        "",
                        false), AddContentToPlaylistFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void internalShare(String sharingText) {
        // Uses the same child back-stack pattern as onAddToPlaylist, here to open the friend
        // picker with the sharing text.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, FindChatFriendFragment.newInstance(sharingText), FindChatFriendFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void goToBuyBeat(Beat beat) {
        if (getActivity() != null) {
            BuyBeatsActivity.startBuyBeatsActivity(getActivity(), beat, AnalyticsConstants.Origin.STUDIO);
        }
    }

    @Override
    public boolean consumeOnBackPressed() {
        // A back press first pops the topmost child overlay. Only when the child back stack is
        // empty does it return false, leaving back handling to the caller.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onBeatChosen(Beat beat) {
        // Stores the beat in the studio interactor before switching to the recording screen.
        beatListPresenter.beatChosen(beat);
        getStudioActivity().goToRecordingScreen();
    }

    @Override
    public void onOpenBeatContent(Beat beat) {
        beatListPresenter.beatChosen(beat);
        // The activity, not this fragment, starts BeatContentActivity, so its result goes to the
        // studio activity. This fragment's onActivityResult handles only request 18.
        getStudioActivity().startActivityForResult(
                BeatContentActivity.createIntent(getActivity(), beat, true, AnalyticsConstants.Origin.STUDIO),
                2
        );
        getStudioActivity().overridePendingTransition(R.anim.enter_from_right, 0);
    }

    @Override
    public boolean continuePlayWhenEnd() {
        // Moves playback to the next beat in the list. It returns true even when the adapter is
        // null.
        if (beatsAdapter != null) {
            beatsAdapter.playNextBeat(getBinding().beatList);
        }
        return true;
    }

    @Override
    public void onValidClick(Beat beat) {
        beatListPresenter.logBeatValid(beat);
    }

    @Override
    public int getTransitionType() {
        return 2;
    }

    @Override
    public void onResumeFragment() {
    }

    private void showSearchBar() {
        if (getBinding().searchBar != null) {
            getBinding().searchBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the search text only when it is non-empty, then hides the bar. The presenter's query
     * is not changed here.
     */
    private void cancelSearch() {
        if (getActivity() != null) {
            DeviceUtils.hideSoftKeyboard(getActivity());
        }
        if (getBinding().searchBar != null) {
            if (!TextUtils.isEmpty(getBinding().searchBar.getSearchText())) {
                getBinding().searchBar.setSearchText("");
            }
            getBinding().searchBar.setVisibility(View.GONE);
        }
    }

    /**
     * setQuery changes the query and clears filters only when the text differs, but reload runs
     * every time. Submitting the same text again still reloads page one.
     */
    private void performSearch(String searchQuery) {
        if (beatListPresenter != null) {
            beatListPresenter.setQuery(searchQuery);
            beatListPresenter.logStudioBeatSearch(searchQuery);
            reload();
        }
    }

    private void onClickFilter() {
        beatListPresenter.prepareAndLaunchFilter();
    }

    @Override
    public void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery beatQuery) {
        // Started from this fragment with request code 18, so the filter result comes back to
        // onActivityResult below.
        BeatFilterActivity.startForResult(this, initialFacets, currentFacets, beatQuery, AnalyticsConstants.Origin.STUDIO, 18);
    }

    @Override
    public void enableFilterButton(boolean enable) {
        // Sets both the active look and the enabled state. The presenter turns the button off
        // while a first page loads and back on once facets are known.
        getBinding().beatFilterButton.setActive(enable);
        getBinding().beatFilterButton.setEnable(enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful filter result that carries data replaces the filters and reloads. Any
        // other result goes to super.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            BeatQuery query = data.getParcelableExtra("query");
            beatListPresenter.updateQuery(query);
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
    public void displayFiltersCount(int filtersCount) {
        // The presenter calls resetFilterButtonCount instead when the count is 0, so this never
        // shows a "0" badge. For example, a count of 2 shows "2".
        getBinding().beatFilterButton.showNumberBadge(true);
        getBinding().beatFilterButton.setNumberBadgeText(String.valueOf(filtersCount));
    }
}
