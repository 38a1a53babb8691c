/*
 * Binds a navigation bar layout whose root is a ConstraintLayout. inflate creates the root
 * detached, optionally adds it to parent, and binds it. bind requires three views, a left icon, a
 * status bar spacer and a heading text, found in that order. It throws on the first one absent.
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
 * Holds the views of talrevan_navigation_bar, whose root view must be a ConstraintLayout.
 */
public final class TalrevanNavigationBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView leftIconView;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TalrevanHeadingTextView subtitleTextView;

  private TalrevanNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView leftIconView, @NonNull View spaceStatusBar,
      @NonNull TalrevanHeadingTextView subtitleTextView) {
    this.rootView = rootView;
    this.leftIconView = leftIconView;
    this.spaceStatusBar = spaceStatusBar;
    this.subtitleTextView = subtitleTextView;
  }

  @NonNull
  public static TalrevanNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false here means the inflater only borrows parent for layout parameters. Attachment happens
    // only through the addView that follows.
    View root = inflater.inflate(R.layout.talrevan_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanNavigationBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftIconView;
      TalrevanIconView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field is spaceStatusBar. A layout must
      // use space_status_bar for this lookup to succeed.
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

      // The cast to ConstraintLayout runs only after all three views are found.
      return new TalrevanNavigationBarBinding((ConstraintLayout) rootView, leftIconView,
          spaceStatusBar, subtitleTextView);
    }
    // After a break, id holds the failing lookup, for example R.id.subtitleTextView when only the
    // heading text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
