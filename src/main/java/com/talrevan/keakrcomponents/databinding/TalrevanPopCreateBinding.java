/*
 * Exposes the icon, heading, body, titled form field and two buttons of the talrevan_pop_create
 * layout as typed final fields. inflate builds that layout, adds it to parent when attachToParent
 * is true, and returns what bind makes of the new root. bind checks six IDs one after another and
 * needs the root itself to be a ConstraintLayout. A missing child or a root of another type stops
 * it with an exception instead of a partial result.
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
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView;

/**
 * Holds the six views of talrevan_pop_create; bind either fills all of them or throws, so no field is
 * ever null.
 */
public final class TalrevanPopCreateBinding {
  /**
   * Holds the root passed to bind; unlike the child fields, it is not public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargePrimaryButton activeButtonPopupCreate;

  @NonNull
  public final TalrevanSmartTextView bodyPopupCreate;

  @NonNull
  public final TalrevanHeadingTextView headingPopupCreate;

  @NonNull
  public final TalrevanIconView iconPopupCreate;

  @NonNull
  public final TalrevanLargeNoBackgroundButton inactiveButtonPopupCreate;

  /**
   * TitledFormField is looked up last in bind, so it is reported only when the five other children
   * are present.
   */
  @NonNull
  public final TitledFormField titledFormPopupCreate;

  private TalrevanPopCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargePrimaryButton activeButtonPopupCreate,
      @NonNull TalrevanSmartTextView bodyPopupCreate,
      @NonNull TalrevanHeadingTextView headingPopupCreate, @NonNull TalrevanIconView iconPopupCreate,
      @NonNull TalrevanLargeNoBackgroundButton inactiveButtonPopupCreate,
      @NonNull TitledFormField titledFormPopupCreate) {
    this.rootView = rootView;
    this.activeButtonPopupCreate = activeButtonPopupCreate;
    this.bodyPopupCreate = bodyPopupCreate;
    this.headingPopupCreate = headingPopupCreate;
    this.iconPopupCreate = iconPopupCreate;
    this.inactiveButtonPopupCreate = inactiveButtonPopupCreate;
    this.titledFormPopupCreate = titledFormPopupCreate;
  }

  @NonNull
  public static TalrevanPopCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind needs;
    // parent, if given, still shapes its layout params.
    View root = inflater.inflate(R.layout.talrevan_pop_create, parent, false);
    // Here parent may not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanPopCreateBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order. For example, with both activeButtonPopupCreate and
      // titledFormPopupCreate absent, only activeButtonPopupCreate is reported.
      id = R.id.activeButtonPopupCreate;
      TalrevanLargePrimaryButton activeButtonPopupCreate = ViewBindings.findChildViewById(rootView, id);
      if (activeButtonPopupCreate == null) {
        break missingId;
      }

      id = R.id.bodyPopupCreate;
      TalrevanSmartTextView bodyPopupCreate = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupCreate == null) {
        break missingId;
      }

      id = R.id.headingPopupCreate;
      TalrevanHeadingTextView headingPopupCreate = ViewBindings.findChildViewById(rootView, id);
      if (headingPopupCreate == null) {
        break missingId;
      }

      id = R.id.iconPopupCreate;
      TalrevanIconView iconPopupCreate = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupCreate == null) {
        break missingId;
      }

      id = R.id.inactiveButtonPopupCreate;
      TalrevanLargeNoBackgroundButton inactiveButtonPopupCreate = ViewBindings.findChildViewById(rootView, id);
      if (inactiveButtonPopupCreate == null) {
        break missingId;
      }

      id = R.id.titledFormPopupCreate;
      TitledFormField titledFormPopupCreate = ViewBindings.findChildViewById(rootView, id);
      if (titledFormPopupCreate == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all six lookups, so a missing child is
      // reported before a wrong root type.
      return new TalrevanPopCreateBinding((ConstraintLayout) rootView, activeButtonPopupCreate,
          bodyPopupCreate, headingPopupCreate, iconPopupCreate, inactiveButtonPopupCreate,
          titledFormPopupCreate);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message, in the
    // form package:id/iconPopupCreate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
