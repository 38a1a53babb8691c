/*
 * Gives typed access to the nine views of a live-chat video item layout. inflate adds the layout's
 * views to a caller's parent and passes that parent to bind. bind looks up each required id in a
 * fixed order. It either builds the binding from all nine views or throws, naming the first id it
 * could not find. The fields are final and public, so after one successful bind callers reach the
 * views directly.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkVideoEmpty;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeIconLabel;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBattleThumbnail;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanKeakThumbnail;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Holds the views of the talrevan_live_chat_itemview_video layout. That layout is inflated straight
 * into a caller's parent, so the root kept here is that parent rather than a view of its own.
 */
public final class TalrevanLiveChatItemviewVideoBinding {
  /**
   * getRoot returns this: the caller's parent when the binding comes from inflate, or whatever
   * view was passed when bind is called directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanAvatarView avatarView;

  @NonNull
  public final TalrevanBattleThumbnail commentApplinkBattle;

  @NonNull
  public final TalrevanKeakThumbnail commentApplinkVideo;

  @NonNull
  public final TalrevanCellApplinkVideoEmpty commentApplinkVideoEmpty;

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

  /**
   * This constructor is private, so every instance comes from bind after all nine lookups have
   * returned non-null views.
   */
  private TalrevanLiveChatItemviewVideoBinding(@NonNull View rootView,
      @NonNull TalrevanAvatarView avatarView, @NonNull TalrevanBattleThumbnail commentApplinkBattle,
      @NonNull TalrevanKeakThumbnail commentApplinkVideo,
      @NonNull TalrevanCellApplinkVideoEmpty commentApplinkVideoEmpty,
      @NonNull BadgeView commentAuthorBadgeView, @NonNull TalrevanSmallTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText,
      @NonNull TalrevanSmallTextView commentDateTextView,
      @NonNull TalrevanLargeIconLabel commentReactionsLabel) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.commentApplinkBattle = commentApplinkBattle;
    this.commentApplinkVideo = commentApplinkVideo;
    this.commentApplinkVideoEmpty = commentApplinkVideoEmpty;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
    this.commentDateTextView = commentDateTextView;
    this.commentReactionsLabel = commentReactionsLabel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent, so this method
   * has no attachToParent option and cannot work without a parent.
   */
  @NonNull
  public static TalrevanLiveChatItemviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so a null parent is rejected here, before
    // any inflation, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, once a parent is given, it is the parent itself, and
    // bind receives that next.
    inflater.inflate(R.layout.talrevan_live_chat_itemview_video, parent);
    // The lookups run over everything under parent, not only the views just added, so a view with
    // a matching id that is already in parent can be the one bound.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any view whose subtree holds these ids can be bound.
   */
  @NonNull
  public static TalrevanLiveChatItemviewVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Normal completion returns from inside this block, so the code after it runs only after a
    // break. If commentApplinkVideo is absent, the avatar and battle lookups succeed, id holds
    // R.id.commentApplinkVideo when the break runs, and the six later lookups never run.
    missingId: {
      id = R.id.avatarView;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id.
      TalrevanAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.commentApplinkBattle;
      TalrevanBattleThumbnail commentApplinkBattle = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkBattle == null) {
        break missingId;
      }

      id = R.id.commentApplinkVideo;
      TalrevanKeakThumbnail commentApplinkVideo = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkVideo == null) {
        break missingId;
      }

      id = R.id.commentApplinkVideoEmpty;
      TalrevanCellApplinkVideoEmpty commentApplinkVideoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkVideoEmpty == null) {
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

      return new TalrevanLiveChatItemviewVideoBinding(rootView, avatarView, commentApplinkBattle,
          commentApplinkVideo, commentApplinkVideoEmpty, commentAuthorBadgeView,
          commentAuthorTextView, commentContentText, commentDateTextView, commentReactionsLabel);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // ends in something like :id/commentApplinkVideo rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a missing view at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
