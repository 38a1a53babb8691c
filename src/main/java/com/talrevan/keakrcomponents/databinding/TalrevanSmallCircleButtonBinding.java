/*
 * Looks up the one required icon image view of the talrevan_small_circle_button layout. inflate
 * places the layout's views inside the given parent and binds against that parent. bind either
 * returns a binding that holds the icon or throws with the name of the missing id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

/**
 * Binds the single icon of talrevan_small_circle_button.
 */
public final class TalrevanSmallCircleButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconImageView;

  private TalrevanSmallCircleButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView iconImageView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
  }

  @NonNull
  public static TalrevanSmallCircleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is just "parent", before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_small_circle_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanSmallCircleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      return new TalrevanSmallCircleButtonBinding(rootView, iconImageView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
