/*
 * Gives typed access to a view tree holding a cover thumbnail, a licence heading, a maker name, a
 * coin price label and a title. inflate adds the layout's views directly into a given parent and
 * then passes that parent to bind, so the parent itself becomes the root. bind looks up all five
 * children by id in a fixed order and builds the holder only if every one is found; otherwise it
 * throws.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

public final class WidgetBeatPaymentInfoCoinsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanSquareThumbnail beatCover;

  @NonNull
  public final TalrevanHeadingTextView beatLicence;

  @NonNull
  public final TalrevanParagraphTextView beatMakerName;

  @NonNull
  public final TalrevanLargeLabelCoins beatPriceLabelCoins;

  @NonNull
  public final TalrevanTitleTextView beatTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private WidgetBeatPaymentInfoCoinsBinding(@NonNull View rootView,
      @NonNull TalrevanSquareThumbnail beatCover, @NonNull TalrevanHeadingTextView beatLicence,
      @NonNull TalrevanParagraphTextView beatMakerName,
      @NonNull TalrevanLargeLabelCoins beatPriceLabelCoins, @NonNull TalrevanTitleTextView beatTitle) {
    this.rootView = rootView;
    this.beatCover = beatCover;
    this.beatLicence = beatLicence;
    this.beatMakerName = beatMakerName;
    this.beatPriceLabelCoins = beatPriceLabelCoins;
    this.beatTitle = beatTitle;
  }

  @NonNull
  public static WidgetBeatPaymentInfoCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The inflated views are attached into parent and parent is then bound as the root, so a null
    // parent is rejected here with a short "parent" message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_beat_payment_info_coins, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBeatPaymentInfoCoinsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, so the
    // code after the block runs only when some view is absent.
    missingId: {
      id = R.id.beatCover;
      TalrevanSquareThumbnail beatCover = ViewBindings.findChildViewById(rootView, id);
      if (beatCover == null) {
        break missingId;
      }

      id = R.id.beatLicence;
      TalrevanHeadingTextView beatLicence = ViewBindings.findChildViewById(rootView, id);
      if (beatLicence == null) {
        break missingId;
      }

      id = R.id.beatMakerName;
      TalrevanParagraphTextView beatMakerName = ViewBindings.findChildViewById(rootView, id);
      if (beatMakerName == null) {
        break missingId;
      }

      id = R.id.beatPriceLabelCoins;
      TalrevanLargeLabelCoins beatPriceLabelCoins = ViewBindings.findChildViewById(rootView, id);
      if (beatPriceLabelCoins == null) {
        break missingId;
      }

      id = R.id.beatTitle;
      TalrevanTitleTextView beatTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatTitle == null) {
        break missingId;
      }

      return new WidgetBeatPaymentInfoCoinsBinding(rootView, beatCover, beatLicence, beatMakerName,
          beatPriceLabelCoins, beatTitle);
    }
    // Example: if beatCover and beatLicence are found but beatMakerName is not, id still holds
    // R.id.beatMakerName, so the message ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
