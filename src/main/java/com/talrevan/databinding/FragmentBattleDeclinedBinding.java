/*
 * Holds the battle-declined component, navigation bar and user-name subtitle of the
 * fragment_battle_declined layout with its ConstraintLayout root. Callers go through inflate,
 * which delegates to bind, or call bind on a tree they already have. bind resolves the three ids
 * in order and returns a fully populated holder or throws naming the first absent id.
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
import com.talrevan.keakrcomponents.generic.TalrevanBattleDeclined;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class FragmentBattleDeclinedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBattleDeclined talrevanBattleDeclined;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanSubtitleTextView userNameBattleDeclined;

  /**
   * Private constructor: every instance comes from bind with all three views already confirmed
   * non-null.
   */
  private FragmentBattleDeclinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBattleDeclined talrevanBattleDeclined,
      @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanSubtitleTextView userNameBattleDeclined) {
    this.rootView = rootView;
    this.talrevanBattleDeclined = talrevanBattleDeclined;
    this.navigationBar = navigationBar;
    this.userNameBattleDeclined = userNameBattleDeclined;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattleDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_battle_declined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattleDeclinedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break lands on the throw with id still on the failed lookup; if talrevanBattleDeclined
    // is absent, neither of the later ids is looked up at all.
    missingId: {
      id = R.id.talrevanBattleDeclined;
      TalrevanBattleDeclined talrevanBattleDeclined = ViewBindings.findChildViewById(rootView, id);
      if (talrevanBattleDeclined == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.userNameBattleDeclined;
      TalrevanSubtitleTextView userNameBattleDeclined = ViewBindings.findChildViewById(rootView, id);
      if (userNameBattleDeclined == null) {
        break missingId;
      }

      return new FragmentBattleDeclinedBinding((ConstraintLayout) rootView, talrevanBattleDeclined,
          navigationBar, userNameBattleDeclined);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
