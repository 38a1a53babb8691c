/*
 * Shows a paged, searchable and filterable list of beats inside the studio and lets the user pick
 * one to record over. onViewCreated injects and attaches StudioBeatListPresenter and stops early
 * if the presenter rejects the current media processing. Otherwise it wires the search bar, filter
 * button and RecyclerView, then binds either a beat category or a beatmaker taken from the
 * arguments. The presenter fills the list through the view callbacks (showBeats, addBeats, loading
 * and skeleton items). Searches and filter results update the presenter's query and call reload,
 * which restarts paging from the top. Choosing a beat informs the presenter and pushes the record
 * fragment, while playlist and share screens stack in the child fragment manager so a back press
 * pops them first.
 */
package com.talrevan.ui.studionew.beatlist;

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
import com.talrevan.ui.studio.beat.BeatItemListener;
import com.talrevan.ui.studio.beat.StudioBeatsAdapter;
import com.talrevan.ui.studionew.base.StudioBaseFragment;
import com.talrevan.ui.studionew.record.StudioRecordFragment2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A Fragment to show a list of beats
 */

public class StudioBeatListFragment extends StudioBaseFragment implements ITalrevanFragment, StudioBeatListMvpView, BeatItemListener {
	public static final String TAG = StudioBeatListFragment.class.getSimpleName();
	/**
	 * Argument keys: a fragment is created with either the category key or the two beatmaker keys,
	 * and onViewCreated checks them in that order.
	 */
	private final static String BEAT_CATEGORY = "beat_category";
    private final static String BEATMAKER_ID = "beatmakerId";
    private final static String BEATMAKER_NAME = "beatmaker_name";

	/**
	 * Set in onCreateView; every getBinding() caller below assumes the view exists.
	 */
	private FragmentStudioBeatlistBinding _binding;
	private EndlessRecyclerViewScrollListener mLoadMoreListener;
	private StudioBeatsAdapter beatsAdapter;

	/**
	 * Filled through the studio component in onViewCreated, so it is null before that point;
	 * performSearch checks for this.
	 */
	@Inject
    StudioBeatListPresenter beatListPresenter;

	/**
	 * The category is stored as a Parcelable argument so it survives fragment recreation.
	 */
	public static StudioBeatListFragment newInstance(BeatCategory category) {
		final StudioBeatListFragment fragment = new StudioBeatListFragment();
		final Bundle args = new Bundle();
		args.putParcelable(BEAT_CATEGORY, category);
		fragment.setArguments(args);
		return fragment;
	}

