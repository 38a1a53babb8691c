/*
 * Gives typed access to the single text view in the listitem_chat_card_message layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and passes its root to bind, which finds the
 * text view by ID and either wraps both views or throws an exception naming the missing ID.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class ListitemChatCardMessageBinding {
  private final ConstraintLayout rootView;

  public final TalrevanSmallTextView usernameAndMessage;

  private ListitemChatCardMessageBinding(ConstraintLayout rootView,
      TalrevanSmallTextView usernameAndMessage) {
    this.rootView = rootView;
    this.usernameAndMessage = usernameAndMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemChatCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned View is the layout's own root and not
    // parent. Attaching happens separately below, so attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.listitem_chat_card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemChatCardMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw, where id still holds the ID that was not found.
    missingId: {
      id = R.id.username_and_message;
      TalrevanSmallTextView usernameAndMessage = ViewBindings.findChildViewById(rootView, id);
      if (usernameAndMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListitemChatCardMessageBinding((ConstraintLayout) rootView, usernameAndMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
