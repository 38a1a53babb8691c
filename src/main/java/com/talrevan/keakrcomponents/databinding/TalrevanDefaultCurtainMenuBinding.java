/*
 * Binds a curtain menu that the caller has already inflated. Only bind is offered, so the caller
 * must supply the root view. Three children and a divider are found by id, while bottomCurtain is
 * the root itself cast to ConstraintLayout. That same object is also stored as the private root.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleItemView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class TalrevanDefaultCurtainMenuBinding {
  /**
   * Holds the same object as bottomCurtain, since both come from casting rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSimpleItemView actionCancel;

  @NonNull
  public final TalrevanParagraphTextView actionMenuDescription;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Not a child of the root but the root itself, so this view can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout bottomCurtain;

  @NonNull
  public final AppCompatImageView curtainDividerSecondary;

  private TalrevanDefaultCurtainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSimpleItemView actionCancel,
      @NonNull TalrevanParagraphTextView actionMenuDescription, @NonNull LinearLayout actionsLayout,
      @NonNull ConstraintLayout bottomCurtain, @NonNull AppCompatImageView curtainDividerSecondary) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionMenuDescription = actionMenuDescription;
    this.actionsLayout = actionsLayout;
    this.bottomCurtain = bottomCurtain;
    this.curtainDividerSecondary = curtainDividerSecondary;
  }

  @NonNull
  public static TalrevanDefaultCurtainMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionCancel;
      TalrevanSimpleItemView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.actionMenuDescription;
      TalrevanParagraphTextView actionMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuDescription == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first
      // three lookups have passed and before curtainDividerSecondary is checked.
      ConstraintLayout bottomCurtain = (ConstraintLayout) rootView;

      // findChildViewById searches below the root, so this divider must be a descendant of it and
      // not the root.
      id = R.id.curtainDividerSecondary;
      AppCompatImageView curtainDividerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (curtainDividerSecondary == null) {
        break missingId;
      }

      // The root is cast a second time here; it yields the same object already held in
      // bottomCurtain.
      return new TalrevanDefaultCurtainMenuBinding((ConstraintLayout) rootView, actionCancel,
          actionMenuDescription, actionsLayout, bottomCurtain, curtainDividerSecondary);
    }
    // Reached only via a break. For example, with actionsLayout absent the message names
    // actionsLayout and the divider is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
