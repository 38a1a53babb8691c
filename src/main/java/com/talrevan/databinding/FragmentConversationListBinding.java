/*
 * Holds the views of the conversation list layout: a ConstraintLayout root with a RecyclerView, an
 * error overlay, a navigation bar and a LinearLayout named skeletonLayout. inflate creates the
 * tree and passes the root to bind. bind finds all four children by id in a fixed order and builds
 * the binding only when every lookup succeeds.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;

public final class FragmentConversationListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conversationListRecyclerview;

  @NonNull
  public final TalrevanOverlayMessageError messageError;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final LinearLayout skeletonLayout;

  private FragmentConversationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conversationListRecyclerview,
      @NonNull TalrevanOverlayMessageError messageError,
      @NonNull TalrevanNavigationBarRightButton navigationBar, @NonNull LinearLayout skeletonLayout) {
    this.rootView = rootView;
    this.conversationListRecyclerview = conversationListRecyclerview;
    this.messageError = messageError;
    this.navigationBar = navigationBar;
    this.skeletonLayout = skeletonLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, so the returned view is the layout's own
    // ConstraintLayout rather than parent. The optional addView below does the attaching before
    // bind runs.
    View root = inflater.inflate(R.layout.fragment_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor, while id still
    // holds the value that failed. Only the first missing view in this order is reported, even if
    // several are absent.
    missingId: {
      id = R.id.conversation_list_recyclerview;
      RecyclerView conversationListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (conversationListRecyclerview == null) {
        break missingId;
      }

      id = R.id.messageError;
      TalrevanOverlayMessageError messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      return new FragmentConversationListBinding((ConstraintLayout) rootView,
          conversationListRecyclerview, messageError, navigationBar, skeletonLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. If
    // the id is not a known resource, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
