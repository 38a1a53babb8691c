/*
 * Holds typed references to the views of the playlist grid layout: a navigation bar, an
 * empty-state text, the playlists list, a snackbar container and a pull-to-refresh wrapper.
 * inflate builds the layout, using the caller's parent for layout params, and passes the root to
 * bind. bind finds each view by id and returns a binding only when all of them are present;
 * otherwise it throws an exception that names the missing id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Only bind creates instances, through the private constructor, and only after all five lookups
 * have succeeded.
 */
public final class FragmentPlaylistGridBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final TalrevanBodyTextView playlistEmpty;

  @NonNull
  public final RecyclerView playlistsRecyclerView;

  /**
   * Filled with the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentPlaylistGridBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull TalrevanBodyTextView playlistEmpty, @NonNull RecyclerView playlistsRecyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull CoordinatorLayout snackbarLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.playlistEmpty = playlistEmpty;
    this.playlistsRecyclerView = playlistsRecyclerView;
    this.rootLayout = rootLayout;
    this.snackbarLayout = snackbarLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The layout is inflated unattached so the returned view is the layout root; attaching is done
    // by hand below, which needs a non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_playlist_grid, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this block straight to the
    // exception, so the first missing id in this order is the one reported.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playlist_empty;
      TalrevanBodyTextView playlistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (playlistEmpty == null) {
        break missingId;
      }

      id = R.id.playlists_recyclerView;
      RecyclerView playlistsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistsRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. It is cast rather than looked up because the child
      // search skips the root, and a root of another class throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.snackbar_layout;
      CoordinatorLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new FragmentPlaylistGridBinding((RelativeLayout) rootView, navigationBar,
          playlistEmpty, playlistsRecyclerView, rootLayout, snackbarLayout, swipeToRefresh);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null; for
    // example, if only the snackbar container is absent, the message names snackbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
