/*
 * Gathers the seven typed views of the talrevan_studio_card_view layout, among them two buttons of
 * the same primary type that are told apart only by their ids. inflate adds the layout to the
 * given parent and binds against it, so the parent is the root that is searched. bind looks the
 * views up one after another in id-name order and builds the binding only if every one was found.
 * Otherwise it throws with the name of the first missing id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeIconNoFilterSecondaryButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

/**
 * Binds the seven views of talrevan_studio_card_view, including the constraint barrier, which is a
 * View and is looked up like the others. Every one is required, so the layout cannot leave any of
 * them out.
 */
public final class TalrevanStudioCardViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierButton;

  @NonNull
  public final TalrevanBodyTextView studioCardBody;

  @NonNull
  public final ImageView studioCardImage;

  @NonNull
  public final TalrevanLargePrimaryButton studioCardPrimaryButton;

  @NonNull
  public final TalrevanLargePrimaryButton studioCardPrimaryButtonAdditional;

  @NonNull
  public final TalrevanLargeIconNoFilterSecondaryButton studioCardSecondaryButton;

  @NonNull
  public final TalrevanHeadingTextView studioCardTitle;

  /**
   * Every argument has already been checked as non-null by bind, and the constructor is private,
   * so bind is the only way to build an instance.
   */
  private TalrevanStudioCardViewBinding(@NonNull View rootView, @NonNull Barrier barrierButton,
      @NonNull TalrevanBodyTextView studioCardBody, @NonNull ImageView studioCardImage,
      @NonNull TalrevanLargePrimaryButton studioCardPrimaryButton,
      @NonNull TalrevanLargePrimaryButton studioCardPrimaryButtonAdditional,
      @NonNull TalrevanLargeIconNoFilterSecondaryButton studioCardSecondaryButton,
      @NonNull TalrevanHeadingTextView studioCardTitle) {
    this.rootView = rootView;
    this.barrierButton = barrierButton;
    this.studioCardBody = studioCardBody;
    this.studioCardImage = studioCardImage;
    this.studioCardPrimaryButton = studioCardPrimaryButton;
    this.studioCardPrimaryButtonAdditional = studioCardPrimaryButtonAdditional;
    this.studioCardSecondaryButton = studioCardSecondaryButton;
    this.studioCardTitle = studioCardTitle;
  }

  @NonNull
  public static TalrevanStudioCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_studio_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanStudioCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier is checked first, so if it is absent the exception names barrierButton even
      // when later views are also missing.
      id = R.id.barrierButton;
      Barrier barrierButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.studioCardBody;
      TalrevanBodyTextView studioCardBody = ViewBindings.findChildViewById(rootView, id);
      if (studioCardBody == null) {
        break missingId;
      }

      id = R.id.studioCardImage;
      ImageView studioCardImage = ViewBindings.findChildViewById(rootView, id);
      if (studioCardImage == null) {
        break missingId;
      }

      // Both primary buttons share one class and differ only by id, so swapping their ids in the
      // layout would swap these fields without any error.
      id = R.id.studioCardPrimaryButton;
      TalrevanLargePrimaryButton studioCardPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (studioCardPrimaryButton == null) {
        break missingId;
      }

      id = R.id.studioCardPrimaryButtonAdditional;
      TalrevanLargePrimaryButton studioCardPrimaryButtonAdditional =
          ViewBindings.findChildViewById(rootView, id);
      if (studioCardPrimaryButtonAdditional == null) {
        break missingId;
      }

      id = R.id.studioCardSecondaryButton;
      TalrevanLargeIconNoFilterSecondaryButton studioCardSecondaryButton =
          ViewBindings.findChildViewById(rootView, id);
      if (studioCardSecondaryButton == null) {
        break missingId;
      }

      id = R.id.studioCardTitle;
      TalrevanHeadingTextView studioCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (studioCardTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above. The two primary buttons are the pair that could be mixed up here without a compile
      // error.
      return new TalrevanStudioCardViewBinding(rootView, barrierButton, studioCardBody,
          studioCardImage, studioCardPrimaryButton, studioCardPrimaryButtonAdditional,
          studioCardSecondaryButton, studioCardTitle);
    }
    // For example, if the first five lookups succeed and the secondary button is missing, id is
    // R.id.studioCardSecondaryButton and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
