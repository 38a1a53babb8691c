/*
 * Gives typed access to the nine views of the talrevan_title_section layout, among them an icon, a
 * drill-down button, two labels, a badge, and heading and paragraph texts. inflate attaches the
 * layout to a parent and delegates to bind, which finds each view by ID beneath that parent and
 * builds the instance only when all nine are present. A missing view ends with a
 * NullPointerException naming its ID. A view of the wrong type ends with a ClassCastException at
 * the lookup.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.TalrevanDrillDownButton;
import com.talrevan.keakrcomponents.generic.badge.TalrevanTextBadge;
import com.talrevan.keakrcomponents.generic.label.small.TalreVanSmallPrimaryLabel;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallLiveLabel;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Binding for talrevan_title_section with nine required views. Construction is all-or-nothing: either
 * every view is found and has its declared type, or bind throws.
 */
public final class TalrevanTitleSectionBinding {
  /**
   * Holds the view passed to bind, which for inflate is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView addButton;

  @NonNull
  public final TalrevanDrillDownButton drillDownEnter;

  @NonNull
  public final View greenView;

  @NonNull
  public final TalrevanSmallLiveLabel liveLabel;

  @NonNull
  public final TalrevanTextBadge numberBadge;

  @NonNull
  public final TalrevanParagraphTextView subtitleText;

  @NonNull
  public final TalrevanIconView titleIcon;

  @NonNull
  public final TalreVanSmallPrimaryLabel titleLabel;

  @NonNull
  public final TalrevanHeadingTextView titleText;

  /**
   * Private, so bind is the only way to obtain an instance and the rule that every view was found
   * cannot be bypassed.
   */
  private TalrevanTitleSectionBinding(@NonNull View rootView, @NonNull TalrevanIconView addButton,
      @NonNull TalrevanDrillDownButton drillDownEnter, @NonNull View greenView,
      @NonNull TalrevanSmallLiveLabel liveLabel, @NonNull TalrevanTextBadge numberBadge,
      @NonNull TalrevanParagraphTextView subtitleText, @NonNull TalrevanIconView titleIcon,
      @NonNull TalreVanSmallPrimaryLabel titleLabel, @NonNull TalrevanHeadingTextView titleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.drillDownEnter = drillDownEnter;
    this.greenView = greenView;
    this.liveLabel = liveLabel;
    this.numberBadge = numberBadge;
    this.subtitleText = subtitleText;
    this.titleIcon = titleIcon;
    this.titleLabel = titleLabel;
    this.titleText = titleText;
  }

  @NonNull
  public static TalrevanTitleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent even though the parameter is annotated @NonNull, since that
    // annotation is only a hint to tools.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is ignored and bind searches parent
    // instead.
    inflater.inflate(R.layout.talrevan_title_section, parent);
    return TalrevanTitleSectionBinding.bind(parent);
  }

  @NonNull
  public static TalrevanTitleSectionBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the same order as the constructor's parameters. The first missing
    // one breaks out with id still set to its ID, and the views after it are not looked up.
    missingId: {
      id = R.id.addButton;
      TalrevanIconView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.drillDownEnter;
      // If the view found under this ID is not a TalrevanDrillDownButton, this assignment fails with
      // ClassCastException.
      TalrevanDrillDownButton drillDownEnter = ViewBindings.findChildViewById(rootView, id);
      if (drillDownEnter == null) {
        break missingId;
      }

      id = R.id.greenView;
      View greenView = ViewBindings.findChildViewById(rootView, id);
      if (greenView == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TalrevanSmallLiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.numberBadge;
      TalrevanTextBadge numberBadge = ViewBindings.findChildViewById(rootView, id);
      if (numberBadge == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TalrevanParagraphTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      TalrevanIconView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TalreVanSmallPrimaryLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TalrevanHeadingTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TalrevanTitleSectionBinding(rootView, addButton, drillDownEnter, greenView,
          liveLabel, numberBadge, subtitleText, titleIcon, titleLabel, titleText);
    }
    // Reached only through a break, so id is the ID of the first absent view. For example, a
    // missing liveLabel after addButton, drillDownEnter and greenView were found yields a message
    // naming liveLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
