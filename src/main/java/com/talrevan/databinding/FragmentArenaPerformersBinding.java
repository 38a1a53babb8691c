/*
 * Holds the navigation bar, performers list and swipe-to-refresh container of the
 * fragment_arena_performers layout along with its RelativeLayout root. inflate creates the tree
 * and passes it to bind. bind resolves the three ids one after another and builds the holder only
 * when all are present; otherwise it throws a NullPointerException that names the first id not
 * found.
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

public final class FragmentArenaPerformersBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final RecyclerView performersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentArenaPerformersBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull RecyclerView performersRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.performersRecyclerView = performersRecyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaPerformersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards means a null parent works
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_arena_performers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaPerformersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Order matters for the message: navigationBar is checked first, so if it and the recycler
    // view are both missing, only navigationBar is named.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.performers_recycler_view;
      // The assignment casts the found view to RecyclerView, so a view of another class under this
      // id throws ClassCastException rather than reaching the break.
      RecyclerView performersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (performersRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new FragmentArenaPerformersBinding((RelativeLayout) rootView, navigationBar,
          performersRecyclerView, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
