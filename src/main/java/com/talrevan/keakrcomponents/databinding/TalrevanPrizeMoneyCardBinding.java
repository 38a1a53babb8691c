/*
 * Binds the image view and secondary label of talrevan_prize_money_card. The layout's views are
 * inflated straight into a parent supplied by the caller, not under a root of their own. inflate
 * adds them to that parent and then binds the parent, so both lookups search the parent's subtree.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeSecondaryLabel;

public final class TalrevanPrizeMoneyCardBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView prizeCardImageView;

  @NonNull
  public final TalrevanLargeSecondaryLabel prizeCardLabel;

  private TalrevanPrizeMoneyCardBinding(@NonNull View rootView,
      @NonNull AppCompatImageView prizeCardImageView,
      @NonNull TalrevanLargeSecondaryLabel prizeCardLabel) {
    this.rootView = rootView;
    this.prizeCardImageView = prizeCardImageView;
    this.prizeCardLabel = prizeCardLabel;
  }

  @NonNull
  public static TalrevanPrizeMoneyCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout cannot be inflated without a parent to attach to, so a null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent as its
    // children.
    inflater.inflate(R.layout.talrevan_prize_money_card, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanPrizeMoneyCardBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.prizeCardImageView;
      AppCompatImageView prizeCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (prizeCardImageView == null) {
        break missingId;
      }

      id = R.id.prizeCardLabel;
      TalrevanLargeSecondaryLabel prizeCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (prizeCardLabel == null) {
        break missingId;
      }

      // This line is reached only after both views were found. No cast is needed because the root
      // stays a plain View.
      return new TalrevanPrizeMoneyCardBinding(rootView, prizeCardImageView, prizeCardLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
