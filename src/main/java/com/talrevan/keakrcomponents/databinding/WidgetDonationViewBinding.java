/*
 * Binds an image, a clickable frame and a small name text found under a root view. inflate
 * attaches the layout's views into the caller's parent and then binds that parent as the root.
 * bind requires all three ids to be present and throws, naming the first absent one, if any lookup
 * fails.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class WidgetDonationViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView coinsViewImage;

  /**
   * Declared as FrameLayout, so the view found under donationClickLayout must be a FrameLayout or
   * a subclass of one.
   */
  @NonNull
  public final FrameLayout donationClickLayout;

  @NonNull
  public final TalrevanSmallTextView donationName;

  private WidgetDonationViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView coinsViewImage, @NonNull FrameLayout donationClickLayout,
      @NonNull TalrevanSmallTextView donationName) {
    this.rootView = rootView;
    this.coinsViewImage = coinsViewImage;
    this.donationClickLayout = donationClickLayout;
    this.donationName = donationName;
  }

  @NonNull
  public static WidgetDonationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The inflated views are attached directly into parent, and parent becomes the root, so a null
    // parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_donation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDonationViewBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups go coinsViewImage, donationClickLayout, donationName. The first null result ends the
    // search, and id keeps the id that failed.
    missingId: {
      id = R.id.coinsViewImage;
      AppCompatImageView coinsViewImage = ViewBindings.findChildViewById(rootView, id);
      if (coinsViewImage == null) {
        break missingId;
      }

      id = R.id.donationClickLayout;
      FrameLayout donationClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (donationClickLayout == null) {
        break missingId;
      }

      id = R.id.donationName;
      TalrevanSmallTextView donationName = ViewBindings.findChildViewById(rootView, id);
      if (donationName == null) {
        break missingId;
      }

      return new WidgetDonationViewBinding(rootView, coinsViewImage, donationClickLayout,
          donationName);
    }
    // Example: if only donationName is absent, the first two lookups pass, id holds
    // R.id.donationName, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
