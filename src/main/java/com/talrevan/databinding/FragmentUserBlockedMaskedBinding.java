/*
 * Binds the fragment_user_blocked_masked layout, a ConstraintLayout with a tab bar, a navigation
 * bar and a ViewPager, to final typed fields. inflate builds the tree detached, adds it to the
 * parent only when requested, and passes the root to bind. bind resolves the three children in
 * order and throws with the name of the first missing ID, so a returned binding never holds a null
 * view.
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
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;

public final class FragmentUserBlockedMaskedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the IDs exactly, including the talrevanTabLayoutUsersSettings and
   * pagerUsersSettings names that do not match this layout's name.
   */
  @NonNull
  public final TalrevanTabBar talrevanTabLayoutUsersSettings;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final ViewPager pagerUsersSettings;

  private FragmentUserBlockedMaskedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanTabBar talrevanTabLayoutUsersSettings, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull ViewPager pagerUsersSettings) {
    this.rootView = rootView;
    this.talrevanTabLayoutUsersSettings = talrevanTabLayoutUsersSettings;
    this.navigationBar = navigationBar;
    this.pagerUsersSettings = pagerUsersSettings;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBlockedMaskedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout parameters apply; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_blocked_masked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBlockedMaskedBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing child view.
    int id;
    missingId: {
      // The tab bar is looked up first, so a layout missing both it and pagerUsersSettings reports
      // talrevanTabLayoutUsersSettings.
      id = R.id.talrevanTabLayoutUsersSettings;
      TalrevanTabBar talrevanTabLayoutUsersSettings = ViewBindings.findChildViewById(rootView, id);
      if (talrevanTabLayoutUsersSettings == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pagerUsersSettings;
      ViewPager pagerUsersSettings = ViewBindings.findChildViewById(rootView, id);
      if (pagerUsersSettings == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_user_blocked_masked is not a
      // ConstraintLayout.
      return new FragmentUserBlockedMaskedBinding((ConstraintLayout) rootView,
          talrevanTabLayoutUsersSettings, navigationBar, pagerUsersSettings);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
