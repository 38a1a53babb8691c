package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanLiveChatItemView;

/**
 * A view binding class for the {@code listitem_live_chat.xml} layout file.
 * <p>
 * This class provides direct access to the views defined in the {@code listitem_live_chat.xml}
 * file via a {@link ConstraintLayout} root view and handles layout inflation
 * and view binding.
 */
public final class ListitemLiveChatBinding {
  /**
   * The same object that was passed to bind. If the layout root is not a ConstraintLayout, bind
   * fails with ClassCastException rather than NullPointerException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@link TalrevanLiveChatItemView} representing the main item view.
   */
  @NonNull
  public final TalrevanLiveChatItemView commentItemView;

  /**
   * The binding containing the comment response widget.
   */
  @NonNull
  public final WidgetCommentResponseBinding commentResponseLayout;

  private ListitemLiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLiveChatItemView commentItemView,
      @NonNull WidgetCommentResponseBinding commentResponseLayout) {
    this.rootView = rootView;
    this.commentItemView = commentItemView;
    this.commentResponseLayout = commentResponseLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the `listitem_live_chat.xml` layout and returns its corresponding binding object.
   * The inflated layout can optionally be attached to the specified parent ViewGroup.
   *
   * @param inflater the LayoutInflater to use for inflating the layout
   * @param parent the parent ViewGroup into which the layout may be added
   * @param attachToParent whether to attach the inflated layout to the parent ViewGroup
   * @return the binding object for the inflated layout
   */
  @NonNull
  public static ListitemLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take its layout params
    // from the parent while the actual add is held back. The add happens below only when asked, so
    // bind sees the same root either way.
    View root = inflater.inflate(R.layout.listitem_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the provided `View` object to their corresponding view fields
   * in this binding class.
   *
   * @param rootView The root view of the inflated layout, representing the top-level `View`
   *                 in the `listitem_live_chat.xml` layout.
   * @return An instance of {@link ListitemLiveChatBinding} containing all the bound views
   *         from the layout.
   * @throws NullPointerException If any required view, as declared in the layout, is not
   *                              found within the given {@code rootView}.
   */
  @NonNull
  public static ListitemLiveChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. After a break, id names the first view
    // that was absent, and no later view is searched.
    missingId: {
      id = R.id.commentItemView;
      TalrevanLiveChatItemView commentItemView = ViewBindings.findChildViewById(rootView, id);
      if (commentItemView == null) {
        break missingId;
      }

      id = R.id.comment_response_layout;
      View commentResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentResponseLayout == null) {
        break missingId;
      }
      // The included layout's own bind runs its own checks. A fault inside it throws from there,
      // naming an ID of that layout rather than one checked here.
      WidgetCommentResponseBinding binding_commentResponseLayout = WidgetCommentResponseBinding.bind(commentResponseLayout);

      return new ListitemLiveChatBinding((ConstraintLayout) rootView, commentItemView,
          binding_commentResponseLayout);
    }
    // This gives a name of the form "package:id/commentItemView" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
