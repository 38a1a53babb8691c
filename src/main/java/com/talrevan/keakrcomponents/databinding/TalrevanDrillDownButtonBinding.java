/*
 * Binds a drill-down button: inflate puts the layout's views into the caller's parent and binds
 * that parent, and bind requires one text view child.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

public final class TalrevanDrillDownButtonBinding {
  /**
   * After inflate, this is the parent passed in, not a separate inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanSmallTextView drillDownTextView;

  private TalrevanDrillDownButtonBinding(@NonNull View rootView,
      @NonNull TalrevanSmallTextView drillDownTextView) {
    this.rootView = rootView;
    this.drillDownTextView = drillDownTextView;
  }

  @NonNull
  public static TalrevanDrillDownButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, which is then what gets bound.
    inflater.inflate(R.layout.talrevan_drill_down_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanDrillDownButtonBinding bind(@NonNull View rootView) {
    // With a single required child, a plain check replaces the labeled block used for multiple
    // lookups.
    int id = R.id.drillDownTextView;
    TalrevanSmallTextView drillDownTextView = ViewBindings.findChildViewById(rootView, id);
    if (drillDownTextView == null) {
      // The message carries the resource name of the missing id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TalrevanDrillDownButtonBinding(rootView, drillDownTextView);
  }
}
