/*
 * Binds a report option layout that is inflated straight into a parent and holds one body text
 * view. inflate adds the layout's views to parent and then binds parent itself, so the binding's
 * root is the caller's container.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class WidgetReportOptionBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanBodyTextView reportOptionText;

  private WidgetReportOptionBinding(@NonNull View rootView,
      @NonNull TalrevanBodyTextView reportOptionText) {
    this.rootView = rootView;
    this.reportOptionText = reportOptionText;
  }

  @NonNull
  public static WidgetReportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are already in parent when bind
    // searches it, and the lookup can match any child of parent with this id, not only the ones
    // from this layout.
    inflater.inflate(R.layout.widget_report_option, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetReportOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reportOptionText;
      TalrevanBodyTextView reportOptionText = ViewBindings.findChildViewById(rootView, id);
      if (reportOptionText == null) {
        break missingId;
      }

      return new WidgetReportOptionBinding(rootView, reportOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
