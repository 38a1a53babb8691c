/*
 * Binds a message input layout whose root is a LinearLayout. inflate creates the layout detached,
 * optionally adds it to the parent, and passes the new root to bind. bind finds the three action
 * images, the send icon and the text field in that order. It either builds the binding or throws,
 * naming the first missing id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.edittexts.TalrevanEditText;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;

/**
 * Holds the views of talrevan_message_input, whose root view must be a LinearLayout.
 */
public final class TalrevanMessageInputBinding {
  /**
   * The caller cannot read this field directly; getRoot is not declared in this class, so it is
   * reached only through the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageInputActionCamera;

  @NonNull
  public final ImageView messageInputActionPicture;

  @NonNull
  public final ImageView messageInputActionSound;

  @NonNull
  public final TalrevanIconTwoStateView messageInputSend;

  @NonNull
  public final TalrevanEditText messageInputText;

  private TalrevanMessageInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageInputActionCamera, @NonNull ImageView messageInputActionPicture,
      @NonNull ImageView messageInputActionSound, @NonNull TalrevanIconTwoStateView messageInputSend,
      @NonNull TalrevanEditText messageInputText) {
    this.rootView = rootView;
    this.messageInputActionCamera = messageInputActionCamera;
    this.messageInputActionPicture = messageInputActionPicture;
    this.messageInputActionSound = messageInputActionSound;
    this.messageInputSend = messageInputSend;
    this.messageInputText = messageInputText;
  }

  /**
   * parent supplies the layout parameters for the inflated root, and it is also the container when
   * attachToParent is true.
   */
  @NonNull
  public static TalrevanMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached so the addView below decides attachment. The
    // result is the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.talrevan_message_input, parent, false);
    // With attachToParent false, parent is used only for layout parameters, and the caller owns
    // adding the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrevanMessageInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order. A missing messageInputSend, for example, stops after the
    // three image lookups succeed and skips messageInputText.
    missingId: {
      id = R.id.messageInputActionCamera;
      ImageView messageInputActionCamera = ViewBindings.findChildViewById(rootView, id);
      if (messageInputActionCamera == null) {
        break missingId;
      }

      id = R.id.messageInputActionPicture;
      ImageView messageInputActionPicture = ViewBindings.findChildViewById(rootView, id);
      if (messageInputActionPicture == null) {
        break missingId;
      }

      id = R.id.messageInputActionSound;
      ImageView messageInputActionSound = ViewBindings.findChildViewById(rootView, id);
      if (messageInputActionSound == null) {
        break missingId;
      }

      id = R.id.messageInputSend;
      TalrevanIconTwoStateView messageInputSend = ViewBindings.findChildViewById(rootView, id);
      if (messageInputSend == null) {
        break missingId;
      }

      id = R.id.messageInputText;
      TalrevanEditText messageInputText = ViewBindings.findChildViewById(rootView, id);
      if (messageInputText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all five views are found, so a root of another type
      // throws ClassCastException even when every id is present.
      return new TalrevanMessageInputBinding((LinearLayout) rootView, messageInputActionCamera,
          messageInputActionPicture, messageInputActionSound, messageInputSend, messageInputText);
    }
    // The numeric id is turned back into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
