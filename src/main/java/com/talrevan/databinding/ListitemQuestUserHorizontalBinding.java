package com.talrevan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestUser;

/**
 * 
 * A view binding class for the listitem_quest_user_horizontal.xml layout file. This makes it easier
 * to reference views and resources in code.
 */
public final class ListitemQuestUserHorizontalBinding {
  @NonNull
  private final TalrevanHQuestUser rootView;
  
  @NonNull
  public final TalrevanHQuestUser questUser;

  private ListitemQuestUserHorizontalBinding(@NonNull TalrevanHQuestUser rootView, @NonNull TalrevanHQuestUser questUser) {
    this.rootView = rootView;
    this.questUser = questUser;
  }

  @NonNull
  public TalrevanHQuestUser getRoot() {
    return rootView;
  }

  @SuppressLint({"NewApi", "ResourceType"})
  @NonNull
  public static ListitemQuestUserHorizontalBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching, if requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.listitem_quest_user_horizontal, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemQuestUserHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // rootView must be a TalrevanHQuestUser. It serves as both root and questUser, unlike the grid
    // variant, which wraps it in a FrameLayout.
    TalrevanHQuestUser questUser = (TalrevanHQuestUser) rootView;
    return new ListitemQuestUserHorizontalBinding((TalrevanHQuestUser) rootView, questUser);
  }
}
