/*
 * Holds typed references to the views of the playlist list layout: a loading indicator, a
 * navigation bar, an empty-state text, a button to create a playlist, the playlists list, a
 * snackbar container and a refresh wrapper. inflate builds the layout unattached and passes its
 * root to bind. bind checks seven ids in order and returns only when each one resolves, so no
 * field of a returned binding is null. Unlike the grid binding, no public field refers to the
 * root; it is reachable only through getRoot.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentPlaylistListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanBodyTextView playlistEmpty;

  @NonNull
  public final TalrevanLargePrimaryButton playlistNew;

  @NonNull
  public final RecyclerView playlistsRecyclerView;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * The constructor is private; bind calls it only after every lookup has found its view.
   */
  private FragmentPlaylistListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanBodyTextView playlistEmpty,
      @NonNull TalrevanLargePrimaryButton playlistNew, @NonNull RecyclerView playlistsRecyclerView,
      @NonNull CoordinatorLayout snackbarLayout, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.navigationBar = navigationBar;
    this.playlistEmpty = playlistEmpty;
    this.playlistNew = playlistNew;
    this.playlistsRecyclerView = playlistsRecyclerView;
    this.snackbarLayout = snackbarLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always passed as false so the layout root is returned; when the caller asks
    // to attach, the addView below does it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_playlist_list, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block while id still names the missing view, and
    // execution drops to the exception after it.
    missingId: {
      id = R.id.content_loading_progress_bar;
      // The result type is inferred from the variable, so a view with this id that is not a
      // ContentLoadingProgressBar throws ClassCastException instead of reaching the null check.
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playlist_empty;
      TalrevanBodyTextView playlistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (playlistEmpty == null) {
        break missingId;
      }

      id = R.id.playlist_new;
      TalrevanLargePrimaryButton playlistNew = ViewBindings.findChildViewById(rootView, id);
      if (playlistNew == null) {
        break missingId;
      }

      id = R.id.playlists_recyclerView;
      RecyclerView playlistsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistsRecyclerView == null) {
        break missingId;
      }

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

      // This cast is the only check on the root's class: a root that is not a ConstraintLayout
      // passes all seven lookups and then throws ClassCastException here.
      return new FragmentPlaylistListBinding((ConstraintLayout) rootView,
          contentLoadingProgressBar, navigationBar, playlistEmpty, playlistNew, playlistsRecyclerView,
          snackbarLayout, swipeToRefresh);
    }
    // Resolves the failing id to its package:type/entry name; an id unknown to the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, in line with the @NonNull fields, so a
    // binding is never returned partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
