/*
 * Shows a searchable, paginated list of beats inside the studio flow and passes every user action
 * to the injected presenter, which fills the list back through the view interface. onViewCreated
 * must inject and attach the presenter first; if the presenter finds no media processing it
 * returns early, so the adapter, listeners and first load are never set up. Search text, filter
 * results and reaching the end of the list all feed the presenter's query and pagination, and
 * reload() clears the adapter and scroll state before asking for a fresh first page. Choosing a
 * beat hands it to the presenter, then opens the record, detail, purchase, playlist or share
 * screen.
 */
package com.talrevan.ui.studionew.catalogsearch;

import android.app.Activity;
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
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.beatcontent.BeatContentActivity;
import com.talrevan.ui.beatfilter.BeatFilterActivity;
import com.talrevan.ui.buybeats.BuyBeatsActivity;
import com.talrevan.ui.messenger.friend.FindChatFriendFragment;
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment;
import com.talrevan.ui.studio.beat.BeatItemListener;
import com.talrevan.ui.studio.beat.StudioBeatsAdapter;
import com.talrevan.ui.studionew.base.StudioBaseFragment;
import com.talrevan.ui.studionew.record.StudioRecordFragment2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudioCatalogSearchFragment extends StudioBaseFragment implements ITalrevanFragment, StudioCatalogSearchMvpView, BeatItemListener {

    public static final String TAG = StudioCatalogSearchFragment.class.getSimpleName();

    /**
     * Package-visible so the generated members injector can assign it directly; it stays null
     * until the studio component injects this fragment in onViewCreated.
     */
    @Inject
    StudioCatalogSearchPresenter mPresenter;

    /**
     * Null until onViewCreated passes the media processing check, which is why the stop, destroy
     * and playback callbacks test it before use.
     */
    private StudioBeatsAdapter mBeatsAdapter;
    /**
     * Asks the presenter for the next page when the list nears its end; its state must be reset on
     * every reload, or a new result list would not trigger loading again.
     */
    private EndlessRecyclerViewScrollListener mLoadMoreListener;

    /**
     * Set in onCreateView; every view access goes through getBinding().
     */
    private FragmentStudioCatalogSearchBinding _binding;

    public StudioCatalogSearchFragment() {
    }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentStudioCatalogSearchBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to come before bindPresenter and attachView, since mPresenter is null
        // until the component fills it.
        this.getStudioActivity().getStudioComponent().inject(this);

        bindPresenter(mPresenter);
        mPresenter.attachView(this);

        // The presenter closes the studio activity in this case, so none of the list setup below
        // is run.
        if (!mPresenter.checkMediaProcessingValid())
            return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        getBinding().catalogSearchBeatList.setLayoutManager(layoutManager);

        mBeatsAdapter = new StudioBeatsAdapter(getLifecycleActivity(), new ArrayList<>(), this, AnalyticsConstants.Origin.STUDIO);
        getBinding().catalogSearchBeatList.setAdapter(mBeatsAdapter);

        //suppression effect lorsque la position du view change
        ((SimpleItemAnimator) getBinding().catalogSearchBeatList.getItemAnimator()).setSupportsChangeAnimations(false);

        // The page number and item count are ignored because the presenter tracks its position
        // with a continuation token.
        mLoadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mPresenter.loadMoreResults();
            }
        };

        getBinding().catalogSearchBeatList.addOnScrollListener(mLoadMoreListener);
        // Hides the soft keyboard as soon as the user starts dragging the list.
        getBinding().catalogSearchBeatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    DeviceUtils.hideSoftKeyboard(StudioCatalogSearchFragment.this.getLifecycleActivity());
            }
        });

        // The search bar's icon acts as back: the keyboard is hidden first, then the activity
        // handles back.
        getBinding().searchBar.setOnTextIconClickedListener(view1 -> {
            if (getLifecycleActivity() != null) {
                DeviceUtils.hideSoftKeyboard(getLifecycleActivity());
                getLifecycleActivity().onBackPressed();
            }
        });

        // A performed search changes the presenter's query, and reload() then starts again from
        // the first page.
        getBinding().searchBar.setOnPerformSearchListener(query -> {
            if (mPresenter != null) {
                mPresenter.setQuery(query);
                reload();
            }
        });
        getBinding().searchBar.enableAutoSearch(true);

        getBinding().beatFilterButton.setOnClickListener(view12 -> onClickFilter());
        // First load uses the presenter's default query, which is created with the "$new" category
        // and no text.
        mPresenter.loadResults();

        TalrevanLog.logPageOpen(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TalrevanLog.logPageClosed(this.getClass().getSimpleName());
    }

    /**
     * Order matters: drop the current items, pause any playing beat, clear the scroll listener's
     * page state so the end of the new list fires again, then fetch the first page.
     */
    private void reload() {
        mBeatsAdapter.reset();
        mBeatsAdapter.onPause();
        mLoadMoreListener.resetState();
        mPresenter.loadResults();
    }

    @Override
    public void closeStudio() {
        if (getLifecycleActivity() != null)
            getLifecycleActivity().finish();
    }

    /**
     * Pauses playback and hides the keyboard when the studio stops this screen.
     */
    @Override
    public void onStopFragment() {
        if (mBeatsAdapter != null)
            mBeatsAdapter.onPause();

        DeviceUtils.hideSoftKeyboard(getLifecycleActivity());
    }

    @Override
    public void onDestroyFragment() {
        if (mBeatsAdapter != null)
            mBeatsAdapter.onPause();
    }

    @Override
    public void onResumeFragment() {

    }

    /**
     * The item at the clicked position is cast to Beat, so it must be a beat row and not a
     * skeleton or loading row.
     */
    @Override
    public void onBeatClicked(int position) {
        //log the beat play
        mPresenter.logBeatPlay(getContext(), (Beat) mBeatsAdapter.getItems().get(position));

        if (getBinding().catalogSearchBeatList != null)
            getBinding().catalogSearchBeatList.smoothScrollToPosition(position);
    }

    /**
     * The playlist picker is added as a child fragment over rootLayout and put on the back stack,
     * so consumeOnBackPressed removes it before the screen itself goes back.
     */
    @Override
    public void onAddToPlaylist(Beat beat) {
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, AddContentToPlaylistFragment.newInstance("beat", beat.getId(), beat.getArtist(), AnalyticsConstants.Origin.STUDIO, "", false), AddContentToPlaylistFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void internalShare(String beatId) {
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
                .add(R.id.rootLayout, FindChatFriendFragment.newInstance(beatId), FindChatFriendFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void goToBuyBeat(Beat beat) {
        if (getLifecycleActivity() != null) {
            BuyBeatsActivity.startBuyBeatsActivity(getLifecycleActivity(), beat, AnalyticsConstants.Origin.STUDIO);
        }
    }

    @Override
    public int getTransitionType() {
        return 3;
    }

    /**
     * Pops an open child overlay (playlist picker or share) first; false lets the host handle back
     * normally.
     */
    @Override
    public boolean consumeOnBackPressed() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * The chosen beat is stored through the presenter before the record screen is pushed, so the
     * record screen can read it.
     */
    @Override
    public void onBeatChosen(Beat beat) {
        mPresenter.beatChosen(beat);
        getStudioFragmentManager().addFragment(StudioRecordFragment2.newInstance(), StudioRecordFragment2.TAG);
    }

    @Override
    public void onOpenBeatContent(Beat beat) {
        mPresenter.beatChosen(beat);
        // Started from the studio activity, so the result goes to that activity and not to this
        // fragment's onActivityResult.
        getStudioActivity().startActivityForResult(BeatContentActivity.createIntent(getLifecycleActivity(), beat, true, AnalyticsConstants.Origin.STUDIO), 2);
        getStudioActivity().overridePendingTransition(R.anim.enter_from_right, 0);
    }

    /**
     * Moves playback on to the next beat in the list and always reports true.
     */
    @Override
    public boolean continuePlayWhenEnd() {
        if (mBeatsAdapter != null)
            mBeatsAdapter.playNextBeat(getBinding().catalogSearchBeatList);
        return true;
    }

    @Override
    public void onValidClick(Beat beat) {
        mPresenter.logBeatValid(beat);
    }

    @Override
    public void showSkeleton() {
        // Shows three placeholder rows while the first page loads.
        mBeatsAdapter.setSkeletonItemCount(3);
    }

    @Override
    public void showLoadError() {
        // Removes the placeholder rows; the list is left without results.
        mBeatsAdapter.setSkeletonItemCount(0);
    }

    @Override
    public void showInternetError() {
        new SnackbarBuilder(getBinding().catalogSearchBeatList).message(getString(R.string.snackbar_alert_nointernet)).duration(0).build().show();
    }

    @Override
    public void showBeats(List<Beat> beats) {
        // Used by the presenter for a first page, while showMoreBeats is used for later pages.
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
    public void showEmptyListText(boolean isShown) {
        getBinding().catalogSearchListEmpty.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    private void onClickFilter() {
        mPresenter.prepareAndLaunchFilter();
    }

    @Override
    public void openBeatFilters(Facets initialFacets, Facets currentFacets, BeatQuery beatQuery) {
        // Request code 18 is matched in onActivityResult to take the filter screen's result.
        BeatFilterActivity.startForResult(this, initialFacets, currentFacets, beatQuery, AnalyticsConstants.Origin.STUDIO, 18);
    }

    @Override
    public void enableFilterButton(boolean enabled) {
        // Sets both the button's active look and its clickable state from the same flag.
        getBinding().beatFilterButton.setActive(enabled);
        getBinding().beatFilterButton.setEnable(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the filter screen that carries data is handled; its
        // "query" extra is merged into the presenter's query and the list is reloaded, and any
        // other result goes to the superclass.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
            BeatQuery beatQuery = data.getParcelableExtra("query");

            mPresenter.updateQuery(beatQuery);
            reload();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void resetFilterButtonCount() {
        // Hides the badge when no filter is checked.
        getBinding().beatFilterButton.showNumberBadge(false);
    }

    @Override
    public void displayFiltersCount(int filtersCount) {
        // Shows the number of checked filters, for example "2", on the filter button's badge.
        getBinding().beatFilterButton.showNumberBadge(true);
        getBinding().beatFilterButton.setNumberBadgeText(String.valueOf(filtersCount));
    }

}
