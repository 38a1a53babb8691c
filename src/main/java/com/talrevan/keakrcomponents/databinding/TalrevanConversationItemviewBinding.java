/*
 * Binds a conversation list row. inflate puts the row layout directly into the caller's parent and
 * binds that parent, while bind resolves seven children by id and returns them together. A missing
 * child stops binding with a NullPointerException that carries the resource name of the first id
 * not found. The root is never cast, so any view that contains these children can be bound.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class TalrevanConversationItemviewBinding {
  /**
   * After inflate, this is the parent that received the row's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatar;

  @NonNull
  public final TalrevanSmallTextView dateTextView;

  @NonNull
  public final TalrevanParagraphTextView lastMessageTextView;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup. By
   * contrast, unreadDot must actually be an AppCompatImageView, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final View onlineDot;

  @NonNull
  public final View unreadBackground;

  @NonNull
  public final AppCompatImageView unreadDot;

  @NonNull
  public final TalrevanSubtitleTextView usernameTextView;

  private TalrevanConversationItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatar, @NonNull TalrevanSmallTextView dateTextView,
      @NonNull TalrevanParagraphTextView lastMessageTextView, @NonNull View onlineDot,
      @NonNull View unreadBackground, @NonNull AppCompatImageView unreadDot,
      @NonNull TalrevanSubtitleTextView usernameTextView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dateTextView = dateTextView;
    this.lastMessageTextView = lastMessageTextView;
    this.onlineDot = onlineDot;
    this.unreadBackground = unreadBackground;
    this.unreadDot = unreadDot;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static TalrevanConversationItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check comes first because a null parent would leave the inflated views unattached and
    // bind nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag, inflate adds the views to parent whenever parent is non-null, and
    // the line above guarantees that.
    inflater.inflate(R.layout.talrevan_conversation_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanConversationItemviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so it identifies the failing view once control
    // breaks out of the labeled block.
    int id;
    // Children are checked in field order. If avatar and usernameTextView are both missing, only
    // avatar appears in the exception.
    missingId: {
      id = R.id.avatar;
      TalrevanAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TalrevanSmallTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.lastMessageTextView;
      TalrevanParagraphTextView lastMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTextView == null) {
        break missingId;
      }

      id = R.id.onlineDot;
      View onlineDot = ViewBindings.findChildViewById(rootView, id);
      if (onlineDot == null) {
        break missingId;
      }

      id = R.id.unreadBackground;
      View unreadBackground = ViewBindings.findChildViewById(rootView, id);
      if (unreadBackground == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      AppCompatImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TalrevanSubtitleTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      return new TalrevanConversationItemviewBinding(rootView, avatar, dateTextView,
          lastMessageTextView, onlineDot, unreadBackground, unreadDot, usernameTextView);
    }
    // This runs only after a break and converts the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
