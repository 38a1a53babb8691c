/*
 * Exposes a TalrevanConversationItemView root through the public listItem field, offering only
 * bind for a view that the caller has already created.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.TalrevanConversationItemView;

public final class ListitemConversationBinding {
  @NonNull
  private final TalrevanConversationItemView rootView;

  @NonNull
  public final TalrevanConversationItemView listItem;

  /**
   * rootView is private with no getter here, so listItem is how callers reach the view; both
   * fields hold one object.
   */
  private ListitemConversationBinding(@NonNull TalrevanConversationItemView rootView,
      @NonNull TalrevanConversationItemView listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @NonNull
  public static ListitemConversationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TalrevanConversationItemView throws ClassCastException here.
    TalrevanConversationItemView listItem = (TalrevanConversationItemView) rootView;

    return new ListitemConversationBinding((TalrevanConversationItemView) rootView, listItem);
  }
}
