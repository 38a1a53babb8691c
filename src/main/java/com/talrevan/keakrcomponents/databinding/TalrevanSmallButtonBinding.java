/*
 * Gives typed access to the progress bar and text view of the talrevan_small_button layout.
 * inflate adds the layout's views straight into the given parent and then runs bind on that
 * parent, so the lookups search the parent's children. bind fetches each required view in turn and
 * stops at the first one that is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanButtonSmallTextView;

/**
 * Holds typed references to the views of the talrevan_small_button layout. Every field is required
 * and is set once.
 */
public final class TalrevanSmallButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final TalrevanButtonSmallTextView buttonTextView;

  private TalrevanSmallButtonBinding(@NonNull View rootView,
      @NonNull ProgressBar buttonProgressBar, @NonNull TalrevanButtonSmallTextView buttonTextView) {
    this.rootView = rootView;
    this.buttonProgressBar = buttonProgressBar;
    this.buttonTextView = buttonTextView;
  }

  @NonNull
  public static TalrevanSmallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is handed
    // parent rather than a returned view.
    inflater.inflate(R.layout.talrevan_small_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanSmallButtonBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup failed, and id still holds the id that was tried; if
    // the progress bar is found but the text view is not, the message names buttonTextView.
    missingId: {
      id = R.id.buttonProgressBar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      TalrevanButtonSmallTextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      return new TalrevanSmallButtonBinding(rootView, buttonProgressBar, buttonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
