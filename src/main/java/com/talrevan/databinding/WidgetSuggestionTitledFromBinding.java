/*
 * Binds the suggestion titled form layout, inflated directly into a parent, to its one
 * TitledFormField. inflate attaches the layout to parent and binds parent, so the root is the
 * caller's container, and bind throws a NullPointerException naming the id when the field is
 * absent.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;

public final class WidgetSuggestionTitledFromBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TitledFormField suggestionTitleEditText;

  private WidgetSuggestionTitledFromBinding(@NonNull View rootView,
      @NonNull TitledFormField suggestionTitleEditText) {
    this.rootView = rootView;
    this.suggestionTitleEditText = suggestionTitleEditText;
  }

  @NonNull
  public static WidgetSuggestionTitledFromBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout is attached to parent and
    // parent is the view that bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_suggestion_titled_from, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSuggestionTitledFromBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.suggestionTitleEditText;
      // A view with this id that is not a TitledFormField fails the implicit generic cast here
      // with ClassCastException.
      TitledFormField suggestionTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitleEditText == null) {
        break missingId;
      }

      return new WidgetSuggestionTitledFromBinding(rootView, suggestionTitleEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
