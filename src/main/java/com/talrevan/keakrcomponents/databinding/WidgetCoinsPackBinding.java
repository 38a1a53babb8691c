/*
 * Binds a coin-count label, an image and a price heading found under a root view. inflate attaches
 * the layout's views into the caller's parent and then binds that parent, so the parent becomes
 * the root. bind finds each child by id in turn and throws as soon as one is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetCoinsPackBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLargeLabelCoins coinsViewCount;

  @NonNull
  public final AppCompatImageView coinsViewImage;

  @NonNull
  public final TalrevanHeadingTextView coinsViewPrice;

  private WidgetCoinsPackBinding(@NonNull View rootView,
      @NonNull TalrevanLargeLabelCoins coinsViewCount, @NonNull AppCompatImageView coinsViewImage,
      @NonNull TalrevanHeadingTextView coinsViewPrice) {
    this.rootView = rootView;
    this.coinsViewCount = coinsViewCount;
    this.coinsViewImage = coinsViewImage;
    this.coinsViewPrice = coinsViewPrice;
  }

  @NonNull
  public static WidgetCoinsPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The views are added into parent, and parent is then bound as the root, so the parent must
    // not be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call both inflates the layout and attaches it to parent.
    inflater.inflate(R.layout.widget_coins_pack, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCoinsPackBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookup order is coinsViewCount, coinsViewImage, coinsViewPrice. Reaching the end of this
    // block means all three were found and have already been returned.
    missingId: {
      id = R.id.coinsViewCount;
      TalrevanLargeLabelCoins coinsViewCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsViewCount == null) {
        break missingId;
      }

      id = R.id.coinsViewImage;
      AppCompatImageView coinsViewImage = ViewBindings.findChildViewById(rootView, id);
      if (coinsViewImage == null) {
        break missingId;
      }

      id = R.id.coinsViewPrice;
      TalrevanHeadingTextView coinsViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinsViewPrice == null) {
        break missingId;
      }

      return new WidgetCoinsPackBinding(rootView, coinsViewCount, coinsViewImage, coinsViewPrice);
    }
    // Example: with coinsViewCount present and coinsViewImage absent, id stays at
    // R.id.coinsViewImage and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
