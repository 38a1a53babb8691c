/*
 * Binds listitem_live_chat_applink_video, whose ConstraintLayout root contains a
 * TalrevanLiveChatItemViewVideo and a comment response layout. Both children are required: bind
 * looks them up in a fixed order, wraps the response view with WidgetCommentResponseBinding.bind,
 * and reports the first missing id by name.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemViewVideo;

public final class ListitemLiveChatApplinkVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's children rather than cast from the root, unlike the single-view
   * bindings.
   */
  @NonNull
  public final TalrevanLiveChatItemViewVideo commentItemView;

  @NonNull
  public final WidgetCommentResponseBinding commentResponseLayout;

  private ListitemLiveChatApplinkVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLiveChatItemViewVideo commentItemView,
      @NonNull WidgetCommentResponseBinding commentResponseLayout) {
    this.rootView = rootView;
    this.commentItemView = commentItemView;
    this.commentResponseLayout = commentResponseLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLiveChatApplinkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row detached, so parent only provides layout params; attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.listitem_live_chat_applink_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveChatApplinkVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentItemView;
      TalrevanLiveChatItemViewVideo commentItemView = ViewBindings.findChildViewById(rootView, id);
      if (commentItemView == null) {
        break missingId;
      }

      id = R.id.comment_response_layout;
      // Reached only if commentItemView was found, so an error from here names
      // comment_response_layout.
      View commentResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentResponseLayout == null) {
        break missingId;
      }
      WidgetCommentResponseBinding binding_commentResponseLayout = WidgetCommentResponseBinding.bind(commentResponseLayout);

      return new ListitemLiveChatApplinkVideoBinding((ConstraintLayout) rootView, commentItemView,
          binding_commentResponseLayout);
    }
    // Resolves the stored id to its resource name so the exception text identifies the missing
    // child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
