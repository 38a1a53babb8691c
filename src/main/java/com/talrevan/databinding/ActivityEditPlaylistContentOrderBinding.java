/*
 * Binds the activity_edit_playlist_content_order layout to typed fields: the navigation bar, the
 * recycler view, the progress bar and the root. inflate builds the view tree from the layout and
 * passes its root to bind. bind looks up each child by id, in field order, and throws a
 * NullPointerException naming the first one it cannot find. A binding is built through the private
 * constructor only when all three lookups succeed, so every field of a returned object is
 * non-null.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkPrimary;

public final class ActivityEditPlaylistContentOrderBinding {
  /**
   * Private and reached only through getRoot; bind passes the same root object here and to
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBarLinkPrimary navigationBar;

  @NonNull
  public final RecyclerView playlistContentRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityEditPlaylistContentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBarLinkPrimary navigationBar,
      @NonNull RecyclerView playlistContentRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.playlistContentRecyclerView = playlistContentRecyclerView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPlaylistContentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPlaylistContentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and addView below does
    // the attaching; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_edit_playlist_content_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPlaylistContentOrderBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBarLinkPrimary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playlistContentRecyclerView;
      RecyclerView playlistContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other type throws ClassCastException here,
      // after all three lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityEditPlaylistContentOrderBinding((ConstraintLayout) rootView, navigationBar,
          playlistContentRecyclerView, progressBar, rootLayout);
    }
    // id still holds the lookup that returned null, so a missing progressBar gives a qualified
    // name ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
