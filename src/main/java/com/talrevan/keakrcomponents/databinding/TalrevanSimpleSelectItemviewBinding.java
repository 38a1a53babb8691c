/*
 * Binds the simple select item layout's primary text view and smaller secondary text view. inflate
 * attaches the layout's views to a required parent and binds over that parent. bind finds both ids
 * in order and throws a NullPointerException naming the first one missing.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Talrevan: databinding for simple select item view component
 */
public final class TalrevanSimpleSelectItemviewBinding {
  private final View rootView;

  public final TalrevanBodyTextView primaryTextView;

  public final TalrevanSmallTextView secondaryTextView;

  private TalrevanSimpleSelectItemviewBinding(View rootView, TalrevanBodyTextView primaryTextView,
      TalrevanSmallTextView secondaryTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  public static TalrevanSimpleSelectItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent becomes the root, calling inflate twice on one parent adds the layout's views
    // twice, and the lookups in bind then return the first match.
    inflater.inflate(R.layout.talrevan_simple_select_itemview, parent);
    return bind(parent);
  }

  public static TalrevanSimpleSelectItemviewBinding bind(View rootView) {
    int id;
    missingId: {
      // primaryTextView is checked first, so when both views are absent the error names
      // primaryTextView.
      id = R.id.primaryTextView;
      TalrevanBodyTextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TalrevanSmallTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      return new TalrevanSimpleSelectItemviewBinding(rootView, primaryTextView, secondaryTextView);
    }
    // Uses rootView's resources to turn the numeric id into a readable name, so the message shows
    // a name ending in id/secondaryTextView instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
