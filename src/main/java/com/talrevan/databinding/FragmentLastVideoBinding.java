/*
 * Gives typed access to the fragment_last_video layout: a RelativeLayout root and three required
 * children. inflate creates the tree and passes its root to bind, which can also be called on an
 * existing root. bind looks up each child in order and throws at the first missing id, so a
 * returned binding holds no null views.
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

public final class FragmentLastVideoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lastVideosRecyclerView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private FragmentLastVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lastVideosRecyclerView, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.lastVideosRecyclerView = lastVideosRecyclerView;
    this.navigationBar = navigationBar;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params. The next lines attach
    // the view on request and need a non-null parent to do so.
    View root = inflater.inflate(R.layout.fragment_last_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break leaves this labeled block past the return, and id holds the id that was not found.
    missingId: {
      id = R.id.last_videos_recyclerView;
      // Yields null when no view under rootView has this id. A view with the id but of another
      // class throws a ClassCastException.
      RecyclerView lastVideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lastVideosRecyclerView == null) {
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

      // The root is cast to RelativeLayout only after the three lookups succeed. A root of another
      // type throws a ClassCastException here.
      return new FragmentLastVideoBinding((RelativeLayout) rootView, lastVideosRecyclerView,
          navigationBar, swipeToRefresh);
    }
    // For example, if last_videos_recyclerView is found but navigationBar is not, the name has the
    // form package:id/navigationBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
