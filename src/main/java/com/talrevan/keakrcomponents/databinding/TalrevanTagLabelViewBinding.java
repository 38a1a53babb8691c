/*
 * inflate adds the talrevan_tag_label_view views to the given parent and binds against that
 * parent, and bind can also be called directly on any view tree that contains those ids. Lookups
 * go exit icon first, then text. The first null result ends the search with a NullPointerException
 * that carries the missing view's resource name.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Binds the exit icon and text of talrevan_tag_label_view. Both must exist, so a tag layout without
 * the exit icon cannot use this binding.
 */
public final class TalrevanTagLabelViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView tagLabelExitIcon;

  @NonNull
  public final TalrevanBodyTextView tagLabelText;

  private TalrevanTagLabelViewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView tagLabelExitIcon, @NonNull TalrevanBodyTextView tagLabelText) {
    this.rootView = rootView;
    this.tagLabelExitIcon = tagLabelExitIcon;
    this.tagLabelText = tagLabelText;
  }

  @NonNull
  public static TalrevanTagLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes the inflated views children of parent, which is the view that bind
    // then searches.
    inflater.inflate(R.layout.talrevan_tag_label_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanTagLabelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the exit icon is looked up first, a layout that lacks both views reports
      // tagLabelExitIcon.
      id = R.id.tagLabelExitIcon;
      TalrevanIconView tagLabelExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagLabelExitIcon == null) {
        break missingId;
      }

      id = R.id.tagLabelText;
      TalrevanBodyTextView tagLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tagLabelText == null) {
        break missingId;
      }

      return new TalrevanTagLabelViewBinding(rootView, tagLabelExitIcon, tagLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
