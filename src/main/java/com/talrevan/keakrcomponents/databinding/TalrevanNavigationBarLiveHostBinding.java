/*
 * Binds the live host navigation bar layout and holds typed references to six required children:
 * coin and viewer count labels, a two-state connection icon, a link button, a live label and a
 * status-bar spacer. Unlike the coins and link bindings in this package, it has no left icon or
 * subtitle. inflate builds the view tree and always delegates to bind. bind checks each child by
 * ID in alphabetical order and builds the object only when every one was found; otherwise it
 * throws, naming the first absent ID.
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
import com.talrevan.keakrcomponents.buttons.link.TalrevanLinkButton;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallIconLabel;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;

public final class TalrevanNavigationBarLiveHostBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same type as viewerCountLabel. Only the ID separates the two, so swapped IDs in the layout
   * still bind.
   */
  @NonNull
  public final TalrevanSmallIconLabel coinCountLabel;

  @NonNull
  public final TalrevanIconTwoStateView connectionStatIcon;

  @NonNull
  public final TalrevanLinkButton linkButton;

  @NonNull
  public final TalrevanSmallLiveLabel liveLabel;

  /**
   * Declared as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TalrevanSmallIconLabel viewerCountLabel;

  /**
   * Private; only bind constructs the binding, after all six lookups succeed.
   */
  private TalrevanNavigationBarLiveHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmallIconLabel coinCountLabel,
      @NonNull TalrevanIconTwoStateView connectionStatIcon, @NonNull TalrevanLinkButton linkButton,
      @NonNull TalrevanSmallLiveLabel liveLabel, @NonNull View spaceStatusBar,
      @NonNull TalrevanSmallIconLabel viewerCountLabel) {
    this.rootView = rootView;
    this.coinCountLabel = coinCountLabel;
    this.connectionStatIcon = connectionStatIcon;
    this.linkButton = linkButton;
    this.liveLabel = liveLabel;
    this.spaceStatusBar = spaceStatusBar;
    this.viewerCountLabel = viewerCountLabel;
  }

  @NonNull
  public static TalrevanNavigationBarLiveHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, because attaching during
    // inflation would make the inflater return the parent instead. The parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.talrevan_navigation_bar_live_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanNavigationBarLiveHostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // The order here decides which ID is reported: with several children missing, the earliest
      // one in this sequence wins.
      id = R.id.coinCountLabel;
      TalrevanSmallIconLabel coinCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (coinCountLabel == null) {
        break missingId;
      }

      id = R.id.connectionStatIcon;
      // The found view is cast on assignment. A view in the layout that is not a
      // TalrevanIconTwoStateView throws ClassCastException here rather than the missing-view error.
      TalrevanIconTwoStateView connectionStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatIcon == null) {
        break missingId;
      }

      id = R.id.linkButton;
      TalrevanLinkButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TalrevanSmallLiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.viewerCountLabel;
      TalrevanSmallIconLabel viewerCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewerCountLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every child lookup and then fails at this
      // cast with ClassCastException.
      return new TalrevanNavigationBarLiveHostBinding((ConstraintLayout) rootView, coinCountLabel,
          connectionStatIcon, linkButton, liveLabel, spaceStatusBar, viewerCountLabel);
    }
    // Example: if linkButton and viewerCountLabel are both missing, coinCountLabel and
    // connectionStatIcon are found, id holds R.id.linkButton at the break, and the message carries
    // that resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
