/*
 * Binds the fragment_top_videos layout, a RelativeLayout with a navigation bar, a
 * SwipeRefreshLayout and a RecyclerView, to final typed fields. inflate produces the tree
 * detached, adds it to the parent only on request, and delegates to bind. bind checks the children
 * one at a time and fails fast with the resource name of the first ID that is absent, so a
 * returned binding has every view set.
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

public final class FragmentTopVideosBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RecyclerView topVideosRecyclerView;

  private FragmentTopVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull RecyclerView topVideosRecyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.swipeToRefresh = swipeToRefresh;
    this.topVideosRecyclerView = topVideosRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand means a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopVideosBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Each id assignment comes before its lookup so that, on a break, id identifies the view that
    // was not found.
    missingId: {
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

      // Only this last ID differs from the top tippers layout; the other two lookups use the same
      // IDs.
      id = R.id.top_videos_recyclerView;
      RecyclerView topVideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topVideosRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentTopVideosBinding((RelativeLayout) rootView, navigationBar,
          swipeToRefresh, topVideosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
