/*
 * Wraps the coins navigation bar layout in an object that holds typed references to its root and
 * five required children. A caller either calls inflate, which always passes the new root on to
 * bind, or calls bind directly on a view it already has. bind finds every child by ID before it
 * builds the object, so a binding exists only when all five were found. Otherwise it throws,
 * naming the first ID it could not find.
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
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class TalrevanNavigationBarCoinsBinding {
  /**
   * Root of the bound layout, set from the view given to bind after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView leftIconView;

  @NonNull
  public final TalrevanHeadingTextView navigationCoinsCount;

  @NonNull
  public final TalrevanIconView rightIconView;

  /**
   * Declared as plain View, so a child of any view class with this ID passes the lookup.
   */
  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TalrevanHeadingTextView subtitleTextView;

  /**
   * Private, so the only caller is bind, and only after every lookup has returned a non-null view;
   * the public fields are therefore never null.
   */
  private TalrevanNavigationBarCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView leftIconView, @NonNull TalrevanHeadingTextView navigationCoinsCount,
      @NonNull TalrevanIconView rightIconView, @NonNull View spaceStatusBar,
      @NonNull TalrevanHeadingTextView subtitleTextView) {
    this.rootView = rootView;
    this.leftIconView = leftIconView;
    this.navigationCoinsCount = navigationCoinsCount;
    this.rightIconView = rightIconView;
    this.spaceStatusBar = spaceStatusBar;
    this.subtitleTextView = subtitleTextView;
  }

  @NonNull
  public static TalrevanNavigationBarCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here because LayoutInflater would otherwise return the parent
    // rather than the inflated root, and bind would search the wrong view. The parent still
    // supplies layout parameters. When attachToParent is true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.talrevan_navigation_bar_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanNavigationBarCoinsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.leftIconView;
      TalrevanIconView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = R.id.navigationCoinsCount;
      TalrevanHeadingTextView navigationCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (navigationCoinsCount == null) {
        break missingId;
      }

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

      // The root cast runs only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new TalrevanNavigationBarCoinsBinding((ConstraintLayout) rootView, leftIconView,
          navigationCoinsCount, rightIconView, spaceStatusBar, subtitleTextView);
    }
    // Example: if navigationCoinsCount and subtitleTextView are both absent, id still holds
    // R.id.navigationCoinsCount when the block is left. Only that name reaches the message, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
