package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * ViewBinding class for list item message received text layout.
 * <p>
 * This class binds views within the whole
 * list item message received text provided below :
 * <p>
 * listitem_message_bubble (FrameLayout)
 * <p>
 * listitem_message_date (TalrevanSmallTextView)
 * <p>
 * listitem_message_profile_avatar (TalrevanAvatarView)
 * <p>
 * listitem_message_profile_avatar_space (Space)
 * <p>
 * listitem_message_text (TalrevanBodyTextView)
 * <p>
 * listitem_message_time (TalrevanSmallTextView)
 * <p>
 * previousMargin (Space)
 * <p>
 * To further understand how view binding works,
 * one must also refer to the layout itself declared
 * in the "res/layout" folder.
 * <p>
 * Start from researching "listitem_message_text_received.xml".
 */
public final class ListitemMessageTextReceivedBinding {
  /**
   * This is the same object passed to bind. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout listitemMessageBubble;

  @NonNull
  public final TalrevanSmallTextView listitemMessageDate;

  @NonNull
  public final TalrevanAvatarView listitemMessageProfileAvatar;

  @NonNull
  public final Space listitemMessageProfileAvatarSpace;

  @NonNull
  public final TalrevanBodyTextView listitemMessageText;

  @NonNull
  public final TalrevanSmallTextView listitemMessageTime;

  @NonNull
  public final Space previousMargin;

  private ListitemMessageTextReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout listitemMessageBubble, @NonNull TalrevanSmallTextView listitemMessageDate,
      @NonNull TalrevanAvatarView listitemMessageProfileAvatar,
      @NonNull Space listitemMessageProfileAvatarSpace,
      @NonNull TalrevanBodyTextView listitemMessageText,
      @NonNull TalrevanSmallTextView listitemMessageTime, @NonNull Space previousMargin) {
    this.rootView = rootView;
    this.listitemMessageBubble = listitemMessageBubble;
    this.listitemMessageDate = listitemMessageDate;
    this.listitemMessageProfileAvatar = listitemMessageProfileAvatar;
    this.listitemMessageProfileAvatarSpace = listitemMessageProfileAvatarSpace;
    this.listitemMessageText = listitemMessageText;
    this.listitemMessageTime = listitemMessageTime;
    this.previousMargin = previousMargin;
  }

  /**
   * Binds views for list item message received text layout.
   * <p>
   * This method attaches views from given root view.
   *
   * @param rootView The root view hierarchy associated to a list item message.
   *
   * @return The list item message received text binding.
   *
   * @throws NullPointerException No view found for identifier.
   */
  @NonNull
  public static ListitemMessageTextReceivedBinding bind(@NonNull View rootView) {
    // id is set just before each search, so after a break it names the first missing view. The
    // order is bubble, date, avatar, avatar space, text, time, previousMargin.
    int id;
    missingId: {
      id = R.id.listitem_message_bubble;
      // Only the root's descendants are searched. If rootView is not a ViewGroup, every lookup
      // returns null and listitem_message_bubble is reported.
      FrameLayout listitemMessageBubble = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageBubble == null) {
        break missingId;
      }

      id = R.id.listitem_message_date;
      TalrevanSmallTextView listitemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageDate == null) {
        break missingId;
      }

      id = R.id.listitem_message_profile_avatar;
      TalrevanAvatarView listitemMessageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProfileAvatar == null) {
        break missingId;
      }

      id = R.id.listitem_message_profile_avatar_space;
      Space listitemMessageProfileAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProfileAvatarSpace == null) {
        break missingId;
      }

      id = R.id.listitem_message_text;
      // The declared type decides the cast. A view found under this ID that is not a
      // TalrevanBodyTextView throws ClassCastException here rather than a missing-view error.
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

      // This is reached only when all seven views are non-null. The root cast throws
      // ClassCastException for any non-ConstraintLayout root.
      return new ListitemMessageTextReceivedBinding((ConstraintLayout) rootView, listitemMessageBubble,
          listitemMessageDate, listitemMessageProfileAvatar, listitemMessageProfileAvatarSpace,
          listitemMessageText, listitemMessageTime, previousMargin);
    }
    // The name has the form "package:type/entry". For example,
    // "<package>:id/listitem_message_text" when the text view is absent. An unknown ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
