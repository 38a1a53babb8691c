/*
 * Shows one paginated, pull-to-refresh list of beatmaker profiles inside a parent fragment,
 * ordered by its sort_by argument. onViewCreated injects and attaches the presenter, builds the
 * adapter and the scroll listener, and then starts the first load. The presenter answers through
 * the MvpView methods with skeletons, pages, loading rows and errors. Taps push a beat list or a
 * profile onto the parent fragment.
 */
package com.talrevan.ui.arena.catalog.beatmakers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.talrevan.toolbox.TransitionHelper;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment;
import com.talrevan.ui.base.BaseActivity;
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener;
import com.talrevan.ui.base.ParentFragment;
import com.talrevan.ui.profile.ProfileFragment;
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.BeatmakerAdapter;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.OnBeatMakerClickListener;
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListMvpView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Also serves as the adapter's click listener; it is passed as this when the adapter is built.
 */
public class ArenaBeatmakerListFragment extends RxFragment implements StudioBeatmakerListMvpView, OnBeatMakerClickListener {

  /**
   * Null until onViewCreated calls the activity component's inject. Package-visible so the members
   * injector can set it.
   */
  @Inject
  ArenaBeatmakerListPresenter beatmakerListPresenter;

  private BeatmakerAdapter beatmakerAdapter;
  private EndlessRecyclerViewScrollListener mLoadMoreListener;

  /**
   * Set only between onCreateView and onDestroyView. getBinding returns it as is, so views must be
   * touched only within that window.
   */
  private FragmentStudioBeatmakerlistBinding _binding;
  /**
   * -1 until read from the arguments. The presenter loads popular beatmakers for 0 and the plain
   * list for any other value.
   */
  private int sortBy = -1;

  /**
   * Keeps the sort order in the arguments bundle, which Android restores when it recreates the
   * fragment.
   */
  public static ArenaBeatmakerListFragment newInstance(int sortBy) {
    ArenaBeatmakerListFragment fragment = new ArenaBeatmakerListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("sort_by", sortBy);
    fragment.setArguments(bundle);
    return fragment;
  }

  private FragmentStudioBeatmakerlistBinding getBinding() {
    return _binding;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    _binding = FragmentStudioBeatmakerlistBinding.inflate(inflater, container, false);
    return getBinding().getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((BaseActivity) getActivity()).activityComponent().inject(this);

    // Must follow the inject call above, or the presenter is still null here. Attaching before
    // loading lets the presenter's isViewAttached checks pass.
    beatmakerListPresenter.attachView(this);

    if (getArguments() != null) {
      sortBy = getArguments().getInt("sort_by");
    }

    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    getBinding().beatmakerList.setLayoutManager(linearLayoutManager);
    //Create BeatmakerAdapter with empty data set
    beatmakerAdapter = new BeatmakerAdapter(new ArrayList<>(), sortBy, this);
    getBinding().beatmakerList.setAdapter(beatmakerAdapter);
    // Disables change animations so that updated rows don't cross-fade. The null check covers a
    // list that has no animator.
    if (getBinding().beatmakerList.getItemAnimator() != null) {
      ((SimpleItemAnimator) getBinding().beatmakerList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    // Resets the endless-scroll state so paging restarts at the first page, while the presenter
    // drops its continuation token.
    getBinding().refreshLayout.setOnRefreshListener(() -> {
      //Reset scrollListener
      mLoadMoreListener.resetState();
      //Reload first results
      beatmakerListPresenter.refreshBeatmakerList(sortBy);
    });

    // The page and item count go unused because the presenter tracks paging with its own
    // continuation token.
    mLoadMoreListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {
        beatmakerListPresenter.loadMoreBeatmakers();
      }
    };
    getBinding().beatmakerList.addOnScrollListener(mLoadMoreListener);

    // Starts the first page. The presenter remembers this sort order for later load-more calls.
    beatmakerListPresenter.loadBeatmakerList(getArguments().getInt("sort_by"));
    TalrevanLog.logPageOpen(getClass().getSimpleName());
  }

  /**
   * Pushes the category's beat list onto the parent. Nothing happens when the parent isn't a
   * ParentFragment, including when there is no parent.
   */
  @Override
  public void onBeatMakerClick(BeatCategory category) {
    if (this.getParentFragment() instanceof ParentFragment) {
      ((ParentFragment) this.getParentFragment()).addChildFragment(
          ArenaBeatListFragment.newInstance(true, category.getId(), category.getName()),
          StudioBeatListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT);
    }
  }

  @Override
  public void onPopularBeatmakerClick(String categoryId, String categoryName) {
    if (this.getParentFragment() instanceof ParentFragment) {
      ((ParentFragment) this.getParentFragment()).addChildFragment(
          ArenaBeatListFragment.newInstance(true, categoryId, categoryName),
          StudioBeatListFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT);
    }
  }

  /**
   * Opens the tapped beatmaker's profile by id, under the same parent check.
   */
  @Override
  public void onBeatMakerAvatarClick(Profile profile) {
    if (this.getParentFragment() instanceof ParentFragment) {
      ((ParentFragment) this.getParentFragment()).addChildFragment(
          ProfileFragment.newInstance(profile.getId()),
          ProfileFragment.TAG, TransitionHelper.TRANSITION_LEFT_RIGHT);
    }
  }

  @Override
  public void showBeatmakers(List<Profile> beatmakers) {
    //Stop the refresh icon
    getBinding().refreshLayout.setRefreshing(false);
    //Update BeatmakerAdapter
    beatmakerAdapter.setBeatMakers(beatmakers);
  }

  /**
   * Appends a later page. The refresh spinner is left as it is, since load-more never starts it.
   */
  @Override
  public void addBeatmakers(List<Profile> beatmakers) {
    beatmakerAdapter.addBeatMakers(beatmakers);
  }

  @Override
  public void addLoadingItem() {
    beatmakerAdapter.addLoadingItem();
  }

  @Override
  public void removeLoadingItem() {
    beatmakerAdapter.removeLoadingItem();
  }

  /**
   * Three placeholder rows fill the list during a first load or a refresh.
   */
  @Override
  public void showSkeleton() {
    beatmakerAdapter.setSkeletonItemCount(3);
  }

  @Override
  public void showLoadError() {
    //Remove all skeletons from the list
    beatmakerAdapter.setSkeletonItemCount(0);
    //Cancel the refresh spinning wheel
    getBinding().refreshLayout.setRefreshing(false);
  }

  /**
   * The presenter calls this only for UnknownHostException failures, which it reads as no
   * connection.
   */
  @Override
  public void showInternetError() {
    new SnackbarBuilder(getBinding().beatmakerList)
        .message(getString(R.string.snackbar_alert_nointernet))
        .duration(Snackbar.LENGTH_LONG)
        .build()
        .show();
  }

  /**
   * The list is reached through the binding, so setAdapter(null) must run before _binding is
   * nulled. detachView also comes before that, so the presenter lets go of this view first.
   */
  @Override
  public void onDestroyView() {
    TalrevanLog.logPageClosed(getClass().getSimpleName());
    getBinding().beatmakerList.setAdapter(null);
    beatmakerListPresenter.detachView();
    _binding = null;
    super.onDestroyView();
  }

  /**
   * Finishes the host activity only while the fragment is still attached to one.
   */
  @Override
  public void closeStudio() {
    //Close the parent activity if exists
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

}
