/*
 * Binds the fragment_add_to_album layout, whose root is a ConstraintLayout, to seven required
 * children: an empty-state body text view, a primary button, a RecyclerView, a
 * ContentLoadingProgressBar, a navigation bar, a CoordinatorLayout and a SwipeRefreshLayout. Both
 * inflate overloads end in bind. bind looks up each view by ID in field order and either returns a
 * binding with every field non-null or throws a NullPointerException naming the first missing ID.
 * getRoot returns the bound root view.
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

public final class FragmentAddToAlbumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView albumEmpty;

  @NonNull
  public final TalrevanLargePrimaryButton albumNew;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentAddToAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView albumEmpty, @NonNull TalrevanLargePrimaryButton albumNew,
      @NonNull RecyclerView albumRecyclerView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull CoordinatorLayout snackbarLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.albumEmpty = albumEmpty;
    this.albumNew = albumNew;
    this.albumRecyclerView = albumRecyclerView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.navigationBar = navigationBar;
    this.snackbarLayout = snackbarLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root then gets no layout params from a container and is added
   * nowhere, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentAddToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false. Attaching through addView below means bind always
    // receives the layout's own root, not the parent that a true attach would have returned.
    View root = inflater.inflate(R.layout.fragment_add_to_album, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, a layout without
   * snackbar_layout leaves id as R.id.snackbar_layout after five successful lookups, and
   * swipe_to_refresh is never searched.
   */
  @NonNull
  public static FragmentAddToAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_empty;
      TalrevanBodyTextView albumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (albumEmpty == null) {
        break missingId;
      }

      id = R.id.album_new;
      TalrevanLargePrimaryButton albumNew = ViewBindings.findChildViewById(rootView, id);
      if (albumNew == null) {
        break missingId;
      }

      id = R.id.album_recyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      // The ContentLoadingProgressBar is only located here; when it shows or hides is left to the
      // code that holds the binding.
      id = R.id.content_loading_progress_bar;
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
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

      // Reached only when all seven views were found. The ConstraintLayout cast comes last and
      // throws ClassCastException if the layout root is of another type.
      return new FragmentAddToAlbumBinding((ConstraintLayout) rootView, albumEmpty, albumNew,
          albumRecyclerView, contentLoadingProgressBar, navigationBar, snackbarLayout,
          swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
