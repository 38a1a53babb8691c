package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * Binding class for the layout file {@code listitem_message_audio_sent.xml} that represents
 * a message item with audio content sent by the user.
 * <p>
 * This class provides a type-safe way to access the views in the layout.
 */
public final class ListitemMessageAudioSentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view binding for the included audio layout.
   */
  @NonNull
  public final IncludeMessageAudioBinding audioLayout;

  /**
   * The {@link FrameLayout} view.
   */
  @NonNull
  public final FrameLayout listitemMessageAudioLayout;

  /**
   * The {@link FrameLayout} view.
   */
  @NonNull
  public final FrameLayout listitemMessageBubble;

  /**
   * The {@link TalrevanSmallTextView} view.
   */
  @NonNull
  public final TalrevanSmallTextView listitemMessageDate;

  /**
   * The {@link ProgressBar} view.
   */
  @NonNull
  public final ProgressBar listitemMessageProgress;

  /**
   * The {@link TalrevanSmallTextView} view.
   */
  @NonNull
  public final TalrevanSmallTextView listitemMessageTime;

  /**
   * The {@link Space} view.
   */
  @NonNull
  public final Space previousMargin;

  private ListitemMessageAudioSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMessageAudioBinding audioLayout,
      @NonNull FrameLayout listitemMessageAudioLayout,
      @NonNull FrameLayout listitemMessageBubble,
      @NonNull TalrevanSmallTextView listitemMessageDate,
      @NonNull ProgressBar listitemMessageProgress, @NonNull TalrevanSmallTextView listitemMessageTime,
      @NonNull Space previousMargin) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.listitemMessageAudioLayout = listitemMessageAudioLayout;
    this.listitemMessageBubble = listitemMessageBubble;
    this.listitemMessageDate = listitemMessageDate;
    this.listitemMessageProgress = listitemMessageProgress;
    this.listitemMessageTime = listitemMessageTime;
    this.previousMargin = previousMargin;
  }

  /**
   * Binds the views in {@code listitem_message_audio_sent.xml} layout.
   *
   * @param rootView The root view of the layout.
   * @return The ListitemMessageAudioSentBinding instance.
   * @throws NullPointerException If any required view is not found.
   */
  @NonNull
  public static ListitemMessageAudioSentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception names the first absent view in this order:
    // audio_layout, listitem_message_audio_layout, bubble, date, progress, time, previousMargin.
    int id;
    missingId: {
      id = R.id.audio_layout;
      View audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }
      // A NullPointerException thrown by the included layout's bind propagates unchanged; the
      // missingId block does not catch it.
      IncludeMessageAudioBinding binding_audioLayout = IncludeMessageAudioBinding.bind(audioLayout);

      id = R.id.listitem_message_audio_layout;
      FrameLayout listitemMessageAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageAudioLayout == null) {
        break missingId;
      }

      id = R.id.listitem_message_bubble;
      FrameLayout listitemMessageBubble = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageBubble == null) {
        break missingId;
      }

      id = R.id.listitem_message_date;
      TalrevanSmallTextView listitemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageDate == null) {
        break missingId;
      }

      id = R.id.listitem_message_progress;
      // A layout without a progress view stops here and reports listitem_message_progress, even if
      // the views checked earlier were found.
      ProgressBar listitemMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProgress == null) {
        break missingId;
      }

      id = R.id.listitem_message_time;
      TalrevanSmallTextView listitemMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageTime == null) {
        break missingId;
      }

      id = R.id.previousMargin;
      Space previousMargin = ViewBindings.findChildViewById(rootView, id);
      if (previousMargin == null) {
        break missingId;
      }

      // The constructor only stores references. Every check happens above, so a returned binding
      // holds a non-null view in each field.
      return new ListitemMessageAudioSentBinding((ConstraintLayout) rootView, binding_audioLayout,
          listitemMessageAudioLayout, listitemMessageBubble, listitemMessageDate,
          listitemMessageProgress, listitemMessageTime, previousMargin);
    }
    // If the ID is not a known resource, getResourceName throws Resources.NotFoundException
    // instead, so the NullPointerException below is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
