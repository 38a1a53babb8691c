package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * ViewBinding class designed for list item message received picture layout.
 * <p>
 * This class binds views within the whole
 * list item message received picture provided below :
 * <p>
 * listitem_message_bubble (FrameLayout)
 * <p>
 * listitem_message_date (TalrevanSmallTextView)
 * <p>
 * listitem_message_picture (ImageView)
 * <p>
 * listitem_message_profile_avatar (TalrevanAvatarView)
 * <p>
 * listitem_message_profile_avatar_space (Space)
 * <p>
 * listitem_message_time (TalrevanSmallTextView)
 * <p>
 * previousMargin (Space)
 * <p>
 * To further understand how view binding works,
 * one must also refer to the layout itself declared
 * in the "res/layout" folder.
 * <p>
 * Start from researching "listitem_message_picture_received.xml".
 */
public final class ListitemMessagePictureReceivedBinding {
  /**
   * This is the object passed to bind and is never reassigned.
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
  public final TalrevanAvatarView listitemMessageProfileAvatar;

  @NonNull
  public final Space listitemMessageProfileAvatarSpace;

  @NonNull
  public final TalrevanSmallTextView listitemMessageTime;

  @NonNull
  public final Space previousMargin;

  private ListitemMessagePictureReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout listitemMessageBubble, @NonNull TalrevanSmallTextView listitemMessageDate,
      @NonNull ImageView listitemMessagePicture,
      @NonNull TalrevanAvatarView listitemMessageProfileAvatar,
      @NonNull Space listitemMessageProfileAvatarSpace,
      @NonNull TalrevanSmallTextView listitemMessageTime, @NonNull Space previousMargin) {
    this.rootView = rootView;
    this.listitemMessageBubble = listitemMessageBubble;
    this.listitemMessageDate = listitemMessageDate;
    this.listitemMessagePicture = listitemMessagePicture;
    this.listitemMessageProfileAvatar = listitemMessageProfileAvatar;
    this.listitemMessageProfileAvatarSpace = listitemMessageProfileAvatarSpace;
    this.listitemMessageTime = listitemMessageTime;
    this.previousMargin = previousMargin;
  }

  /**
   * Binds views for list item message received picture layout.
   * <p>
   * This method attaches views from given root view.
   *
   * @param rootView The root view hierarchy associated to a list item message.
   *
   * @return The list item message received picture binding.
   *
   * @throws NullPointerException No view found for identifier.
   */
  @NonNull
  public static ListitemMessagePictureReceivedBinding bind(@NonNull View rootView) {
    // id always names the view being searched, so leaving the block early reports that view. The
    // order is bubble, date, picture, avatar, avatar space, time, previousMargin.
    int id;
    missingId: {
      id = R.id.listitem_message_bubble;
      // Only descendants of the root are searched. If rootView is not a ViewGroup, every lookup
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

      id = R.id.listitem_message_picture;
      ImageView listitemMessagePicture = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessagePicture == null) {
        break missingId;
      }

      id = R.id.listitem_message_profile_avatar;
      // The avatar and its space are required in this layout. The sent picture binding requires a
      // progress bar in their place, so the two layouts cannot be bound interchangeably.
      TalrevanAvatarView listitemMessageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProfileAvatar == null) {
        break missingId;
      }

      id = R.id.listitem_message_profile_avatar_space;
      Space listitemMessageProfileAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProfileAvatarSpace == null) {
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

      // All seven views are non-null by this point. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ListitemMessagePictureReceivedBinding((ConstraintLayout) rootView,
          listitemMessageBubble, listitemMessageDate, listitemMessagePicture,
          listitemMessageProfileAvatar, listitemMessageProfileAvatarSpace, listitemMessageTime,
          previousMargin);
    }
    // getResourceName returns "package:type/entry". For example,
    // "<package>:id/listitem_message_picture" when the picture is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
