/*
 * Binds the notification row that combines an avatar, a twin avatar, a message and a rectangle
 * thumbnail, positioned with a barrier. inflate adds the views into the caller's parent and
 * immediately binds that parent. bind finds the five children by id in a fixed order. It either
 * returns a binding holding all of them or throws with the resource name of the first absent one.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.avatar.AvatarSmallTwinView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for talrevan_notification_avatar_thumbnail_itemview. The views are added into the caller's
 * parent, and that parent is kept as rootView.
 */
public final class TalrevanNotificationAvatarThumbnailItemviewBinding {
  /**
   * The caller's parent, not a view from this layout; bind accepts any View here and does not
   * check its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatar;

  @NonNull
  public final AvatarSmallTwinView avatarTwin;

  @NonNull
  public final Barrier barrierAvatar;

  @NonNull
  public final TalrevanParagraphTextView messageTextView;

  @NonNull
  public final TalrevanRectangleThumbnail thumbnailView;

  private TalrevanNotificationAvatarThumbnailItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatar, @NonNull AvatarSmallTwinView avatarTwin,
      @NonNull Barrier barrierAvatar, @NonNull TalrevanParagraphTextView messageTextView,
      @NonNull TalrevanRectangleThumbnail thumbnailView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarTwin = avatarTwin;
    this.barrierAvatar = barrierAvatar;
    this.messageTextView = messageTextView;
    this.thumbnailView = thumbnailView;
  }

  @NonNull
  public static TalrevanNotificationAvatarThumbnailItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent with the message "parent", even though the parameter is
    // annotated non-null, since the views are attached to it next.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent
    // directly.
    inflater.inflate(R.layout.talrevan_notification_avatar_thumbnail_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanNotificationAvatarThumbnailItemviewBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break exits this block with id left at the failing lookup, so control reaches the throw
    // below instead of the constructor. Example: with avatar, avatarTwin and barrierAvatar present
    // but messageTextView absent, the message names R.id.messageTextView and thumbnailView is
    // never looked up.
    missingId: {
      id = R.id.avatar;
      TalrevanAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarTwin;
      AvatarSmallTwinView avatarTwin = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwin == null) {
        break missingId;
      }

      id = R.id.barrierAvatar;
      Barrier barrierAvatar = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvatar == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TalrevanParagraphTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      TalrevanRectangleThumbnail thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      return new TalrevanNotificationAvatarThumbnailItemviewBinding(rootView, avatar, avatarTwin,
          barrierAvatar, messageTextView, thumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
