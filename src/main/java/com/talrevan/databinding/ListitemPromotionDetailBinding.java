package com.talrevan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanPromotionDetailView;

/**
 * 
 * A view binding class for the listitem_promotion_detail.xml layout file. This makes it easier
 * to reference views and resources in code.
 */
public final class ListitemPromotionDetailBinding {
  @NonNull
  private final TalrevanPromotionDetailView rootView;
  
  @NonNull
  public final TalrevanPromotionDetailView promotionDetailView;

  private ListitemPromotionDetailBinding(@NonNull TalrevanPromotionDetailView rootView, @NonNull TalrevanPromotionDetailView promotionDetailView) {
    this.rootView = rootView;
    this.promotionDetailView = promotionDetailView;
  }

  @NonNull
  public TalrevanPromotionDetailView getRoot() {
    return rootView;
  }

  @SuppressLint({"NewApi", "ResourceType"})
  @NonNull
  public static ListitemPromotionDetailBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching, if requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.listitem_promotion_detail, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemPromotionDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // rootView must be a TalrevanPromotionDetailView. It serves as both root and promotionDetailView,
    // so there is no child lookup.
    TalrevanPromotionDetailView promotionDetailView = (TalrevanPromotionDetailView) rootView;
    return new ListitemPromotionDetailBinding((TalrevanPromotionDetailView) rootView, promotionDetailView);
  }
}
