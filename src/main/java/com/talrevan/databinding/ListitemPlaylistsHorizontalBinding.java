/*
 * Binds a horizontal playlist item whose root view is itself the TalrevanHPlaylistItemView. bind
 * only casts the root and stores the same object as both rootView and playlist, with no child
 * lookup.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.TalrevanHPlaylistItemView;

public final class ListitemPlaylistsHorizontalBinding {
  @NonNull
  private final TalrevanHPlaylistItemView rootView;

  @NonNull
  public final TalrevanHPlaylistItemView playlist;

  private ListitemPlaylistsHorizontalBinding(@NonNull TalrevanHPlaylistItemView rootView,
      @NonNull TalrevanHPlaylistItemView playlist) {
        this.playlist=playlist;
    this.rootView = rootView;
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemPlaylistsHorizontalBinding bind(@NonNull View rootView) {
    // This explicit check exists because @NonNull is not enforced at run time. A null root fails
    // here with the message rootView.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The root view itself is the playlist item.
    TalrevanHPlaylistItemView playlist=(TalrevanHPlaylistItemView) rootView;
    // Both arguments are the same object. A root of any other view type has already thrown
    // ClassCastException at the cast above.
    return new ListitemPlaylistsHorizontalBinding((TalrevanHPlaylistItemView) rootView, playlist);
  }

}
