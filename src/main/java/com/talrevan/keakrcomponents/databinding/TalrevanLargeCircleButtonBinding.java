/*
 * Binds the single icon image of the large circle button layout, which is inflated directly into
 * parent; parent becomes the binding's root. With only one view, bind checks it without a labelled
 * block.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class TalrevanLargeCircleButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  private TalrevanLargeCircleButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView iconImageView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
  }

  @NonNull
  public static TalrevanLargeCircleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the inflated views exist only as parent's children
    // and bind searches parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_large_circle_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLargeCircleButtonBinding bind(@NonNull View rootView) {
    int id = R.id.iconImageView;
    AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
    // A missing icon throws with its resource name, while an icon of another class fails earlier
    // with ClassCastException.
    if (iconImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TalrevanLargeCircleButtonBinding(rootView, iconImageView);
  }
}
