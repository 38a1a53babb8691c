/*
 * Binds the stats layout, whose root is a RelativeLayout, to typed fields for its line chart, date
 * label, two arrow image views and progress bar. bind finds each child by ID in a fixed order and
 * throws, naming the first missing ID, if any is absent. Otherwise it builds the instance with the
 * root stored twice: privately for getRoot and publicly as rootLayout.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class ActivityStatsBinding {
  /**
   * Typed RelativeLayout rather than ConstraintLayout, so bind requires the root of this layout to
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * {@code
   * @+id/chart
   }
   */
  @NonNull
  public final LineChart chart;

  /**
   * {@code
   * @+id/currentDateLabel
   }
   */
  @NonNull
  public final TalrevanHeadingTextView currentDateLabel;

  /**
   * {@code
   * @+id/leftButton
   }
   */
  @NonNull
  public final AppCompatImageView leftButton;

  /**
   * {@code
   * @+id/progressBar
   }
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * {@code
   * @+id/rightButton
   }
   */
  @NonNull
  public final AppCompatImageView rightButton;

  /**
   * Not found by ID. bind fills it with the root itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Only bind calls this. leftButton and rightButton share a type, so swapping them in bind's call
   * would compile but reverse the two arrows.
   */
  private ActivityStatsBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull TalrevanHeadingTextView currentDateLabel, @NonNull AppCompatImageView leftButton,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView rightButton,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.chart = chart;
    this.currentDateLabel = currentDateLabel;
    this.leftButton = leftButton;
    this.progressBar = progressBar;
    this.rightButton = rightButton;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout parameters, and attaches explicitly below. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the first missing child in
      // this order.
      id = R.id.chart;
      // The chart is the charting library's LineChart. A view with this ID but a different class
      // fails here with ClassCastException.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.currentDateLabel;
      TalrevanHeadingTextView currentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentDateLabel == null) {
        break missingId;
      }

      id = R.id.leftButton;
      AppCompatImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightButton;
      AppCompatImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root is cast only after all child lookups pass, so a missing child is reported before
      // a wrong root type. The constructor call below casts the same view again for rootView.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityStatsBinding((RelativeLayout) rootView, chart, currentDateLabel, leftButton,
          progressBar, rightButton, rootLayout);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
