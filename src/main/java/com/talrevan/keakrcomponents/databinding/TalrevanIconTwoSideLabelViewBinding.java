/*
 * Binds the icon, label and right icon of the two-sided label layout, which inflate adds straight
 * into parent. Because the inflated views become parent's children, bind is given parent itself
 * and searches under it, so parent is the binding's root. bind checks the three ids in order and
 * throws, naming the first one not found.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class TalrevanIconTwoSideLabelViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView iconView;

  @NonNull
  public final TalrevanParagraphTextView label;

  @NonNull
  public final TalrevanIconView rightIconView;

  private TalrevanIconTwoSideLabelViewBinding(@NonNull View rootView, @NonNull TalrevanIconView iconView,
      @NonNull TalrevanParagraphTextView label, @NonNull TalrevanIconView rightIconView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.label = label;
    this.rightIconView = rightIconView;
  }

  @NonNull
  public static TalrevanIconTwoSideLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent, the two-argument inflate would return a detached view instead of filling
    // parent, and bind(parent) could not work, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_icon_two_side_label_view, parent);
    // The search covers every view under parent, including any that parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static TalrevanIconTwoSideLabelViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view, so the exception reports the first one
    // missing among iconView, label and rightIconView, in that order.
    missingId: {
      id = R.id.iconView;
      TalrevanIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label;
      TalrevanParagraphTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rightIconView;
      TalrevanIconView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      return new TalrevanIconTwoSideLabelViewBinding(rootView, iconView, label, rightIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
