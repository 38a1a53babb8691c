/*
 * Binds the body text view and icon image view of the talrevan_social_itemview layout. inflate
 * adds the layout to the given parent and binds against the parent. bind fetches the body text
 * first and the icon second, and throws a NullPointerException naming the first id it cannot find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Binds the body text and icon of talrevan_social_itemview. Both are required.
 */
public final class TalrevanSocialItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanSmallTextView bodyTextView;

  @NonNull
  public final ImageView iconImageView;

  private TalrevanSocialItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanSmallTextView bodyTextView, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.iconImageView = iconImageView;
  }

  @NonNull
  public static TalrevanSocialItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is checked first, so nothing is inflated when parent is null, and the message is just
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_social_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanSocialItemviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The body text is checked before the icon, so when both are absent the message names
      // bodyTextView.
      id = R.id.bodyTextView;
      TalrevanSmallTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new TalrevanSocialItemviewBinding(rootView, bodyTextView, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
