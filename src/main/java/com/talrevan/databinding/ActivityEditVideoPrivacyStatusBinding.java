/*
 * Binds the activity_edit_video_privacy_status layout to its navigation bar, three
 * TalrevanCheckboxSelectItemView rows and the root. inflate builds the tree from the layout and
 * hands its root to bind. bind looks up each child by id, stops at the first absent one with a
 * NullPointerException naming it, and otherwise builds the binding through the private
 * constructor. The three rows are separate fields, and nothing here links their checked states.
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
import com.talrevan.keakrcomponents.listitems.TalrevanCheckboxSelectItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class ActivityEditVideoPrivacyStatusBinding {
  /**
   * Private and reached only through getRoot; bind passes the same root object here and to
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * The three rows share one type, so only the ids in bind and the constructor's argument order
   * keep private, public and unlisted on their own fields.
   */
  @NonNull
  public final TalrevanCheckboxSelectItemView privacyStatusPrivate;

  @NonNull
  public final TalrevanCheckboxSelectItemView privacyStatusPublic;

  @NonNull
  public final TalrevanCheckboxSelectItemView privacyStatusUnlisted;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityEditVideoPrivacyStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanCheckboxSelectItemView privacyStatusPrivate,
      @NonNull TalrevanCheckboxSelectItemView privacyStatusPublic,
      @NonNull TalrevanCheckboxSelectItemView privacyStatusUnlisted,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.privacyStatusPrivate = privacyStatusPrivate;
    this.privacyStatusPublic = privacyStatusPublic;
    this.privacyStatusUnlisted = privacyStatusUnlisted;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoPrivacyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoPrivacyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done only by addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_edit_video_privacy_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoPrivacyStatusBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.navigationBar;
      // This navigation bar is a TalrevanNavigationBar, not the link variant used on other screens. A
      // view of another type under this id throws ClassCastException on assignment.
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.privacyStatusPrivate;
      // The rows are looked up in the order private, public, unlisted; if several are absent, the
      // first in this order is reported.
      TalrevanCheckboxSelectItemView privacyStatusPrivate = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatusPrivate == null) {
        break missingId;
      }

      id = R.id.privacyStatusPublic;
      TalrevanCheckboxSelectItemView privacyStatusPublic = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatusPublic == null) {
        break missingId;
      }

      id = R.id.privacyStatusUnlisted;
      TalrevanCheckboxSelectItemView privacyStatusUnlisted = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatusUnlisted == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all four lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityEditVideoPrivacyStatusBinding((ConstraintLayout) rootView, navigationBar,
          privacyStatusPrivate, privacyStatusPublic, privacyStatusUnlisted, rootLayout);
    }
    // id is the lookup that failed, so a missing unlisted row gives a name ending in
    // id/privacyStatusUnlisted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
