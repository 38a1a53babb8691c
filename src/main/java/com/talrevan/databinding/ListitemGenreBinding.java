/*
 * Gives typed access to listitem_genre, whose root is a TalrevanCheckboxSelectItemView. inflate
 * creates the view from the layout, optionally adds it to parent, and delegates to bind. bind
 * checks for null and casts, and both getRoot and checkboxSelectItemViewMoodGenre then return that
 * one view.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanCheckboxSelectItemView;

public final class ListitemGenreBinding {
  @NonNull
  private final TalrevanCheckboxSelectItemView rootView;

  @NonNull
  public final TalrevanCheckboxSelectItemView checkboxSelectItemViewMoodGenre;

  private ListitemGenreBinding(@NonNull TalrevanCheckboxSelectItemView rootView,
      @NonNull TalrevanCheckboxSelectItemView checkboxSelectItemViewMoodGenre) {
    this.rootView = rootView;
    this.checkboxSelectItemViewMoodGenre = checkboxSelectItemViewMoodGenre;
  }

  @NonNull
  public TalrevanCheckboxSelectItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.listitem_genre, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGenreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other type.
    TalrevanCheckboxSelectItemView checkboxSelectItemViewMoodGenre = (TalrevanCheckboxSelectItemView) rootView;

    return new ListitemGenreBinding((TalrevanCheckboxSelectItemView) rootView,
        checkboxSelectItemViewMoodGenre);
  }
}
