/*
 * Drives the screen where the user picks an opponent: it shows suggested profiles, or search
 * results when a query is typed, in one RecyclerView. The injected presenter does all loading and
 * calls back through the OpponentListMvpView methods here, which forward the data and the trailing
 * loading rows to OpponentAdapter. Scrolling near the end asks the presenter for the next page of
 * whichever mode is active. In onViewCreated the order matters: inject, bind and attach the
 * presenter, check that media processing exists, and only then wire the views and start the first
 * load. Tapping battle on a profile stores it as the opponent and pushes the catalog fragment.
 */
package com.talrevan.ui.studionew.opponentlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioOpponentListBinding;
import com.talrevan.models.Profile;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.toolbox.SnackbarBuilder;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.profile.ProfileActivity;
import com.talrevan.ui.studionew.base.StudioBaseFragment;
import com.talrevan.ui.studionew.catalog.StudioCatalogFragment;

import java.util.List;

import javax.inject.Inject;

public class OpponentListFragment extends StudioBaseFragment implements ITalrevanFragment, OpponentListMvpView, OpponentAdapter.OpponentAdapterListener {
    public static final String TAG = OpponentListFragment.class.getSimpleName();

    private FragmentStudioOpponentListBinding _binding;

    private FragmentStudioOpponentListBinding getBinding() {
        return _binding;
    }

    @Inject
    OpponentListPresenter mOpponentListPresenter;

    private OpponentAdapter mOpponentAdapter;
    private EndlessRecyclerViewScrollListener mLoadMoreListener;

