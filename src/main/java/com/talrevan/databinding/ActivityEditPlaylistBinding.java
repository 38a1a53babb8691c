/*
 * Binds the playlist-editing layout to its description, title and year form fields, navigation bar
 * and progress bar. Its ConstraintLayout root is exposed both through getRoot and the public
 * rootLayout field, which are the same view. Both inflate overloads build
 * R.layout.activity_edit_playlist and hand the root to bind. bind resolves each child in order and
 * throws, naming the first absent one, so a binding never holds a null field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.forms.titled.TitledCounterFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkPrimary;

public final class ActivityEditPlaylistBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitledCounterFormField editDescription;

  @NonNull
  public final TitledFormField editTitle;

  @NonNull
  public final TitledFormField editYear;

  @NonNull
  public final TalrevanNavigationBarLinkPrimary navigationBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootView and rootLayout get the same instance from bind.
   */
  private ActivityEditPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledCounterFormField editDescription, @NonNull TitledFormField editTitle,
      @NonNull TitledFormField editYear, @NonNull TalrevanNavigationBarLinkPrimary navigationBar,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.editYear = editYear;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, not parent, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_edit_playlist, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup breaks to the error path below. The block ends in a return, so falling
    // through never happens.
    missingId: {
      id = R.id.edit_description;
      TitledCounterFormField editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.edit_title;
      // editTitle and editYear share a type, so a layout that swapped their ids would bind without
      // error.
      TitledFormField editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edit_year;
      TitledFormField editYear = ViewBindings.findChildViewById(rootView, id);
      if (editYear == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarLinkPrimary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below it. A
      // non-ConstraintLayout root throws ClassCastException here, after all five lookups pass.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityEditPlaylistBinding((ConstraintLayout) rootView, editDescription,
          editTitle, editYear, navigationBar, progressBar, rootLayout);
    }
    // Only a break reaches here. If edit_title and edit_year are both missing, id still names
    // edit_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
