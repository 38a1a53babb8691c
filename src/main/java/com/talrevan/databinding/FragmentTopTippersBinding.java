/*
 * Turns the fragment_top_tippers layout into one object holding its navigation bar,
 * pull-to-refresh container and list. The path always runs inflate, then optional attach, then
 * bind; bind resolves the children in declaration order and throws on the first one it cannot
 * find, so a binding never holds a null view. The fields are final and set once, and the root is
 * exposed only through getRoot.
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

public final class FragmentTopTippersBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * The ID name swipe_to_refresh is also used by other layouts, but each lookup searches only
   * below this binding's root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RecyclerView topTippersRecyclerView;

  private FragmentTopTippersBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull RecyclerView topTippersRecyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.swipeToRefresh = swipeToRefresh;
    this.topTippersRecyclerView = topTippersRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopTippersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent's layout parameters still apply; attaching
    // with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_top_tippers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopTippersBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    // Example: if only top_tippers_recyclerView is missing, the first two lookups succeed, id ends
    // as that ID, and the message names it.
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

      id = R.id.top_tippers_recyclerView;
      RecyclerView topTippersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topTippersRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentTopTippersBinding((RelativeLayout) rootView, navigationBar,
          swipeToRefresh, topTippersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
