/*
 * Binds the seven views of widget_latency_view straight into a parent the caller supplies, instead
 * of a root of its own. inflate requires a non-null parent, inflates the layout into it so the
 * views are attached at once, and then calls bind on the parent itself. bind searches under that
 * view for each id in turn and throws at the first one it cannot find. Because rootView is then
 * the parent, the binding shares its root with any other children the parent already held.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class WidgetLatencyViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView latencyMinus;

  @NonNull
  public final ImageView latencyPlus;

  @NonNull
  public final CircularSeekBar latencySeekBar;

  @NonNull
  public final ConstraintLayout latencySeekBarLayout;

  @NonNull
  public final AppCompatTextView latencyTitle;

  @NonNull
  public final AppCompatTextView latencyValue;

  @NonNull
  public final ConstraintLayout latencyValueLayout;

  private WidgetLatencyViewBinding(@NonNull View rootView, @NonNull ImageView latencyMinus,
      @NonNull ImageView latencyPlus, @NonNull CircularSeekBar latencySeekBar,
      @NonNull ConstraintLayout latencySeekBarLayout, @NonNull AppCompatTextView latencyTitle,
      @NonNull AppCompatTextView latencyValue, @NonNull ConstraintLayout latencyValueLayout) {
    this.rootView = rootView;
    this.latencyMinus = latencyMinus;
    this.latencyPlus = latencyPlus;
    this.latencySeekBar = latencySeekBar;
    this.latencySeekBarLayout = latencySeekBarLayout;
    this.latencyTitle = latencyTitle;
    this.latencyValue = latencyValue;
    this.latencyValueLayout = latencyValueLayout;
  }

  @NonNull
  public static WidgetLatencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at runtime; without a parent
    // there is nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent, so there is
    // no attachToParent flag and no separate addView; the following bind therefore targets parent
    // rather than the returned view.
    inflater.inflate(R.layout.widget_latency_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetLatencyViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.latencyMinus;
      // latencyMinus and latencyPlus share ImageView, just as latencyTitle and latencyValue share
      // AppCompatTextView, so within each pair only the ids distinguish them. A view of the wrong
      // class under an id fails with ClassCastException on assignment.
      ImageView latencyMinus = ViewBindings.findChildViewById(rootView, id);
      if (latencyMinus == null) {
        break missingId;
      }

      id = R.id.latencyPlus;
      ImageView latencyPlus = ViewBindings.findChildViewById(rootView, id);
      if (latencyPlus == null) {
        break missingId;
      }

      id = R.id.latencySeekBar;
      CircularSeekBar latencySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (latencySeekBar == null) {
        break missingId;
      }

      id = R.id.latencySeekBarLayout;
      ConstraintLayout latencySeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (latencySeekBarLayout == null) {
        break missingId;
      }

      id = R.id.latencyTitle;
      AppCompatTextView latencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (latencyTitle == null) {
        break missingId;
      }

      id = R.id.latencyValue;
      AppCompatTextView latencyValue = ViewBindings.findChildViewById(rootView, id);
      if (latencyValue == null) {
        break missingId;
      }

      id = R.id.latencyValueLayout;
      ConstraintLayout latencyValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (latencyValueLayout == null) {
        break missingId;
      }

      // No cast of the root here, so any View holding all seven ids beneath it is accepted.
      return new WidgetLatencyViewBinding(rootView, latencyMinus, latencyPlus, latencySeekBar,
          latencySeekBarLayout, latencyTitle, latencyValue, latencyValueLayout);
    }
    // Reached only through a break, with id left at the first missing view; the message carries
    // its name, such as package:id/latencySeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
