/*
 * Wraps the beat licence list item, whose root view is a BeatLicenceView, so getRoot and
 * beatLicenceView return one object. inflate creates the view from the layout resource and hands
 * it to bind, which checks for null and casts it.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.BeatLicenceView;

public final class ListitemBeatLicenceBinding {
  @NonNull
  private final BeatLicenceView rootView;

  @NonNull
  public final BeatLicenceView beatLicenceView;

  private ListitemBeatLicenceBinding(@NonNull BeatLicenceView rootView,
      @NonNull BeatLicenceView beatLicenceView) {
    this.rootView = rootView;
    this.beatLicenceView = beatLicenceView;
  }

  @NonNull
  public BeatLicenceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBeatLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching stays under attachToParent; any parent given only
    // shapes the layout params. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_beat_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBeatLicenceBinding bind(@NonNull View rootView) {
    // @NonNull does not stop null at runtime, hence this check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of another class.
    BeatLicenceView beatLicenceView = (BeatLicenceView) rootView;

    return new ListitemBeatLicenceBinding((BeatLicenceView) rootView, beatLicenceView);
  }
}
