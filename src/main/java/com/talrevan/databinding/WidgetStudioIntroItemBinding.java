/*
 * Binds the studio intro item layout to its single card view. inflate builds the tree from
 * R.layout.widget_studio_intro_item, adds it to parent only if asked, and passes the new root to
 * bind, which finds the card by id and casts the root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.studio.TalrevanStudioCardView;

/**
 * Wraps a single TalrevanStudioCardView inside a ConstraintLayout root, which getRoot returns.
 */
public final class WidgetStudioIntroItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanStudioCardView studioIntroCard;

  private WidgetStudioIntroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanStudioCardView studioIntroCard) {
    this.rootView = rootView;
    this.studioIntroCard = studioIntroCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStudioIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's own root, and attaching is
    // done by hand below only when requested.
    View root = inflater.inflate(R.layout.widget_studio_intro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStudioIntroItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.studioIntroCard;
      TalrevanStudioCardView studioIntroCard = ViewBindings.findChildViewById(rootView, id);
      if (studioIntroCard == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though the card was
      // found.
      return new WidgetStudioIntroItemBinding((ConstraintLayout) rootView, studioIntroCard);
    }
    // With only one lookup, any failure here names studioIntroCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
