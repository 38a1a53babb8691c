/*
 * Binds R.layout.activity_onboarding. inflate builds the tree and passes its root to bind. bind
 * requires a FrameLayout fragmentContainer and a WebView invisibleWebView among the root's
 * descendants and fails on the first one missing. The ConstraintLayout root is both rootView,
 * which getRoot returns, and the public rootLayout field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class ActivityOnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final WebView invisibleWebView;

  /**
   * Not a separate view: bind sets it to the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull WebView invisibleWebView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.invisibleWebView = invisibleWebView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is the layout root. A non-null parent is needed
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Checked second, so it is reported only when fragmentContainer was found. If both views are
      // missing, the message names fragmentContainer.
      id = R.id.invisibleWebView;
      WebView invisibleWebView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleWebView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootLayout1 = (ConstraintLayout) rootView;

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, fragmentContainer,
          invisibleWebView, rootLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
