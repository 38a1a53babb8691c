/*
 * Binds the report layout's ConstraintLayout root to typed fields for its navigation bar, flexbox
 * container, loading progress bar and text input. bind checks each required child by ID and builds
 * the instance only when all are present; otherwise it throws, naming the missing ID. The root is
 * also exposed as rootLayout, the same object that getRoot returns.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightTwoButtons;

public final class ActivityZendeskBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code
   * @+id/navigationBar
   }
   */
  @NonNull
  public final TalrevanNavigationBarRightTwoButtons navigationBar;

  /**
   * Filled with the root view itself rather than looked up by ID, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * {@code
   * @+id/zendesk_flex_layout
   }
   */
  @NonNull
  public final FlexboxLayout zendeskFlexLayout;

  /**
   * {@code
   * @+id/zendesk_loader
   }
   */
  @NonNull
  public final ProgressBar zendeskLoader;

  /**
   * {@code
   * @+id/zendesk_report_edittext
   }
   */
  @NonNull
  public final AppCompatEditText zendeskReportEdittext;

  /**
   * Only bind calls this, with non-null views. rootView and rootLayout receive the same object, so
   * their order here does not matter, but the other arguments must line up with bind's call.
   */
  private ActivityZendeskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBarRightTwoButtons navigationBar,
      @NonNull ConstraintLayout rootLayout, @NonNull FlexboxLayout zendeskFlexLayout,
      @NonNull ProgressBar zendeskLoader, @NonNull AppCompatEditText zendeskReportEdittext) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.rootLayout = rootLayout;
    this.zendeskFlexLayout = zendeskFlexLayout;
    this.zendeskLoader = zendeskLoader;
    this.zendeskReportEdittext = zendeskReportEdittext;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZendeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZendeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, then attaches below if asked. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_zendesk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZendeskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is set before its lookup, so a break leaves id naming the child that was missing.
      id = R.id.navigationBar;
      TalrevanNavigationBarRightTwoButtons navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Unlike the other bindings, the root cast sits between lookups here. If navigationBar is
      // present but the root is not a ConstraintLayout, ClassCastException is thrown before the
      // three remaining IDs are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The resource ID keeps its underscores while the field uses camel case, so a rename must
      // change both the layout ID and this lookup.
      id = R.id.zendesk_flex_layout;
      FlexboxLayout zendeskFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (zendeskFlexLayout == null) {
        break missingId;
      }

      id = R.id.zendesk_loader;
      ProgressBar zendeskLoader = ViewBindings.findChildViewById(rootView, id);
      if (zendeskLoader == null) {
        break missingId;
      }

      id = R.id.zendesk_report_edittext;
      AppCompatEditText zendeskReportEdittext = ViewBindings.findChildViewById(rootView, id);
      if (zendeskReportEdittext == null) {
        break missingId;
      }

      return new ActivityZendeskBinding((ConstraintLayout) rootView, navigationBar, rootLayout,
          zendeskFlexLayout, zendeskLoader, zendeskReportEdittext);
    }
    // Converts the failing ID into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
