/*
 * Gives typed access to the views of the activity_live_chat layout, whose root is a
 * ConstraintLayout. inflate builds the tree detached, adds it to a parent if asked, and hands it
 * to bind. bind resolves thirteen children by id in a fixed order and casts each one to its
 * declared class before building the holder. The first id not found stops the lookups and is
 * reported by resource name, so later ids are not checked. Every field is final and set only
 * through the private constructor.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanSmallCircleButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmartParagraphTextView;
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionCommentInput;
import com.talrevan.ui.widgets.suggestions.SuggestionsResultView;

public final class ActivityLiveChatBinding {
  /**
   * This is the cast root view, reachable only through getRoot and not as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout commentResponseLayout;

  /**
   * This is declared as a plain View, so any view class carrying this id passes the assignment in
   * bind.
   */
  @NonNull
  public final View divider;

  /**
   * This and the other custom widget fields must be of their declared class, or a subclass of it,
   * or the assignment in bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final SuggestionCommentInput messageInput;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TalrevanIconView replyCloseButton;

  @NonNull
  public final TalrevanSmallTextView replyingAuthor;

  @NonNull
  public final TalrevanSmartParagraphTextView replyingContent;

  /**
   * This nested ConstraintLayout is found by id like the other children, unlike the root, which is
   * cast directly.
   */
  @NonNull
  public final ConstraintLayout replyingLayout;

  @NonNull
  public final TalrevanSmallCircleButton scrollToBottomButton;

  @NonNull
  public final SuggestionsResultView suggestionsResultView;

  @NonNull
  public final TalrevanParagraphTextView topicDescriptionText;

  /**
   * The constructor is private, so instances come only from bind, which passes it arguments
   * already checked to be non-null.
   */
  private ActivityLiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull ConstraintLayout commentResponseLayout,
      @NonNull View divider, @NonNull SuggestionCommentInput messageInput,
      @NonNull TalrevanNavigationBarRightButton navigationBar, @NonNull ProgressBar progressBar,
      @NonNull TalrevanIconView replyCloseButton, @NonNull TalrevanSmallTextView replyingAuthor,
      @NonNull TalrevanSmartParagraphTextView replyingContent,
      @NonNull ConstraintLayout replyingLayout,
      @NonNull TalrevanSmallCircleButton scrollToBottomButton,
      @NonNull SuggestionsResultView suggestionsResultView,
      @NonNull TalrevanParagraphTextView topicDescriptionText) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.commentResponseLayout = commentResponseLayout;
    this.divider = divider;
    this.messageInput = messageInput;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.replyCloseButton = replyCloseButton;
    this.replyingAuthor = replyingAuthor;
    this.replyingContent = replyingContent;
    this.replyingLayout = replyingLayout;
    this.scrollToBottomButton = scrollToBottomButton;
    this.suggestionsResultView = suggestionsResultView;
    this.topicDescriptionText = topicDescriptionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no parent-derived layout params and
   * stays unattached until the caller adds it.
   */
  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; attaching is done by addView only after inflation
    // finishes, so true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does no inflating. It only reads views already present under rootView, so it works on any
   * tree that has these ids.
   */
  @NonNull
  public static ActivityLiveChatBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order. If both chat_recycler_view and divider are absent, only
      // chat_recycler_view is named in the error.
      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_response_layout;
      ConstraintLayout commentResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentResponseLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.messageInput;
      SuggestionCommentInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      // ActivityLiveProgramBinding binds this same id as TalrevanNavigationBar. A view of the wrong
      // class here fails with ClassCastException rather than the missing-view error.
      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_close_button;
      TalrevanIconView replyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCloseButton == null) {
        break missingId;
      }

      id = R.id.replying_author;
      TalrevanSmallTextView replyingAuthor = ViewBindings.findChildViewById(rootView, id);
      if (replyingAuthor == null) {
        break missingId;
      }

      id = R.id.replying_content;
      TalrevanSmartParagraphTextView replyingContent = ViewBindings.findChildViewById(rootView, id);
      if (replyingContent == null) {
        break missingId;
      }

      id = R.id.replying_layout;
      ConstraintLayout replyingLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyingLayout == null) {
        break missingId;
      }

      id = R.id.scroll_to_bottom_button;
      TalrevanSmallCircleButton scrollToBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomButton == null) {
        break missingId;
      }

      id = R.id.suggestions_result_view;
      SuggestionsResultView suggestionsResultView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsResultView == null) {
        break missingId;
      }

      id = R.id.topic_description_text;
      TalrevanParagraphTextView topicDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (topicDescriptionText == null) {
        break missingId;
      }

      // The root is not looked up. If it is not a ConstraintLayout, this cast throws
      // ClassCastException even though all thirteen children were found.
      return new ActivityLiveChatBinding((ConstraintLayout) rootView, chatRecyclerView,
          commentResponseLayout, divider, messageInput, navigationBar, progressBar, replyCloseButton,
          replyingAuthor, replyingContent, replyingLayout, scrollToBottomButton,
          suggestionsResultView, topicDescriptionText);
    }
    // getResourceName turns the int id into its "package:id/entry" text, for example ending in
    // reply_close_button when that view is absent, and that text becomes the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
