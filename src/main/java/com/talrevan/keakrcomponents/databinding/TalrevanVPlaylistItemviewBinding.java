/*
 * Inflates talrevan_v_playlist_itemview into a caller-supplied parent and then gathers six named
 * descendants of that parent into final fields. bind looks the views up one at a time in a fixed
 * order and stops at the first one that is absent. Callers can therefore rely on every public
 * field being non-null once a binding has been returned.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanCombinedThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Typed references to the views of talrevan_v_playlist_itemview. The layout is inflated straight into
 * a parent, so the parent is the root this binding holds.
 */
public final class TalrevanVPlaylistItemviewBinding {
  private final View rootView;

  public final TalrevanIconView arrowIcon;

  public final TalrevanParagraphTextView bodyTextView;

  public final LinearLayout containerTitle;

  public final ImageView playlistBeat;

  public final TalrevanCombinedThumbnail playlistThumbnail;

  public final TalrevanSubtitleTextView titleTextView;

  private TalrevanVPlaylistItemviewBinding(View rootView, TalrevanIconView arrowIcon,
      TalrevanParagraphTextView bodyTextView, LinearLayout containerTitle, ImageView playlistBeat,
      TalrevanCombinedThumbnail playlistThumbnail, TalrevanSubtitleTextView titleTextView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bodyTextView = bodyTextView;
    this.containerTitle = containerTitle;
    this.playlistBeat = playlistBeat;
    this.playlistThumbnail = playlistThumbnail;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static TalrevanVPlaylistItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time. A null parent would leave inflate nothing to
    // attach to and bind nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so its
    // result is not kept, and bind searches parent for the children.
    inflater.inflate(R.layout.talrevan_v_playlist_itemview, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanVPlaylistItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id names the view that failed. For
    // example, if arrowIcon and bodyTextView are found but containerTitle is not, the exception
    // names containerTitle and the remaining three IDs are never tried.
    missingId: {
      id = R.id.arrowIcon;
      // findChildViewById infers its return type from the variable, so a view of a different class
      // under this ID throws ClassCastException here instead of returning null.
      TalrevanIconView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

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

      return new TalrevanVPlaylistItemviewBinding(rootView, arrowIcon, bodyTextView, containerTitle,
          playlistBeat, playlistThumbnail, titleTextView);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
