/*
 * Gathers the five views of the horizontal playlist item into typed fields. inflate places the
 * layout under a parent the caller must supply and binds against that parent. bind checks
 * bodyTextView, containerTitle, playlistBeat, playlistThumbnail and titleTextView in that order
 * and stops at the first one not found, so a binding is returned only when all five exist.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanCombinedThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds the views of talrevan_h_playlist_itemview once all five have been found. rootView is the
 * parent given to inflate, not a view of the layout itself.
 */
public final class TalrevanHPlaylistItemviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView bodyTextView;

  @NonNull
  public final LinearLayout containerTitle;

  @NonNull
  public final ImageView playlistBeat;

  @NonNull
  public final TalrevanCombinedThumbnail playlistThumbnail;

  @NonNull
  public final TalrevanSubtitleTextView titleTextView;

  /**
   * Private and reached only from bind after every lookup has returned a view.
   */
  private TalrevanHPlaylistItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView bodyTextView, @NonNull LinearLayout containerTitle,
      @NonNull ImageView playlistBeat, @NonNull TalrevanCombinedThumbnail playlistThumbnail,
      @NonNull TalrevanSubtitleTextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.containerTitle = containerTitle;
    this.playlistBeat = playlistBeat;
    this.playlistThumbnail = playlistThumbnail;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static TalrevanHPlaylistItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is refused up front, since the inflated views are added to it and bind then
    // searches inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload adds the layout's views to parent directly.
    inflater.inflate(R.layout.talrevan_h_playlist_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanHPlaylistItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order written, so if both playlistBeat and titleTextView were absent, the
    // error would name playlistBeat.
    missingId: {
      id = R.id.bodyTextView;
      TalrevanParagraphTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.containerTitle;
      LinearLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.playlistBeat;
      // The result is cast to the assigned type, so a view with this ID that is not an ImageView
      // raises a ClassCastException here rather than the missing-view error.
      ImageView playlistBeat = ViewBindings.findChildViewById(rootView, id);
      if (playlistBeat == null) {
        break missingId;
      }

      id = R.id.playlistThumbnail;
      TalrevanCombinedThumbnail playlistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (playlistThumbnail == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TalrevanSubtitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TalrevanHPlaylistItemviewBinding(rootView, bodyTextView, containerTitle, playlistBeat,
          playlistThumbnail, titleTextView);
    }
    // Reached only through a break; the ID is turned back into its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
