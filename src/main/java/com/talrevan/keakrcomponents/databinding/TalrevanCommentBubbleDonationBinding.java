/*
 * Inflates the donation comment bubble into a caller's parent and collects five views by ID into
 * final fields: author text, avatar, background image, coin icon and content text. inflate
 * attaches the views and then hands off to bind, which can also run alone on a view that already
 * holds them. bind either returns a binding with all five views or throws.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Binding for talrevan_comment_bubble_donation. The layout is inflated straight into a parent, so the
 * root held here is that parent and not a newly created view.
 */
public final class TalrevanCommentBubbleDonationBinding {
  /**
   * The view bind searched; after inflate this is the caller's parent, which may also hold views
   * from other layouts.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanSmallBoldTextView commentAuthorTextView;

  @NonNull
  public final TalrevanAvatarView commentBubbleAvatar;

  @NonNull
  public final AppCompatImageView commentBubbleBackground;

  @NonNull
  public final TalrevanIconView commentCoinIcon;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  /**
   * Called only from bind once every lookup has returned non-null, so no field is null.
   */
  private TalrevanCommentBubbleDonationBinding(@NonNull View rootView,
      @NonNull TalrevanSmallBoldTextView commentAuthorTextView,
      @NonNull TalrevanAvatarView commentBubbleAvatar,
      @NonNull AppCompatImageView commentBubbleBackground, @NonNull TalrevanIconView commentCoinIcon,
      @NonNull TalrevanSmartParagraphTextView commentContentText) {
    this.rootView = rootView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentBubbleAvatar = commentBubbleAvatar;
    this.commentBubbleBackground = commentBubbleBackground;
    this.commentCoinIcon = commentCoinIcon;
    this.commentContentText = commentContentText;
  }

  @NonNull
  public static TalrevanCommentBubbleDonationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent fails here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes LayoutInflater attach the new views to it. bind then searches the
    // whole parent, so an older child with one of these IDs can be picked up instead of the new
    // one.
    inflater.inflate(R.layout.talrevan_comment_bubble_donation, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentBubbleDonationBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each step sets id and then does the lookup; a null breaks out of this block, skipping the
    // later lookups and the constructor. A root that is not a ViewGroup fails the first lookup.
    missingId: {
      id = R.id.commentAuthorTextView;
      TalrevanSmallBoldTextView commentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.commentBubbleAvatar;
      TalrevanAvatarView commentBubbleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentBubbleAvatar == null) {
        break missingId;
      }

      id = R.id.commentBubbleBackground;
      AppCompatImageView commentBubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (commentBubbleBackground == null) {
        break missingId;
      }

      id = R.id.commentCoinIcon;
      TalrevanIconView commentCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentCoinIcon == null) {
        break missingId;
      }

      id = R.id.commentContentText;
      TalrevanSmartParagraphTextView commentContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentText == null) {
        break missingId;
      }

      return new TalrevanCommentBubbleDonationBinding(rootView, commentAuthorTextView,
          commentBubbleAvatar, commentBubbleBackground, commentCoinIcon, commentContentText);
    }
    // Only reached through break, with id holding the failed lookup: a missing coin icon reports
    // the full resource name ending in id/commentCoinIcon. When several views are missing, only
    // the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
