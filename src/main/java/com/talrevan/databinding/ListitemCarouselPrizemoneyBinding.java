/*
 * Wraps the prize money carousel list item, whose root view is a TalrevanPrizeMoneyCard. It keeps
 * no child references, so getRoot is the only view it gives out. inflate builds the view from the
 * layout resource and passes it to bind, which checks for null and casts.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanPrizeMoneyCard;

public final class ListitemCarouselPrizemoneyBinding {
  @NonNull
  private final TalrevanPrizeMoneyCard rootView;

  private ListitemCarouselPrizemoneyBinding(@NonNull TalrevanPrizeMoneyCard rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TalrevanPrizeMoneyCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCarouselPrizemoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a parent, if given, only provides layout params. Attaching under
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_carousel_prizemoney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCarouselPrizemoneyBinding bind(@NonNull View rootView) {
    // A null root gets past the annotation at runtime, so it is caught here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TalrevanPrizeMoneyCard.
    return new ListitemCarouselPrizemoneyBinding((TalrevanPrizeMoneyCard) rootView);
  }
}
