/*
 * Wraps the views of the fragment_quest_dashboard_pager layout: a tab bar, a navigation bar and a
 * ViewPager inside a ConstraintLayout root. inflate creates the tree from that layout and passes
 * its root to bind. bind resolves the three children by id in order and throws on the first absent
 * one, so only a fully resolved set reaches the private constructor.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarCoins;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;

/**
 * Holds the views of fragment_quest_dashboard_pager. Every field is non-null once bind has
 * returned. The navigation bar here is TalrevanNavigationBarCoins, unlike the plain bar in the other
 * layouts.
 */
public final class FragmentQuestDashboardPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanTabBar talrevanTabBarQuestDashboard;

  @NonNull
  public final TalrevanNavigationBarCoins navigationBar;

  @NonNull
  public final ViewPager questDashboardPager;

  private FragmentQuestDashboardPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanTabBar talrevanTabBarQuestDashboard,
      @NonNull TalrevanNavigationBarCoins navigationBar, @NonNull ViewPager questDashboardPager) {
    this.rootView = rootView;
    this.talrevanTabBarQuestDashboard = talrevanTabBarQuestDashboard;
    this.navigationBar = navigationBar;
    this.questDashboardPager = questDashboardPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestDashboardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so parent must be non-null when
    // attachToParent is true; passing it still gives the root layout parameters matching it.
    View root = inflater.inflate(R.layout.fragment_quest_dashboard_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestDashboardPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookup order is tab bar, navigation bar, pager; if the tab bar and pager were both
    // missing, the error would name only talrevanTabBarQuestDashboard.
    missingId: {
      id = R.id.talrevanTabBarQuestDashboard;
      TalrevanTabBar talrevanTabBarQuestDashboard = ViewBindings.findChildViewById(rootView, id);
      if (talrevanTabBarQuestDashboard == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarCoins navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.questDashboardPager;
      ViewPager questDashboardPager = ViewBindings.findChildViewById(rootView, id);
      if (questDashboardPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout ends in
      // ClassCastException here after all three children were found.
      return new FragmentQuestDashboardPagerBinding((ConstraintLayout) rootView,
          talrevanTabBarQuestDashboard, navigationBar, questDashboardPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
