/*
 * Binds the two children of talrevan_checkbox_select_itemview, a two-state icon and a body text,
 * either by inflating into a parent or by binding an existing view; a missing ID makes bind throw
 * with that ID's resource name.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Binds talrevan_checkbox_select_itemview. Both fields are non-null after bind.
 */
public final class TalrevanCheckboxSelectItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconTwoStateView checkBoxIconView;

  @NonNull
  public final TalrevanBodyTextView textView;

  private TalrevanCheckboxSelectItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanIconTwoStateView checkBoxIconView, @NonNull TalrevanBodyTextView textView) {
    this.rootView = rootView;
    this.checkBoxIconView = checkBoxIconView;
    this.textView = textView;
  }

  @NonNull
  public static TalrevanCheckboxSelectItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, since @NonNull does not stop a null argument; the message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, which then serves as the root for bind.
    inflater.inflate(R.layout.talrevan_checkbox_select_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCheckboxSelectItemviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: checkBoxIconView present but textView absent leaves id at R.id.textView, so the
    // message names textView.
    missingId: {
      id = R.id.checkBoxIconView;
      TalrevanIconTwoStateView checkBoxIconView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TalrevanBodyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TalrevanCheckboxSelectItemviewBinding(rootView, checkBoxIconView, textView);
    }
    // Resources.NotFoundException replaces the intended message if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