    public static OpponentListFragment newInstance() {
        OpponentListFragment fragment = new OpponentListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentStudioOpponentListBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because mOpponentListPresenter stays null until the studio
        // component fills it, and the next two lines use it.
        getStudioActivity().getStudioComponent().inject(this);
        bindPresenter(mOpponentListPresenter);
        mOpponentListPresenter.attachView(this);

        // When media processing is missing, the presenter logs it and calls closeStudio, which
        // finishes the activity. Returning here leaves the list, adapter and scroll listeners
        // unset and starts no load.
        if (!mOpponentListPresenter.checkMediaProcessingValid()) {
            return;
        }

        getBinding().navigationBar.setLeftIconClickListener(v -> {
            if (getLifecycleActivity() != null) getLifecycleActivity().onBackPressed();
        });
        getBinding().navigationBar.setRightIconClickListener(v -> showSearchBar());

        getBinding().searchBar.setOnPerformSearchListener(this::performSearch);
        getBinding().searchBar.enableAutoSearch(true);
        // The icon inside the search field cancels the search: it hides the keyboard, empties the
        // text if there is any, and hides the bar.
        getBinding().searchBar.setOnTextIconClickedListener(v -> cancelSearch());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        getBinding().opponentList.setLayoutManager(layoutManager);

        mOpponentAdapter = new OpponentAdapter(getContext(), this);
        getBinding().opponentList.setAdapter(mOpponentAdapter);

        ((SimpleItemAnimator) getBinding().opponentList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Hides the soft keyboard as soon as the user starts dragging the list, so search input
        // does not cover results while scrolling.
        getBinding().opponentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DeviceUtils.hideSoftKeyboard(getLifecycleActivity());
                }
            }
        });

        // Each time the endless listener wants more items, the presenter loads the next page of
        // the current mode. It returns without a request when its continuation token is null, so
        // repeated calls at the true end do nothing.
        mLoadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                mOpponentListPresenter.loadMoreResults();
            }
        };
        getBinding().opponentList.addOnScrollListener(mLoadMoreListener);

        // First load. No query is set yet, so this shows suggestions, either fetched or redrawn
        // from the presenter's cache.
        mOpponentListPresenter.loadResults();

        TalrevanLog.logPageOpen(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TalrevanLog.logPageClosed(this.getClass().getSimpleName());
    }

    @Override
    public void closeStudio() {
        if (getLifecycleActivity() != null) getLifecycleActivity().finish();
    }

    @Override
    public void showProgressBar(boolean show) {
        if (show) {
            getBinding().loadOpponentlistProgressbar.show();
        } else {
            getBinding().loadOpponentlistProgressbar.hide();
        }
    }

    @Override
    public void showInternetError() {
        new SnackbarBuilder(getBinding().opponentList)
                .message(getString(R.string.snackbar_alert_nointernet))
                .duration(Snackbar.LENGTH_LONG)
                .build()
                .show();
    }

    @Override
    public void showOpponents(List<Profile> recentProfiles, List<Profile> suggestedProfiles) {
        getBinding().opponentList.setVisibility(View.VISIBLE);
        getBinding().skeletonLayout.setVisibility(View.GONE);

        // The adapter is put in suggestion mode before it receives data; showSearchResults
        // switches it back off, so the mode always matches the last data set handed over.
        mOpponentAdapter.setSuggestionMode(true);
        mOpponentAdapter.setOpponents(recentProfiles, suggestedProfiles);
    }

    @Override
    public void addOpponents(List<Profile> profiles) {
        mOpponentAdapter.addOpponents(profiles);
    }

    /**
     * The adapter is null if onViewCreated returned early on the media processing check, and the
     * presenter may still call here, hence the guard.
     */
    @Override
    public void addSuggestedLoadingItem() {
        if (mOpponentAdapter != null) {
            mOpponentAdapter.addSuggestedLoadingItem();
        }
    }

    @Override
    public void removeSuggestedLoadingItem() {
        if (mOpponentAdapter != null) {
            mOpponentAdapter.removeSuggestedLoadingItem();
        }
    }

    @Override
    public void showEmptyListText(boolean show) {
        // Only toggles the empty text. The list itself keeps whatever it showed before.
        getBinding().opponentEmpty.setVisibility(show? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearchResults(List<Profile> profiles) {
        mOpponentAdapter.setSuggestionMode(false);
        mOpponentAdapter.setSearchResults(profiles);
    }

    @Override
    public void showMoreSearchResults(List<Profile> profiles) {
        mOpponentAdapter.addSearchResults(profiles);
    }

    @Override
    public void addSearchLoadingItem() {
        if (mOpponentAdapter != null) {
            mOpponentAdapter.addSearchLoadingItem();
        }
    }

    @Override
    public void removeSearchLoadingItem() {
        if (mOpponentAdapter != null) {
            mOpponentAdapter.removeSearchLoadingItem();
        }
    }

    /**
     * Opens the tapped profile by its id, without changing the chosen opponent.
     */
    @Override
    public void onOpponentAvatarClick(Profile profile) {
        ProfileActivity.show(profile.getId(), getContext());
    }

    /**
     * The presenter records this profile together with the user's own cached profile in the studio
     * interactor before the catalog fragment is added, so the next screen can read the pair.
     */
    @Override
    public void onBattleClicked(Profile profile) {
        mOpponentListPresenter.bindOpponent(profile);

        DeviceUtils.hideSoftKeyboard(getLifecycleActivity());
        getStudioFragmentManager().addFragment(StudioCatalogFragment.newInstance(), StudioCatalogFragment.TAG);
    }

    private void showSearchBar() {
        if (getBinding().searchBar != null) getBinding().searchBar.setVisibility(View.VISIBLE);
    }

    /**
     * Text is set to empty only when some is present, and the bar is then hidden; hiding the
     * keyboard needs a live activity, so it is skipped otherwise.
     */
    private void cancelSearch() {
        if (getLifecycleActivity() != null) DeviceUtils.hideSoftKeyboard(getLifecycleActivity());

        if (getBinding().searchBar != null) {
            if (!TextUtils.isEmpty(getBinding().searchBar.getSearchText()))
                getBinding().searchBar.setSearchText("");

            getBinding().searchBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the search bar's query to the presenter, which stores it and reloads. An empty
     * query switches back to suggestions.
     */
    private void performSearch(String query) {
        if (mOpponentListPresenter != null) mOpponentListPresenter.onSearch(query);
    }

    @Override
    public int getTransitionType() {
        return 1;
    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public void onStopFragment() {

    }

    @Override
    public void onDestroyFragment() {

    }
}
