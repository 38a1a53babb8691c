package com.talrevan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardDaily;

/**
 * 
 * A view binding class for the listitem_quest_dashboard_daily.xml layout file. This makes it easier
 * to reference views and resources in code.
 */
public final class ListitemQuestDashboardDailyBinding {
  @NonNull
  private final TalrevanQuestDashboardDaily rootView;
  
  @NonNull
  public final TalrevanQuestDashboardDaily questDashboardDaily;

  private ListitemQuestDashboardDailyBinding(@NonNull TalrevanQuestDashboardDaily rootView, @NonNull TalrevanQuestDashboardDaily questDashboardDaily) {
    this.rootView = rootView;
    this.questDashboardDaily = questDashboardDaily;
  }

  @NonNull
  public TalrevanQuestDashboardDaily getRoot() {
    return rootView;
  }

  @SuppressLint({"NewApi", "ResourceType"})
  @NonNull
  public static ListitemQuestDashboardDailyBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching, if requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.listitem_quest_dashboard_daily, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemQuestDashboardDailyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // rootView must be a TalrevanQuestDashboardDaily. The same view is stored as both root and
    // questDashboardDaily, so there is no child lookup.
    TalrevanQuestDashboardDaily questDashboardDaily = (TalrevanQuestDashboardDaily) rootView;
    return new ListitemQuestDashboardDailyBinding((TalrevanQuestDashboardDaily) rootView, questDashboardDaily);
  }
}
