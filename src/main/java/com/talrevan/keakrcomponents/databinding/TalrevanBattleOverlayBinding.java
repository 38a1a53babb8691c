/*
 * Binds the battle overlay layout, whose root is cast to a ConstraintLayout holding a top and a
 * bottom username text view. Unlike the other bindings here, inflate creates a separate root and
 * attaches it to parent only on request, and bind wraps that root itself.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class TalrevanBattleOverlayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmallTextView usernameBottomTextViewOverlay;

  @NonNull
  public final TalrevanSmallTextView usernameTopTextViewOverlay;

  private TalrevanBattleOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmallTextView usernameBottomTextViewOverlay,
      @NonNull TalrevanSmallTextView usernameTopTextViewOverlay) {
    this.rootView = rootView;
    this.usernameBottomTextViewOverlay = usernameBottomTextViewOverlay;
    this.usernameTopTextViewOverlay = usernameTopTextViewOverlay;
  }

  @NonNull
  public static TalrevanBattleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it; parent is not null-checked, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.talrevan_battle_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanBattleOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.usernameBottomTextViewOverlay;
      TalrevanSmallTextView usernameBottomTextViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (usernameBottomTextViewOverlay == null) {
        break missingId;
      }

      id = R.id.usernameTopTextViewOverlay;
      TalrevanSmallTextView usernameTopTextViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (usernameTopTextViewOverlay == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new TalrevanBattleOverlayBinding((ConstraintLayout) rootView,
          usernameBottomTextViewOverlay, usernameTopTextViewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
