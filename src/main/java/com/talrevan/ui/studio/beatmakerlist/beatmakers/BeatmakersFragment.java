package com.talrevan.ui.studio.beatmakerlist.beatmakers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talrevan.databinding.FragmentStudioBeatmakersBinding;
import com.talrevan.models.BeatCategory;
import com.talrevan.models.Profile;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.profile.ProfileActivity;
import com.talrevan.ui.studio.base.StudioBaseFragment;
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.BeatmakerAdapter;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.OnBeatMakerClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that use BeatmakersMvp View to display all the beatmakers.
 */
public class BeatmakersFragment extends StudioBaseFragment implements ITalrevanFragment, BeatmakersMvp,
                                                                      OnBeatMakerClickListener {
    //Fields
    public static final String TAG = BeatmakersFragment.class.getSimpleName();
    /**
     * Search-results adapter. It is created in initSearchRecyclerView, so the presenter callbacks
     * that touch it rely on onViewCreated having passed the media-processing check.
     */
    private BeatmakerAdapter beatmakerSearchAdapter;
    /**
     * Kept as a field so showBeatmakersResults can reset its paging state when a fresh list
     * replaces the old one.
     */
    private EndlessRecyclerViewScrollListener mLoadMoreListener;
    /**
     * True while the search bar is open. consumeOnBackPressed uses it to decide whether back
     * closes the search or leaves the screen.
     */
    private boolean isSearchEnable = false;
    /**
     * Set in onCreateView and never cleared here, so it keeps pointing at the last inflated view.
     */
    private FragmentStudioBeatmakersBinding _binding;
    @Inject
    BeatmakersPresenter beatmakerPresenter;

    /*****************************************CREATION/DESTRUCTION OF THE FRAGMENT*****************************************/

    /**
     * Static method to create the BeatmakersFragment instance.
     */
    public static BeatmakersFragment newInstance() {
        Bundle args = new Bundle();
        BeatmakersFragment fragment = new BeatmakersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentStudioBeatmakersBinding getBinding() {
        return _binding;
    }



    @Override
    public int getTransitionType() {
        return 2;
    }

    @Override
    public void onResumeFragment() {
        // nothing to do
    }

    @Override
    public void onStopFragment() {
        // nothing to do
    }

    @Override
    public void onDestroyFragment() {
        // nothing to do
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _binding = FragmentStudioBeatmakersBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection must run before attachView because beatmakerPresenter is only set by inject.
        super.onViewCreated(view, savedInstanceState);
        //Injection
        getStudioActivity().getStudioComponent().inject(this);
        beatmakerPresenter.attachView(this);
        // With no media processing, the presenter has already asked the view to close the studio.
        // The navigation bar, pager and search list are then never set up.
        if (!beatmakerPresenter.checkMediaProcessingValid()) {
            return;
        }
        initNavigationBar();
        initViewPager();
        initSearchRecyclerView();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapters drops the pager's and the list's references to them, and so to
        // this fragment as click listener, when the view goes away.
        getBinding().beatmakersPagePager.setAdapter(null);
        getBinding().beatmakerSearchList.setAdapter(null);
        super.onDestroyView();
    }

    /*****************************************INITIALISATION************************************************/

    /**
     * To initialize component of the ViewPager and
     * display the page in first.
     */
    public void initViewPager() {
        //Setup of the BeatmakersPagerAdapter
        getBinding().beatmakersPagePager.setAdapter(new BeatmakersPagerAdapter(getContext(), getChildFragmentManager()));
        //Automatically setup Viewpager with TabBar
        getBinding().beatmakersTabBar.setupWithViewPager(getBinding().beatmakersPagePager);
        // Posted so the first-page selection and the visibility change run after
        // setupWithViewPager and the pending layout. The null check runs at that later time.
        getBinding().beatmakersTabBar.post(() -> {
            if (getBinding().beatmakersPagePager != null) {
                //Go to the first page
                getBinding().beatmakersPagePager.setCurrentItem(0);
                showPagerTabs(true);
            }
        });
    }

    /**
     * To initialize component of Navigation Bar and Search Bar.
     */
    public void initNavigationBar() {
        //Initialize back button from navigation bar
        getBinding().navigationBar.setLeftIconClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        //Initialize search button from navigation bar
        getBinding().navigationBar.setRightIconClickListener(view -> {
            // Sets the flag first so a back press during the load is consumed. loadResults uses
            // the presenter's stored query, and an empty query loads the default beatmaker list.
            isSearchEnable = true;
            showSearchBar();
            beatmakerPresenter.loadResults();
            showPagerTabs(false);
        });
        //Initialize Listeners from search bar
        getBinding().searchBar.setOnPerformSearchListener(query -> performSearch(query));
        // Mirrors consumeOnBackPressed, but does not dispose the presenter's pending requests.
        getBinding().searchBar.setOnTextIconClickedListener(view -> {
            isSearchEnable = false;
            cancelSearch();
            showPagerTabs(true);
        });
        getBinding().searchBar.enableAutoSearch(true);
    }

    /**
     * To initialize the search result recyclerView.
     */
    private void initSearchRecyclerView() {
        //Creation of linear layout
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        //Set layout on the recyclerView
        getBinding().beatmakerSearchList.setLayoutManager(mLayoutManager);
        //Creation & Initialization of the beatmaker adapter
        this.beatmakerSearchAdapter = new BeatmakerAdapter(new ArrayList<>(), 1, this);
        //Set adapter on the recyclerView
        getBinding().beatmakerSearchList.setAdapter(beatmakerSearchAdapter);
        //Disable the animation for than when the user try to load data and use set text or
        //when the server returns the list in a background thread. It is not good for the UX to have
        //animation (like smashing items)
        if (getBinding().beatmakerSearchList.getItemAnimator() != null) {
            ((SimpleItemAnimator) getBinding().beatmakerSearchList.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
        getBinding().beatmakerSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //Check state of the recyclerView scrolling
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //Hide the keyboard when the user starts dragging the list
                    DeviceUtils.hideSoftKeyboard(getActivity());
                }
            }
        });
        //Creation of the infinite scroll listener
        mLoadMoreListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            // page and totalItemsCount are ignored because the presenter's continuation tokens
            // decide whether another page exists.
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                beatmakerPresenter.loadMoreResults();
            }
        };
        //Adding of the OnScrollListener to the recyclerView
        getBinding().beatmakerSearchList.addOnScrollListener(mLoadMoreListener);
    }

    /*****************************************UI MANAGEMENT************************************************/

    /**
     * To show the loading spinner before the search or research request to the API.
     *
     * @param show boolean to check if the spinner must be show or not
     */
    @Override
    public void showProgressBar(boolean show) {
        // The update is posted to the progress bar's queue so it runs on the UI thread. The check
        // is repeated inside because the action runs later.
        if (getBinding().loadBeatmakersSearchProgressbar != null) {
            getBinding().loadBeatmakersSearchProgressbar.post(() -> {
                if (getBinding().loadBeatmakersSearchProgressbar != null) {
                    if (show) {
                        getBinding().loadBeatmakersSearchProgressbar.show();
                    } else {
                        getBinding().loadBeatmakersSearchProgressbar.hide();
                    }
                }
            });
        }
    }

    /**
     * Method used to show/hide the viewPager and the tabBar according to the
     * given value; the search list gets the opposite visibility.
     */
    public void showPagerTabs(boolean show) {
        // The search list and the pager are exclusive: true shows the pager and tabs, false shows
        // only the search list.
        getBinding().beatmakerSearchList.setVisibility(show ? View.GONE : View.VISIBLE);
        getBinding().beatmakersPagePager.setVisibility(show ? View.VISIBLE : View.GONE);
        getBinding().beatmakersTabBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the presenter when the search of beatmakers is done to update the beatmakers list.
     */
    @Override
    public void showBeatmakersResults(List<Profile> beatmakers) {
        // Reset before replacing the contents so the endless listener's stored page state from the
        // previous list does not carry over.
        mLoadMoreListener.resetState();
        // Null or empty hides the list but leaves the adapter's previous items. Non-empty results
        // make the list visible again while the search is open.
        if (beatmakers == null || beatmakers.isEmpty()) {
            getBinding().beatmakerSearchList.setVisibility(View.GONE);
        } else {
            //Set list of profiles in adapter
            this.beatmakerSearchAdapter.setBeatMakers(beatmakers);
            if (isSearchEnable) {
                getBinding().beatmakerSearchList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addBeatmakersResults(List<Profile> beatmakers) {
        // An empty next page adds nothing and leaves the already loaded list in place.
        if (beatmakers != null && !beatmakers.isEmpty()) {
            beatmakerSearchAdapter.addBeatMakers(beatmakers);
        }
    }

    @Override
    public void addLoadingItem() {
        beatmakerSearchAdapter.addLoadingItem();
    }

    @Override
    public void removeLoadingItem() {
        beatmakerSearchAdapter.removeLoadingItem();
    }

    @Override
    public void showSkeleton() {
        // Three skeleton items while the first default page loads. showLoadError sets the count
        // back to 0.
        beatmakerSearchAdapter.setSkeletonItemCount(3);
    }

    @Override
    public void showLoadError() {
        beatmakerSearchAdapter.setSkeletonItemCount(0);
    }

    @Override
    public void showEmptyView(boolean show) {
        if (getBinding().emptySearchLayout != null) {
            getBinding().emptySearchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showInternetError() {
        // Do nothing
    }

    /*****************************************CLICK LISTENER METHODS************************************************/

    @Override
    public void onBeatMakerClick(BeatCategory beatCategory) {
        // The presenter takes the name first and the id second.
        beatmakerPresenter.logStudioBeatmakerClick(beatCategory.getName(), beatCategory.getId());
        // Navigation happens only when the studio fragment manager exists. The click is logged
        // either way.
        if (getStudioFragmentManager() != null) {
            getStudioFragmentManager().addFragment(StudioBeatListFragment.newInstance(beatCategory),
                                                   StudioBeatListFragment.TAG);
        }
    }

    @Override
    public void onPopularBeatmakerClick(String beatmakerId, String beatmakerName) {
        beatmakerPresenter.logStudioBeatmakerClick(beatmakerName, beatmakerId);
        if (getStudioFragmentManager() != null) {
            getStudioFragmentManager().addFragment(StudioBeatListFragment.newInstance(beatmakerId, beatmakerName),
                                                   StudioBeatListFragment.TAG);
        }
    }

    @Override
    public void onBeatMakerAvatarClick(Profile beatmaker) {
        // The profile is opened by id only; the username goes only to analytics.
        beatmakerPresenter.logStudioBeatmakerProfile(beatmaker.getId(), beatmaker.getUsername());
        ProfileActivity.show(beatmaker.getId(), getContext());
    }

    /*******************************************SEARCH METHODS**********************************************/

    /**
     * Called on back press to stop and cancel actions on Search Bar.
     *
     * @return <code>true</code> if the search was in progress, <code>false</code> otherwise
     */
    @Override
    public boolean consumeOnBackPressed() {
        //Check if research was in progress
        if (isSearchEnable) {
            // Disposes pending requests first so a late response cannot refill the list after it
            // is hidden. The UI and the flag are reset afterwards.
            beatmakerPresenter.unsubscribeSearch();
            cancelSearch();
            showPagerTabs(true);
            isSearchEnable = false;
            return true;
        }
        return false;
    }

    @Override
    public void closeStudio() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * To show the search bar when the user clicked on search icon in the NavigationBar.
     */
    private void showSearchBar() {
        if (getBinding().searchBar != null) {
            getBinding().searchBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called to cancel the search, e.g. when the user clicked on the 'Cancel' text.
     */
    private void cancelSearch() {
        // This method never calls the presenter. Clearing the bar's text does not by itself change
        // the presenter's stored query.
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
     * Called by the search bar when the user perform a search
     *
     * @param query search query
     */
    private void performSearch(String query) {
        if (beatmakerPresenter != null) {
            beatmakerPresenter.onSearch(query);
        }
    }
}
