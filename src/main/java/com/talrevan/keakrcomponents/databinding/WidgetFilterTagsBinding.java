/*
 * Binds a LinearLayout root holding a "see more" text view and a FlexboxLayout for tags. inflate
 * creates the root, adds it to the parent only when attachToParent is true, and hands it to bind.
 * bind looks up both children by id and then casts the root to LinearLayout.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class WidgetFilterTagsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TalrevanBodyTextView filterSeeMore;

  @NonNull
  public final FlexboxLayout filterTagsLayout;

  private WidgetFilterTagsBinding(@NonNull LinearLayout rootView,
      @NonNull TalrevanBodyTextView filterSeeMore, @NonNull FlexboxLayout filterTagsLayout) {
    this.rootView = rootView;
    this.filterSeeMore = filterSeeMore;
    this.filterTagsLayout = filterTagsLayout;
  }

  @NonNull
  public static WidgetFilterTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so root is the layout's own top view, and parent only supplies
    // layout parameters. Adding it to parent depends on the flag, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_filter_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFilterTagsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // filterSeeMore is checked before filterTagsLayout. If both are absent, the exception names
    // filterSeeMore.
    missingId: {
      id = R.id.filterSeeMore;
      TalrevanBodyTextView filterSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (filterSeeMore == null) {
        break missingId;
      }

      id = R.id.filterTagsLayout;
      FlexboxLayout filterTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTagsLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed. A root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new WidgetFilterTagsBinding((LinearLayout) rootView, filterSeeMore, filterTagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
