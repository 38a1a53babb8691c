/*
 * Gathers the avatar, author badge and name, content text, date, reactions label and the two beat
 * applink cells of talrevan_live_chat_itemview_beat into final fields. inflate adds the layout's
 * views to the given parent and binds that parent, so getRoot returns the parent passed in, not a
 * new view. bind looks the ids up in a fixed order and throws at the first one it cannot find, so
 * callers get either a complete binding or an exception.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkBeat;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkBeatEmpty;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Binds talrevan_live_chat_itemview_beat: the chat item views plus a beat applink cell and its empty
 * variant. Both cells are required, so the layout must declare both ids or bind throws.
 */
public final class TalrevanLiveChatItemviewBeatBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanCellApplinkBeat commentApplinkBeat;

  @NonNull
  public final TalrevanCellApplinkBeatEmpty commentApplinkBeatEmpty;

  @NonNull
  public final BadgeView commentAuthorBadgeView;

  @NonNull
  public final TalrevanSmallTextView commentAuthorTextView;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  @NonNull
  public final TalrevanSmallTextView commentDateTextView;

  @NonNull
  public final TalrevanLargeIconLabel commentReactionsLabel;

  private TalrevanLiveChatItemviewBeatBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull TalrevanCellApplinkBeat commentApplinkBeat,
      @NonNull TalrevanCellApplinkBeatEmpty commentApplinkBeatEmpty,
      @NonNull BadgeView commentAuthorBadgeView, @NonNull TalrevanSmallTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText,
      @NonNull TalrevanSmallTextView commentDateTextView,
      @NonNull TalrevanLargeIconLabel commentReactionsLabel) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentApplinkBeat = commentApplinkBeat;
    this.commentApplinkBeatEmpty = commentApplinkBeatEmpty;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
    this.commentDateTextView = commentDateTextView;
    this.commentReactionsLabel = commentReactionsLabel;
  }

  /**
   * Returns whichever view was passed to bind. After inflate, this is the parent ViewGroup.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrevanLiveChatItemviewBeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This null check is explicit because @NonNull is only an annotation. A null parent fails here
    // with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, and the view it returns is not used.
    inflater.inflate(R.layout.talrevan_live_chat_itemview_beat, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLiveChatItemviewBeatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view that failed. For example, a
    // layout without commentApplinkBeatEmpty has avatarView and commentApplinkBeat found, and the
    // message reports commentApplinkBeatEmpty.
    missingId: {
      id = R.id.avatarView;
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentApplinkBeat;
      // findChildViewById's result is cast to the declared type, so a matching id on a view of
      // another class throws ClassCastException instead of reaching the missing-id message.
      TalrevanCellApplinkBeat commentApplinkBeat = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkBeat == null) {
        break missingId;
      }

      id = R.id.commentApplinkBeatEmpty;
      TalrevanCellApplinkBeatEmpty commentApplinkBeatEmpty =
          ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkBeatEmpty == null) {
        break missingId;
      }

      id = R.id.commentAuthorBadgeView;
      BadgeView commentAuthorBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorBadgeView == null) {
        break missingId;
      }

      id = R.id.commentAuthorTextView;
      TalrevanSmallTextView commentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.commentContentText;
      TalrevanSmartParagraphTextView commentContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentText == null) {
        break missingId;
      }

      // commentDateTextView has the same view class as commentAuthorTextView, so only the id tells
      // the two apart.
      id = R.id.commentDateTextView;
      TalrevanSmallTextView commentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentDateTextView == null) {
        break missingId;
      }

      id = R.id.commentReactionsLabel;
      TalrevanLargeIconLabel commentReactionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentReactionsLabel == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null views.
      return new TalrevanLiveChatItemviewBeatBinding(rootView, avatarView, commentApplinkBeat,
          commentApplinkBeatEmpty, commentAuthorBadgeView, commentAuthorTextView, commentContentText,
          commentDateTextView, commentReactionsLabel);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
