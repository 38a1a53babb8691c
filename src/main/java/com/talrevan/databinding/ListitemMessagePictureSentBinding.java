package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * ViewBinding class designed for list item message sent picture layout.
 * <p>
 * This class binds views within the whole
 * list item message sent picture provided below :
 * <p>
 * listitem_message_bubble (FrameLayout)
 * <p>
 * listitem_message_date (TalrevanSmallTextView)
 * <p>
 * listitem_message_picture (ImageView)
 * <p>
 * listitem_message_progress (ProgressBar)
 * <p>
 * listitem_message_time (TalrevanSmallTextView)
 * <p>
 * previousMargin (Space)
 * <p>
 * To further understand how view binding works,
 * one must also refer to the layout itself declared
 * in the "res/layout" folder.
 * <p>
 * Start from researching "listitem_message_picture_sent.xml".
 */
public final class ListitemMessagePictureSentBinding {
  /**
   * This is the object passed to bind, cast to ConstraintLayout, and it is never reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout listitemMessageBubble;

  @NonNull
  public final TalrevanSmallTextView listitemMessageDate;

  @NonNull
  public final ImageView listitemMessagePicture;

  @NonNull
  public final ProgressBar listitemMessageProgress;

  @NonNull
  public final TalrevanSmallTextView listitemMessageTime;

  @NonNull
  public final Space previousMargin;

  private ListitemMessagePictureSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout listitemMessageBubble, @NonNull TalrevanSmallTextView listitemMessageDate,
      @NonNull ImageView listitemMessagePicture, @NonNull ProgressBar listitemMessageProgress,
      @NonNull TalrevanSmallTextView listitemMessageTime, @NonNull Space previousMargin) {
    this.rootView = rootView;
    this.listitemMessageBubble = listitemMessageBubble;
    this.listitemMessageDate = listitemMessageDate;
    this.listitemMessagePicture = listitemMessagePicture;
    this.listitemMessageProgress = listitemMessageProgress;
    this.listitemMessageTime = listitemMessageTime;
    this.previousMargin = previousMargin;
  }

  /**
   * Binds views for list item message sent picture layout.
   * <p>
   * This method attaches views from given root view.
   *
   * @param rootView The root view hierarchy associated to a list item message.
   *
   * @return The list item message sent picture binding.
   *
   * @throws NullPointerException No view found for identifier.
   */
  @NonNull
  public static ListitemMessagePictureSentBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup, so a break leaves id naming the first absent view. The
    // order is bubble, date, picture, progress, time, previousMargin.
    int id;
    missingId: {
      id = R.id.listitem_message_bubble;
      // The search covers descendants only, not rootView itself. A non-ViewGroup root makes every
      // lookup return null, and the bubble ID is reported first.
      FrameLayout listitemMessageBubble = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageBubble == null) {
        break missingId;
      }

      id = R.id.listitem_message_date;
      TalrevanSmallTextView listitemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageDate == null) {
        break missingId;
      }

      id = R.id.listitem_message_picture;
      ImageView listitemMessagePicture = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessagePicture == null) {
        break missingId;
      }

      id = R.id.listitem_message_progress;
      // A layout with no progress view, such as one laid out for received pictures, stops here and
      // reports listitem_message_progress.
      ProgressBar listitemMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProgress == null) {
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

      // This is reached only after all six views were found. The cast throws ClassCastException if
      // the root is of another type.
      return new ListitemMessagePictureSentBinding((ConstraintLayout) rootView, listitemMessageBubble,
          listitemMessageDate, listitemMessagePicture, listitemMessageProgress, listitemMessageTime,
          previousMargin);
    }
    // For example, "Missing required view with ID: <package>:id/previousMargin" when only the last
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
