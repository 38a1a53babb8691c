/*
 * Binds a ConstraintLayout root that holds a MultiSlider and two body text views labelled as
 * current minimum and maximum values. inflate creates the root, adds it to the parent only if
 * asked, and passes it to bind. bind finds the three children by id, casts the root to
 * ConstraintLayout, and throws if any child is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

import io.apptik.widget.MultiSlider;

public final class WidgetFilterSliderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiSlider multiSlider;

  @NonNull
  public final TalrevanBodyTextView seekBarCurrentValueMax;

  @NonNull
  public final TalrevanBodyTextView seekBarCurrentValueMin;

  private WidgetFilterSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiSlider multiSlider, @NonNull TalrevanBodyTextView seekBarCurrentValueMax,
      @NonNull TalrevanBodyTextView seekBarCurrentValueMin) {
    this.rootView = rootView;
    this.multiSlider = multiSlider;
    this.seekBarCurrentValueMax = seekBarCurrentValueMax;
    this.seekBarCurrentValueMin = seekBarCurrentValueMin;
  }

  @NonNull
  public static WidgetFilterSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent. The root is
    // added to parent afterwards only when attachToParent is true, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_filter_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFilterSliderBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Checks run multiSlider, then the maximum text, then the minimum text. A null at any step
    // skips the constructor and leaves id at that step's value.
    missingId: {
      id = R.id.multiSlider;
      MultiSlider multiSlider = ViewBindings.findChildViewById(rootView, id);
      if (multiSlider == null) {
        break missingId;
      }

      id = R.id.seekBarCurrentValueMax;
      TalrevanBodyTextView seekBarCurrentValueMax = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCurrentValueMax == null) {
        break missingId;
      }

      id = R.id.seekBarCurrentValueMin;
      TalrevanBodyTextView seekBarCurrentValueMin = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCurrentValueMin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type passes the lookups but throws ClassCastException here.
      return new WidgetFilterSliderBinding((ConstraintLayout) rootView, multiSlider,
          seekBarCurrentValueMax, seekBarCurrentValueMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if multiSlider is present but seekBarCurrentValueMax is absent, id is
    // R.id.seekBarCurrentValueMax, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
