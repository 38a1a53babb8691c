/*
 * Holds the list, navigation bar and swipe-to-refresh container of the fragment_arena_discover
 * layout together with its RelativeLayout root. Callers obtain an instance through inflate, which
 * delegates to bind, or by calling bind on an existing tree. bind resolves the three ids in order
 * and either returns a holder with all of them set or throws naming the first one that was not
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

public final class FragmentArenaDiscoverBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so bind is the only path to an instance and no field can be left null.
   */
  private FragmentArenaDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView discoverRecyclerView, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.navigationBar = navigationBar;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here; the separate addView means attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_arena_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break skips the return and leaves id on the missing view; with the recycler view and
    // navigation bar present but swipe_to_refresh absent, the message names swipe_to_refresh.
    missingId: {
      id = R.id.discover_recyclerView;
      RecyclerView discoverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverRecyclerView == null) {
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

      // This root is cast to RelativeLayout, so the layout's top element must be one or a
      // ClassCastException follows the successful lookups.
      return new FragmentArenaDiscoverBinding((RelativeLayout) rootView, discoverRecyclerView,
          navigationBar, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
