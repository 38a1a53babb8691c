/*
 * Gives typed access to the views of the activity_live_program layout: a ConstraintLayout root
 * holding a large primary button, two titled form fields and a navigation bar. inflate builds a
 * detached tree, adds it to the given parent if asked, and passes it to bind. bind looks up the
 * four children by id in order and builds the holder only when all of them are present. The first
 * missing id stops the lookups with a NullPointerException that names it.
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
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class ActivityLiveProgramBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanLargePrimaryButton liveProgramButton;

  /**
   * liveProgramDate and liveProgramHour share one class and differ only in the id bound. If the
   * two ids were swapped in the layout, the fields would swap without any error.
   */
  @NonNull
  public final TitledFormField liveProgramDate;

  @NonNull
  public final TitledFormField liveProgramHour;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and it passes only
   * views it has confirmed exist.
   */
  private ActivityLiveProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanLargePrimaryButton liveProgramButton,
      @NonNull TitledFormField liveProgramDate, @NonNull TitledFormField liveProgramHour,
      @NonNull TalrevanNavigationBar navigationBar) {
    this.rootView = rootView;
    this.liveProgramButton = liveProgramButton;
    this.liveProgramDate = liveProgramDate;
    this.liveProgramHour = liveProgramHour;
    this.navigationBar = navigationBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. The parent only supplies layout params, and
    // addView below attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveProgramBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // liveProgramButton is checked first, so a layout lacking every child reports
      // liveProgramButton as the missing id.
      id = R.id.liveProgramButton;
      TalrevanLargePrimaryButton liveProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (liveProgramButton == null) {
        break missingId;
      }

      id = R.id.liveProgramDate;
      TitledFormField liveProgramDate = ViewBindings.findChildViewById(rootView, id);
      if (liveProgramDate == null) {
        break missingId;
      }

      id = R.id.liveProgramHour;
      TitledFormField liveProgramHour = ViewBindings.findChildViewById(rootView, id);
      if (liveProgramHour == null) {
        break missingId;
      }

      // activity_live_chat uses this same id with a different class. Here the view must be a
      // TalrevanNavigationBar or the assignment throws ClassCastException.
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new ActivityLiveProgramBinding((ConstraintLayout) rootView, liveProgramButton,
          liveProgramDate, liveProgramHour, navigationBar);
    }
    // Example: with liveProgramHour absent, id still holds R.id.liveProgramHour, and the message
    // reads "Missing required view with ID: " followed by its "package:id/liveProgramHour" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
