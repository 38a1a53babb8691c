/*
 * Binds the four volume-control views of widget_talrevan_volume into a parent the caller supplies.
 * inflate insists on a non-null parent, inflates the layout into it and binds against that parent.
 * bind on its own accepts any view that contains the four ids. A missing id ends bind with a
 * NullPointerException naming it.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.VerticalSeekBar;

public final class WidgetTalrevanVolumeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView volumeCard;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final AppCompatTextView volumePercentageText;

  @NonNull
  public final VerticalSeekBar volumeSeekBar;

  private WidgetTalrevanVolumeBinding(@NonNull View rootView, @NonNull CardView volumeCard,
      @NonNull ImageView volumeImage, @NonNull AppCompatTextView volumePercentageText,
      @NonNull VerticalSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.volumeCard = volumeCard;
    this.volumeImage = volumeImage;
    this.volumePercentageText = volumePercentageText;
    this.volumeSeekBar = volumeSeekBar;
  }

  @NonNull
  public static WidgetTalrevanVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly since the annotation does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it immediately, so bind then searches
    // parent for the four ids.
    inflater.inflate(R.layout.widget_talrevan_volume, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTalrevanVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Order matters only for the error: with volumeCard present and volumeImage absent, id is
      // left at R.id.volumeImage and names that view in the message.
      id = R.id.volumeCard;
      CardView volumeCard = ViewBindings.findChildViewById(rootView, id);
      if (volumeCard == null) {
        break missingId;
      }

      id = R.id.volumeImage;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.volumePercentageText;
      AppCompatTextView volumePercentageText = ViewBindings.findChildViewById(rootView, id);
      if (volumePercentageText == null) {
        break missingId;
      }

      id = R.id.volumeSeekBar;
      // VerticalSeekBar comes from the components library; a view of another class under this id
      // fails with ClassCastException on assignment.
      VerticalSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      return new WidgetTalrevanVolumeBinding(rootView, volumeCard, volumeImage, volumePercentageText,
          volumeSeekBar);
    }
    // Reached only through a break; getResourceName gives text such as package:id/volumeSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
