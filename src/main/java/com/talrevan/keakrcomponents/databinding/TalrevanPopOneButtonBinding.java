/*
 * Wraps talrevan_pop_one_button with final typed fields for its heading, body, icon and one large
 * primary button. inflate creates the layout and, when attachToParent is true, adds it to parent
 * before handing the new root to bind. bind resolves the four children by ID in order, casts the
 * root to ConstraintLayout, and otherwise throws with the failing ID.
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
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView;

/**
 * View holder for talrevan_pop_one_button; an instance exists only when all four child views were
 * found.
 */
public final class TalrevanPopOneButtonBinding {
  /**
   * The root given to bind, held as a ConstraintLayout and not exposed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmartTextView bodyPopupOneBtn;

  @NonNull
  public final TalrevanLargePrimaryButton buttonPopupOneBtn;

  @NonNull
  public final TalrevanHeadingTextView headingPopupOneBtn;

  @NonNull
  public final TalrevanIconView iconPopupOneBtn;

  private TalrevanPopOneButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmartTextView bodyPopupOneBtn,
      @NonNull TalrevanLargePrimaryButton buttonPopupOneBtn,
      @NonNull TalrevanHeadingTextView headingPopupOneBtn, @NonNull TalrevanIconView iconPopupOneBtn) {
    this.rootView = rootView;
    this.bodyPopupOneBtn = bodyPopupOneBtn;
    this.buttonPopupOneBtn = buttonPopupOneBtn;
    this.headingPopupOneBtn = headingPopupOneBtn;
    this.iconPopupOneBtn = iconPopupOneBtn;
  }

  @NonNull
  public static TalrevanPopOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root instead of parent, and that root is
    // the view bind must search; parent only supplies layout params.
    View root = inflater.inflate(R.layout.talrevan_pop_one_button, parent, false);
    // An attachToParent of true with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanPopOneButtonBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // bodyPopupOneBtn is checked first; if it and buttonPopupOneBtn are both absent, the error
      // names bodyPopupOneBtn.
      id = R.id.bodyPopupOneBtn;
      TalrevanSmartTextView bodyPopupOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupOneBtn == null) {
        break missingId;
      }

      id = R.id.buttonPopupOneBtn;
      TalrevanLargePrimaryButton buttonPopupOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupOneBtn == null) {
        break missingId;
      }

      id = R.id.headingPopupOneBtn;
      TalrevanHeadingTextView headingPopupOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (headingPopupOneBtn == null) {
        break missingId;
      }

      id = R.id.iconPopupOneBtn;
      TalrevanIconView iconPopupOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupOneBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new TalrevanPopOneButtonBinding((ConstraintLayout) rootView, bodyPopupOneBtn,
          buttonPopupOneBtn, headingPopupOneBtn, iconPopupOneBtn);
    }
    // getResourceName gives the full package:type/entry name of the ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
