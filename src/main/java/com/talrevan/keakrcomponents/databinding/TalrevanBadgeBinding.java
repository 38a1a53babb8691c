/*
 * Wraps the badge layout's single subtitle text view so callers reach it through a typed field
 * instead of a lookup. inflate adds the layout's views straight into the given parent and hands
 * that parent to bind, which finds the text view among the parent's descendants and throws if it
 * is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class TalrevanBadgeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanSubtitleTextView badgeText;

  private TalrevanBadgeBinding(@NonNull View rootView,
      @NonNull TalrevanSubtitleTextView badgeText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
  }

  @NonNull
  public static TalrevanBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the inflated views are attached to it and bind
    // then uses it as the root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.badgeText;
      TalrevanSubtitleTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      return new TalrevanBadgeBinding(rootView, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
