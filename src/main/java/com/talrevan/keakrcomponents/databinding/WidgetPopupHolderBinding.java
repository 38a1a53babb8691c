/*
 * Binds the popup holder widget, whose root must be a ConstraintLayout containing a LinearLayout
 * with id talrevanPopupHolder. Only bind is offered, so the caller supplies a view that is already
 * built. A missing holder throws a NullPointerException naming that id, and a root of another type
 * fails the cast with a ClassCastException.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetPopupHolderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout talrevanPopupHolder;

  private WidgetPopupHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout talrevanPopupHolder) {
    this.rootView = rootView;
    this.talrevanPopupHolder = talrevanPopupHolder;
  }

  @NonNull
  public static WidgetPopupHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.talrevanPopupHolder;
      LinearLayout talrevanPopupHolder = ViewBindings.findChildViewById(rootView, id);
      if (talrevanPopupHolder == null) {
        break missingId;
      }

      return new WidgetPopupHolderBinding((ConstraintLayout) rootView, talrevanPopupHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
