/*
 * Gives typed access to talrevan_progress_view: a heading for the description, a loading icon, a
 * ProgressBar, a paragraph for the progress text and an inner progressLayout. inflate builds the
 * tree, optionally adds it to a parent, and hands the layout root to bind. bind finds all five
 * children by id and casts the root to ConstraintLayout. If a child is missing, it throws an
 * exception naming the first missing id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binds talrevan_progress_view. Its root must be a ConstraintLayout, and it contains a second
 * ConstraintLayout, progressLayout.
 */
public final class TalrevanProgressViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanHeadingTextView descriptionTextView;

  @NonNull
  public final TalrevanIconView loadingIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This layout is found by its own id below the root, so it is a different view from rootView,
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TalrevanParagraphTextView progressTextView;

  private TalrevanProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanHeadingTextView descriptionTextView, @NonNull TalrevanIconView loadingIcon,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressLayout,
      @NonNull TalrevanParagraphTextView progressTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.loadingIcon = loadingIcon;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressTextView = progressTextView;
  }

  @NonNull
  public static TalrevanProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and root is the layout's top
    // view.
    View root = inflater.inflate(R.layout.talrevan_progress_view, parent, false);
    // Attaching happens here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanProgressViewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TalrevanHeadingTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      TalrevanIconView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A plain platform ProgressBar is looked up like the library's own views. Any view with this
      // id that is not a ProgressBar fails with ClassCastException, not the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TalrevanParagraphTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // Every child was found, and the root cast now requires the layout's top view to be a
      // ConstraintLayout.
      return new TalrevanProgressViewBinding((ConstraintLayout) rootView, descriptionTextView,
          loadingIcon, progressBar, progressLayout, progressTextView);
    }
    // For example, if only progressTextView is missing, the four earlier lookups pass and the
    // message names R.id.progressTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
