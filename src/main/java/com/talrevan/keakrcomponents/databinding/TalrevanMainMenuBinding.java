/*
 * Binds a main menu layout that is added straight into a caller's parent. inflate attaches the
 * layout to that parent and binds the parent itself. bind then requires six ids, a divider and
 * five icon views, in a fixed order. It throws on the first absent one, or else stores all six in
 * final public fields.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;

/**
 * Binds talrevan_main_menu, which is inflated straight into a caller's parent. The root kept here is
 * that parent.
 */
public final class TalrevanMainMenuBinding {
  /**
   * When the binding comes from inflate, this holds the parent passed to inflate, because the
   * layout brings no root of its own here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View mainMenuDivider;

  @NonNull
  public final TalrevanIconTwoStateView menuAlertIconView;

  @NonNull
  public final TalrevanIconTwoStateView menuProfileIconView;

  @NonNull
  public final TalrevanIconTwoStateView menuSearchIconView;

  @NonNull
  public final TalrevanIconTwoStateView menuStreetIconView;

  @NonNull
  public final TalrevanIconView menuStudioIconView;

  private TalrevanMainMenuBinding(@NonNull View rootView, @NonNull View mainMenuDivider,
      @NonNull TalrevanIconTwoStateView menuAlertIconView,
      @NonNull TalrevanIconTwoStateView menuProfileIconView,
      @NonNull TalrevanIconTwoStateView menuSearchIconView,
      @NonNull TalrevanIconTwoStateView menuStreetIconView,
      @NonNull TalrevanIconView menuStudioIconView) {
    this.rootView = rootView;
    this.mainMenuDivider = mainMenuDivider;
    this.menuAlertIconView = menuAlertIconView;
    this.menuProfileIconView = menuProfileIconView;
    this.menuSearchIconView = menuSearchIconView;
    this.menuStreetIconView = menuStreetIconView;
    this.menuStudioIconView = menuStudioIconView;
  }

  /**
   * The two-argument inflate always attaches to parent, so a parent must be supplied.
   */
  @NonNull
  public static TalrevanMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop null at run time, so this check fails fast before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value, which is parent itself, is not needed because parent is bound directly on
    // the next line.
    inflater.inflate(R.layout.talrevan_main_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanMainMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mainMenuDivider;
      // The divider is looked up as a plain View, so any widget type with this id passes.
      View mainMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuDivider == null) {
        break missingId;
      }

      // Four ids share the TalrevanIconTwoStateView type, while menuStudioIconView below uses
      // TalrevanIconView.
      id = R.id.menuAlertIconView;
      TalrevanIconTwoStateView menuAlertIconView = ViewBindings.findChildViewById(rootView, id);
      if (menuAlertIconView == null) {
        break missingId;
      }

      id = R.id.menuProfileIconView;
      TalrevanIconTwoStateView menuProfileIconView = ViewBindings.findChildViewById(rootView, id);
      if (menuProfileIconView == null) {
        break missingId;
      }

      id = R.id.menuSearchIconView;
      TalrevanIconTwoStateView menuSearchIconView = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchIconView == null) {
        break missingId;
      }

      id = R.id.menuStreetIconView;
      TalrevanIconTwoStateView menuStreetIconView = ViewBindings.findChildViewById(rootView, id);
      if (menuStreetIconView == null) {
        break missingId;
      }

      id = R.id.menuStudioIconView;
      TalrevanIconView menuStudioIconView = ViewBindings.findChildViewById(rootView, id);
      if (menuStudioIconView == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned views, so no field is ever null.
      return new TalrevanMainMenuBinding(rootView, mainMenuDivider, menuAlertIconView,
          menuProfileIconView, menuSearchIconView, menuStreetIconView, menuStudioIconView);
    }
    // This runs only after a break. For example, a missing menuSearchIconView leaves id at
    // R.id.menuSearchIconView, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
