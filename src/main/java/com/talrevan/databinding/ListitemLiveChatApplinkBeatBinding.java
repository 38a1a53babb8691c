/*
 * Binds listitem_live_chat_applink_beat, a ConstraintLayout root with a
 * TalrevanLiveChatItemViewBeat and an included comment response layout. bind finds each child by
 * id in turn and wraps the response view in its own WidgetCommentResponseBinding. It throws an
 * error naming the first id it could not find.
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
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemViewBeat;

public final class ListitemLiveChatApplinkBeatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLiveChatItemViewBeat commentItemView;

  /**
   * A nested binding rather than a view, built from the comment_response_layout child by
   * WidgetCommentResponseBinding.bind.
   */
  @NonNull
  public final WidgetCommentResponseBinding commentResponseLayout;

  private ListitemLiveChatApplinkBeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLiveChatItemViewBeat commentItemView,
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
  public static ListitemLiveChatApplinkBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_live_chat_applink_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveChatApplinkBeatBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.commentItemView;
      TalrevanLiveChatItemViewBeat commentItemView = ViewBindings.findChildViewById(rootView, id);
      if (commentItemView == null) {
        break missingId;
      }

      id = R.id.comment_response_layout;
      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // used directly.
      View commentResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentResponseLayout == null) {
        break missingId;
      }
      WidgetCommentResponseBinding binding_commentResponseLayout = WidgetCommentResponseBinding.bind(commentResponseLayout);

      return new ListitemLiveChatApplinkBeatBinding((ConstraintLayout) rootView, commentItemView,
          binding_commentResponseLayout);
    }
    // getResourceName turns the id into its resource name for the message; when commentItemView is
    // missing, the response layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
