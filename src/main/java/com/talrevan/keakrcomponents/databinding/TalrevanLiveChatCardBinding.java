/*
 * Collects the image, chat list, divider, message input, subject, title layout and two topic views
 * of talrevan_live_chat_card into one object. inflate adds the layout's views to the supplied
 * parent and then binds that parent, so lookups search everything under it, including any children
 * it already had. bind checks the ids in a fixed order and throws at the first absent one, so a
 * binding either holds all of them or is never built.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallIconOpaqueLabel;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Binds the eight views of talrevan_live_chat_card. If a layout change drops or renames any of these
 * ids, bind throws instead of returning a partial binding.
 */
public final class TalrevanLiveChatCardBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView cardImageView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TalrevanParagraphTextView messageInput;

  @NonNull
  public final TalrevanHeadingTextView subjectText;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TalrevanSmallTextView topicDescriptionText;

  @NonNull
  public final TalrevanSmallIconOpaqueLabel topicTitleLabel;

  private TalrevanLiveChatCardBinding(@NonNull View rootView,
      @NonNull AppCompatImageView cardImageView, @NonNull RecyclerView chatRecyclerView,
      @NonNull View divider, @NonNull TalrevanParagraphTextView messageInput,
      @NonNull TalrevanHeadingTextView subjectText, @NonNull ConstraintLayout titleLayout,
      @NonNull TalrevanSmallTextView topicDescriptionText,
      @NonNull TalrevanSmallIconOpaqueLabel topicTitleLabel) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
    this.chatRecyclerView = chatRecyclerView;
    this.divider = divider;
    this.messageInput = messageInput;
    this.subjectText = subjectText;
    this.titleLayout = titleLayout;
    this.topicDescriptionText = topicDescriptionText;
    this.topicTitleLabel = topicTitleLabel;
  }

  @NonNull
  public static TalrevanLiveChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check is what stops a
    // null parent, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate's return value is dropped. parent, not a new root, is what gets passed to bind.
    inflater.inflate(R.layout.talrevan_live_chat_card, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLiveChatCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so after a break it names the view that was not
    // found. For example, if subjectText is absent, the four views before it were found and the
    // message names subjectText.
    missingId: {
      id = R.id.cardImageView;
      AppCompatImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      // The Java field name differs from the resource name here and for topic_description_text.
      // The error message shows the resource name, not the field name.
      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      // This is typed as plain View, so a view of any class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.messageInput;
      TalrevanParagraphTextView messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.subjectText;
      TalrevanHeadingTextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topic_description_text;
      TalrevanSmallTextView topicDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (topicDescriptionText == null) {
        break missingId;
      }

      id = R.id.topicTitleLabel;
      TalrevanSmallIconOpaqueLabel topicTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleLabel == null) {
        break missingId;
      }

      // All eight lookups succeeded, so the constructor receives only non-null views.
      return new TalrevanLiveChatCardBinding(rootView, cardImageView, chatRecyclerView, divider,
          messageInput, subjectText, titleLayout, topicDescriptionText, topicTitleLabel);
    }
    // getResourceName gives the full package:type/name form, which is appended to the fixed prefix
    // to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
