/*
 * Inflates or binds the buy beats layout, exposing a fragment container, a progress bar and the
 * FrameLayout root. Inflation always defers to bind, which fails on the first missing child and
 * names it by its resource name.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class ActivityBuyBeatsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootLayout;

  private ActivityBuyBeatsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and false mean the root is created detached, with no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityBuyBeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by adding the root after inflation, so the parent must be
    // non-null when it is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_buy_beats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBeatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Checked after fragment_container, so if both views are missing the message names
      // fragment_container.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootLayout and rootView end up as the same FrameLayout. The cast throws ClassCastException
      // when bind gets a root of another type, and no binding is built.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ActivityBuyBeatsBinding((FrameLayout) rootView, fragmentContainer, progressBar,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
