/*
 * Gives typed access to the three required views of the fragment_prize_money_rules layout. inflate
 * builds the tree and passes its root to bind. bind finds each child by id, throws
 * NullPointerException naming the first one missing, or else builds the binding through the
 * private constructor; getRoot returns the root cast to ConstraintLayout.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentPrizeMoneyRulesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView conditionOfUse;

  @NonNull
  public final ScrollView layoutConditionOfUse;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * No checks here; the non-null fields rest on bind calling this only after all three lookups
   * succeed.
   */
  private FragmentPrizeMoneyRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView conditionOfUse, @NonNull ScrollView layoutConditionOfUse,
      @NonNull TalrevanNavigationBar navigationBar) {
    this.rootView = rootView;
    this.conditionOfUse = conditionOfUse;
    this.layoutConditionOfUse = layoutConditionOfUse;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrizeMoneyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; attachToParent true requires a
    // non-null parent, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_prize_money_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrizeMoneyRulesBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order shown. With condition_of_use present and layout_condition_of_use
    // absent, the message names layout_condition_of_use even if navigationBar is also missing.
    missingId: {
      id = R.id.condition_of_use;
      TalrevanBodyTextView conditionOfUse = ViewBindings.findChildViewById(rootView, id);
      if (conditionOfUse == null) {
        break missingId;
      }

      id = R.id.layout_condition_of_use;
      ScrollView layoutConditionOfUse = ViewBindings.findChildViewById(rootView, id);
      if (layoutConditionOfUse == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view message.
      return new FragmentPrizeMoneyRulesBinding((ConstraintLayout) rootView, conditionOfUse, layoutConditionOfUse,
          navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
