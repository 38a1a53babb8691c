/*
 * Wraps the beat category list item, whose root view is a TalrevanBeatCategoryThumbnail, so
 * getRoot and beatCategoryThumbnail are the same object. inflate loads the layout resource and
 * delegates to bind, which needs no id lookups because there are no child views to find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBeatCategoryThumbnail;

public final class ListitemBeatCategoryBinding {
  @NonNull
  private final TalrevanBeatCategoryThumbnail rootView;

  @NonNull
  public final TalrevanBeatCategoryThumbnail beatCategoryThumbnail;

  private ListitemBeatCategoryBinding(@NonNull TalrevanBeatCategoryThumbnail rootView,
      @NonNull TalrevanBeatCategoryThumbnail beatCategoryThumbnail) {
    this.rootView = rootView;
    this.beatCategoryThumbnail = beatCategoryThumbnail;
  }

  @NonNull
  public TalrevanBeatCategoryThumbnail getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBeatCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only provides layout
    // params. Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_beat_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBeatCategoryBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    TalrevanBeatCategoryThumbnail beatCategoryThumbnail = (TalrevanBeatCategoryThumbnail) rootView;

    return new ListitemBeatCategoryBinding((TalrevanBeatCategoryThumbnail) rootView,
        beatCategoryThumbnail);
  }
}
