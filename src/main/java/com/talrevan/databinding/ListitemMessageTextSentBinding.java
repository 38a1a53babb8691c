/*
 * Binds the sent-text message list item by finding six required child views below a
 * ConstraintLayout root and storing them in public final fields that callers fill with message
 * content. The caller must already have inflated the layout and pass its root to bind. The lookups
 * run in a fixed order, and the first one that returns null ends the search. The exception
 * therefore names only that view, even when later ones are also absent.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class ListitemMessageTextSentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout listitemMessageBubble;

  @NonNull
  public final TalrevanSmallTextView listitemMessageDate;

  @NonNull
  public final ProgressBar listitemMessageProgress;

  @NonNull
  public final TalrevanBodyTextView listitemMessageText;

  @NonNull
  public final TalrevanSmallTextView listitemMessageTime;

  @NonNull
  public final Space previousMargin;

  private ListitemMessageTextSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout listitemMessageBubble, @NonNull TalrevanSmallTextView listitemMessageDate,
      @NonNull ProgressBar listitemMessageProgress, @NonNull TalrevanBodyTextView listitemMessageText,
      @NonNull TalrevanSmallTextView listitemMessageTime, @NonNull Space previousMargin) {
    this.rootView = rootView;
    this.listitemMessageBubble = listitemMessageBubble;
    this.listitemMessageDate = listitemMessageDate;
    this.listitemMessageProgress = listitemMessageProgress;
    this.listitemMessageText = listitemMessageText;
    this.listitemMessageTime = listitemMessageTime;
    this.previousMargin = previousMargin;
  }

  @NonNull
  public static ListitemMessageTextSentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Reaching the return means all six lookups found a view, so the code after this block runs
    // only after a break, with id still holding the failed lookup's resource id.
    missingId: {
      id = R.id.listitem_message_bubble;
      FrameLayout listitemMessageBubble = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageBubble == null) {
        break missingId;
      }

      id = R.id.listitem_message_date;
      TalrevanSmallTextView listitemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageDate == null) {
        break missingId;
      }

      id = R.id.listitem_message_progress;
      ProgressBar listitemMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProgress == null) {
        break missingId;
      }

      id = R.id.listitem_message_text;
      TalrevanBodyTextView listitemMessageText = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageText == null) {
        break missingId;
      }

      id = R.id.listitem_message_time;
      TalrevanSmallTextView listitemMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageTime == null) {
        break missingId;
      }

      id = R.id.previousMargin;
      Space previousMargin = ViewBindings.findChildViewById(rootView, id);
      if (previousMargin == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every child is found, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new ListitemMessageTextSentBinding((ConstraintLayout) rootView, listitemMessageBubble,
          listitemMessageDate, listitemMessageProgress, listitemMessageText, listitemMessageTime,
          previousMargin);
    }
    // Turns the numeric id into its full resource name, so a missing progress bar is reported by
    // the name of listitem_message_progress instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, when bind is called, means a layout without one of these ids never yields a
    // binding with a null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
