/*
 * Binds the notification row that has an avatar, a live label, a message text and an arrow icon.
 * inflate puts the layout's views under the caller's parent and calls bind on it. bind resolves
 * the four children by id and constructs the binding only when all are found; otherwise it throws
 * naming the first missing one.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLiveLabel;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for talrevan_notification_live_itemview. The views go into the caller's parent, which the
 * binding keeps as rootView.
 */
public final class TalrevanNotificationLiveItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView arrowIcon;

  @NonNull
  public final TalrevanAvatarView avatar;

  /**
   * TalrevanLargeLiveLabel is looked up by id like the other children, so the layout must contain
   * it for bind to succeed.
   */
  @NonNull
  public final TalrevanLargeLiveLabel liveLabel;

  @NonNull
  public final TalrevanParagraphTextView messageTextView;

  private TalrevanNotificationLiveItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanIconView arrowIcon, @NonNull TalrevanAvatarView avatar,
      @NonNull TalrevanLargeLiveLabel liveLabel, @NonNull TalrevanParagraphTextView messageTextView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.liveLabel = liveLabel;
    this.messageTextView = messageTextView;
  }

  @NonNull
  public static TalrevanNotificationLiveItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null check with the message "parent"; the non-null annotation does not enforce it at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_notification_live_itemview, parent);
    // The inflated views were attached to parent, so bind looks under parent for them.
    return bind(parent);
  }

  @NonNull
  public static TalrevanNotificationLiveItemviewBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups go arrowIcon, avatar, liveLabel, messageTextView. For example, a missing liveLabel
    // leaves id at R.id.liveLabel, skips the messageTextView lookup, and puts that name in the
    // exception message.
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

      id = R.id.liveLabel;
      TalrevanLargeLiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TalrevanParagraphTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new TalrevanNotificationLiveItemviewBinding(rootView, arrowIcon, avatar, liveLabel,
          messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
