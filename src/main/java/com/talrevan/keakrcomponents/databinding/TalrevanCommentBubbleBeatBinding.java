/*
 * Binds talrevan_comment_bubble_beat, holding two applink beat cells, a badge, the author text and
 * the comment text. inflate attaches the layout to a parent and then binds against that parent,
 * while bind can also be applied to any view that already contains these children. Both applink
 * cells, the filled and the empty one, are required together, so the layout must define both IDs.
 * Lookups run in field order and the first missing ID becomes a NullPointerException with its
 * resource name.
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
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * A view binding for the talrevan_comment_bubble_beat layout.
 */
public final class TalrevanCommentBubbleBeatBinding {
  /**
   * The searched view; after inflate it is the parent the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanCellApplinkBeat commentApplinkBeat;

  /**
   * Required like the filled applink cell, so a layout without this ID cannot be bound.
   */
  @NonNull
  public final TalrevanCellApplinkBeatEmpty commentApplinkBeatEmpty;

  @NonNull
  public final BadgeView commentAuthorBadgeView;

  @NonNull
  public final TalrevanSmallBoldTextView commentAuthorTextView;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  private TalrevanCommentBubbleBeatBinding(@NonNull View rootView,
      @NonNull TalrevanCellApplinkBeat commentApplinkBeat,
      @NonNull TalrevanCellApplinkBeatEmpty commentApplinkBeatEmpty,
      @NonNull BadgeView commentAuthorBadgeView,
      @NonNull TalrevanSmallBoldTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText) {
    this.rootView = rootView;
    this.commentApplinkBeat = commentApplinkBeat;
    this.commentApplinkBeatEmpty = commentApplinkBeatEmpty;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
  }

  @NonNull
  public static TalrevanCommentBubbleBeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against null at run time, which the annotation does not; fails with the message
    // "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, which bind then searches.
    inflater.inflate(R.layout.talrevan_comment_bubble_beat, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentBubbleBeatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: both applink cells found, commentAuthorBadgeView absent, so id stays
    // R.id.commentAuthorBadgeView and the two text lookups are skipped.
    missingId: {
      id = R.id.commentApplinkBeat;
      // A view of another class under this ID fails with ClassCastException at this assignment,
      // since the generic result is cast to the declared type.
      TalrevanCellApplinkBeat commentApplinkBeat = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkBeat == null) {
        break missingId;
      }

      id = R.id.commentApplinkBeatEmpty;
      TalrevanCellApplinkBeatEmpty commentApplinkBeatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkBeatEmpty == null) {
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

      return new TalrevanCommentBubbleBeatBinding(rootView, commentApplinkBeat, commentApplinkBeatEmpty,
          commentAuthorBadgeView, commentAuthorTextView, commentContentText);
    }
    // getResourceName gives the package:type/entry name, so the example ends in
    // id/commentAuthorBadgeView; unknown IDs throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
