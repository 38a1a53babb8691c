/*
 * Gives typed access to the views of the talrevan_pop_two_button_coins popup: a heading, body
 * text, an icon, a coin label, a primary button and a button with no background. inflate builds
 * the view tree and passes its root to bind. bind looks up each child by id and returns a binding,
 * or throws an exception naming the first id it could not find. Callers use the public fields for
 * the children and getRoot for the whole tree.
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
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeNoBackgroundButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView;

/**
 * Holds typed references to the six named children of the talrevan_pop_two_button_coins layout, whose
 * root must be a ConstraintLayout. Every field is set once in the constructor and never changes.
 */
public final class TalrevanPopTwoButtonCoinsBinding {
  /**
   * The top view of the inflated layout, cast from the View given to bind. getRoot exposes it so
   * callers can place the tree in their own hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmartTextView bodyPopupTwoButton;

  @NonNull
  public final TalrevanLargePrimaryButton buttonPopupTwoButton;

  @NonNull
  public final TalrevanLargeLabelCoins coinsLabelPopupTwoButton;

  @NonNull
  public final TalrevanHeadingTextView headingPopupTwoButton;

  @NonNull
  public final TalrevanIconView iconPopupTwoButton;

  @NonNull
  public final TalrevanLargeNoBackgroundButton inactiveButtonPopupTwoButton;

  /**
   * The constructor is private, so instances come only from bind, after bind has checked every
   * argument for null.
   */
  private TalrevanPopTwoButtonCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmartTextView bodyPopupTwoButton,
      @NonNull TalrevanLargePrimaryButton buttonPopupTwoButton,
      @NonNull TalrevanLargeLabelCoins coinsLabelPopupTwoButton,
      @NonNull TalrevanHeadingTextView headingPopupTwoButton, @NonNull TalrevanIconView iconPopupTwoButton,
      @NonNull TalrevanLargeNoBackgroundButton inactiveButtonPopupTwoButton) {
    this.rootView = rootView;
    this.bodyPopupTwoButton = bodyPopupTwoButton;
    this.buttonPopupTwoButton = buttonPopupTwoButton;
    this.coinsLabelPopupTwoButton = coinsLabelPopupTwoButton;
    this.headingPopupTwoButton = headingPopupTwoButton;
    this.iconPopupTwoButton = iconPopupTwoButton;
    this.inactiveButtonPopupTwoButton = inactiveButtonPopupTwoButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrevanPopTwoButtonCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent, if given, only supplies layout params. The
    // returned root is the layout's own top view, not parent.
    View root = inflater.inflate(R.layout.talrevan_pop_two_button_coins, parent, false);
    // Attaching is done by hand, so attachToParent true requires a non-null parent; with a null
    // parent, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanPopTwoButtonCoinsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one breaks out with its id.
    int id;
    // id is set before each lookup, so when a break leaves the block, id still holds the id of the
    // view that came back null.
    missingId: {
      id = R.id.bodyPopupTwoButton;
      TalrevanSmartTextView bodyPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.buttonPopupTwoButton;
      TalrevanLargePrimaryButton buttonPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.coinsLabelPopupTwoButton;
      TalrevanLargeLabelCoins coinsLabelPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (coinsLabelPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.headingPopupTwoButton;
      TalrevanHeadingTextView headingPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (headingPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.iconPopupTwoButton;
      TalrevanIconView iconPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupTwoButton == null) {
        break missingId;
      }

      id = R.id.inactiveButtonPopupTwoButton;
      TalrevanLargeNoBackgroundButton inactiveButtonPopupTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (inactiveButtonPopupTwoButton == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new TalrevanPopTwoButtonCoinsBinding((ConstraintLayout) rootView, bodyPopupTwoButton,
          buttonPopupTwoButton, coinsLabelPopupTwoButton, headingPopupTwoButton, iconPopupTwoButton,
          inactiveButtonPopupTwoButton);
    }
    // getResourceName returns the full package:type/entry name. For example, if the body, button
    // and coin label are found but the heading is not, the message ends with the name of
    // R.id.headingPopupTwoButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
