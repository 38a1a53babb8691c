/*
 * Binds a live overlay layout whose root is a ConstraintLayout. inflate creates the layout with
 * its own root, optionally adds that root to a parent, and hands the root to bind. bind finds
 * seven required views in a fixed order and stops at the first absent one. The binding then holds
 * only the final view references that the private constructor stored.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanXSmallTextView;

/**
 * Holds the views of talrevan_live_overlay, whose root view must be a ConstraintLayout.
 */
public final class TalrevanLiveOverlayBinding {
  /**
   * This is the layout's own root, not a parent, and bind obtains it by casting the view passed
   * in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageViewLiveOverlay;

  @NonNull
  public final TalrevanSmallLiveLabel liveLabelLiveOverlay;

  @NonNull
  public final TalrevanSmallTextView streamCountTextViewLiveOverlay;

  @NonNull
  public final AppCompatImageView streamIconLiveOverlay;

  @NonNull
  public final TalrevanSmallBoldTextView titleTextViewKeakOverlay;

  /**
   * This is declared as a plain View, so no widget-specific type is required for this id.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final TalrevanXSmallTextView usernameTextViewLiveOverlay;

  /**
   * The constructor is reached only from bind, after every lookup has succeeded.
   */
  private TalrevanLiveOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImageViewLiveOverlay,
      @NonNull TalrevanSmallLiveLabel liveLabelLiveOverlay,
      @NonNull TalrevanSmallTextView streamCountTextViewLiveOverlay,
      @NonNull AppCompatImageView streamIconLiveOverlay,
      @NonNull TalrevanSmallBoldTextView titleTextViewKeakOverlay, @NonNull View topShadow,
      @NonNull TalrevanXSmallTextView usernameTextViewLiveOverlay) {
    this.rootView = rootView;
    this.iconImageViewLiveOverlay = iconImageViewLiveOverlay;
    this.liveLabelLiveOverlay = liveLabelLiveOverlay;
    this.streamCountTextViewLiveOverlay = streamCountTextViewLiveOverlay;
    this.streamIconLiveOverlay = streamIconLiveOverlay;
    this.titleTextViewKeakOverlay = titleTextViewKeakOverlay;
    this.topShadow = topShadow;
    this.usernameTextViewLiveOverlay = usernameTextViewLiveOverlay;
  }

  @NonNull
  public static TalrevanLiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build the root's layout parameters without
    // attaching it, so attaching stays under the caller's control.
    View root = inflater.inflate(R.layout.talrevan_live_overlay, parent, false);
    // parent is dereferenced here only when attachToParent is true. With false, the inflated root
    // stays detached and the caller adds it later.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated layout root is bound, not the parent, so the lookups see only this layout's
    // views.
    return bind(root);
  }

  @NonNull
  public static TalrevanLiveOverlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves the block with id set to the failing lookup. For example, a missing
    // streamIconLiveOverlay stops after three successful lookups, and the message names
    // streamIconLiveOverlay.
    missingId: {
      id = R.id.iconImageViewLiveOverlay;
      AppCompatImageView iconImageViewLiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (iconImageViewLiveOverlay == null) {
        break missingId;
      }

      id = R.id.liveLabelLiveOverlay;
      TalrevanSmallLiveLabel liveLabelLiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (liveLabelLiveOverlay == null) {
        break missingId;
      }

      id = R.id.streamCountTextViewLiveOverlay;
      TalrevanSmallTextView streamCountTextViewLiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (streamCountTextViewLiveOverlay == null) {
        break missingId;
      }

      id = R.id.streamIconLiveOverlay;
      AppCompatImageView streamIconLiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (streamIconLiveOverlay == null) {
        break missingId;
      }

      id = R.id.titleTextViewKeakOverlay;
      TalrevanSmallBoldTextView titleTextViewKeakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewKeakOverlay == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.usernameTextViewLiveOverlay;
      TalrevanXSmallTextView usernameTextViewLiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextViewLiveOverlay == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A rootView that is not a
      // ConstraintLayout then fails with ClassCastException, not the missing-view error.
      return new TalrevanLiveOverlayBinding((ConstraintLayout) rootView, iconImageViewLiveOverlay,
          liveLabelLiveOverlay, streamCountTextViewLiveOverlay, streamIconLiveOverlay,
          titleTextViewKeakOverlay, topShadow, usernameTextViewLiveOverlay);
    }
    // getResourceName converts the integer id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
