/*
 * Binds a prize winner layout with a ConstraintLayout root and two parallel groups, beat maker and
 * video profile, each made of a ConstraintLayout container, a people item view and a heading.
 * inflate builds the tree from R.layout.widget_prize_winner and passes its root to bind, and bind
 * resolves all six children by id before the private constructor stores them in final fields. A
 * binding is only ever created with every field set, because any missing child ends in an
 * exception before the constructor runs.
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

public final class WidgetPrizeWinnerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanHPeopleItemView prizeWinnerBeatMakerPeopleView;

  @NonNull
  public final ConstraintLayout prizeWinnerBeatMakerProfileLayout;

  @NonNull
  public final TalrevanHeadingTextView prizeWinnerBeatMakerTitle;

  @NonNull
  public final ConstraintLayout prizeWinnerVideoProfileLayout;

  @NonNull
  public final TalrevanHPeopleItemView prizeWinnerVideoProfilePeopleView;

  @NonNull
  public final TalrevanHeadingTextView prizeWinnerVideoProfileTitle;

  private WidgetPrizeWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanHPeopleItemView prizeWinnerBeatMakerPeopleView,
      @NonNull ConstraintLayout prizeWinnerBeatMakerProfileLayout,
      @NonNull TalrevanHeadingTextView prizeWinnerBeatMakerTitle,
      @NonNull ConstraintLayout prizeWinnerVideoProfileLayout,
      @NonNull TalrevanHPeopleItemView prizeWinnerVideoProfilePeopleView,
      @NonNull TalrevanHeadingTextView prizeWinnerVideoProfileTitle) {
    this.rootView = rootView;
    this.prizeWinnerBeatMakerPeopleView = prizeWinnerBeatMakerPeopleView;
    this.prizeWinnerBeatMakerProfileLayout = prizeWinnerBeatMakerProfileLayout;
    this.prizeWinnerBeatMakerTitle = prizeWinnerBeatMakerTitle;
    this.prizeWinnerVideoProfileLayout = prizeWinnerVideoProfileLayout;
    this.prizeWinnerVideoProfilePeopleView = prizeWinnerVideoProfilePeopleView;
    this.prizeWinnerVideoProfileTitle = prizeWinnerVideoProfileTitle;
  }

  @NonNull
  public static WidgetPrizeWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachToRoot is false, so the returned view is
    // the layout's own root rather than parent, and bind then searches under that root.
    View root = inflater.inflate(R.layout.widget_prize_winner, parent, false);
    // If attachToParent is true, the view is added before binding, so a bind failure leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPrizeWinnerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order written, which is alphabetical rather than grouped: the beat maker
    // people view, layout and title, then the video profile layout, people view and title. With
    // both prizeWinnerBeatMakerTitle and prizeWinnerVideoProfileLayout missing, the break happens
    // at the title and the message names it.
    missingId: {
      id = R.id.prizeWinnerBeatMakerPeopleView;
      TalrevanHPeopleItemView prizeWinnerBeatMakerPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerBeatMakerPeopleView == null) {
        break missingId;
      }

      id = R.id.prizeWinnerBeatMakerProfileLayout;
      ConstraintLayout prizeWinnerBeatMakerProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerBeatMakerProfileLayout == null) {
        break missingId;
      }

      id = R.id.prizeWinnerBeatMakerTitle;
      TalrevanHeadingTextView prizeWinnerBeatMakerTitle = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerBeatMakerTitle == null) {
        break missingId;
      }

      id = R.id.prizeWinnerVideoProfileLayout;
      ConstraintLayout prizeWinnerVideoProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerVideoProfileLayout == null) {
        break missingId;
      }

      id = R.id.prizeWinnerVideoProfilePeopleView;
      TalrevanHPeopleItemView prizeWinnerVideoProfilePeopleView = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerVideoProfilePeopleView == null) {
        break missingId;
      }

      id = R.id.prizeWinnerVideoProfileTitle;
      TalrevanHeadingTextView prizeWinnerVideoProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerVideoProfileTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout.
      return new WidgetPrizeWinnerBinding((ConstraintLayout) rootView, prizeWinnerBeatMakerPeopleView,
          prizeWinnerBeatMakerProfileLayout, prizeWinnerBeatMakerTitle, prizeWinnerVideoProfileLayout,
          prizeWinnerVideoProfilePeopleView, prizeWinnerVideoProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
