/*
 * Wraps the beat download list item, whose root view is itself a TalrevanCellBeatDownload, so
 * getRoot and beatCellDownload return one object. inflate builds the view from the layout resource
 * and forwards it to bind, which checks for null and casts the root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDownload;

public final class ListitemBeatDownloadBinding {
  @NonNull
  private final TalrevanCellBeatDownload rootView;

  @NonNull
  public final TalrevanCellBeatDownload beatCellDownload;

  private ListitemBeatDownloadBinding(@NonNull TalrevanCellBeatDownload rootView,
      @NonNull TalrevanCellBeatDownload beatCellDownload) {
    this.rootView = rootView;
    this.beatCellDownload = beatCellDownload;
  }

  @NonNull
  public TalrevanCellBeatDownload getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBeatDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.listitem_beat_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBeatDownloadBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced, so null is caught here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TalrevanCellBeatDownload.
    TalrevanCellBeatDownload beatCellDownload = (TalrevanCellBeatDownload) rootView;

    return new ListitemBeatDownloadBinding((TalrevanCellBeatDownload) rootView, beatCellDownload);
  }
}
