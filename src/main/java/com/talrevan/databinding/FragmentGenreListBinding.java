/*
 * Gives typed access to the fragment_genre_list layout: a ConstraintLayout root and four required
 * children. inflate builds the tree and passes its root to bind. bind checks the children in order
 * and throws, naming the first id it cannot find, so a returned binding never holds a null view.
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
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class FragmentGenreListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar genreLoadProgress;

  @NonNull
  public final RecyclerView genreRecyclerView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanSubtitleTextView warningTextView;

  /**
   * Private, so every instance comes from bind after all four views have been found.
   */
  private FragmentGenreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar genreLoadProgress, @NonNull RecyclerView genreRecyclerView,
      @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanSubtitleTextView warningTextView) {
    this.rootView = rootView;
    this.genreLoadProgress = genreLoadProgress;
    this.genreRecyclerView = genreRecyclerView;
    this.navigationBar = navigationBar;
    this.warningTextView = warningTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params; the following
    // lines do the attaching, and they need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_genre_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenreListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break from this labeled block skips the return, and id still holds the failed id when the
    // throw code below uses it.
    missingId: {
      id = R.id.genreLoadProgress;
      ProgressBar genreLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (genreLoadProgress == null) {
        break missingId;
      }

      id = R.id.genreRecyclerView;
      RecyclerView genreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (genreRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TalrevanSubtitleTextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups have passed. A missing child is
      // therefore reported before a root of the wrong type, which throws a ClassCastException.
      return new FragmentGenreListBinding((ConstraintLayout) rootView, genreLoadProgress,
          genreRecyclerView, navigationBar, warningTextView);
    }
    // For example, if genreLoadProgress and genreRecyclerView are found but navigationBar is not,
    // the reported name has the form package:id/navigationBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
