/*
 * Maps the views of the optional update-app curtain onto fields. The root doubles as
 * bottomCurtain, and a button container, an icon, a main text, a negative button and a positive
 * button are found beneath it by id. bind fills them in a fixed order and stops at the first id it
 * cannot find, throwing an error that names that id. Otherwise it returns a binding whose fields
 * are all non-null.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeNoBackgroundButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentCurtainUpdateAppOptionalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the root view itself, so it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout bottomCurtain;

  /**
   * Declared as a ConstraintLayout here, while the mandatory curtain binds the same id name as a
   * LinearLayout, so each layout must use the type that its own binding expects.
   */
  @NonNull
  public final ConstraintLayout updateAppCurtainButtonLayout;

  @NonNull
  public final ImageView updateAppCurtainIcon;

  @NonNull
  public final TalrevanBodyTextView updateAppCurtainMainText;

  @NonNull
  public final TalrevanLargeNoBackgroundButton updateAppNegativeButton;

  @NonNull
  public final TalrevanLargePrimaryButton updateAppPositiveButton;

  private FragmentCurtainUpdateAppOptionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCurtain,
      @NonNull ConstraintLayout updateAppCurtainButtonLayout,
      @NonNull ImageView updateAppCurtainIcon,
      @NonNull TalrevanBodyTextView updateAppCurtainMainText,
      @NonNull TalrevanLargeNoBackgroundButton updateAppNegativeButton,
      @NonNull TalrevanLargePrimaryButton updateAppPositiveButton) {
    this.rootView = rootView;
    this.bottomCurtain = bottomCurtain;
    this.updateAppCurtainButtonLayout = updateAppCurtainButtonLayout;
    this.updateAppCurtainIcon = updateAppCurtainIcon;
    this.updateAppCurtainMainText = updateAppCurtainMainText;
    this.updateAppNegativeButton = updateAppNegativeButton;
    this.updateAppPositiveButton = updateAppPositiveButton;
  }

  /**
   * The root is cast before any lookup, so a wrong root class fails at once. The remaining five
   * ids are then searched under rootView in order, and the first one missing ends the method.
   */
  @NonNull
  public static FragmentCurtainUpdateAppOptionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout bottomCurtain = (ConstraintLayout) rootView;

      id = R.id.updateAppCurtainButtonLayout;
      ConstraintLayout updateAppCurtainButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCurtainButtonLayout == null) {
        break missingId;
      }

      id = R.id.updateAppCurtainIcon;
      ImageView updateAppCurtainIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCurtainIcon == null) {
        break missingId;
      }

      id = R.id.updateAppCurtainMainText;
      TalrevanBodyTextView updateAppCurtainMainText = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCurtainMainText == null) {
        break missingId;
      }

      // Negative and positive buttons have different declared types, so a layout that swapped
      // their ids would fail with ClassCastException instead of binding the wrong button.
      id = R.id.updateAppNegativeButton;
      TalrevanLargeNoBackgroundButton updateAppNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAppNegativeButton == null) {
        break missingId;
      }

      id = R.id.updateAppPositiveButton;
      TalrevanLargePrimaryButton updateAppPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPositiveButton == null) {
        break missingId;
      }

      return new FragmentCurtainUpdateAppOptionalBinding((ConstraintLayout) rootView, bottomCurtain,
          updateAppCurtainButtonLayout, updateAppCurtainIcon, updateAppCurtainMainText,
          updateAppNegativeButton, updateAppPositiveButton);
    }
    // For example, when updateAppCurtainMainText is absent, id still holds its constant, and the
    // message ends in id/updateAppCurtainMainText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
