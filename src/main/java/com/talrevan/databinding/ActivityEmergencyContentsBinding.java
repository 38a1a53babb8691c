/*
 * Binds the activity_emergency_contents layout to a FrameLayout container, a progress bar and the
 * root. inflate builds the tree from the layout and hands its root to bind. bind finds both
 * children by id and either constructs the binding or throws a NullPointerException naming the
 * first absent id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class ActivityEmergencyContentsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.fragment_container, a snake_case id mapped to a camel-case field; bind only
   * checks that it exists and adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityEmergencyContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; addView attaches it,
    // and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_emergency_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyContentsBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      // fragment_container is checked before progressBar, so it is the one reported when both are
      // absent.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise a ClassCastException is thrown here instead
      // of the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityEmergencyContentsBinding((ConstraintLayout) rootView, fragmentContainer,
          progressBar, rootLayout);
    }
    // id still holds the lookup that returned null, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
