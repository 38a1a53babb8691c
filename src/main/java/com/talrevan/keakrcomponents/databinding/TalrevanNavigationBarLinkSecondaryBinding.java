/*
 * Binds the secondary link navigation bar layout. It has the same four children and lookup order
 * as the default and primary link bindings, except that the link button must be a
 * TalrevanLinkSecondaryButton. inflate creates the layout and always passes its root to bind. bind
 * verifies each child by ID and returns a binding only when none is missing; otherwise it throws,
 * naming the first absent ID.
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
import com.talrevan.keakrcomponents.buttons.link.TalrevanLinkSecondaryButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class TalrevanNavigationBarLinkSecondaryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView leftIconView;

  /**
   * Shares the linkButton ID with the other link bindings. Here the found view must be the
   * secondary button class, so this binding and the primary or default one cannot be swapped over
   * the same layout.
   */
  @NonNull
  public final TalrevanLinkSecondaryButton linkButton;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TalrevanHeadingTextView subtitleTextView;

  /**
   * Private constructor reached only from bind, after all lookups are non-null.
   */
  private TalrevanNavigationBarLinkSecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView leftIconView, @NonNull TalrevanLinkSecondaryButton linkButton,
      @NonNull View spaceStatusBar, @NonNull TalrevanHeadingTextView subtitleTextView) {
    this.rootView = rootView;
    this.leftIconView = leftIconView;
    this.linkButton = linkButton;
    this.spaceStatusBar = spaceStatusBar;
    this.subtitleTextView = subtitleTextView;
  }

  @NonNull
  public static TalrevanNavigationBarLinkSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachment is false; addView attaches it
    // afterwards. The parent supplies layout parameters and must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.talrevan_navigation_bar_link_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanNavigationBarLinkSecondaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.leftIconView;
      TalrevanIconView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = R.id.linkButton;
      // The found view is cast on assignment. If the layout's linkButton is not a
      // TalrevanLinkSecondaryButton, ClassCastException is thrown here rather than the missing-view
      // error.
      TalrevanLinkSecondaryButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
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

      // The root cast is the last check: a root other than a ConstraintLayout throws
      // ClassCastException here, after all children were already found.
      return new TalrevanNavigationBarLinkSecondaryBinding((ConstraintLayout) rootView, leftIconView,
          linkButton, spaceStatusBar, subtitleTextView);
    }
    // Example: with only subtitleTextView missing, the first three lookups pass, id holds
    // R.id.subtitleTextView at the break, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
