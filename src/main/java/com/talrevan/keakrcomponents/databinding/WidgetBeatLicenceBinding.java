/*
 * Inflates widget_beat_licence into a caller-supplied parent and collects eleven descendants:
 * icons, text views, nested layouts, an image and a frame. inflate attaches the views straight
 * into parent and then binds parent, so parent becomes the binding's root. bind looks up each ID
 * in a fixed sequence and stops at the first that cannot be found, throwing a NullPointerException
 * that names it. A returned binding therefore has every field set, and no partially filled binding
 * can escape.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class WidgetBeatLicenceBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, typed as plain View.
   */
  private final View rootView;

  public final TalrevanIconView beatLicenceCoinIcon;

  public final TalrevanParagraphTextView beatLicenceCoinPrice;

  public final ConstraintLayout beatLicenceCollapsedLayout;

  public final TalrevanIconView beatLicenceDetailsDropdown;

  public final LinearLayout beatLicenceDetailsLayout;

  public final ImageView beatLicenceDisk;

  public final ConstraintLayout beatLicenceInfoLayout;

  public final TalrevanHeadingTextView beatLicencePrice;

  public final TalrevanSmallTextView beatLicenceSeeDetails;

  public final FrameLayout beatLicenceSquare;

  public final TalrevanHeadingTextView beatLicenceTitle;

  private WidgetBeatLicenceBinding(View rootView, TalrevanIconView beatLicenceCoinIcon,
      TalrevanParagraphTextView beatLicenceCoinPrice, ConstraintLayout beatLicenceCollapsedLayout,
      TalrevanIconView beatLicenceDetailsDropdown, LinearLayout beatLicenceDetailsLayout,
      ImageView beatLicenceDisk, ConstraintLayout beatLicenceInfoLayout,
      TalrevanHeadingTextView beatLicencePrice, TalrevanSmallTextView beatLicenceSeeDetails,
      FrameLayout beatLicenceSquare, TalrevanHeadingTextView beatLicenceTitle) {
    this.rootView = rootView;
    this.beatLicenceCoinIcon = beatLicenceCoinIcon;
    this.beatLicenceCoinPrice = beatLicenceCoinPrice;
    this.beatLicenceCollapsedLayout = beatLicenceCollapsedLayout;
    this.beatLicenceDetailsDropdown = beatLicenceDetailsDropdown;
    this.beatLicenceDetailsLayout = beatLicenceDetailsLayout;
    this.beatLicenceDisk = beatLicenceDisk;
    this.beatLicenceInfoLayout = beatLicenceInfoLayout;
    this.beatLicencePrice = beatLicencePrice;
    this.beatLicenceSeeDetails = beatLicenceSeeDetails;
    this.beatLicenceSquare = beatLicenceSquare;
    this.beatLicenceTitle = beatLicenceTitle;
  }

  @NonNull
  public static WidgetBeatLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front. Without it there is nothing to inflate into, and bind would
    // have no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so the
    // return value is dropped and parent is bound.
    inflater.inflate(R.layout.widget_beat_licence, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBeatLicenceBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if the first five views are found but beatLicenceDisk is absent, the message names
    // beatLicenceDisk and the five later IDs are never tried. Adding a view means adding a step
    // like these, plus a matching field and constructor parameter.
    missingId: {
      id = R.id.beatLicenceCoinIcon;
      TalrevanIconView beatLicenceCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceCoinIcon == null) {
        break missingId;
      }

      id = R.id.beatLicenceCoinPrice;
      TalrevanParagraphTextView beatLicenceCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceCoinPrice == null) {
        break missingId;
      }

      id = R.id.beatLicenceCollapsedLayout;
      // Each typed variable fixes the expected class. A view of another class under this ID throws
      // ClassCastException here instead of reaching the missing-ID path.
      ConstraintLayout beatLicenceCollapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceCollapsedLayout == null) {
        break missingId;
      }

      id = R.id.beatLicenceDetailsDropdown;
      TalrevanIconView beatLicenceDetailsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceDetailsDropdown == null) {
        break missingId;
      }

      id = R.id.beatLicenceDetailsLayout;
      LinearLayout beatLicenceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceDetailsLayout == null) {
        break missingId;
      }

      id = R.id.beatLicenceDisk;
      ImageView beatLicenceDisk = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceDisk == null) {
        break missingId;
      }

      id = R.id.beatLicenceInfoLayout;
      ConstraintLayout beatLicenceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceInfoLayout == null) {
        break missingId;
      }

      id = R.id.beatLicencePrice;
      TalrevanHeadingTextView beatLicencePrice = ViewBindings.findChildViewById(rootView, id);
      if (beatLicencePrice == null) {
        break missingId;
      }

      id = R.id.beatLicenceSeeDetails;
      TalrevanSmallTextView beatLicenceSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceSeeDetails == null) {
        break missingId;
      }

      id = R.id.beatLicenceSquare;
      // beatLicenceSquare must be a FrameLayout, so changing its type in the layout also requires
      // changing this variable and its field.
      FrameLayout beatLicenceSquare = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceSquare == null) {
        break missingId;
      }

      id = R.id.beatLicenceTitle;
      TalrevanHeadingTextView beatLicenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatLicenceTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Pairs share a type (TalrevanIconView,
      // ConstraintLayout, TalrevanHeadingTextView), so a swap still compiles but binds the wrong
      // view.
      return new WidgetBeatLicenceBinding(rootView, beatLicenceCoinIcon, beatLicenceCoinPrice,
          beatLicenceCollapsedLayout, beatLicenceDetailsDropdown, beatLicenceDetailsLayout,
          beatLicenceDisk, beatLicenceInfoLayout, beatLicencePrice, beatLicenceSeeDetails,
          beatLicenceSquare, beatLicenceTitle);
    }
    // getResourceName turns the failing ID into a package:id/entry string so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
