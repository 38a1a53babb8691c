/*
 * Binds the paired-winner prize layout: a ConstraintLayout root holding two avatar views, a
 * subtitle text view and a heading. inflate creates the tree from
 * R.layout.widget_prize_pair_winner and passes its root to bind, which finds each child by id and
 * either returns a binding with all four or throws.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class WidgetPrizePairWinnerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanAvatarView prizeWinnerAvatarOne;

  @NonNull
  public final TalrevanAvatarView prizeWinnerAvatarTwo;

  @NonNull
  public final TalrevanSubtitleTextView prizeWinnerNamesTextView;

  @NonNull
  public final TalrevanHeadingTextView prizeWinnerTitle;

  private WidgetPrizePairWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanAvatarView prizeWinnerAvatarOne, @NonNull TalrevanAvatarView prizeWinnerAvatarTwo,
      @NonNull TalrevanSubtitleTextView prizeWinnerNamesTextView,
      @NonNull TalrevanHeadingTextView prizeWinnerTitle) {
    this.rootView = rootView;
    this.prizeWinnerAvatarOne = prizeWinnerAvatarOne;
    this.prizeWinnerAvatarTwo = prizeWinnerAvatarTwo;
    this.prizeWinnerNamesTextView = prizeWinnerNamesTextView;
    this.prizeWinnerTitle = prizeWinnerTitle;
  }

  @NonNull
  public static WidgetPrizePairWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params, and the view is added
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_prize_pair_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPrizePairWinnerBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: avatar one, avatar two, names text,
    // title. If only the title is absent, three lookups succeed and the error names
    // prizeWinnerTitle.
    missingId: {
      id = R.id.prizeWinnerAvatarOne;
      TalrevanAvatarView prizeWinnerAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerAvatarOne == null) {
        break missingId;
      }

      id = R.id.prizeWinnerAvatarTwo;
      TalrevanAvatarView prizeWinnerAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerAvatarTwo == null) {
        break missingId;
      }

      id = R.id.prizeWinnerNamesTextView;
      TalrevanSubtitleTextView prizeWinnerNamesTextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerNamesTextView == null) {
        break missingId;
      }

      id = R.id.prizeWinnerTitle;
      TalrevanHeadingTextView prizeWinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (prizeWinnerTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all four children were found.
      return new WidgetPrizePairWinnerBinding((ConstraintLayout) rootView, prizeWinnerAvatarOne,
          prizeWinnerAvatarTwo, prizeWinnerNamesTextView, prizeWinnerTitle);
    }
    // Reached only through a break, when id holds the first child for which findChildViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
