/*
 * Binds the activity_floating_input layout to a CommentField, a progress bar and its
 * ConstraintLayout root. inflate builds the tree from the layout and hands its root to bind. bind
 * finds each child by id and throws a NullPointerException naming the first absent one.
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
import com.talrevan.keakrcomponents.forms.comment.CommentField;

public final class ActivityFloatingInputBinding {
  /**
   * There is no rootLayout field in this class, so the root is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentField commentField;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityFloatingInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentField commentField, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.commentField = commentField;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatingInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView attaches the root, and throws NullPointerException
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_floating_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatingInputBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.commentField;
      CommentField commentField = ViewBindings.findChildViewById(rootView, id);
      if (commentField == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast inside this call, only after both lookups succeed; a root of another type
      // throws ClassCastException rather than the missing-view message.
      return new ActivityFloatingInputBinding((ConstraintLayout) rootView, commentField, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
