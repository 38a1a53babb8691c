/*
 * Binds the list-item layout for one numbered battle rule, giving typed access to the heading view
 * for the number, the body view for the rule text, and the root ConstraintLayout. inflate builds
 * the view tree from the layout resource and passes it to bind. bind looks up each child by id and
 * throws with the resource name of the first id it cannot find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class ListitemBattleRulesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanHeadingTextView rulesNumberTextView;

  @NonNull
  public final ConstraintLayout rulesRootLayout;

  @NonNull
  public final TalrevanBodyTextView rulesTextView;

  private ListitemBattleRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanHeadingTextView rulesNumberTextView,
      @NonNull ConstraintLayout rulesRootLayout, @NonNull TalrevanBodyTextView rulesTextView) {
    this.rootView = rootView;
    this.rulesNumberTextView = rulesNumberTextView;
    this.rulesRootLayout = rulesRootLayout;
    this.rulesTextView = rulesTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBattleRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params and attaching happens
    // below. parent is nullable, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_battle_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBattleRulesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view.
    // rulesNumberTextView is checked first, so it is reported when both views are absent.
    missingId: {
      id = R.id.rulesNumberTextView;
      TalrevanHeadingTextView rulesNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (rulesNumberTextView == null) {
        break missingId;
      }

      // The root itself is rulesRootLayout, so this field and getRoot return one object. A root of
      // another class throws ClassCastException here.
      ConstraintLayout rulesRootLayout = (ConstraintLayout) rootView;

      id = R.id.rulesTextView;
      TalrevanBodyTextView rulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (rulesTextView == null) {
        break missingId;
      }

      return new ListitemBattleRulesBinding((ConstraintLayout) rootView, rulesNumberTextView,
          rulesRootLayout, rulesTextView);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
