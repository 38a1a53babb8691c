/*
 * Binds the notification row that shows an avatar, a twin avatar, a barrier, a message and an
 * arrow icon. inflate puts the layout's views into the caller's parent and calls bind on that
 * parent. bind resolves five children by id and constructs the binding only after all of them are
 * found. A missing child ends bind with an exception carrying that child's resource name.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.avatar.AvatarSmallTwinView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for talrevan_notification_avatar_itemview. Its views become children of the caller's
 * parent, which serves as rootView. Every field is set before a binding is returned.
 */
public final class TalrevanNotificationAvatarItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView arrowIcon;

  @NonNull
  public final TalrevanAvatarView avatar;

  @NonNull
  public final AvatarSmallTwinView avatarTwin;

  /**
   * A ConstraintLayout Barrier is a View, so it is found by id like the visible children and must
   * also be present.
   */
  @NonNull
  public final Barrier barrierAvatar;

  @NonNull
  public final TalrevanParagraphTextView messageTextView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private TalrevanNotificationAvatarItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView arrowIcon, @NonNull TalrevanAvatarView avatar,
      @NonNull AvatarSmallTwinView avatarTwin, @NonNull Barrier barrierAvatar,
      @NonNull TalrevanParagraphTextView messageTextView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.avatarTwin = avatarTwin;
    this.barrierAvatar = barrierAvatar;
    this.messageTextView = messageTextView;
  }

  @NonNull
  public static TalrevanNotificationAvatarItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time with the message "parent"; the annotation alone does not
    // prevent it, and inflation needs a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_notification_avatar_itemview, parent);
    // bind receives parent rather than an inflated root, so the lookups search everything under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static TalrevanNotificationAvatarItemviewBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Checks go arrowIcon, avatar, avatarTwin, barrierAvatar, messageTextView. For instance, if
    // avatarTwin is the first one missing, id equals R.id.avatarTwin when the break runs and the
    // later lookups are skipped.
    missingId: {
      id = R.id.arrowIcon;
      TalrevanIconView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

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

      return new TalrevanNotificationAvatarItemviewBinding(rootView, arrowIcon, avatar, avatarTwin,
          barrierAvatar, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
