/*
 * Shows a searchable, paginated list of beats and leaves every data decision to the injected
 * presenter, acting only as its view. onViewCreated injects and attaches the presenter, builds the
 * list with an endless-scroll listener, wires the search bar and filter button, then asks for the
 * first page. The presenter answers through the view methods with skeletons, results, a trailing
 * loading row, empty text or errors. A new query from the search bar or the filter screen always
 * goes through reload, which clears the adapter and scroll state before a fresh load. Item taps
 * start playback through the hosting activity, which must implement PlayerListener; other item
 * actions push child fragments onto a ParentFragment parent or open activities.
 */
package com.talrevan.ui.arena.catalog.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.talrevan.toolbox.TransitionHelper;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.authen.menu.AuthenticationMenu;
import com.talrevan.ui.base.BaseActivity;
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener;
import com.talrevan.ui.base.ParentFragment;
import com.talrevan.ui.beatcontent.BeatContentFragment;
import com.talrevan.ui.beatfilter.BeatFilterActivity;
import com.talrevan.ui.buybeats.BuyBeatsActivity;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment;
import com.talrevan.ui.player.PlayerListener;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment;
import com.talrevan.ui.studio.beat.BeatItemListener;
import com.talrevan.ui.studio.beat.BeatsAdapter;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves both as the presenter's view and as the adapter's item callback target.
 */
public class ArenaCatalogSearchFragment extends RxFragment implements ArenaCatalogSearchMvpView, BeatItemListener {

    public static final String TAG = ArenaCatalogSearchFragment.class.getSimpleName();

    /**
     * Set in onCreateView; every view access goes through getBinding, so view methods must only
     * run after that call.
     */
    private FragmentStudioCatalogSearchBinding _binding;

    /**
     * Created in onViewCreated and reset together with mLoadMoreListener in reload.
     */
    private BeatsAdapter mBeatsAdapter;
    private EndlessRecyclerViewScrollListener mLoadMoreListener;

    /**
     * Stays null until the inject call in onViewCreated fills it.
     */
    @Inject
    ArenaCatalogSearchPresenter mPresenter;

