/*
 * Gives typed access to the views of a tip curtain: a coins label, a title, a RecyclerView, a
 * confirmation area with a message and positive and negative buttons, and a progress container.
 * bind searches the root it is given for eight required ids in a fixed order. It either returns an
 * instance holding all eight views or throws an error naming the first id that is missing. Every
 * field is set once in the constructor and stays non-null for the life of the binding.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallNoBackgroundButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallPrimaryButton;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class FragmentCurtainTipBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout only when the constructor call is
   * made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * confirmLayout and progressLayout are both FrameLayouts, so only their ids keep them apart; if
   * the layout swapped the two ids, the fields would swap with no type error.
   */
  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TalrevanLargeLabelCoins curtainTipCoinsLabel;

  @NonNull
  public final TalrevanBodyTextView curtainTipConfirmMessage;

  @NonNull
  public final TalrevanSmallNoBackgroundButton curtainTipConfirmNegative;

  @NonNull
  public final TalrevanSmallPrimaryButton curtainTipConfirmPositive;

  /**
   * The binding sets no adapter or layout manager on this view; the caller must attach both.
   */
  @NonNull
  public final RecyclerView curtainTipRecyclerView;

  @NonNull
  public final TalrevanHeadingTextView curtainTipTitle;

  @NonNull
  public final FrameLayout progressLayout;

  private FragmentCurtainTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout confirmLayout, @NonNull TalrevanLargeLabelCoins curtainTipCoinsLabel,
      @NonNull TalrevanBodyTextView curtainTipConfirmMessage,
      @NonNull TalrevanSmallNoBackgroundButton curtainTipConfirmNegative,
      @NonNull TalrevanSmallPrimaryButton curtainTipConfirmPositive,
      @NonNull RecyclerView curtainTipRecyclerView, @NonNull TalrevanHeadingTextView curtainTipTitle,
      @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.curtainTipCoinsLabel = curtainTipCoinsLabel;
    this.curtainTipConfirmMessage = curtainTipConfirmMessage;
    this.curtainTipConfirmNegative = curtainTipConfirmNegative;
    this.curtainTipConfirmPositive = curtainTipConfirmPositive;
    this.curtainTipRecyclerView = curtainTipRecyclerView;
    this.curtainTipTitle = curtainTipTitle;
    this.progressLayout = progressLayout;
  }

  /**
   * Unlike the curtain bindings that reuse the root as a field, every field here is a child found
   * by id. Each result is assigned to a typed local, so a view at that id whose class differs from
   * the declared type throws ClassCastException instead of producing null.
   */
  @NonNull
  public static FragmentCurtainTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmLayout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.curtainTipCoinsLabel;
      TalrevanLargeLabelCoins curtainTipCoinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (curtainTipCoinsLabel == null) {
        break missingId;
      }

      id = R.id.curtainTipConfirmMessage;
      TalrevanBodyTextView curtainTipConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (curtainTipConfirmMessage == null) {
        break missingId;
      }

      id = R.id.curtainTipConfirmNegative;
      TalrevanSmallNoBackgroundButton curtainTipConfirmNegative = ViewBindings.findChildViewById(rootView, id);
      if (curtainTipConfirmNegative == null) {
        break missingId;
      }

      id = R.id.curtainTipConfirmPositive;
      TalrevanSmallPrimaryButton curtainTipConfirmPositive = ViewBindings.findChildViewById(rootView, id);
      if (curtainTipConfirmPositive == null) {
        break missingId;
      }

      id = R.id.curtainTipRecyclerView;
      RecyclerView curtainTipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (curtainTipRecyclerView == null) {
        break missingId;
      }

      id = R.id.curtainTipTitle;
      TalrevanHeadingTextView curtainTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (curtainTipTitle == null) {
        break missingId;
      }

      // R.id.progressLayout is the same constant that the sign-up curtain binding looks up;
      // because each bind searches only the root it is given, the shared name causes no clash.
      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after all eight lookups have passed, so a root of the wrong
      // class is reported only once every child has been found.
      return new FragmentCurtainTipBinding((ConstraintLayout) rootView, confirmLayout,
          curtainTipCoinsLabel, curtainTipConfirmMessage, curtainTipConfirmNegative,
          curtainTipConfirmPositive, curtainTipRecyclerView, curtainTipTitle, progressLayout);
    }
    // If the first six ids resolve but curtainTipTitle does not, id holds R.id.curtainTipTitle at
    // this point and the message ends in id/curtainTipTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
