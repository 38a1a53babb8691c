/*
 * Collects the icon view and label of the talrevan_small_icon_opaque_label_view layout into one
 * object. inflate puts the layout into the given parent and binds against that parent, while bind
 * can also be called on a view tree that already holds the layout. Lookups run icon first, then
 * label, and the first one that returns null ends the search with an exception naming that id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanXSmallTextView;

/**
 * Views of talrevan_small_icon_opaque_label_view. Here the label is the extra-small text type, unlike
 * the transparent variant.
 */
public final class TalrevanSmallIconOpaqueLabelViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView iconView;

  @NonNull
  public final TalrevanXSmallTextView label;

  private TalrevanSmallIconOpaqueLabelViewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView iconView, @NonNull TalrevanXSmallTextView label) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.label = label;
  }

  @NonNull
  public static TalrevanSmallIconOpaqueLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_small_icon_opaque_label_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanSmallIconOpaqueLabelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so that the code after the labeled block can report
      // exactly which view was missing.
      id = R.id.iconView;
      TalrevanIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label;
      TalrevanXSmallTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new TalrevanSmallIconOpaqueLabelViewBinding(rootView, iconView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
