/*
 * Binds a layout whose root LinearLayout is itself the choices container, so the binding's root
 * and filterChoicesLayout are the same view. inflate builds the root and adds it to the parent
 * only when asked.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.keakrcomponents.R;

public final class WidgetFilterMultiChoiceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterChoicesLayout;

  private WidgetFilterMultiChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterChoicesLayout) {
    this.rootView = rootView;
    this.filterChoicesLayout = filterChoicesLayout;
  }

  @NonNull
  public static WidgetFilterMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters without adding
    // the view. The view is added in the next step only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_filter_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFilterMultiChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is cast straight to LinearLayout. If rootView is not a
    // LinearLayout, this cast throws ClassCastException.
    LinearLayout filterChoicesLayout = (LinearLayout) rootView;

    return new WidgetFilterMultiChoiceBinding((LinearLayout) rootView, filterChoicesLayout);
  }
}
