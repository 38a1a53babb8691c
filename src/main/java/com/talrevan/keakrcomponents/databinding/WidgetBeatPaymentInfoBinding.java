/*
 * Inflates widget_beat_payment_info into a caller-supplied parent and binds five descendants: a
 * square thumbnail and four text views of three different kinds. parent is both the inflation
 * target and the binding's root, so it must be non-null. bind looks up the IDs in a fixed order
 * and throws a NullPointerException naming the first one absent, so a returned binding always has
 * every field filled.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanTitleTextView;

public final class WidgetBeatPaymentInfoBinding {
  private final View rootView;

  public final TalrevanSquareThumbnail beatCover;

  public final TalrevanHeadingTextView beatLicence;

  public final TalrevanParagraphTextView beatMakerName;

  public final TalrevanHeadingTextView beatPrice;

  public final TalrevanTitleTextView beatTitle;

  private WidgetBeatPaymentInfoBinding(View rootView, TalrevanSquareThumbnail beatCover,
      TalrevanHeadingTextView beatLicence, TalrevanParagraphTextView beatMakerName,
      TalrevanHeadingTextView beatPrice, TalrevanTitleTextView beatTitle) {
    this.rootView = rootView;
    this.beatCover = beatCover;
    this.beatLicence = beatLicence;
    this.beatMakerName = beatMakerName;
    this.beatPrice = beatPrice;
    this.beatTitle = beatTitle;
  }

  @NonNull
  public static WidgetBeatPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the @NonNull parent at run time, because the attach and the search both depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so bind
    // receives parent directly.
    inflater.inflate(R.layout.widget_beat_payment_info, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBeatPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, which makes the thrown message name the first missing view.
    // For example, if beatCover is found but beatLicence is not, the message names beatLicence and
    // the three later IDs are skipped.
    missingId: {
      id = R.id.beatCover;
      // The variable's type drives the inferred return type of findChildViewById, so a differently
      // typed view under this ID throws ClassCastException.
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

      id = R.id.beatPrice;
      TalrevanHeadingTextView beatPrice = ViewBindings.findChildViewById(rootView, id);
      if (beatPrice == null) {
        break missingId;
      }

      id = R.id.beatTitle;
      TalrevanTitleTextView beatTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatTitle == null) {
        break missingId;
      }

      // beatLicence and beatPrice are both TalrevanHeadingTextView. Swapping them here would still
      // compile but bind each to the other's view.
      return new WidgetBeatPaymentInfoBinding(rootView, beatCover, beatLicence, beatMakerName,
          beatPrice, beatTitle);
    }
    // Converts the failing ID into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
