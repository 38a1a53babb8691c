/*
 * Holds typed references to the three views of a comment response row. bind finds each one by id
 * under the given root and builds an instance only when all three exist; otherwise it throws,
 * naming the first missing id. getRoot returns the root that was passed to bind.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;

public final class WidgetCommentResponseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmallTextView commentAuthorTextView;

  @NonNull
  public final TalrevanSmartParagraphTextView commentContentText;

  @NonNull
  public final ConstraintLayout commentResponseLayout;

  private WidgetCommentResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmallTextView commentAuthorTextView,
      @NonNull TalrevanSmartParagraphTextView commentContentText,
      @NonNull ConstraintLayout commentResponseLayout) {
    this.rootView = rootView;
    this.commentAuthorTextView = commentAuthorTextView;
    this.commentContentText = commentContentText;
    this.commentResponseLayout = commentResponseLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommentResponseBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup to return null breaks out with id still holding its value, skipping the
    // return and reaching the throw.
    missingId: {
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

      id = R.id.comment_response_layout;
      ConstraintLayout commentResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentResponseLayout == null) {
        break missingId;
      }

      // commentResponseLayout is a descendant of the root, not the root itself, since
      // findChildViewById searches only children.
      return new WidgetCommentResponseBinding((ConstraintLayout) rootView, commentAuthorTextView,
          commentContentText, commentResponseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
