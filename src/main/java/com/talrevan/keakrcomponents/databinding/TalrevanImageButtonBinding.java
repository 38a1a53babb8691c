/*
 * Binds the background image and the text of the image button layout, which is inflated directly
 * into parent. inflate requires a non-null parent and binds against it, so parent becomes the
 * binding's root. bind looks up the background first, then the text, and throws naming whichever
 * is missing first.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class TalrevanImageButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageButtonBackground;

  @NonNull
  public final TalrevanHeadingTextView imageButtonText;

  private TalrevanImageButtonBinding(@NonNull View rootView,
      @NonNull ImageView imageButtonBackground, @NonNull TalrevanHeadingTextView imageButtonText) {
    this.rootView = rootView;
    this.imageButtonBackground = imageButtonBackground;
    this.imageButtonText = imageButtonText;
  }

  @NonNull
  public static TalrevanImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the new views to it and returns parent, which is why
    // parent, not the inflated result, is passed to bind.
    inflater.inflate(R.layout.talrevan_image_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanImageButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the error after the block names exactly the view that was
    // missing.
    missingId: {
      id = R.id.imageButtonBackground;
      ImageView imageButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBackground == null) {
        break missingId;
      }

      id = R.id.imageButtonText;
      TalrevanHeadingTextView imageButtonText = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonText == null) {
        break missingId;
      }

      return new TalrevanImageButtonBinding(rootView, imageButtonBackground, imageButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
