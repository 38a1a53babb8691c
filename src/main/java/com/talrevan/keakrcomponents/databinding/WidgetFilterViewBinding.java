/*
 * Gives typed access to the four named views of the filter widget layout. inflate builds the
 * layout, optionally attaches it to a parent, and then hands the root to bind. bind finds each
 * child by its id and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. The root must be a ConstraintLayout, since bind casts it to one before building
 * the binding.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class WidgetFilterViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconView filterDropdown;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final TalrevanHeadingTextView filterTitle;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private WidgetFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconView filterDropdown, @NonNull FrameLayout filterLayout,
      @NonNull TalrevanHeadingTextView filterTitle, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.filterDropdown = filterDropdown;
    this.filterLayout = filterLayout;
    this.filterTitle = filterTitle;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static WidgetFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent can still supply layout parameters while the
    // caller decides on attachment; when attachToParent is true, the root is added explicitly
    // below.
    View root = inflater.inflate(R.layout.widget_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view. For
    // example, if filterDropdown is present but filterLayout is absent, the message ends in
    // id/filterLayout and filterTitle and titleLayout are never looked up.
    missingId: {
      id = R.id.filterDropdown;
      TalrevanIconView filterDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filterDropdown == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TalrevanHeadingTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new WidgetFilterViewBinding((ConstraintLayout) rootView, filterDropdown, filterLayout,
          filterTitle, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
