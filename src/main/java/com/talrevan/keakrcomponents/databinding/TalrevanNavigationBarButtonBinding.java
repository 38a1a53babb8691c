/*
 * Binds a navigation bar layout with a left and a right icon, a status bar spacer and a heading
 * text, under a ConstraintLayout root. inflate creates that root, optionally adds it to parent,
 * then binds it. bind finds the four views in order and throws with the resource name of the first
 * missing one. Otherwise it stores them in final public fields.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

/**
 * Holds the views of talrevan_navigation_bar_button, whose root view must be a ConstraintLayout. It
 * uses the same leftIconView, space_status_bar and subtitleTextView ids as
 * TalrevanNavigationBarBinding, plus rightIconView.
 */
public final class TalrevanNavigationBarButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView leftIconView;

  /**
   * This is the only view that the plain navigation bar binding does not require.
   */
  @NonNull
  public final TalrevanIconView rightIconView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TalrevanHeadingTextView subtitleTextView;

  private TalrevanNavigationBarButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView leftIconView, @NonNull TalrevanIconView rightIconView,
      @NonNull View spaceStatusBar, @NonNull TalrevanHeadingTextView subtitleTextView) {
    this.rootView = rootView;
    this.leftIconView = leftIconView;
    this.rightIconView = rightIconView;
    this.spaceStatusBar = spaceStatusBar;
    this.subtitleTextView = subtitleTextView;
  }

  @NonNull
  public static TalrevanNavigationBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Because the root is inflated detached, parent only shapes its layout parameters unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.talrevan_navigation_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanNavigationBarButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block ends early at the first null lookup, leaving id set to that view's
    // resource id.
    missingId: {
      id = R.id.leftIconView;
      TalrevanIconView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      // If rightIconView is absent, leftIconView has already been found, id becomes
      // R.id.rightIconView, and the status bar and subtitle lookups are skipped.
      id = R.id.rightIconView;
      TalrevanIconView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TalrevanHeadingTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast runs after all four views are found. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new TalrevanNavigationBarButtonBinding((ConstraintLayout) rootView, leftIconView,
          rightIconView, spaceStatusBar, subtitleTextView);
    }
    // getResourceName gives the name ending in :id/rightIconView in the example above, and that
    // name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
