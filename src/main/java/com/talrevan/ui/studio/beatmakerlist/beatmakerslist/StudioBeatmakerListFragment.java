/*
 * Shows a paged, pull-to-refresh list of beatmakers in one sort order, acting both as the
 * presenter's view and as the rows' click listener. onViewCreated injects and attaches the
 * presenter, checks media processing, wires the adapter and scroll listeners, then starts the
 * first load. Presenter callbacks then move the adapter through skeletons, data and a trailing
 * loading row. Taps are logged to analytics, then open a beat list inside the studio or the
 * profile screen.
 */
package com.talrevan.ui.studio.beatmakerlist.beatmakerslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioBeatmakerlistBinding;
import com.talrevan.models.BeatCategory;
import com.talrevan.models.Profile;
import com.talrevan.toolbox.SnackbarBuilder;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.profile.ProfileActivity;
import com.talrevan.ui.studio.base.StudioBaseFragment;
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudioBeatmakerListFragment extends StudioBaseFragment implements ITalrevanFragment, StudioBeatmakerListMvpView, OnBeatMakerClickListener {

	public static final String TAG = "StudioBeatmakerListFragment";

	private FragmentStudioBeatmakerlistBinding _binding;
	private BeatmakerAdapter beatmakerAdapter;

	@Inject
	StudioBeatmakerListPresenter beatmakerListPresenter;

	private EndlessRecyclerViewScrollListener mLoadMoreListener;

	/**
	 * This is -1 until onViewCreated reads the "sort_by" argument; the adapter keeps the value it
	 * gets when created.
	 */
	private int sortBy = -1;

	/**
	 * The sort mode travels in the arguments bundle, so it survives fragment recreation.
	 */
	public static StudioBeatmakerListFragment newInstance(int sortBy) {

		StudioBeatmakerListFragment fragment = new StudioBeatmakerListFragment();
		Bundle args = new Bundle();
		args.putInt("sort_by", sortBy);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getTransitionType() {
		return 2;
	}


	private FragmentStudioBeatmakerlistBinding getBinding() {
		return _binding;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                          Bundle savedInstanceState) {

		_binding = FragmentStudioBeatmakerlistBinding.inflate(inflater, container, false);
		return getBinding().getRoot();
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// Injection must come before bindPresenter and attachView, which use the injected
		// presenter field.
		getStudioActivity().getStudioComponent().inject(this);
		bindPresenter(beatmakerListPresenter);
		// The view is attached before the media check so the presenter can call closeStudio if it
		// fails.
		beatmakerListPresenter.attachView(this);

		if (getArguments() != null) {
			sortBy = getArguments().getInt("sort_by");
		}

		// Without media processing the studio is closed, and no list setup or load happens.
		if (!beatmakerListPresenter.checkMediaProcessingValid()) {
			return;
		}

		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		getBinding().beatmakerList.setLayoutManager(layoutManager);
		// This runs after sortBy is read, because the adapter keeps the value it gets here.
		initAdapter();
		// Change animations are turned off, so rebinding rows after notifyDataSetChanged does not
		// animate them.
		if (getBinding().beatmakerList.getItemAnimator() != null) {
			((SimpleItemAnimator) getBinding().beatmakerList.getItemAnimator()).setSupportsChangeAnimations(false);
		}
		// A refresh resets the endless-scroll counters, then reloads from the first page. The
		// lambda reads mLoadMoreListener only when it fires, which is after it is assigned below.
		getBinding().refreshLayout.setOnRefreshListener(() -> {
			mLoadMoreListener.resetState();
			beatmakerListPresenter.refreshBeatmakerList(sortBy);
		});
		mLoadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// Page number and item count are ignored, because the presenter tracks paging by
				// continuation token.
				beatmakerListPresenter.loadMoreBeatmakers();
			}
		};

		getBinding().beatmakerList.addOnScrollListener(mLoadMoreListener);
		beatmakerListPresenter.loadBeatmakerList(getArguments().getInt("sort_by"));

		TalrevanLog.logPageOpen(this.getClass().getSimpleName());

	}

	public void initAdapter() {
		// The adapter starts empty with a fresh list, which it then owns and changes in place.
		beatmakerAdapter = new BeatmakerAdapter(new ArrayList<>(), sortBy, this);
		getBinding().beatmakerList.setAdapter(beatmakerAdapter);
	}

	@Override
	public void onDestroyFragment() {

	}

	@Override
	public void onResumeFragment() {

	}

	@Override
	public void onStopFragment() {

	}

	@Override
	public void onBeatMakerClick(BeatCategory beatCategory) {
		beatmakerListPresenter.logStudioBeatmakerClick(beatCategory.getName(), beatCategory.getId());
		// The click is logged to analytics even when no studio fragment manager is present to
		// navigate.
		if (getStudioFragmentManager() != null) {
			getStudioFragmentManager().addFragment(StudioBeatListFragment.newInstance(beatCategory), StudioBeatListFragment.TAG);
		}
	}

	@Override
	public void onPopularBeatmakerClick(String beatMakerId, String username) {
		beatmakerListPresenter.logStudioBeatmakerClick(username, beatMakerId);
		if (getStudioFragmentManager() != null) {
			getStudioFragmentManager().addFragment(StudioBeatListFragment.newInstance(beatMakerId, username), StudioBeatListFragment.TAG);
		}
	}

	@Override
	public void onBeatMakerAvatarClick(Profile profile) {
		beatmakerListPresenter.logStudioBeatmakerProfile(profile.getId(), profile.getUsername());
		ProfileActivity.show(profile.getId(), getContext());
	}


	@Override
	public void showBeatmakers(List<Profile> profiles) {
		getBinding().refreshLayout.setRefreshing(false);
		beatmakerAdapter.setBeatMakers(profiles);
	}

	@Override
	public void addBeatmakers(List<Profile> profiles) {
		beatmakerAdapter.addBeatMakers(profiles);
	}

	@Override
	public void addLoadingItem() {
		beatmakerAdapter.addLoadingItem();
	}

	@Override
	public void removeLoadingItem() {
		beatmakerAdapter.removeLoadingItem();
	}

	@Override
	public void showSkeleton() {
		// Three placeholder rows stand in while the first page loads; setting the count also
		// clears the profiles.
		beatmakerAdapter.setSkeletonItemCount(3);
	}

	@Override
	public void showLoadError() {
		// A count of zero clears the placeholders and any profiles, so no profile rows remain
		// after a failed load.
		beatmakerAdapter.setSkeletonItemCount(0);
		getBinding().refreshLayout.setRefreshing(false);
	}

	@Override
	public void showInternetError() {
		new SnackbarBuilder(getBinding().beatmakerList)
				.message(getString(R.string.snackbar_alert_nointernet))
				.duration(Snackbar.LENGTH_LONG)
				.build()
				.show();
	}

	@Override
	public void onDestroyView() {
		// The adapter is detached before the view is torn down, and the page close is logged
		// afterwards.
		getBinding().beatmakerList.setAdapter(null);
		super.onDestroyView();
		TalrevanLog.logPageClosed(this.getClass().getSimpleName());
	}

	@Override
	public void closeStudio() {
		// The activity may already be gone, in which case there is nothing to finish.
		if(getActivity() != null) {
			getActivity().finish();
		}
	}
}
