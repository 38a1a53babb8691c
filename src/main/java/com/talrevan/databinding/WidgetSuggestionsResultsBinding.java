/*
 * Gives typed access to the views of the widget_suggestions_results layout, whose root is a
 * ConstraintLayout holding a RecyclerView. inflate builds the view tree and hands it to bind. bind
 * looks up the RecyclerView and returns a binding, or throws with the name of the id it could not
 * find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class WidgetSuggestionsResultsBinding {
  /**
   * This field holds the same object as widgetSuggestionsConstraintLayout, because bind passes the
   * one cast root view for both.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout widgetSuggestionsConstraintLayout;

  public final RecyclerView widgetSuggestionsRecyclerView;

  private WidgetSuggestionsResultsBinding(ConstraintLayout rootView,
      ConstraintLayout widgetSuggestionsConstraintLayout,
      RecyclerView widgetSuggestionsRecyclerView) {
    this.rootView = rootView;
    this.widgetSuggestionsConstraintLayout = widgetSuggestionsConstraintLayout;
    this.widgetSuggestionsRecyclerView = widgetSuggestionsRecyclerView;
  }

  public static WidgetSuggestionsResultsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. parent may be null only when
    // attachToParent is false, because otherwise addView would be called on null.
    View root = inflater.inflate(R.layout.widget_suggestions_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetSuggestionsResultsBinding bind(View rootView) {
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child lookup happens.
      ConstraintLayout widgetSuggestionsConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.widget_suggestions_recycler_view;
      RecyclerView widgetSuggestionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (widgetSuggestionsRecyclerView == null) {
        break missingId;
      }

      return new WidgetSuggestionsResultsBinding((ConstraintLayout) rootView,
          widgetSuggestionsConstraintLayout, widgetSuggestionsRecyclerView);
    }
    // After the labeled break, id still holds the lookup that failed. getResourceName turns it
    // into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
