/*
 * Wraps the widget_keak_intro layout in a binding object. inflate builds the view tree and hands
 * its root to bind, which looks up the one required child, imgLoader, and keeps it beside the
 * root. The root also serves as loaderLayout, so both layout fields point at the same
 * ConstraintLayout.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class WidgetKeakIntroBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLoader;

  @NonNull
  public final ConstraintLayout loaderLayout;

  private WidgetKeakIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLoader,
      @NonNull ConstraintLayout loaderLayout) {
    this.rootView = rootView;
    this.imgLoader = imgLoader;
    this.loaderLayout = loaderLayout;
  }

  @NonNull
  public static WidgetKeakIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; adding happens only below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_keak_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetKeakIntroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.imgLoader;
      ImageView imgLoader = ViewBindings.findChildViewById(rootView, id);
      if (imgLoader == null) {
        break missingId;
      }

      // No lookup for loaderLayout: it is the root itself, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout loaderLayout = (ConstraintLayout) rootView;

      return new WidgetKeakIntroBinding((ConstraintLayout) rootView, imgLoader, loaderLayout);
    }
    // getResourceName turns the id into text of the form package:id/imgLoader for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
