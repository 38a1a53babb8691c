/*
 * Gives typed access to a search-history row. inflate builds the row and delegates to bind, which
 * finds the one text child and keeps it with the ConstraintLayout root. A missing child ends
 * binding with a NullPointerException that names its id, so callers never see a binding with a
 * null field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class ListitemSearchHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView historyText;

  private ListitemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView historyText) {
    this.rootView = rootView;
    this.historyText = historyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params while leaving attachment to addView below;
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.listitem_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSearchHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Only the root's subtree is searched, so a view with this id elsewhere in the screen is not
      // found.
      TalrevanBodyTextView historyText = ViewBindings.findChildViewById(rootView, R.id.historyText);
      if (historyText == null) {
        id = R.id.historyText;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ListitemSearchHistoryBinding((ConstraintLayout) rootView, historyText);
    }
    // The numeric id is converted to its readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
