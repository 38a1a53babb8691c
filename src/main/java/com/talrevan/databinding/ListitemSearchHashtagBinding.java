/*
 * Gives typed access to the hashtag row of a search list. inflate builds the row from its layout
 * and passes it to bind, which finds the single text child and stores it next to the
 * ConstraintLayout root. If that child is absent, bind throws at once with the missing id's name
 * instead of returning a half-filled object.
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

public final class ListitemSearchHashtagBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView hashtagText;

  private ListitemSearchHashtagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView hashtagText) {
    this.rootView = rootView;
    this.hashtagText = hashtagText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSearchHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; attaching is done by the explicit addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_search_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSearchHashtagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookup searches the root's children for this id; a null result means the layout lacks
      // it.
      TalrevanBodyTextView hashtagText = ViewBindings.findChildViewById(rootView, R.id.hashtagText);
      if (hashtagText == null) {
        id = R.id.hashtagText;
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here, even after the child
      // was found.
      return new ListitemSearchHashtagBinding((ConstraintLayout) rootView, hashtagText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message points
    // at the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
