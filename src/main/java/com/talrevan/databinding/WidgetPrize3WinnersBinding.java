/*
 * Binds the three-winner prize layout, whose root is a ConstraintLayout, to nine child views: for
 * each of three positions a ConstraintLayout, a people item view and a heading. inflate builds the
 * view tree from R.layout.widget_prize_3_winners and hands its root to bind, which looks up every
 * child by id and fails on the first one it can't find. All fields are final and set once by the
 * private constructor, so a binding holds all nine views or is never created.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.people.TalrevanHPeopleItemView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetPrize3WinnersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout prizeWinner1;

  @NonNull
  public final ConstraintLayout prizeWinner2;

  @NonNull
  public final ConstraintLayout prizeWinner3;

  @NonNull
  public final TalrevanHPeopleItemView prizeWinnerPeopleView1;

  @NonNull
  public final TalrevanHPeopleItemView prizeWinnerPeopleView2;

  @NonNull
  public final TalrevanHPeopleItemView prizeWinnerPeopleView3;

  @NonNull
  public final TalrevanHeadingTextView prizeWinnerTitle1;

  @NonNull
  public final TalrevanHeadingTextView prizeWinnerTitle2;

  @NonNull
  public final TalrevanHeadingTextView prizeWinnerTitle3;

  private WidgetPrize3WinnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout prizeWinner1, @NonNull ConstraintLayout prizeWinner2,
      @NonNull ConstraintLayout prizeWinner3, @NonNull TalrevanHPeopleItemView prizeWinnerPeopleView1,
      @NonNull TalrevanHPeopleItemView prizeWinnerPeopleView2,
      @NonNull TalrevanHPeopleItemView prizeWinnerPeopleView3,
      @NonNull TalrevanHeadingTextView prizeWinnerTitle1,
      @NonNull TalrevanHeadingTextView prizeWinnerTitle2,
      @NonNull TalrevanHeadingTextView prizeWinnerTitle3) {
    this.rootView = rootView;
    this.prizeWinner1 = prizeWinner1;
    this.prizeWinner2 = prizeWinner2;
    this.prizeWinner3 = prizeWinner3;
    this.prizeWinnerPeopleView1 = prizeWinnerPeopleView1;
    this.prizeWinnerPeopleView2 = prizeWinnerPeopleView2;
    this.prizeWinnerPeopleView3 = prizeWinnerPeopleView3;
    this.prizeWinnerTitle1 = prizeWinnerTitle1;
    this.prizeWinnerTitle2 = prizeWinnerTitle2;
    this.prizeWinnerTitle3 = prizeWinnerTitle3;
  }

  @NonNull
  public static WidgetPrize3WinnersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so attachment stays under the caller's control through
    // attachToParent.
    View root = inflater.inflate(R.layout.widget_prize_3_winners, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPrize3WinnersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: all three containers first, then the people views, then the
    // titles, and the first null breaks out with id still set to that view. Example: with
    // prizeWinner3 and prizeWinnerTitle1 both absent, the search stops at prizeWinner3 and the
    // message names it, never reaching the titles.
    missingId: {
      id = R.id.prizeWinner1;
      // findChildViewById is generic, so if a view with this id exists but is not a
      // ConstraintLayout, the implicit cast at this assignment throws ClassCastException instead
      // of taking the missing-id path.
      ConstraintLayout prizeWinner1 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinner1 == null) {
        break missingId;
      }

      id = R.id.prizeWinner2;
      ConstraintLayout prizeWinner2 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinner2 == null) {
        break missingId;
      }

      id = R.id.prizeWinner3;
      ConstraintLayout prizeWinner3 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinner3 == null) {
        break missingId;
      }

      id = R.id.prizeWinnerPeopleView1;
      TalrevanHPeopleItemView prizeWinnerPeopleView1 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerPeopleView1 == null) {
        break missingId;
      }

      id = R.id.prizeWinnerPeopleView2;
      TalrevanHPeopleItemView prizeWinnerPeopleView2 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerPeopleView2 == null) {
        break missingId;
      }

      id = R.id.prizeWinnerPeopleView3;
      TalrevanHPeopleItemView prizeWinnerPeopleView3 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerPeopleView3 == null) {
        break missingId;
      }

      id = R.id.prizeWinnerTitle1;
      TalrevanHeadingTextView prizeWinnerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerTitle1 == null) {
        break missingId;
      }

      id = R.id.prizeWinnerTitle2;
      TalrevanHeadingTextView prizeWinnerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerTitle2 == null) {
        break missingId;
      }

      id = R.id.prizeWinnerTitle3;
      TalrevanHeadingTextView prizeWinnerTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerTitle3 == null) {
        break missingId;
      }

      // The root itself is never looked up, and this cast throws ClassCastException when the view
      // passed to bind is not a ConstraintLayout.
      return new WidgetPrize3WinnersBinding((ConstraintLayout) rootView, prizeWinner1, prizeWinner2,
          prizeWinner3, prizeWinnerPeopleView1, prizeWinnerPeopleView2, prizeWinnerPeopleView3,
          prizeWinnerTitle1, prizeWinnerTitle2, prizeWinnerTitle3);
    }
    // getResourceName gives the full name of the missing id for the message, and the
    // NullPointerException here marks a missing required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
