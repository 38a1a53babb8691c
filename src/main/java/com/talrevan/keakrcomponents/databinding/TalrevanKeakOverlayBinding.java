/*
 * Binds the keak overlay layout to typed fields: a ConstraintLayout holding an icon, a promote
 * label, a stream count and stream icon, a title, a username and a top shadow view. inflate builds
 * the tree with parent's layout params but unattached, adds it to parent only on request, and then
 * binds the new root. bind resolves the seven ids in declaration order inside a labelled block. On
 * the first null it leaves the block with id set to that view, so the exception can name it.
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
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallIconOpaqueLabel;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanXSmallTextView;

/**
 * Holds typed references to the talrevan_keak_overlay views. Every field is required, and a missing
 * one makes bind throw instead of returning a partial binding.
 */
public final class TalrevanKeakOverlayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageViewKeakOverlay;

  @NonNull
  public final TalrevanSmallIconOpaqueLabel promoteLabelKeakOverlay;

  @NonNull
  public final TalrevanSmallTextView streamCountTextViewKeakOverlay;

  @NonNull
  public final AppCompatImageView streamIconKeakOverlay;

  @NonNull
  public final TalrevanSmallBoldTextView titleTextViewKeakOverlay;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final TalrevanXSmallTextView usernameTextViewKeakOverlay;

  private TalrevanKeakOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImageViewKeakOverlay,
      @NonNull TalrevanSmallIconOpaqueLabel promoteLabelKeakOverlay,
      @NonNull TalrevanSmallTextView streamCountTextViewKeakOverlay,
      @NonNull AppCompatImageView streamIconKeakOverlay,
      @NonNull TalrevanSmallBoldTextView titleTextViewKeakOverlay, @NonNull View topShadow,
      @NonNull TalrevanXSmallTextView usernameTextViewKeakOverlay) {
    this.rootView = rootView;
    this.iconImageViewKeakOverlay = iconImageViewKeakOverlay;
    this.promoteLabelKeakOverlay = promoteLabelKeakOverlay;
    this.streamCountTextViewKeakOverlay = streamCountTextViewKeakOverlay;
    this.streamIconKeakOverlay = streamIconKeakOverlay;
    this.titleTextViewKeakOverlay = titleTextViewKeakOverlay;
    this.topShadow = topShadow;
    this.usernameTextViewKeakOverlay = usernameTextViewKeakOverlay;
  }

  @NonNull
  public static TalrevanKeakOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater only borrows parent for
    // layout params and returns the overlay's own root for bind to cast.
    View root = inflater.inflate(R.layout.talrevan_keak_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanKeakOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only usernameTextViewKeakOverlay is missing, six lookups succeed and id holds
    // R.id.usernameTextViewKeakOverlay when the break runs. The thrown message then ends with
    // id/usernameTextViewKeakOverlay.
    missingId: {
      id = R.id.iconImageViewKeakOverlay;
      AppCompatImageView iconImageViewKeakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (iconImageViewKeakOverlay == null) {
        break missingId;
      }

      id = R.id.promoteLabelKeakOverlay;
      // A view with this id but of another class fails here with ClassCastException, not with the
      // missing-view message, because only a null result triggers the break.
      TalrevanSmallIconOpaqueLabel promoteLabelKeakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoteLabelKeakOverlay == null) {
        break missingId;
      }

      id = R.id.streamCountTextViewKeakOverlay;
      TalrevanSmallTextView streamCountTextViewKeakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (streamCountTextViewKeakOverlay == null) {
        break missingId;
      }

      id = R.id.streamIconKeakOverlay;
      AppCompatImageView streamIconKeakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (streamIconKeakOverlay == null) {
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

      id = R.id.usernameTextViewKeakOverlay;
      TalrevanXSmallTextView usernameTextViewKeakOverlay = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextViewKeakOverlay == null) {
        break missingId;
      }

      // The root cast is unguarded, so a root of another layout class throws ClassCastException,
      // and only after every child lookup has passed.
      return new TalrevanKeakOverlayBinding((ConstraintLayout) rootView, iconImageViewKeakOverlay,
          promoteLabelKeakOverlay, streamCountTextViewKeakOverlay, streamIconKeakOverlay,
          titleTextViewKeakOverlay, topShadow, usernameTextViewKeakOverlay);
    }
    // Reached only through a break, since the block otherwise returns, so id always belongs to a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
