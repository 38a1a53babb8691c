/*
 * Finds the barrier, three icon views and label of talrevan_large_icon_label_view under a root
 * view and keeps them as final fields. inflate adds the layout's views straight to the given
 * parent and then passes that parent to bind, so the parent itself becomes the binding's root.
 * bind looks each id up in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Holds the views of talrevan_large_icon_label_view. Instances come only from bind, which never
 * passes a null view, so every field is non-null once built.
 */
public final class TalrevanLargeIconLabelViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TalrevanIconView iconView;

  @NonNull
  public final TalrevanIconView iconView2;

  @NonNull
  public final TalrevanIconView iconView3;

  @NonNull
  public final TalrevanParagraphTextView label;

  private TalrevanLargeIconLabelViewBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull TalrevanIconView iconView, @NonNull TalrevanIconView iconView2,
      @NonNull TalrevanIconView iconView3, @NonNull TalrevanParagraphTextView label) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.iconView = iconView;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.label = label;
  }

  @NonNull
  public static TalrevanLargeIconLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected here with the message
    // "parent" before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the new views to parent. Its return value is not needed
    // because bind searches from parent.
    inflater.inflate(R.layout.talrevan_large_icon_label_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLargeIconLabelViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed. Each lookup is assigned to its declared type, so a view with the right id but
    // another class fails with ClassCastException rather than with this message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iconView;
      TalrevanIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iconView2;
      TalrevanIconView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.iconView3;
      TalrevanIconView iconView3 = ViewBindings.findChildViewById(rootView, id);
      if (iconView3 == null) {
        break missingId;
      }

      id = R.id.label;
      TalrevanParagraphTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new TalrevanLargeIconLabelViewBinding(rootView, barrier, iconView, iconView2, iconView3,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
