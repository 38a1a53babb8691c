/*
 * Binds the notification row that holds an avatar, a message text and a large circle action
 * button. inflate adds the layout's views under the given parent and then runs bind on that same
 * parent. bind finds the three children by id and builds the binding, or throws naming the first
 * child it could not find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for talrevan_notification_avatar_action_itemview, whose views are inflated straight into
 * the caller's parent. rootView is that parent, not a view of its own.
 */
public final class TalrevanNotificationAvatarActionItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLargeCircleButton actionButton;

  @NonNull
  public final TalrevanAvatarView avatar;

  @NonNull
  public final TalrevanParagraphTextView messageTextView;

  private TalrevanNotificationAvatarActionItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanLargeCircleButton actionButton, @NonNull TalrevanAvatarView avatar,
      @NonNull TalrevanParagraphTextView messageTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.messageTextView = messageTextView;
  }

  @NonNull
  public static TalrevanNotificationAvatarActionItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time. This check fails with the message "parent"
    // before inflation, which needs a parent to attach the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given root, so the views become children of parent
    // and the returned root is not needed.
    inflater.inflate(R.layout.talrevan_notification_avatar_action_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanNotificationAvatarActionItemviewBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order actionButton, avatar, messageTextView; when several are absent,
    // only the first in that order is named.
    missingId: {
      id = R.id.actionButton;
      TalrevanLargeCircleButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      TalrevanAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TalrevanParagraphTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new TalrevanNotificationAvatarActionItemviewBinding(rootView, actionButton, avatar,
          messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
