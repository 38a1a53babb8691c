/*
 * Binds listitem_live_chat_applink_profile, a ConstraintLayout root holding a
 * TalrevanLiveChatItemViewProfile and a comment response layout. inflate creates the view and
 * calls bind, which checks commentItemView and then comment_response_layout by id. bind wraps the
 * second child through WidgetCommentResponseBinding and throws NullPointerException naming
 * whichever id was missing first.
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
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemViewProfile;

public final class ListitemLiveChatApplinkProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLiveChatItemViewProfile commentItemView;

  /**
   * Holds the nested binding for the comment_response_layout child, not the child view itself.
   */
  @NonNull
  public final WidgetCommentResponseBinding commentResponseLayout;

  private ListitemLiveChatApplinkProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLiveChatItemViewProfile commentItemView,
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
  public static ListitemLiveChatApplinkProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_live_chat_applink_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveChatApplinkProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block to the error path; the successful path
    // returns inside it.
    missingId: {
      id = R.id.commentItemView;
      TalrevanLiveChatItemViewProfile commentItemView = ViewBindings.findChildViewById(rootView, id);
      if (commentItemView == null) {
        break missingId;
      }

      id = R.id.comment_response_layout;
      View commentResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentResponseLayout == null) {
        break missingId;
      }
      WidgetCommentResponseBinding binding_commentResponseLayout = WidgetCommentResponseBinding.bind(commentResponseLayout);

      // The root must be a ConstraintLayout here or the cast throws ClassCastException.
      return new ListitemLiveChatApplinkProfileBinding((ConstraintLayout) rootView, commentItemView,
          binding_commentResponseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
