/*
 * Binds the battle-rules screen, holding a LinearLayout root with a content layout and a
 * navigation bar below it. Either inflate builds the tree and calls bind, which finds both
 * children in a fixed order. If a child is missing, bind throws with its resource name, so a built
 * binding never holds a null field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class StudioBattleRulesActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainBattleRulesLayout;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  private StudioBattleRulesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainBattleRulesLayout, @NonNull TalrevanNavigationBar navigationBar) {
    this.rootView = rootView;
    this.mainBattleRulesLayout = mainBattleRulesLayout;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioBattleRulesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioBattleRulesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes layout params, and addView attaches the view on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.studio_battle_rules_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioBattleRulesActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked first, so when both children are missing the exception names
      // mainBattleRulesLayout.
      LinearLayout mainBattleRulesLayout = ViewBindings.findChildViewById(rootView, R.id.mainBattleRulesLayout);
      if (mainBattleRulesLayout == null) {
        id = R.id.mainBattleRulesLayout;
        break missingId;
      }
      // Reached only once the content layout is found; a missing navigation bar is reported by its
      // own id.
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, R.id.navigationBar);
      if (navigationBar == null) {
        id = R.id.navigationBar;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new StudioBattleRulesActivityBinding((LinearLayout) rootView, mainBattleRulesLayout,
          navigationBar);
    }
    // The stored id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
