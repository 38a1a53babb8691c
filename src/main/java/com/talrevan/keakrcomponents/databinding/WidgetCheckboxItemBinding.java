/*
 * Binds a two-state checkbox icon and its body text, both found under a root view. inflate
 * attaches the layout into the caller's parent and binds that parent. bind throws if either child
 * id cannot be found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class WidgetCheckboxItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconTwoStateView checkboxIcon;

  @NonNull
  public final TalrevanBodyTextView checkboxText;

  private WidgetCheckboxItemBinding(@NonNull View rootView,
      @NonNull TalrevanIconTwoStateView checkboxIcon, @NonNull TalrevanBodyTextView checkboxText) {
    this.rootView = rootView;
    this.checkboxIcon = checkboxIcon;
    this.checkboxText = checkboxText;
  }

  @NonNull
  public static WidgetCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout is attached into parent and parent becomes the binding's root, so a null parent
    // is refused here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_checkbox_item, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCheckboxItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The icon is checked before the text. If both are absent, the exception names checkboxIcon,
    // because the block is left before id is changed.
    missingId: {
      id = R.id.checkboxIcon;
      TalrevanIconTwoStateView checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = R.id.checkboxText;
      TalrevanBodyTextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      return new WidgetCheckboxItemBinding(rootView, checkboxIcon, checkboxText);
    }
    // Only the id reached before the break is reported, so a single exception never lists more
    // than one absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
