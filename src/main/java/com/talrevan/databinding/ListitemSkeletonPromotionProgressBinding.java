/*
 * Binds a promotion-progress skeleton row. inflate creates the view tree from its layout and hands
 * it to bind, which looks up each skeleton child in turn and stops at the first one absent. The
 * root is exposed twice, once through getRoot and once as the public rootLayout field, both the
 * same ConstraintLayout. Lookup order fixes which id the exception reports when several are
 * missing.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

/**
 * Binds the promotion-progress skeleton: a ConstraintLayout root plus three required
 * TalrevanSkeletonView children.
 */
public final class ListitemSkeletonPromotionProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TalrevanSkeletonView skeletonImage;

  @NonNull
  public final TalrevanSkeletonView skeletonText1;

  @NonNull
  public final TalrevanSkeletonView skeletonText2;

  private ListitemSkeletonPromotionProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TalrevanSkeletonView skeletonImage,
      @NonNull TalrevanSkeletonView skeletonText1, @NonNull TalrevanSkeletonView skeletonText2) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.skeletonImage = skeletonImage;
    this.skeletonText1 = skeletonText1;
    this.skeletonText2 = skeletonText2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSkeletonPromotionProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater build layout params from parent without adding the view;
    // addView then attaches it only on request, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.listitem_skeleton_promotion_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSkeletonPromotionProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // rootLayout is the root itself, cast rather than searched for, so it is always the same
      // object that getRoot returns.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // id is set before each lookup rather than inside the null branch, so every break already
      // carries the right id. With skeleton_image and skeleton_text1 present but skeleton_text2
      // absent, id holds skeleton_text2 when the block is left.
      id = R.id.skeleton_image;
      TalrevanSkeletonView skeletonImage = ViewBindings.findChildViewById(rootView, R.id.skeleton_image);
      if (skeletonImage == null) {
        break missingId;
      }

      id = R.id.skeleton_text1;
      // Reached only after skeleton_image was found; if both texts are missing, only
      // skeleton_text1 is reported.
      TalrevanSkeletonView skeletonText1 = ViewBindings.findChildViewById(rootView, R.id.skeleton_text1);
      if (skeletonText1 == null) {
        break missingId;
      }

      id = R.id.skeleton_text2;
      TalrevanSkeletonView skeletonText2 = ViewBindings.findChildViewById(rootView, R.id.skeleton_text2);
      if (skeletonText2 == null) {
        break missingId;
      }

      // The root cast runs again here and matches the earlier one, so a non-ConstraintLayout root
      // has already thrown before this line.
      return new ListitemSkeletonPromotionProgressBinding((ConstraintLayout) rootView, rootLayout,
          skeletonImage, skeletonText1, skeletonText2);
    }
    // The last id stored before the break is the one named, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
