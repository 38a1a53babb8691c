/*
 * Gives typed access to two image views and a plain View inside the widget_avatar_small_twin
 * layout, whose root is a ConstraintLayout. inflate creates the tree unattached and optionally
 * adds it to parent. bind then finds the three children by ID in declaration order and returns a
 * binding only when all three exist, otherwise throwing with the first missing ID.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class WidgetAvatarSmallTwinBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView avatarPrimaryImageView;

  public final AppCompatImageView avatarSecondaryImageView;

  public final View avatarShadowView;

  private WidgetAvatarSmallTwinBinding(ConstraintLayout rootView,
      AppCompatImageView avatarPrimaryImageView, AppCompatImageView avatarSecondaryImageView,
      View avatarShadowView) {
    this.rootView = rootView;
    this.avatarPrimaryImageView = avatarPrimaryImageView;
    this.avatarSecondaryImageView = avatarSecondaryImageView;
    this.avatarShadowView = avatarShadowView;
  }

  @NonNull
  public static WidgetAvatarSmallTwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's ConstraintLayout. Attaching is a
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_avatar_small_twin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAvatarSmallTwinBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the ID that failed. For example, a
    // missing avatarSecondaryImageView yields a message naming that ID, and avatarShadowView is
    // never looked up.
    missingId: {
      id = R.id.avatarPrimaryImageView;
      AppCompatImageView avatarPrimaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarPrimaryImageView == null) {
        break missingId;
      }

      id = R.id.avatarSecondaryImageView;
      AppCompatImageView avatarSecondaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecondaryImageView == null) {
        break missingId;
      }

      id = R.id.avatarShadowView;
      // Typed as plain View, so any view class under this ID is accepted, unlike the two lookups
      // above, which require AppCompatImageView.
      View avatarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (avatarShadowView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new WidgetAvatarSmallTwinBinding((ConstraintLayout) rootView,
          avatarPrimaryImageView, avatarSecondaryImageView, avatarShadowView);
    }
    // Converts the numeric ID to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
