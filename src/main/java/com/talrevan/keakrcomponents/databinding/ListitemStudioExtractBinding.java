/*
 * Wraps the listitem_studio_extract layout, whose root is itself the image view, so the binding
 * exposes that one view under two names. inflate creates the view without attaching it, adds it to
 * parent only when asked, and then hands it to bind.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talrevan.keakrcomponents.R;

public final class ListitemStudioExtractBinding {
  private final AppCompatImageView rootView;

  public final AppCompatImageView thumbnailView;

  private ListitemStudioExtractBinding(AppCompatImageView rootView,
      AppCompatImageView thumbnailView) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
  }

  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemStudioExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.listitem_studio_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemStudioExtractBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup takes place. The root is cast directly, so thumbnailView and rootView are the
    // same object, and a root of any other type throws ClassCastException.
    AppCompatImageView thumbnailView = (AppCompatImageView) rootView;

    return new ListitemStudioExtractBinding((AppCompatImageView) rootView, thumbnailView);
  }
}
