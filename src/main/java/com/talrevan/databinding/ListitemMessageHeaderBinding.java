package com.talrevan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

/**
 * ViewBinding class for list item message header layout.
 * <p>
 * This class binds views within the whole
 * list item message header provided below :
 * <p>
 * listitem_message_header_avatar (ImageView)
 * <p>
 * listitem_message_header_online (ImageView)
 * <p>
 * listitem_message_header_started (AppCompatTextView)
 * <p>
 * To further understand how view binding works,
 * one must also refer to the layout itself declared
 * in the "res/layout" folder.
 * <p>
 * Start from researching "listitem_message_header.xml".
 */
public final class ListitemMessageHeaderBinding {
  /**
   * The root is a LinearLayout, unlike the ConstraintLayout roots of the message item bindings;
   * bind casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listitemMessageHeaderAvatar;

  @NonNull
  public final ImageView listitemMessageHeaderOnline;

  @NonNull
  public final AppCompatTextView listitemMessageHeaderStarted;

  private ListitemMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listitemMessageHeaderAvatar,
      @NonNull ImageView listitemMessageHeaderOnline,
      @NonNull AppCompatTextView listitemMessageHeaderStarted) {
    this.rootView = rootView;
    this.listitemMessageHeaderAvatar = listitemMessageHeaderAvatar;
    this.listitemMessageHeaderOnline = listitemMessageHeaderOnline;
    this.listitemMessageHeaderStarted = listitemMessageHeaderStarted;
  }

  /**
   * Binds views for list item message header layout.
   * <p>
   * This method attaches views from given view.
   *
   * @param rootView The root view hierarchy associated to a list item message.
   *
   * @return The list item message header binding.
   *
   * @throws NullPointerException No view found for identifier.
   */
  @NonNull
  public static ListitemMessageHeaderBinding bind(@NonNull View rootView) {
    // The lookups run avatar, online, then started. When the block is left early, id holds the
    // first one that was not found.
    int id;
    missingId: {
      id = R.id.listitem_message_header_avatar;
      ImageView listitemMessageHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.listitem_message_header_online;
      ImageView listitemMessageHeaderOnline = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageHeaderOnline == null) {
        break missingId;
      }

      id = R.id.listitem_message_header_started;
      // A view found under this ID that is not an AppCompatTextView throws ClassCastException at
      // this assignment rather than being reported as missing.
      AppCompatTextView listitemMessageHeaderStarted = ViewBindings.findChildViewById(rootView, id);
      if (listitemMessageHeaderStarted == null) {
        break missingId;
      }

      // This is only reached when all three views were found. It throws ClassCastException if the
      // root is not a LinearLayout.
      return new ListitemMessageHeaderBinding((LinearLayout) rootView, listitemMessageHeaderAvatar,
          listitemMessageHeaderOnline, listitemMessageHeaderStarted);
    }
    // For example, "Missing required view with ID: <package>:id/listitem_message_header_online".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
