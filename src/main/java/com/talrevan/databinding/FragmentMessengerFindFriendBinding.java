/*
 * Gives typed access to the fragment_messenger_find_friend layout: three children found by id,
 * plus the ConstraintLayout root, which is also exposed as mainContent. inflate builds the tree
 * and hands its root to bind. bind checks the children in order and throws at the first missing
 * id, so every field of a returned binding is set.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;

public final class FragmentMessengerFindFriendBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TalrevanOverlayMessageError messageError;

  @NonNull
  public final TalrevanSearchBarActive searchBar;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentMessengerFindFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatList, @NonNull ConstraintLayout mainContent,
      @NonNull TalrevanOverlayMessageError messageError, @NonNull TalrevanSearchBarActive searchBar) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.mainContent = mainContent;
    this.messageError = messageError;
    this.searchBar = searchBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessengerFindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done in the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_messenger_find_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessengerFindFriendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break jumps past the return, leaving id set to the failed lookup.
    missingId: {
      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      // The root is reused, so id is not changed. A root that is not a ConstraintLayout throws a
      // ClassCastException here, before messageError and searchBar are checked.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.messageError;
      TalrevanOverlayMessageError messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.searchBar;
      TalrevanSearchBarActive searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      return new FragmentMessengerFindFriendBinding((ConstraintLayout) rootView, chatList,
          mainContent, messageError, searchBar);
    }
    // For example, if chat_list and messageError are found but searchBar is not, the name has the
    // form package:id/searchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
