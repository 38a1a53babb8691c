package com.talrevan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestTalrevanEvent;

/**
 * 
 * A view binding class for the listitem_quest_talrevan_event_horizontal.xml layout file. This makes it easier
 * to reference views and resources in code.
 */
public final class ListitemQuestTalrevanEventHorizontalBinding {
  @NonNull
  private final TalrevanHQuestTalrevanEvent rootView;

  @NonNull
  public final TalrevanHQuestTalrevanEvent questTalrevanEvent;

  private ListitemQuestTalrevanEventHorizontalBinding(@NonNull TalrevanHQuestTalrevanEvent rootView, @NonNull TalrevanHQuestTalrevanEvent questTalrevanEvent) {
    this.rootView = rootView;
    this.questTalrevanEvent = questTalrevanEvent;
  }

  @NonNull
  public TalrevanHQuestTalrevanEvent getRoot() {
    return rootView;
  }

  @SuppressLint({"NewApi", "ResourceType"})
  @NonNull
  public static ListitemQuestTalrevanEventHorizontalBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching, if requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.listitem_quest_talrevan_event_horizontal, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemQuestTalrevanEventHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // rootView must be a TalrevanHQuestTalrevanEvent. It serves as both root and questTalrevanEvent, unlike
    // the grid variant, which wraps it in a FrameLayout.
    TalrevanHQuestTalrevanEvent questTalrevanEvent = (TalrevanHQuestTalrevanEvent) rootView;
    return new ListitemQuestTalrevanEventHorizontalBinding((TalrevanHQuestTalrevanEvent) rootView, questTalrevanEvent);
  }
}
