/*
 * Binds the received-audio message row by looking up eight required children of an inflated
 * hierarchy, by resource ID and in a fixed order. bind performs the lookups and passes the results
 * to the private constructor, so an instance exists only when every lookup succeeded. The audio
 * child is wrapped in its own IncludeMessageAudioBinding before the later lookups run. The first
 * lookup that returns null ends the walk, and the ID still held in id becomes the text of the
 * thrown NullPointerException.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * This class is responsible for binding the
 * `listitem_message_audio_received.xml` layout file.
 *
 * It provides direct access to the views defined within the layout file.
 */
public final class ListitemMessageAudioReceivedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the audio widgets inside the included layout are reached
   * through it.
   */
  @NonNull
  public final IncludeMessageAudioBinding audioLayout;

  @NonNull
  public final FrameLayout listitemMessageAudioLayout;

  @NonNull
  public final FrameLayout listitemMessageBubble;

  @NonNull
  public final TalrevanSmallTextView listitemMessageDate;

  @NonNull
  public final TalrevanAvatarView listitemMessageProfileAvatar;

  @NonNull
  public final Space listitemMessageProfileAvatarSpace;

  @NonNull
  public final TalrevanSmallTextView listitemMessageTime;

  @NonNull
  public final Space previousMargin;

  /**
   * Private, so bind is the only way in, and it calls this only after all eight lookups returned
   * non-null.
   */
  private ListitemMessageAudioReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMessageAudioBinding audioLayout,
      @NonNull FrameLayout listitemMessageAudioLayout,
      @NonNull FrameLayout listitemMessageBubble,
      @NonNull TalrevanSmallTextView listitemMessageDate,
      @NonNull TalrevanAvatarView listitemMessageProfileAvatar,
      @NonNull Space listitemMessageProfileAvatarSpace,
      @NonNull TalrevanSmallTextView listitemMessageTime, @NonNull Space previousMargin) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.listitemMessageAudioLayout = listitemMessageAudioLayout;
    this.listitemMessageBubble = listitemMessageBubble;
    this.listitemMessageDate = listitemMessageDate;
    this.listitemMessageProfileAvatar = listitemMessageProfileAvatar;
    this.listitemMessageProfileAvatarSpace = listitemMessageProfileAvatarSpace;
    this.listitemMessageTime = listitemMessageTime;
    this.previousMargin = previousMargin;
  }

  /**
   * Binds the views in the layout to the respective properties of the
   * `ListitemMessageAudioReceivedBinding` object.
   *
   * @param rootView The root view of the layout being bound. This is the
   *                 top-level
   *                 ViewGroup of the `listitem_message_audio_received.xml` file.
   * @return An instance of `ListitemMessageAudioReceivedBinding` containing
   *         references to all bound views and the root view.
   * @throws NullPointerException If any of the views required by the binding are
   *                              not found
   *                              in the provided `rootView`.
   */
  @NonNull
  public static ListitemMessageAudioReceivedBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last assigned value survives a break and
    // identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.audio_layout;
      // Searches the descendants of rootView for the ID; the generic return is cast to the
      // declared local type on assignment.
      View audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces ahead of
      // a missing-view error for the later IDs.
      IncludeMessageAudioBinding binding_audioLayout = IncludeMessageAudioBinding.bind(audioLayout);

      // For example, if audio_layout is found but listitem_message_audio_layout is absent, id
      // still holds the second ID when the break fires, and the message names that ID.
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

      id = R.id.listitem_message_profile_avatar;
      TalrevanAvatarView listitemMessageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProfileAvatar == null) {
        break missingId;
      }

      id = R.id.listitem_message_profile_avatar_space;
      Space listitemMessageProfileAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageProfileAvatarSpace == null) {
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

      // The cast assumes a ConstraintLayout root; a root of another type throws ClassCastException
      // here, after all the child lookups have already succeeded.
      return new ListitemMessageAudioReceivedBinding((ConstraintLayout) rootView,
          binding_audioLayout, listitemMessageAudioLayout, listitemMessageBubble,
          listitemMessageDate, listitemMessageProfileAvatar, listitemMessageProfileAvatarSpace,
          listitemMessageTime, previousMargin);
    }
    // getResourceName turns the int ID into its readable resource name, so the error shows a name
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
