/*
 * Binds the fragment_active_lives layout, whose root is a RelativeLayout, to a holder of three
 * required children: a RecyclerView, a navigation bar and a SwipeRefreshLayout. inflate builds the
 * view tree and passes its root to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 * getRoot returns the same view that was bound.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class FragmentActiveLivesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView activeLivesRecyclerView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentActiveLivesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activeLivesRecyclerView,
      @NonNull TalrevanNavigationBar navigationBar,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.activeLivesRecyclerView = activeLivesRecyclerView;
    this.navigationBar = navigationBar;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach set to false, so the inflater still uses parent to build
   * the root's layout params without adding it. Attaching is done by addView instead. parent must
   * therefore be non-null whenever attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentActiveLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_active_lives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveLivesBinding bind(@NonNull View rootView) {
    int id;
    // Same early-exit pattern as the other bindings: a break jumps to the throw with id set to the
    // lookup that failed, so swipe_to_refresh is searched only if the first two were found.
    missingId: {
      id = R.id.active_lives_recyclerView;
      RecyclerView activeLivesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activeLivesRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed; a root of any other
      // type throws ClassCastException here.
      return new FragmentActiveLivesBinding((RelativeLayout) rootView, activeLivesRecyclerView,
          navigationBar, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
