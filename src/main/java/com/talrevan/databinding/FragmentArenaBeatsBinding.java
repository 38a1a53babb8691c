/*
 * Holds direct references to the seven child views of the fragment_arena_beats layout together
 * with its ConstraintLayout root, so callers reach them without repeated lookups. A caller either
 * inflates the layout through inflate, which then delegates to bind, or passes an already inflated
 * tree straight to bind. bind looks up each child by id in a fixed order and constructs the holder
 * only when every lookup succeeds. The first absent id ends the search and is reported in a
 * NullPointerException.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconSecondaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Instances come only from bind, since the constructor is private, so every public field of a
 * returned instance is non-null.
 */
public final class FragmentArenaBeatsBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView arenaBeatsRecyclerView;

  @NonNull
  public final TalrevanLargeIconSecondaryButton beatFilterButton;

  @NonNull
  public final TalrevanBodyTextView listEmptyView;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final TalrevanBodyTextView noInternet;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentArenaBeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView arenaBeatsRecyclerView,
      @NonNull TalrevanLargeIconSecondaryButton beatFilterButton,
      @NonNull TalrevanBodyTextView listEmptyView,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull TalrevanBodyTextView noInternet, @NonNull TalrevanSearchBarActive searchBar,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.arenaBeatsRecyclerView = arenaBeatsRecyclerView;
    this.beatFilterButton = beatFilterButton;
    this.listEmptyView = listEmptyView;
    this.navigationBar = navigationBar;
    this.noInternet = noInternet;
    this.searchBar = searchBar;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaBeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_arena_beats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups behave the same whether or not the tree sits
    // in a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentArenaBeatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw below, leaving id set to the lookup that
    // failed; for example, if the recycler view is found but beatFilterButton is not, id holds
    // R.id.beatFilterButton and that name ends up in the message.
    missingId: {
      id = R.id.arena_beats_recyclerView;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      RecyclerView arenaBeatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaBeatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.beatFilterButton;
      TalrevanLargeIconSecondaryButton beatFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (beatFilterButton == null) {
        break missingId;
      }

      id = R.id.listEmptyView;
      TalrevanBodyTextView listEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_internet;
      TalrevanBodyTextView noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root of another class
      // fails with ClassCastException rather than with the missing-view error.
      return new FragmentArenaBeatsBinding((ConstraintLayout) rootView, arenaBeatsRecyclerView,
          beatFilterButton, listEmptyView, navigationBar, noInternet, searchBar, swipeToRefresh);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
