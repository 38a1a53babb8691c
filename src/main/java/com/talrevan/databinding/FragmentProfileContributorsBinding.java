/*
 * Holds the views of the fragment_profile_contributors layout: a tab bar, a navigation bar, a
 * ViewPager and the RelativeLayout root. inflate creates the tree and passes it to bind. bind
 * looks up each child by id and fails with the name of the first one it cannot find. rootLayout
 * and getRoot() return the same RelativeLayout object.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;

public final class FragmentProfileContributorsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanTabBar talrevanTabBarContributors;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final ViewPager profileContributorsPager;

  /**
   * Same object as rootView. bind takes it by cast rather than by lookup, so it can never cause a
   * missing-id error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private FragmentProfileContributorsBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanTabBar talrevanTabBarContributors, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull ViewPager profileContributorsPager, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.talrevanTabBarContributors = talrevanTabBarContributors;
    this.navigationBar = navigationBar;
    this.profileContributorsPager = profileContributorsPager;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileContributorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // itself. A true attachToParent then adds it explicitly and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_contributors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileContributorsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so if several ids are missing only the first,
    // talrevanTabBarContributors, is named in the error.
    missingId: {
      id = R.id.talrevanTabBarContributors;
      TalrevanTabBar talrevanTabBarContributors = ViewBindings.findChildViewById(rootView, id);
      if (talrevanTabBarContributors == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.profileContributorsPager;
      ViewPager profileContributorsPager = ViewBindings.findChildViewById(rootView, id);
      if (profileContributorsPager == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and not the root itself, so the
      // root is bound by casting. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentProfileContributorsBinding((RelativeLayout) rootView,
          talrevanTabBarContributors, navigationBar, profileContributorsPager, rootLayout);
    }
    // getResourceName turns the int id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
