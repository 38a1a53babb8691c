package com.talrevan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardTalrevanEvent;

/**
 * 
 * A view binding class for the listitem_quest_dashboard_talrevan_event.xml layout file. This makes it easier
 * to reference views and resources in code.
 */
public final class ListitemQuestDashboardTalrevanEventBinding {
  @NonNull
  private final TalrevanQuestDashboardTalrevanEvent rootView;
  
  @NonNull
  public final TalrevanQuestDashboardTalrevanEvent questDashboardTalrevanEvent;

  private ListitemQuestDashboardTalrevanEventBinding(@NonNull TalrevanQuestDashboardTalrevanEvent rootView, @NonNull TalrevanQuestDashboardTalrevanEvent questDashboardTalrevanEvent) {
    this.rootView = rootView;
    this.questDashboardTalrevanEvent = questDashboardTalrevanEvent;
  }

  @NonNull
  public TalrevanQuestDashboardTalrevanEvent getRoot() {
    return rootView;
  }

  @SuppressLint({"NewApi", "ResourceType"})
  @NonNull
  public static ListitemQuestDashboardTalrevanEventBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching, if requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.listitem_quest_dashboard_talrevan_event, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemQuestDashboardTalrevanEventBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // rootView must be a TalrevanQuestDashboardTalrevanEvent. The same view is stored as both root and
    // questDashboardTalrevanEvent, so no child has to be found.
    TalrevanQuestDashboardTalrevanEvent questDashboardTalrevanEvent = (TalrevanQuestDashboardTalrevanEvent) rootView;
    return new ListitemQuestDashboardTalrevanEventBinding((TalrevanQuestDashboardTalrevanEvent) rootView, questDashboardTalrevanEvent);
  }
}
