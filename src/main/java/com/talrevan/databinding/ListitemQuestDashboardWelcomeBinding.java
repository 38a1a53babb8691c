package com.talrevan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardWelcome;

/**
 * 
 * A view binding class for the listitem_quest_dashboard_welcome.xml layout file. This makes it easier
 * to reference views and resources in code.
 */
public final class ListitemQuestDashboardWelcomeBinding {
  @NonNull
  private final TalrevanQuestDashboardWelcome rootView;
  
  @NonNull
  public final TalrevanQuestDashboardWelcome questDashboardWelcome;

  private ListitemQuestDashboardWelcomeBinding(@NonNull TalrevanQuestDashboardWelcome rootView, @NonNull TalrevanQuestDashboardWelcome questDashboardWelcome) {
    this.rootView = rootView;
    this.questDashboardWelcome = questDashboardWelcome;
  }

  @NonNull
  public TalrevanQuestDashboardWelcome getRoot() {
    return rootView;
  }

  @SuppressLint({"NewApi", "ResourceType"})
  @NonNull
  public static ListitemQuestDashboardWelcomeBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching, if requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.listitem_quest_dashboard_welcome, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemQuestDashboardWelcomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // rootView must be a TalrevanQuestDashboardWelcome. The same view is stored as both root and
    // questDashboardWelcome, so there is no child lookup.
    TalrevanQuestDashboardWelcome questDashboardWelcome = (TalrevanQuestDashboardWelcome) rootView;
    return new ListitemQuestDashboardWelcomeBinding((TalrevanQuestDashboardWelcome) rootView, questDashboardWelcome);
  }
}
