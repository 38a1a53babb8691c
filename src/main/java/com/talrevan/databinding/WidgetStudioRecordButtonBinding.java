/*
 * Binds the record button layout, which is inflated into a parent rather than having its own root.
 * inflate attaches the layout to parent and binds parent, so rootView is the caller's container
 * and innerRecordButton is found beneath it.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class WidgetStudioRecordButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View innerRecordButton;

  private WidgetStudioRecordButtonBinding(@NonNull View rootView,
      @NonNull View innerRecordButton) {
    this.rootView = rootView;
    this.innerRecordButton = innerRecordButton;
  }

  @NonNull
  public static WidgetStudioRecordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it is the view that bind
    // receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_studio_record_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetStudioRecordButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.innerRecordButton;
      View innerRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (innerRecordButton == null) {
        break missingId;
      }

      // innerRecordButton is typed as plain View, so any view with this id is accepted without a
      // cast failure.
      return new WidgetStudioRecordButtonBinding(rootView, innerRecordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
