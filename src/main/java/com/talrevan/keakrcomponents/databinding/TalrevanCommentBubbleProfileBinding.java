/*
 * Inflates the profile comment bubble into a caller's parent and gathers five views by ID: the
 * applink profile cell, its empty counterpart, the author badge, the author text and the content
 * text. inflate attaches the layout and passes the parent to bind, which also works on an existing
 * view tree. bind either returns a binding with every field set or throws, naming the first ID it
 * could not find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkProfile;
import com.talrevan.keakrcomponents.cell.TalrevanCellApplinkProfileEmpty;
import com.talrevan.keakrcomponents.listitems.BadgeView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallBoldTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

/**
 * Binding for talrevan_comment_bubble_profile. The root is the parent given to inflate, or the view
 * passed to bind.
 */
public final class TalrevanCommentBubbleProfileBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanCellApplinkProfile commentApplinkProfile;

  /**
   * Required together with commentApplinkProfile; bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final TalrevanCellApplinkProfileEmpty commentApplinkProfileEmpty;

  @NonNull
  public final BadgeView commentAuthorBadgeView;

  @NonNull
  public final TalrevanSmallBoldTextView commentAuthorTextView;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  /**
   * Private, so instances come only from bind, after all five lookups succeed.
   */
  private TalrevanCommentBubbleProfileBinding(@NonNull View rootView,
      @NonNull TalrevanCellApplinkProfile commentApplinkProfile,
      @NonNull TalrevanCellApplinkProfileEmpty commentApplinkProfileEmpty,
      @NonNull BadgeView commentAuthorBadgeView,
      @NonNull TalrevanSmallBoldTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText) {
    this.rootView = rootView;
    this.commentApplinkProfile = commentApplinkProfile;
    this.commentApplinkProfileEmpty = commentApplinkProfileEmpty;
    this.commentAuthorBadgeView = commentAuthorBadgeView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
  }

  @NonNull
  public static TalrevanCommentBubbleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only an annotation; the exception message names the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent attaches the inflated views to it. Binding the parent rather than a
    // returned view means the lookups also cover everything the parent already held.
    inflater.inflate(R.layout.talrevan_comment_bubble_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCommentBubbleProfileBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block. If the view at an
    // ID is of another class, the cast at the assignment throws ClassCastException instead.
    missingId: {
      id = R.id.commentApplinkProfile;
      TalrevanCellApplinkProfile commentApplinkProfile = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkProfile == null) {
        break missingId;
      }

      id = R.id.commentApplinkProfileEmpty;
      TalrevanCellApplinkProfileEmpty commentApplinkProfileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commentApplinkProfileEmpty == null) {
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

      return new TalrevanCommentBubbleProfileBinding(rootView, commentApplinkProfile,
          commentApplinkProfileEmpty, commentAuthorBadgeView, commentAuthorTextView,
          commentContentText);
    }
    // id still holds the ID that failed. getResourceName turns it into package:type/entry form,
    // for example a name ending in id/commentAuthorBadgeView when the badge is missing, and the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
