/*
 * Binds the talrevan_cell_beat_in_review layout to five typed fields. inflate attaches the
 * layout's views to parent, and then bind searches parent's children for each id in a fixed order.
 * The first id not found stops the search and is reported by name in a NullPointerException.
 * Otherwise the constructor receives every view together along with the searched root.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBeatThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Typed references to the views of talrevan_cell_beat_in_review. The root is the parent passed to
 * inflate, not a view from the layout.
 */
public final class TalrevanCellBeatInReviewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanBeatThumbnail beatCover;

  @NonNull
  public final TalrevanIconView beatDeleteIcon;

  @NonNull
  public final TalrevanParagraphTextView beatInReviewText;

  @NonNull
  public final TalrevanParagraphTextView beatMakerName;

  @NonNull
  public final TalrevanSubtitleTextView beatTitle;

  private TalrevanCellBeatInReviewBinding(@NonNull View rootView,
      @NonNull TalrevanBeatThumbnail beatCover, @NonNull TalrevanIconView beatDeleteIcon,
      @NonNull TalrevanParagraphTextView beatInReviewText,
      @NonNull TalrevanParagraphTextView beatMakerName, @NonNull TalrevanSubtitleTextView beatTitle) {
    this.rootView = rootView;
    this.beatCover = beatCover;
    this.beatDeleteIcon = beatDeleteIcon;
    this.beatInReviewText = beatInReviewText;
    this.beatMakerName = beatMakerName;
    this.beatTitle = beatTitle;
  }

  @NonNull
  public static TalrevanCellBeatInReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with a message naming the argument, before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching the inflated views to parent is what makes parent the root that bind searches.
    inflater.inflate(R.layout.talrevan_cell_beat_in_review, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCellBeatInReviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order. For example, if both beatDeleteIcon and beatTitle are absent,
    // the message names beatDeleteIcon because it is checked first.
    missingId: {
      id = R.id.beatCover;
      TalrevanBeatThumbnail beatCover = ViewBindings.findChildViewById(rootView, id);
      if (beatCover == null) {
        break missingId;
      }

      id = R.id.beatDeleteIcon;
      TalrevanIconView beatDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatDeleteIcon == null) {
        break missingId;
      }

      id = R.id.beatInReviewText;
      TalrevanParagraphTextView beatInReviewText = ViewBindings.findChildViewById(rootView, id);
      if (beatInReviewText == null) {
        break missingId;
      }

      id = R.id.beatMakerName;
      TalrevanParagraphTextView beatMakerName = ViewBindings.findChildViewById(rootView, id);
      if (beatMakerName == null) {
        break missingId;
      }

      id = R.id.beatTitle;
      TalrevanSubtitleTextView beatTitle = ViewBindings.findChildViewById(rootView, id);
      if (beatTitle == null) {
        break missingId;
      }

      return new TalrevanCellBeatInReviewBinding(rootView, beatCover, beatDeleteIcon, beatInReviewText,
          beatMakerName, beatTitle);
    }
    // This line is reached only through a break, when id still holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