    /**
     * The arguments bundle is empty, as the fragment takes no parameters.
     */
    public static ArenaCatalogSearchFragment newInstance() {

        ArenaCatalogSearchFragment fragment = new ArenaCatalogSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private FragmentStudioCatalogSearchBinding getBinding() {
        return _binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentStudioCatalogSearchBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BaseActivity) getActivity()).activityComponent().inject(this);
        // Injection on the previous line must come first, since mPresenter is null until then;
        // once attached, the presenter's isViewAttached checks pass and its callbacks reach this
        // fragment.
        mPresenter.attachView(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        getBinding().catalogSearchBeatList.setLayoutManager(layoutManager);
        // The adapter starts empty, and this fragment is passed as its listener so item taps come
        // back to onBeatClicked and the other callbacks.
        mBeatsAdapter = new BeatsAdapter(getActivity(), new ArrayList<>(), this, AnalyticsConstants.Origin.ARENA);
        // Change animations are switched off just after this, so item updates redraw in place.
        getBinding().catalogSearchBeatList.setAdapter(mBeatsAdapter);
        ((SimpleItemAnimator) getBinding().catalogSearchBeatList.getItemAnimator()).setSupportsChangeAnimations(false);

        // The page and count arguments are ignored; the presenter pages by its own continuation
        // token and does nothing when it holds none.
        mLoadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mPresenter.loadMoreResults();
            }
        };
        getBinding().catalogSearchBeatList.addOnScrollListener(mLoadMoreListener);
        // A second listener hides the keyboard as soon as the user starts dragging the list.
        getBinding().catalogSearchBeatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DeviceUtils.hideSoftKeyboard(getActivity());
                }
            }
        });
        // The bar's text icon works as back: it hides the keyboard, then defers to the activity's
        // back handling, guarded because the fragment may no longer be attached.
        getBinding().searchBar.setOnTextIconClickedListener(v -> {
            if (getActivity() != null) {
                DeviceUtils.hideSoftKeyboard(getActivity());
                getActivity().onBackPressed();
            }
        });
        // setQuery must run before reload, because loadResults sends the query the presenter
        // holds.
        getBinding().searchBar.setOnPerformSearchListener(query -> {
            if (mPresenter != null) {
                mPresenter.setQuery(query);
                reload();
            }
        });
        getBinding().searchBar.enableAutoSearch(true);
        getBinding().beatFilterButton.setOnClickListener(v -> onClickFilter());

        // The first page is requested here; the presenter shows the skeleton rows while it waits.
        mPresenter.loadResults();
        TalrevanLog.logPageOpen(getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without PlayerListener fails right at attach time.
        if (context instanceof PlayerListener) {
            playerListener = (PlayerListener) context;
        } else {
            throw new RuntimeException("Must implement " + PlayerListener.class.getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached from the list and deinitialised before the presenter detaches;
        // after detachView, late presenter responses skip the view.
        TalrevanLog.logPageClosed(getClass().getSimpleName());
        getBinding().catalogSearchBeatList.setAdapter(null);
        mBeatsAdapter.deInit();
        mPresenter.detachView();

        DeviceUtils.hideSoftKeyboard(getActivity());
        super.onDestroyView();
    }

    /**
     * Both the adapter and the scroll listener are reset before the new first page is requested,
     * so results of the new query don't mix with the old list.
     */
    private void reload() {
        mBeatsAdapter.reset();
        mLoadMoreListener.resetState();

        mPresenter.loadResults();
    }

    @Override
    public void showSkeleton() {
        // Three placeholder rows stand in while the first page loads; showLoadError and
        // showEmptyListText set the count back to zero.
        mBeatsAdapter.setSkeletonItemCount(3);
    }

    @Override
    public void showLoadError() {
        mBeatsAdapter.setSkeletonItemCount(0);
    }

    @Override
    public void showInternetError() {
        // Anchored to the list, so the snackbar appears within this fragment's layout.
        new SnackbarBuilder(getBinding().catalogSearchBeatList).message(getString(R.string.snackbar_alert_nointernet))
                .duration(0)
                .build().show();
    }

    @Override
    public void showBeats(List<Beat> beats) {
        // Hides any empty text left from a previous search, and takes the player context from the
        // presenter so it matches the current query.
        getBinding().catalogSearchListEmpty.setVisibility(View.GONE);
        mBeatsAdapter.setBeats(beats);
        mBeatsAdapter.setPlayerContext(mPresenter.getPlayerContext());
    }

    @Override
    public void showMoreBeats(List<Beat> beats) {
        // Appends to the existing items, unlike setBeats, which replaces them.
        mBeatsAdapter.addBeats(beats);
    }

    @Override
    public void addLoadingItem() {
        // Guarded because mBeatsAdapter stays null until onViewCreated runs.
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
    public void showEmptyListText() {
        mBeatsAdapter.setSkeletonItemCount(0);
        // The skeleton rows are cleared first so only the empty text remains.
        getBinding().catalogSearchListEmpty.setVisibility(View.VISIBLE);
    }

    /* BeatItemListener */

    private PlayerListener playerListener;

    @Override
    public void onBeatClicked(int position) {
        // Scrolls the tapped item into view before playback starts.
        if (getBinding().catalogSearchBeatList != null) getBinding().catalogSearchBeatList.smoothScrollToPosition(position);

        // logBeatPlay runs before onStartPlayer, so isPlayerActive is read before this tap starts
        // the player; the player gets the whole list, the position and request info holding the
        // current continuation token.
        if (playerListener != null) {
            // The position indexes the adapter's items.
            // newTrackStarted is true when the player was not already active.
            mPresenter.logBeatPlay(getContext(), mBeatsAdapter.getItems().get(position), !playerListener.isPlayerActive());
            playerListener.onStartPlayer(mPresenter.getPlayerContext(), mBeatsAdapter.getItems(), position, mPresenter.getPlayerRequestInfo());
        }
    }

    @Override
    public void showAuthenticationMenu(String trigger, String videoId, String beatId) {
        // Shown on the child fragment manager, so it belongs to this fragment.
        AuthenticationMenu.display(getChildFragmentManager(), trigger, videoId, beatId);
    }

    @Override
    public void onOpenBeatContent(Beat beat) {
        // The content screen opens only when this fragment is nested in a ParentFragment;
        // otherwise the tap does nothing.
        if (getParentFragment() instanceof ParentFragment) {
            ((ParentFragment) getParentFragment()).addChildFragment(BeatContentFragment.Companion.newInstance(beat, AnalyticsConstants.Origin.ARENA_BEATS_PAGE),
                    "BeatContentFragment",
                    TransitionHelper.TRANSITION_LEFT_RIGHT);
        }
    }

    @Override
    public void onValidClick(Beat beat) {
        mPresenter.logBeatValid(beat);
    }

    @Override
    public void onAddToPlaylist(Beat beat) {
        // Same ParentFragment requirement as onOpenBeatContent; the playlist picker slides in top
        // to bottom.
        if (getParentFragment() instanceof ParentFragment) {
            final AddContentToPlaylistFragment addContentToPlaylistFragment = AddContentToPlaylistFragment.newInstance("beat",
                    beat.getId(),
                    beat.getArtist(),
                    AnalyticsConstants.Origin.ARENA_BEATS_PAGE,
                    "",
                    false);
            ((ParentFragment) getParentFragment()).addChildFragment(addContentToPlaylistFragment,
                    AddContentToPlaylistFragment.TAG,
                    TransitionHelper.TRANSITION_TOP_BOTTOM);
        }
    }

    @Override
    public void internalShare(String canonicalUrl) {
        // The share screen gets the URL and needs the same ParentFragment parent.
        if (getParentFragment() instanceof ParentFragment) {
            ((ParentFragment) getParentFragment()).addChildFragment(FindChatFriendFragment.newInstance(canonicalUrl), FindChatFriendFragment.TAG, TransitionHelper.TRANSITION_TOP_BOTTOM);
        }
    }

    @Override
    public void goToBuyBeat(Beat beat) {
        // Guarded since getActivity is null once the fragment is detached.
        if (getActivity() != null) {
            BuyBeatsActivity.startBuyBeatsActivity(getActivity(), beat, AnalyticsConstants.Origin.ARENA_BEATS_PAGE);
        }
    }

    /* Filter */

    private void onClickFilter() {
        // The presenter logs the click and calls openBeatFilters only once both facet sets are
        // loaded.
        mPresenter.prepareAndLaunchFilter();
    }

    @Override
    public void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery beatQuery) {
        // The request code passed here must match the one checked in onActivityResult.
        BeatFilterActivity.startForResult(this, initialFacets, currentFacets, beatQuery, AnalyticsConstants.Origin.ARENA, 18);
    }

    @Override
    public void enableFilterButton(boolean isActive) {
        // One flag drives both the active look and clickability; the presenter disables the button
        // during each first-page load and re-enables it when facets arrive.
        getBinding().beatFilterButton.setActive(isActive);
        getBinding().beatFilterButton.setEnable(isActive);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this screen's own result with data is handled; the returned query is merged into
        // the presenter's query, and any other result is passed to the superclass.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            final BeatQuery beatQuery = data.getParcelableExtra("query");
            // updateQuery must run before reload for the same reason as setQuery.
            mPresenter.updateQuery(beatQuery);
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
    public void displayFiltersCount(int numFilters) {
        // For example, three checked filters show the badge with the text "3".
        getBinding().beatFilterButton.showNumberBadge(true);
        getBinding().beatFilterButton.setNumberBadgeText(String.valueOf(numFilters));
    }

}
