/*
 * Binds the large button layout's image, number badge, progress bar and text view. inflate
 * attaches the layout's views to parent and binds against parent. bind finds each view by id in
 * that order and throws, naming the first id it cannot find, rather than build a binding with a
 * null field.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.generic.badge.TalrevanTextBadge;
import com.talrevan.keakrcomponents.textviews.TalrevanButtonLargeTextView;

/**
 * Holds the four required views of talrevan_large_button. The binding's root is the parent passed to
 * inflate.
 */
public final class TalrevanLargeButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonImageView;

  @NonNull
  public final TalrevanTextBadge buttonNumberBadge;

  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final TalrevanButtonLargeTextView buttonTextView;

  private TalrevanLargeButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonImageView, @NonNull TalrevanTextBadge buttonNumberBadge,
      @NonNull ProgressBar buttonProgressBar, @NonNull TalrevanButtonLargeTextView buttonTextView) {
    this.rootView = rootView;
    this.buttonImageView = buttonImageView;
    this.buttonNumberBadge = buttonNumberBadge;
    this.buttonProgressBar = buttonProgressBar;
    this.buttonTextView = buttonTextView;
  }

  @NonNull
  public static TalrevanLargeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand so that a null parent fails at once with a message naming it, instead of the
    // inflater returning a detached view that bind(parent) could not reach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_large_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLargeButtonBinding bind(@NonNull View rootView) {
    int id;
    // Example: with the image and badge present but no progress bar, id is R.id.buttonProgressBar
    // at the break. The text view is never looked up, and the message names buttonProgressBar.
    missingId: {
      id = R.id.buttonImageView;
      AppCompatImageView buttonImageView = ViewBindings.findChildViewById(rootView, id);
      if (buttonImageView == null) {
        break missingId;
      }

      id = R.id.buttonNumberBadge;
      TalrevanTextBadge buttonNumberBadge = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumberBadge == null) {
        break missingId;
      }

      id = R.id.buttonProgressBar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      TalrevanButtonLargeTextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      // All four references are non-null here, since each null case left the block before this
      // line.
      return new TalrevanLargeButtonBinding(rootView, buttonImageView, buttonNumberBadge,
          buttonProgressBar, buttonTextView);
    }
    // id names the failed lookup because each break happens right after that lookup's id was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
