/*
 * Wraps the listitem_text_banner layout, whose only view is its TalrevanTextView root. inflate
 * creates that view unattached, optionally adds it to parent, and passes it to bind, which casts
 * it without searching for any child.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanTextView;

public final class ListitemTextBannerBinding {
  private final TalrevanTextView rootView;

  public final TalrevanTextView bannerText;

  private ListitemTextBannerBinding(TalrevanTextView rootView, TalrevanTextView bannerText) {
    this.rootView = rootView;
    this.bannerText = bannerText;
  }

  @NonNull
  public TalrevanTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so root is the layout's own view. The addView call
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTextBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerText is the root itself, not a child, so both fields refer to one object.
    TalrevanTextView bannerText = (TalrevanTextView) rootView;

    return new ListitemTextBannerBinding((TalrevanTextView) rootView, bannerText);
  }
}
