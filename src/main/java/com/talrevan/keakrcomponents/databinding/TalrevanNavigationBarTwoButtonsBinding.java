/*
 * Gives typed access to the views of the two-button navigation bar layout. inflate builds the view
 * tree from the layout resource, adds it to a parent only on request, and hands the root to bind.
 * bind looks up six children by id under that root and only then constructs the binding. A caller
 * therefore gets either the full set of views or an exception naming the first id that was not
 * found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

/**
 * Holds the children of talrevan_navigation_bar_two_buttons. bind throws instead of leaving a field
 * unset, so every field is non-null on any binding it returns.
 */
public final class TalrevanNavigationBarTwoButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TalrevanIconView leftIconView;

  @NonNull
  public final TalrevanIconView rightIconView;

  @NonNull
  public final TalrevanIconView rightSecondaryIconView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TalrevanHeadingTextView subtitleTextView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TalrevanNavigationBarTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView badgeView, @NonNull TalrevanIconView leftIconView,
      @NonNull TalrevanIconView rightIconView, @NonNull TalrevanIconView rightSecondaryIconView,
      @NonNull View spaceStatusBar, @NonNull TalrevanHeadingTextView subtitleTextView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.leftIconView = leftIconView;
    this.rightIconView = rightIconView;
    this.rightSecondaryIconView = rightSecondaryIconView;
    this.spaceStatusBar = spaceStatusBar;
    this.subtitleTextView = subtitleTextView;
  }

  @NonNull
  public static TalrevanNavigationBarTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters for the root.
    // The root is added afterwards only when attachToParent is true, and that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.talrevan_navigation_bar_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanNavigationBarTwoButtonsBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, which skips the constructor and lands on the throw below. For example, if badgeView
    // is found but leftIconView is not, id is R.id.leftIconView at the break and the message
    // carries that id's resource name.
    missingId: {
      id = R.id.badgeView;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.leftIconView;
      TalrevanIconView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = R.id.rightIconView;
      TalrevanIconView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.rightSecondaryIconView;
      TalrevanIconView rightSecondaryIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightSecondaryIconView == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException even when all six children exist.
      return new TalrevanNavigationBarTwoButtonsBinding((ConstraintLayout) rootView, badgeView,
          leftIconView, rightIconView, rightSecondaryIconView, spaceStatusBar, subtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
