/*
 * Binds listitem_event, a ConstraintLayout root holding a TalrevanPrizeMoneyCard and a
 * TalrevanHeadingTextView. Unlike the single-view bindings, bind looks up each child by id in
 * order and throws an error naming the first one it cannot find.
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
import com.talrevan.keakrcomponents.generic.TalrevanPrizeMoneyCard;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class ListitemEventBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanPrizeMoneyCard eventCard;

  @NonNull
  public final TalrevanHeadingTextView eventTitle;

  private ListitemEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanPrizeMoneyCard eventCard, @NonNull TalrevanHeadingTextView eventTitle) {
    this.rootView = rootView;
    this.eventCard = eventCard;
    this.eventTitle = eventTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEventBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error code below, while id keeps the
    // last id tried, which is the missing one.
    missingId: {
      id = R.id.event_card;
      TalrevanPrizeMoneyCard eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }

      id = R.id.event_title;
      TalrevanHeadingTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // Reached only when both children were found; the root must also be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ListitemEventBinding((ConstraintLayout) rootView, eventCard, eventTitle);
    }
    // Turns the numeric id into its resource name so the message names the view; if event_card is
    // missing, event_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
