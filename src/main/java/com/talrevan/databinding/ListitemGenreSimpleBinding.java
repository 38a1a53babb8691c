/*
 * Wraps listitem_genre_simple, whose root is a TalrevanSimpleSelectItemView, in a binding with
 * typed access. Both inflate and bind lead to the same null check and cast, after which getRoot
 * and simpleSelectItemViewMoodGenre yield the same view.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleSelectItemView;

public final class ListitemGenreSimpleBinding {
  @NonNull
  private final TalrevanSimpleSelectItemView rootView;

  @NonNull
  public final TalrevanSimpleSelectItemView simpleSelectItemViewMoodGenre;

  private ListitemGenreSimpleBinding(@NonNull TalrevanSimpleSelectItemView rootView,
      @NonNull TalrevanSimpleSelectItemView simpleSelectItemViewMoodGenre) {
    this.rootView = rootView;
    this.simpleSelectItemViewMoodGenre = simpleSelectItemViewMoodGenre;
  }

  @NonNull
  public TalrevanSimpleSelectItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGenreSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, so the caller's flag controls
    // attachment.
    View root = inflater.inflate(R.layout.listitem_genre_simple, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGenreSimpleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TalrevanSimpleSelectItemView throws ClassCastException here.
    TalrevanSimpleSelectItemView simpleSelectItemViewMoodGenre = (TalrevanSimpleSelectItemView) rootView;

    return new ListitemGenreSimpleBinding((TalrevanSimpleSelectItemView) rootView,
        simpleSelectItemViewMoodGenre);
  }
}
