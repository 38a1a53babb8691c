package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.generic.TalrevanDonationView;

/**
 * Offers bind only; the donation view is the root and talrevanDonationView refers to it.
 */
public final class ListitemDonationBinding {
  @NonNull
  private final TalrevanDonationView rootView;

  @NonNull
  public final TalrevanDonationView talrevanDonationView;

  private ListitemDonationBinding(@NonNull TalrevanDonationView rootView,
      @NonNull TalrevanDonationView talrevanDonationView) {
    this.rootView = rootView;
    this.talrevanDonationView = talrevanDonationView;
  }

  @NonNull
  public static ListitemDonationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TalrevanDonationView.
    TalrevanDonationView talrevanDonationView = (TalrevanDonationView) rootView;

    return new ListitemDonationBinding((TalrevanDonationView) rootView, talrevanDonationView);
  }
}
