/*
 * Binds the talrevan_cell_beat_download layout to typed fields for its seven child views. inflate
 * adds the layout's views straight into parent and then binds parent itself, so every lookup
 * searches parent's children. bind checks the seven ids in order and throws, naming the id, for
 * the first one it cannot find. Otherwise the private constructor stores all seven views at once
 * together with the searched root.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBeatThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Typed references to the views of talrevan_cell_beat_download. The root here is the parent the
 * layout was inflated into, not a view defined by the layout itself.
 */
public final class TalrevanCellBeatDownloadBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanLargeCircleButton beatActionDownload;

  @NonNull
  public final TalrevanBeatThumbnail beatCover;

  @NonNull
  public final TalrevanParagraphTextView beatMakerName;

  @NonNull
  public final TalrevanIconView beatMoreIcon;

  @NonNull
  public final TalrevanIconTwoStateView beatProtectionIconView;

  @NonNull
  public final ConstraintLayout beatTextLayout;

  @NonNull
  public final TalrevanSubtitleTextView beatTitle;

  private TalrevanCellBeatDownloadBinding(@NonNull View rootView,
      @NonNull TalrevanLargeCircleButton beatActionDownload, @NonNull TalrevanBeatThumbnail beatCover,
      @NonNull TalrevanParagraphTextView beatMakerName, @NonNull TalrevanIconView beatMoreIcon,
      @NonNull TalrevanIconTwoStateView beatProtectionIconView,
      @NonNull ConstraintLayout beatTextLayout, @NonNull TalrevanSubtitleTextView beatTitle) {
    this.rootView = rootView;
    this.beatActionDownload = beatActionDownload;
    this.beatCover = beatCover;
    this.beatMakerName = beatMakerName;
    this.beatMoreIcon = beatMoreIcon;
    this.beatProtectionIconView = beatProtectionIconView;
    this.beatTextLayout = beatTextLayout;
    this.beatTitle = beatTitle;
  }

  @NonNull
  public static TalrevanCellBeatDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check turns a null parent into an immediate NullPointerException naming the
    // argument. Without a parent, this layout has no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become children of
    // parent and no separate root view is kept.
    inflater.inflate(R.layout.talrevan_cell_beat_download, parent);
    // bind searches all of parent's children, so for each id the first view found is the one that
    // gets bound.
    return bind(parent);
  }

  /**
   * No root cast is done here, so rootView may be any View. A view that is not a ViewGroup has no
   * children, so it fails on the first lookup and the message names beatActionDownload.
   */
  @NonNull
  public static TalrevanCellBeatDownloadBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // After a break, id names the lookup that failed. For example, if only beatTitle is absent,
      // all six earlier lookups succeed and the message names beatTitle.
      id = R.id.beatActionDownload;
      TalrevanLargeCircleButton beatActionDownload = ViewBindings.findChildViewById(rootView, id);
      if (beatActionDownload == null) {
        break missingId;
      }

      id = R.id.beatCover;
      TalrevanBeatThumbnail beatCover = ViewBindings.findChildViewById(rootView, id);
      if (beatCover == null) {
        break missingId;
      }

      id = R.id.beatMakerName;
      TalrevanParagraphTextView beatMakerName = ViewBindings.findChildViewById(rootView, id);
      if (beatMakerName == null) {
        break missingId;
      }

      id = R.id.beatMoreIcon;
      TalrevanIconView beatMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatMoreIcon == null) {
        break missingId;
      }

      id = R.id.beatProtectionIconView;
      TalrevanIconTwoStateView beatProtectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatProtectionIconView == null) {
        break missingId;
      }

      id = R.id.beatTextLayout;
      ConstraintLayout beatTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatTextLayout == null) {
        break missingId;
      }

      id = R.id.beatTitle;
      TalrevanSubtitleTextView beatTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatTitle == null) {
        break missingId;
      }

      // rootView is passed in unchanged, so the stored root is exactly the view that was searched.
      return new TalrevanCellBeatDownloadBinding(rootView, beatActionDownload, beatCover,
          beatMakerName, beatMoreIcon, beatProtectionIconView, beatTextLayout, beatTitle);
    }
    // getResourceName gives the full package:type/name form of the failed id, which the message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
