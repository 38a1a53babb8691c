/*
 * Binds the icon view and the paragraph-style label of the
 * talrevan_small_icon_transparent_label_view layout. inflate fills the given parent with the
 * layout and binds against it. bind looks up the icon and then the label, and throws at the first
 * one it cannot find.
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

/**
 * The lookups have the same shape as in the opaque variant, but the label field is a
 * TalrevanParagraphTextView, so the layout's label must be of that type or a subclass of it.
 */
public final class TalrevanSmallIconTransparentLabelViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView iconView;

  @NonNull
  public final TalrevanParagraphTextView label;

  private TalrevanSmallIconTransparentLabelViewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView iconView, @NonNull TalrevanParagraphTextView label) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.label = label;
  }

  @NonNull
  public static TalrevanSmallIconTransparentLabelViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_small_icon_transparent_label_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanSmallIconTransparentLabelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      TalrevanIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // If the icon was found but the label is missing, id now holds R.id.label and the thrown
      // message names the label.
      id = R.id.label;
      TalrevanParagraphTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new TalrevanSmallIconTransparentLabelViewBinding(rootView, iconView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
