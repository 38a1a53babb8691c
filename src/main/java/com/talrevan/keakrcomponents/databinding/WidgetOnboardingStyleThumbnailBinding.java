/*
 * Gives typed access to the onboarding style thumbnail's background image and style-name heading.
 * inflate adds the layout's views into the parent and then binds the parent itself. bind finds the
 * two views by id in order and throws a NullPointerException with the resource name of the first
 * one that is absent, so a returned binding never holds a null view.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetOnboardingStyleThumbnailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView onboardingStyleBackgroundImageView;

  @NonNull
  public final TalrevanHeadingTextView onboardingStyleNameTextView;

  private WidgetOnboardingStyleThumbnailBinding(@NonNull View rootView,
      @NonNull AppCompatImageView onboardingStyleBackgroundImageView,
      @NonNull TalrevanHeadingTextView onboardingStyleNameTextView) {
    this.rootView = rootView;
    this.onboardingStyleBackgroundImageView = onboardingStyleBackgroundImageView;
    this.onboardingStyleNameTextView = onboardingStyleNameTextView;
  }

  @NonNull
  public static WidgetOnboardingStyleThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because the parent doubles as the binding root; a null parent throws with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_onboarding_style_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetOnboardingStyleThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboardingStyleBackgroundImageView;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup. In that case this first lookup fails and the error names
      // onboardingStyleBackgroundImageView.
      AppCompatImageView onboardingStyleBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStyleBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.onboardingStyleNameTextView;
      TalrevanHeadingTextView onboardingStyleNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStyleNameTextView == null) {
        break missingId;
      }

      return new WidgetOnboardingStyleThumbnailBinding(rootView, onboardingStyleBackgroundImageView, onboardingStyleNameTextView);
    }
    // getResourceName turns the failing id into a package:id/name string. For example, a missing
    // name view gives a message ending in id/onboardingStyleNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
