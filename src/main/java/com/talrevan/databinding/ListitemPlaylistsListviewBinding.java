/*
 * Binds a playlist list row whose root view is itself the TalrevanVPlaylistItemView. bind casts
 * that root once and keeps the same instance as both rootView and playlist, without searching for
 * children.
 */
package com.talrevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrevan.keakrcomponents.listitems.TalrevanVPlaylistItemView;

public final class ListitemPlaylistsListviewBinding {
  @NonNull
  private final TalrevanVPlaylistItemView rootView;

  @NonNull
  public final TalrevanVPlaylistItemView playlist;

  private ListitemPlaylistsListviewBinding(@NonNull TalrevanVPlaylistItemView rootView,
      @NonNull TalrevanVPlaylistItemView playlist) {
        this.playlist=playlist;
    this.rootView = rootView;
  }

  @SuppressWarnings({"MissingPermission", "NewApi"})
  @NonNull
  public static ListitemPlaylistsListviewBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException carrying the message rootView, because
    // the @NonNull annotation alone does not reject null at run time.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The root view itself is the playlist item.
    TalrevanVPlaylistItemView playlist=(TalrevanVPlaylistItemView) rootView;
    // rootView and playlist refer to one view. Any root that is not a TalrevanVPlaylistItemView
    // has already thrown ClassCastException on the preceding cast.
    return new ListitemPlaylistsListviewBinding((TalrevanVPlaylistItemView) rootView, playlist);
  }

}
