/*
 * Maps the views of the mandatory update-app curtain onto fields. The root itself is used as
 * bottomCurtain, and a button container, an icon, two body texts and one positive button are found
 * beneath it by id. bind runs the lookups in declaration order and either returns the finished
 * binding or throws an error naming the first id that is missing. Unlike the optional variant,
 * this layout has no negative button.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentCurtainUpdateAppMandatoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view and not from a lookup, so it is always the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout bottomCurtain;

  /**
   * A LinearLayout here, while the optional curtain binds an id of the same name as a
   * ConstraintLayout. Each binding's declared type must match the view its own layout places at
   * that id, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout updateAppCurtainButtonLayout;

  @NonNull
  public final ImageView updateAppCurtainIcon;

  @NonNull
  public final TalrevanBodyTextView updateAppCurtainText1;

  @NonNull
  public final TalrevanBodyTextView updateAppCurtainText2;

  @NonNull
  public final TalrevanLargePrimaryButton updateAppPositiveButton;

  private FragmentCurtainUpdateAppMandatoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCurtain,
      @NonNull LinearLayout updateAppCurtainButtonLayout,
      @NonNull ImageView updateAppCurtainIcon,
      @NonNull TalrevanBodyTextView updateAppCurtainText1,
      @NonNull TalrevanBodyTextView updateAppCurtainText2,
      @NonNull TalrevanLargePrimaryButton updateAppPositiveButton) {
    this.rootView = rootView;
    this.bottomCurtain = bottomCurtain;
    this.updateAppCurtainButtonLayout = updateAppCurtainButtonLayout;
    this.updateAppCurtainIcon = updateAppCurtainIcon;
    this.updateAppCurtainText1 = updateAppCurtainText1;
    this.updateAppCurtainText2 = updateAppCurtainText2;
    this.updateAppPositiveButton = updateAppPositiveButton;
  }

  /**
   * The root is cast first, so a view that is not a ConstraintLayout fails before any child is
   * searched. After that, the first null lookup stops the method.
   */
  @NonNull
  public static FragmentCurtainUpdateAppMandatoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout bottomCurtain = (ConstraintLayout) rootView;

      id = R.id.updateAppCurtainButtonLayout;
      LinearLayout updateAppCurtainButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCurtainButtonLayout == null) {
        break missingId;
      }

      id = R.id.updateAppCurtainIcon;
      ImageView updateAppCurtainIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCurtainIcon == null) {
        break missingId;
      }

      // Text1 and Text2 share a type, so only their ids tell them apart, and a mix-up in the
      // layout would go unnoticed here.
      id = R.id.updateAppCurtainText1;
      TalrevanBodyTextView updateAppCurtainText1 = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCurtainText1 == null) {
        break missingId;
      }

      id = R.id.updateAppCurtainText2;
      TalrevanBodyTextView updateAppCurtainText2 = ViewBindings.findChildViewById(rootView, id);
      if (updateAppCurtainText2 == null) {
        break missingId;
      }

      id = R.id.updateAppPositiveButton;
      TalrevanLargePrimaryButton updateAppPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAppPositiveButton == null) {
        break missingId;
      }

      return new FragmentCurtainUpdateAppMandatoryBinding((ConstraintLayout) rootView,
          bottomCurtain, updateAppCurtainButtonLayout, updateAppCurtainIcon, updateAppCurtainText1,
          updateAppCurtainText2, updateAppPositiveButton);
    }
    // If only the last lookup fails, id is R.id.updateAppPositiveButton and the message ends in
    // id/updateAppPositiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