    /**
     * Both values are needed: onViewCreated binds the beatmaker only when neither the id nor the
     * name is empty.
     */
    public static StudioBeatListFragment newInstance(String beatmakerId, String beatmakerName) {
        final StudioBeatListFragment fragment = new StudioBeatListFragment();
        final Bundle args = new Bundle();
        args.putString(BEATMAKER_ID, beatmakerId);
        args.putString(BEATMAKER_NAME, beatmakerName);
        fragment.setArguments(args);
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
		// getStudioActivity casts the host to NewStudioActivity, so this fragment must be hosted
		// there; the presenter is usable only from this point on.
		getStudioActivity().getStudioComponent().inject(this);
		// Registers the presenter with the base class, so StudioBaseFragment.onDestroy detaches
		// the view.
		bindPresenter(beatListPresenter);
		beatListPresenter.attachView(this);
        TalrevanLog.logPageOpen(StudioBeatListFragment.this.getClass().getSimpleName());
		// When the check fails none of the listeners, adapter or scroll listener below are set,
		// and callbacks guarded by a beatsAdapter null check do nothing.
		if (!beatListPresenter.checkMediaProcessingValid()) {
			//abort if it's not a valid process
			return;
		}

		// getArguments() must be non-null, so the fragment has to be created through one of the
		// newInstance methods.
		BeatCategory category = getArguments().getParcelable(BEAT_CATEGORY);
        String beatmakerId = getArguments().getString(BEATMAKER_ID);
        String beatmakerName = getArguments().getString(BEATMAKER_NAME);
		getBinding().navigationBar.setLeftIconClickListener(v -> {
			if (this.getLifecycleActivity() != null) {
				this.getLifecycleActivity().onBackPressed();
			}
		});
		getBinding().navigationBar.setRightIconClickListener(v -> {
			showSearchBar();
		});
		getBinding().searchBar.setOnPerformSearchListener(this::performSearch);
		getBinding().searchBar.enableAutoSearch(true);
		getBinding().searchBar.setOnTextIconClickedListener(v -> {
			cancelSearch();
		});
		getBinding().beatFilterButton.setOnClickListener(v -> onClickFilter());

		//BEAT LIST CONFIG
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		getBinding().beatList.setLayoutManager(linearLayoutManager);
		// The adapter starts with an empty list; rows arrive later through showBeats and addBeats.
		beatsAdapter = new StudioBeatsAdapter(getLifecycleActivity(), new ArrayList<>(), this, AnalyticsConstants.Origin.STUDIO);
        // The next line turns off change animations, so updateBeat rebinds a row in place without
        // the default fade.
        getBinding().beatList.setAdapter(beatsAdapter);
		((SimpleItemAnimator) getBinding().beatList.getItemAnimator()).setSupportsChangeAnimations(false);
		// Each time the scroll listener decides more rows are needed, it asks the presenter for
		// the next page; the page and count arguments are not passed on.
		mLoadMoreListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				beatListPresenter.loadMoreResults();
			}
		};
		getBinding().beatList.addOnScrollListener(mLoadMoreListener);
		// Hides the soft keyboard as soon as the user starts dragging the list.
		getBinding().beatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					DeviceUtils.hideSoftKeyboard(StudioBeatListFragment.this.getLifecycleActivity());
				}
			}
		});

		// The category wins when both kinds of argument are present; if neither is usable, nothing
		// is bound and the title stays unchanged.
		if (category != null && !TextUtils.isEmpty(category.getId())) {
			beatListPresenter.bindBeatCategory(category.getId());
			getBinding().navigationBar.setTitle(category.getName());
        } else if (!TextUtils.isEmpty(beatmakerId) && !TextUtils.isEmpty(beatmakerName)){
            beatListPresenter.bindBeatmaker(beatmakerId);
            getBinding().navigationBar.setTitle(beatmakerName);
		}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the page-open log in onViewCreated.
        TalrevanLog.logPageClosed(StudioBeatListFragment.this.getClass().getSimpleName());
    }

	@Override
	public void closeStudio() {
		if (getLifecycleActivity() != null) {
			getLifecycleActivity().finish();
		}
	}

	/**
	 * Order matters: the adapter is emptied and paused, the endless-scroll state is reset so
	 * paging counts from the start again, and only then are results requested with the presenter's
	 * current query. For example, after a new search the list shows only the new first page
	 * instead of appending it to the old rows.
	 */
	private void reload() {
		beatsAdapter.reset();
		beatsAdapter.onPause();
		mLoadMoreListener.resetState();
		beatListPresenter.loadResults();
	}

	/** MVPVIEW **/

	@Override
	public void deleteBeat(String beat) {
		beatsAdapter.deleteBeat(beat);
	}

	@Override
	public void updateBeat(Beat beat) {
		beatsAdapter.updateBeat(beat);
	}

	/**
	 * Called from StudioBaseFragment.onPause while the fragment is marked visible.
	 */
	@Override
	public void onStopFragment() {
		//stop adapter
		if (beatsAdapter != null) {
			beatsAdapter.onPause();
		}
	}

	/**
	 * Has the same effect as onStopFragment; nothing else is released here.
	 */
	@Override
	public void onDestroyFragment() {
		//release adapter
		if (beatsAdapter != null) {
			beatsAdapter.onPause();
		}
	}

	@Override
	public void showNoInternetError() {
		//do nothing
	}

	@Override
	public void showBeats(List<Beat> beats) {
		// Replaces all rows and hides the empty message; addBeats only appends rows for later
		// pages.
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
			// Shows three skeleton rows during loading; showLoadError sets the count back to 0.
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
	public void showEmptyBeatList() {
		// Only made visible here; showBeats hides it again when results arrive.
		getBinding().emptyBeatList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBeatClicked(int position) {
		// The position indexes the adapter's item list and the item is cast to Beat, so it must
		// point at a beat row, not a loading or skeleton item.
		beatListPresenter.logBeatPlay(getContext(), (Beat) beatsAdapter.getItems().get(position));
        /*if play next beat is activated, we need to scroll the list to the position of the beat*/
        if (getBinding().beatList != null) {
            getBinding().beatList.smoothScrollToPosition(position);
        }
	}

	@Override
	public void onAddToPlaylist(Beat beat) {
		// Added to the child back stack so consumeOnBackPressed pops it before the activity
		// handles back; commitAllowingStateLoss lets the commit proceed even after state has been
		// saved.
		this.getChildFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.enter_from_bottom,
						R.anim.exit_to_top,
						R.anim.enter_from_top,
						R.anim.exit_to_bottom)
				.add(R.id.rootLayout, AddContentToPlaylistFragment.newInstance("beat", beat.getId(), beat.getArtist(), AnalyticsConstants.Origin.STUDIO, "", false), AddContentToPlaylistFragment.TAG)
				.addToBackStack(null).commitAllowingStateLoss();
	}

	@Override
	public void internalShare(String shareText) {
		// Uses the same overlay pattern as onAddToPlaylist, passing the share text to the friend
		// picker.
		this.getChildFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.enter_from_bottom,
						R.anim.exit_to_top,
						R.anim.enter_from_top,
						R.anim.exit_to_bottom)
				.add(R.id.rootLayout, FindChatFriendFragment.newInstance(shareText), FindChatFriendFragment.TAG)
				.addToBackStack(null).commitAllowingStateLoss();
	}

	@Override
	public void goToBuyBeat(Beat beat) {
		if (getLifecycleActivity() != null) {
			BuyBeatsActivity.startBuyBeatsActivity(getLifecycleActivity(), beat, AnalyticsConstants.Origin.STUDIO);
		}
	}

	@Override
	public boolean consumeOnBackPressed() {
		// Example: with the playlist overlay open the count is 1, so the first back press pops it
		// and returns true; the next returns false and the activity handles back.
		if (this.getChildFragmentManager().getBackStackEntryCount() > 0) {
			this.getChildFragmentManager().popBackStack();
			return true;
		}
		return false;
	}

	/** end MVPVIEW **/

	/**BEAT ITEM LISTENER **/

	@Override
	public void onBeatChosen(Beat beat) {
		// The choice goes to the presenter first; the record fragment is then pushed through the
		// studio fragment manager.
		beatListPresenter.beatChosen(beat);
		//start recording activity
		getStudioFragmentManager().addFragment(StudioRecordFragment2.newInstance(), StudioRecordFragment2.TAG);
	}

	@Override
	public void onOpenBeatContent(Beat beat) {
		beatListPresenter.beatChosen(beat);
		// The activity starts this screen, so its result arrives in the activity's
		// onActivityResult, not in this fragment's.
		getStudioActivity().startActivityForResult(BeatContentActivity.createIntent(getLifecycleActivity(), beat, true, AnalyticsConstants.Origin.STUDIO), 2);
		getStudioActivity().overridePendingTransition(R.anim.enter_from_right, 0);
	}

	@Override
	public boolean continuePlayWhenEnd() {
		// Asks the adapter to advance to the next beat in the list, and returns true whether or
		// not the adapter exists.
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

	/**
	 * END BEAT ITEM LISTENER **/

	private void showSearchBar() {
		if (getBinding().searchBar != null) {
			getBinding().searchBar.setVisibility(View.VISIBLE);
		}
	}

	private void cancelSearch() {
		if (getLifecycleActivity() != null) {
			DeviceUtils.hideSoftKeyboard(getLifecycleActivity());
		}
		if (getBinding().searchBar != null) {
			if (!TextUtils.isEmpty(getBinding().searchBar.getSearchText())) {
				getBinding().searchBar.setSearchText("");
			}
			getBinding().searchBar.setVisibility(View.GONE);
		}
	}

	/**
	 * The null check covers a search fired before injection; the keywords are stored and logged,
	 * then reload restarts the list.
	 */
	private void performSearch(String keywords) {
		if (beatListPresenter != null) {
			beatListPresenter.setQuery(keywords);
            beatListPresenter.logStudioBeatSearch(keywords);
			reload();
		}
	}

	private void onClickFilter() {
		beatListPresenter.prepareAndLaunchFilter();
	}

	@Override
	public void openBeatFilters(Facets currentFacets, Facets maxFacets, BeatQuery query) {
		// The request code 18 is the one onActivityResult matches.
		BeatFilterActivity.startForResult(this, currentFacets, maxFacets, query, AnalyticsConstants.Origin.STUDIO, 18);
	}


	@Override
	public void enableFilterButton(boolean enable) {
		// The active state and the enabled state follow the same flag.
		getBinding().beatFilterButton.setActive(enable);
		getBinding().beatFilterButton.setEnable(enable);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//result from beat filter
		if (requestCode == 18 && resultCode == Activity.RESULT_OK && data != null) {
			BeatQuery result = data.getParcelableExtra("query");
			beatListPresenter.updateQuery(result);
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
	public void displayFiltersCount(int nbOfFilters) {
		// Example: with two filters applied the badge shows "2"; resetFilterButtonCount hides it.
		getBinding().beatFilterButton.showNumberBadge(true);
		getBinding().beatFilterButton.setNumberBadgeText(String.valueOf(nbOfFilters));
	}

	@Override
	public void onResumeFragment() {
		//do nothing
	}
}
