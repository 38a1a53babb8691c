/*
 * Gives typed access to the heading, body, icon and LinearLayout of the talrevan_pop_buttons
 * layout. inflate creates the view tree, attaches it to parent if asked, and passes the new root
 * to bind. bind can also be run on a tree built elsewhere. It looks up the four children by ID in
 * a fixed order and either builds the instance or throws NullPointerException for the first ID it
 * cannot find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartTextView;

/**
 * Holds the views of the talrevan_pop_buttons layout, all found once by bind; every public field is
 * non-null once built.
 */
public final class TalrevanPopButtonsBinding {
  /**
   * Root given to bind, stored as a ConstraintLayout; the cast in bind runs only after every child
   * lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmartTextView bodyPopupButtons;

  @NonNull
  public final TalrevanHeadingTextView headingPopupButtons;

  @NonNull
  public final TalrevanIconView iconPopupButtons;

  @NonNull
  public final LinearLayout popupButtonsLayout;

  private TalrevanPopButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmartTextView bodyPopupButtons,
      @NonNull TalrevanHeadingTextView headingPopupButtons, @NonNull TalrevanIconView iconPopupButtons,
      @NonNull LinearLayout popupButtonsLayout) {
    this.rootView = rootView;
    this.bodyPopupButtons = bodyPopupButtons;
    this.headingPopupButtons = headingPopupButtons;
    this.iconPopupButtons = iconPopupButtons;
    this.popupButtonsLayout = popupButtonsLayout;
  }

  @NonNull
  public static TalrevanPopButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply the root's layout
    // params. The call still returns the new root rather than parent, and that root is what bind
    // must receive.
    View root = inflater.inflate(R.layout.talrevan_pop_buttons, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanPopButtonsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bodyPopupButtons;
      TalrevanSmartTextView bodyPopupButtons = ViewBindings.findChildViewById(rootView, id);
      if (bodyPopupButtons == null) {
        break missingId;
      }

      id = R.id.headingPopupButtons;
      TalrevanHeadingTextView headingPopupButtons = ViewBindings.findChildViewById(rootView, id);
      if (headingPopupButtons == null) {
        break missingId;
      }

      id = R.id.iconPopupButtons;
      TalrevanIconView iconPopupButtons = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupButtons == null) {
        break missingId;
      }

      id = R.id.popupButtonsLayout;
      LinearLayout popupButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupButtonsLayout == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // missing-view error below.
      return new TalrevanPopButtonsBinding((ConstraintLayout) rootView, bodyPopupButtons,
          headingPopupButtons, iconPopupButtons, popupButtonsLayout);
    }
    // id is still the ID whose lookup failed. If both headingPopupButtons and popupButtonsLayout
    // are absent, the block stops at headingPopupButtons, and getResourceName gives it in
    // package:id/headingPopupButtons form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
