/*
 * Inflates or binds the beat filter layout and returns twelve public view fields: three slider
 * filters, two tag filters, one multi-choice filter, a confirm button, the navigation bar, a
 * divider, a progress frame, a Flexbox container for the selected filters and the root. Both
 * inflate overloads funnel into bind. bind resolves every child by id in a fixed order and throws
 * on the first one that is absent, so it never builds a binding with a missing view.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.filter.TalrevanMultiChoiceFilterView;
import com.talrevan.keakrcomponents.generic.filter.TalrevanSliderFilterView;
import com.talrevan.keakrcomponents.generic.filter.TalrevanTagsFilterView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkPrimary;

public final class ActivityBeatFilterBinding {
  /**
   * Backs getRoot and holds the same object as the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSliderFilterView bpmFilter;

  @NonNull
  public final TalrevanSliderFilterView durationFilter;

  @NonNull
  public final View filterButtonsDivider;

  @NonNull
  public final TalrevanLargePrimaryButton filterConfirm;

  @NonNull
  public final TalrevanTagsFilterView genreFilter;

  @NonNull
  public final TalrevanMultiChoiceFilterView licenceFilter;

  @NonNull
  public final TalrevanTagsFilterView moodFilter;

  @NonNull
  public final TalrevanNavigationBarLinkPrimary navigationBar;

  @NonNull
  public final TalrevanSliderFilterView priceFilter;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FlexboxLayout selectedFilters;

  /**
   * Private, so bind is the only way to build one; the views are stored without checks because
   * bind has already rejected any null lookup.
   */
  private ActivityBeatFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSliderFilterView bpmFilter, @NonNull TalrevanSliderFilterView durationFilter,
      @NonNull View filterButtonsDivider, @NonNull TalrevanLargePrimaryButton filterConfirm,
      @NonNull TalrevanTagsFilterView genreFilter, @NonNull TalrevanMultiChoiceFilterView licenceFilter,
      @NonNull TalrevanTagsFilterView moodFilter, @NonNull TalrevanNavigationBarLinkPrimary navigationBar,
      @NonNull TalrevanSliderFilterView priceFilter, @NonNull FrameLayout progressLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull FlexboxLayout selectedFilters) {
    this.rootView = rootView;
    this.bpmFilter = bpmFilter;
    this.durationFilter = durationFilter;
    this.filterButtonsDivider = filterButtonsDivider;
    this.filterConfirm = filterConfirm;
    this.genreFilter = genreFilter;
    this.licenceFilter = licenceFilter;
    this.moodFilter = moodFilter;
    this.navigationBar = navigationBar;
    this.priceFilter = priceFilter;
    this.progressLayout = progressLayout;
    this.rootLayout = rootLayout;
    this.selectedFilters = selectedFilters;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeatFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeatFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below by hand. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_beat_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so both paths go through the
    // same id checks.
    return bind(root);
  }

  @NonNull
  public static ActivityBeatFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first one in the sequence. For example, with both durationFilter and moodFilter absent, id
      // still holds durationFilter's value when the block is left.
      id = R.id.bpmFilter;
      TalrevanSliderFilterView bpmFilter = ViewBindings.findChildViewById(rootView, id);
      if (bpmFilter == null) {
        break missingId;
      }

      id = R.id.durationFilter;
      TalrevanSliderFilterView durationFilter = ViewBindings.findChildViewById(rootView, id);
      if (durationFilter == null) {
        break missingId;
      }

      id = R.id.filterButtonsDivider;
      View filterButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonsDivider == null) {
        break missingId;
      }

      id = R.id.filterConfirm;
      TalrevanLargePrimaryButton filterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (filterConfirm == null) {
        break missingId;
      }

      id = R.id.genreFilter;
      TalrevanTagsFilterView genreFilter = ViewBindings.findChildViewById(rootView, id);
      if (genreFilter == null) {
        break missingId;
      }

      id = R.id.licenceFilter;
      TalrevanMultiChoiceFilterView licenceFilter = ViewBindings.findChildViewById(rootView, id);
      if (licenceFilter == null) {
        break missingId;
      }

      id = R.id.moodFilter;
      TalrevanTagsFilterView moodFilter = ViewBindings.findChildViewById(rootView, id);
      if (moodFilter == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarLinkPrimary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.priceFilter;
      TalrevanSliderFilterView priceFilter = ViewBindings.findChildViewById(rootView, id);
      if (priceFilter == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root cast sits between the progressLayout and selectedFilters lookups. With every
      // earlier view present, a root that is not a ConstraintLayout throws ClassCastException even
      // if selectedFilters is also missing, while a missing earlier view is still reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.selectedFilters;
      FlexboxLayout selectedFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilters == null) {
        break missingId;
      }

      return new ActivityBeatFilterBinding((ConstraintLayout) rootView, bpmFilter, durationFilter,
          filterButtonsDivider, filterConfirm, genreFilter, licenceFilter, moodFilter, navigationBar,
          priceFilter, progressLayout, rootLayout, selectedFilters);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
