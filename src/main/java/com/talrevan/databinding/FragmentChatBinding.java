/*
 * Holds typed references to the chat screen's views. inflate builds the fragment_chat layout and
 * passes its root to bind, which looks up five required children by id and stores them with the
 * root in an immutable instance. Callers either inflate through this class or bind a root that is
 * already inflated; both paths end in bind, so both fail the same way when a child is missing. The
 * root must be a ConstraintLayout, and rootLayoutSingleChat is that same root object, not a
 * separate child.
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
import com.talrevan.keakrcomponents.inputs.TalrevanMessageInput;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;

public final class FragmentChatBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TalrevanOverlayMessageError emptyView;

  @NonNull
  public final TalrevanMessageInput messageInput;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayoutSingleChat;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull TalrevanOverlayMessageError emptyView,
      @NonNull TalrevanMessageInput messageInput, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayoutSingleChat) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.emptyView = emptyView;
    this.messageInput = messageInput;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.rootLayoutSingleChat = rootLayoutSingleChat;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of the parent,
    // which bind needs to cast. Parent is still passed so the root gets layout params suited to
    // it. When attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in this order. If both chat_recycler_view and emptyView are absent, the message
    // names chat_recycler_view and the later lookups are skipped. findChildViewById searches only
    // below the root, so the root's own id never satisfies a lookup.
    missingId: {
      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TalrevanOverlayMessageError emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.messageInput;
      TalrevanMessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This and the cast below both act on the root itself, so a root of another type throws
      // ClassCastException, not the missing-view exception, once all five children are found.
      ConstraintLayout rootLayoutSingleChat = (ConstraintLayout) rootView;

      return new FragmentChatBinding((ConstraintLayout) rootView, chatRecyclerView, emptyView,
          messageInput, navigationBar, progressBar, rootLayoutSingleChat);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName renders it as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
