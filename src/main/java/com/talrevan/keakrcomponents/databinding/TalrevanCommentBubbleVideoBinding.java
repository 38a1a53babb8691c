/*
 * Inflates the video comment bubble into a caller's parent and binds six views by ID: a battle
 * thumbnail, a keak thumbnail, an empty video cell, the author badge, the author text and the
 * content text. inflate attaches the layout, then bind walks the parent in a fixed order. bind may
 * also be called directly on an existing view. A missing view stops it with a NullPointerException
 * naming the ID, so a returned binding never has a null field.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkVideoEmpty;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBattleThumbnail;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanKeakThumbnail;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Binding for talrevan_comment_bubble_video. The battle thumbnail, the keak thumbnail and the empty
 * placeholder are all required, so the layout must hold all three at once.
 */
public final class TalrevanCommentBubbleVideoBinding {
  /**
   * Root passed to bind; when inflate is used, this is the parent that received the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up first, so if it is missing its ID is the one reported, even when later views are
   * also absent.
   */
  @NonNull
  public final TalrevanBattleThumbnail commentApplinkBattle;

  @NonNull
  public final TalrevanKeakThumbnail commentApplinkVideo;

  @NonNull
  public final TalrevanCellApplinkVideoEmpty commentApplinkVideoEmpty;

  @NonNull
  public final BadgeView commentAuthorBadgeView;

  @NonNull
  public final TalrevanSmallBoldTextView commentAuthorTextView;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  /**
   * Takes exactly what bind found; there is no other way to build an instance.
   */
  private TalrevanCommentBubbleVideoBinding(@NonNull View rootView,
      @NonNull TalrevanBattleThumbnail commentApplinkBattle,
      @NonNull TalrevanKeakThumbnail commentApplinkVideo,
      @NonNull TalrevanCellApplinkVideoEmpty commentApplinkVideoEmpty,
      @NonNull BadgeView commentAuthorBadgeView,
      @NonNull TalrevanSmallBoldTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText) {
    this.rootView = rootView;
    this.commentApplinkBattle = commentApplinkBattle;
    this.commentApplinkVideo = commentApplinkVideo;
    this.commentApplinkVideoEmpty = commentApplinkVideoEmpty;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
  }

  @NonNull
  public static TalrevanCommentBubbleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent that gets past the annotation, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go into the parent, and bind then searches the parent, so an existing child that
    // shares one of these IDs could be matched first.
    inflater.inflate(R.layout.talrevan_comment_bubble_video, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentBubbleVideoBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Breaking out of this label on the first null skips the remaining lookups and the
    // constructor. A rootView that is not a ViewGroup has no children to search, so
    // commentApplinkBattle fails first.
    missingId: {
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
      TalrevanSmallBoldTextView commentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.commentContentText;
      TalrevanSmartParagraphTextView commentContentText = ViewBindings.findChildViewById(rootView, id);
      if (commentContentText == null) {
        break missingId;
      }

      return new TalrevanCommentBubbleVideoBinding(rootView, commentApplinkBattle, commentApplinkVideo,
          commentApplinkVideoEmpty, commentAuthorBadgeView, commentAuthorTextView,
          commentContentText);
    }
    // Example: if only the content text is missing, the first five lookups succeed, id ends as
    // R.id.commentContentText, and the message ends in id/commentContentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
