/*
 * Turns the talrevan_cell_beat_default layout into one object holding typed references to its
 * views, so callers reach each child without repeated lookups. inflate builds the view tree and
 * hands its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up each child id in a fixed order and stops at the first one it cannot find, throwing with
 * that id's name. If every lookup succeeds, it passes all the views to the private constructor in
 * one call. The root must be a SwipeRevealLayout, because bind casts it to that type for both the
 * root field and beatSwipeRevealLayout.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallPrimaryButton;
import com.talrevan.keakrcomponents.generic.label.small.TalrevanSmallIconOpaqueLabel;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBeatThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds typed references to every view of the talrevan_cell_beat_default layout, whose root is a
 * SwipeRevealLayout. Every field is non-null once an instance exists, because bind throws rather
 * than returning while any required child is absent.
 */
public final class TalrevanCellBeatDefaultBinding {
  /**
   * This holds the same object as beatSwipeRevealLayout, because bind passes the one cast root for
   * both parameters.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TalrevanLargeCircleButton beatActionAddToAlbum;

  @NonNull
  public final TalrevanLargeCircleButton beatActionAddToPlaylist;

  @NonNull
  public final TalrevanLargeCircleButton beatActionInfo;

  @NonNull
  public final TalrevanLargeCircleButton beatActionLink;

  @NonNull
  public final TalrevanLargeCircleButton beatActionShare;

  @NonNull
  public final TalrevanBeatThumbnail beatCover;

  @NonNull
  public final AppCompatImageView beatCrownImageView;

  @NonNull
  public final TalrevanSmallTextView beatGenres;

  @NonNull
  public final TalrevanSmallTextView beatLikeCount;

  @NonNull
  public final TalrevanIconTwoStateView beatLikeIcon;

  @NonNull
  public final TalrevanParagraphTextView beatMakerName;

  @NonNull
  public final TalrevanIconView beatMoreIcon;

  @NonNull
  public final TalrevanParagraphTextView beatNotPublicText;

  @NonNull
  public final TalrevanSmallPrimaryButton beatPriceButton;

  @NonNull
  public final View beatPromoteGreenStick;

  @NonNull
  public final TalrevanSmallIconOpaqueLabel beatPromoteLabel;

  @NonNull
  public final TalrevanIconTwoStateView beatProtectionIconView;

  @NonNull
  public final TalrevanSmallTextView beatStreamCount;

  @NonNull
  public final ImageView beatStreamIcon;

  /**
   * This is not filled by a child lookup: bind stores the root itself here, so it is identical to
   * rootView.
   */
  @NonNull
  public final SwipeRevealLayout beatSwipeRevealLayout;

  @NonNull
  public final ConstraintLayout beatTextLayout;

  @NonNull
  public final TalrevanSubtitleTextView beatTitle;

  private TalrevanCellBeatDefaultBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull TalrevanLargeCircleButton beatActionAddToAlbum,
      @NonNull TalrevanLargeCircleButton beatActionAddToPlaylist,
      @NonNull TalrevanLargeCircleButton beatActionInfo,
      @NonNull TalrevanLargeCircleButton beatActionLink,
      @NonNull TalrevanLargeCircleButton beatActionShare, @NonNull TalrevanBeatThumbnail beatCover,
      @NonNull AppCompatImageView beatCrownImageView, @NonNull TalrevanSmallTextView beatGenres,
      @NonNull TalrevanSmallTextView beatLikeCount, @NonNull TalrevanIconTwoStateView beatLikeIcon,
      @NonNull TalrevanParagraphTextView beatMakerName, @NonNull TalrevanIconView beatMoreIcon,
      @NonNull TalrevanParagraphTextView beatNotPublicText,
      @NonNull TalrevanSmallPrimaryButton beatPriceButton, @NonNull View beatPromoteGreenStick,
      @NonNull TalrevanSmallIconOpaqueLabel beatPromoteLabel,
      @NonNull TalrevanIconTwoStateView beatProtectionIconView,
      @NonNull TalrevanSmallTextView beatStreamCount, @NonNull ImageView beatStreamIcon,
      @NonNull SwipeRevealLayout beatSwipeRevealLayout, @NonNull ConstraintLayout beatTextLayout,
      @NonNull TalrevanSubtitleTextView beatTitle) {
    this.rootView = rootView;
    this.beatActionAddToAlbum = beatActionAddToAlbum;
    this.beatActionAddToPlaylist = beatActionAddToPlaylist;
    this.beatActionInfo = beatActionInfo;
    this.beatActionLink = beatActionLink;
    this.beatActionShare = beatActionShare;
    this.beatCover = beatCover;
    this.beatCrownImageView = beatCrownImageView;
    this.beatGenres = beatGenres;
    this.beatLikeCount = beatLikeCount;
    this.beatLikeIcon = beatLikeIcon;
    this.beatMakerName = beatMakerName;
    this.beatMoreIcon = beatMoreIcon;
    this.beatNotPublicText = beatNotPublicText;
    this.beatPriceButton = beatPriceButton;
    this.beatPromoteGreenStick = beatPromoteGreenStick;
    this.beatPromoteLabel = beatPromoteLabel;
    this.beatProtectionIconView = beatProtectionIconView;
    this.beatStreamCount = beatStreamCount;
    this.beatStreamIcon = beatStreamIcon;
    this.beatSwipeRevealLayout = beatSwipeRevealLayout;
    this.beatTextLayout = beatTextLayout;
    this.beatTitle = beatTitle;
  }

  @NonNull
  public static TalrevanCellBeatDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params to the new root without
    // adding it yet. That way the returned view is the layout's own root, not parent, and
    // attaching is left to the next lines.
    View root = inflater.inflate(R.layout.talrevan_cell_beat_default, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout that lacks any expected id fails here with the
    // exception thrown by bind.
    return bind(root);
  }

  /**
   * findChildViewById returns null rather than throwing when no view under rootView has the id.
   * The checks run in field order and the first absent id ends the search, so a tree missing
   * several views reports only the earliest of them in this sequence.
   */
  @NonNull
  public static TalrevanCellBeatDefaultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds exactly the id that
      // failed. For example, if only beatCover is absent, the five button lookups succeed, id
      // becomes R.id.beatCover, and the break carries that value to the message.
      id = R.id.beatActionAddToAlbum;
      TalrevanLargeCircleButton beatActionAddToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (beatActionAddToAlbum == null) {
        break missingId;
      }

      id = R.id.beatActionAddToPlaylist;
      TalrevanLargeCircleButton beatActionAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (beatActionAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.beatActionInfo;
      TalrevanLargeCircleButton beatActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (beatActionInfo == null) {
        break missingId;
      }

      id = R.id.beatActionLink;
      TalrevanLargeCircleButton beatActionLink = ViewBindings.findChildViewById(rootView, id);
      if (beatActionLink == null) {
        break missingId;
      }

      id = R.id.beatActionShare;
      TalrevanLargeCircleButton beatActionShare = ViewBindings.findChildViewById(rootView, id);
      if (beatActionShare == null) {
        break missingId;
      }

      id = R.id.beatCover;
      TalrevanBeatThumbnail beatCover = ViewBindings.findChildViewById(rootView, id);
      if (beatCover == null) {
        break missingId;
      }

      id = R.id.beatCrownImageView;
      AppCompatImageView beatCrownImageView = ViewBindings.findChildViewById(rootView, id);
      if (beatCrownImageView == null) {
        break missingId;
      }

      id = R.id.beatGenres;
      TalrevanSmallTextView beatGenres = ViewBindings.findChildViewById(rootView, id);
      if (beatGenres == null) {
        break missingId;
      }

      id = R.id.beatLikeCount;
      TalrevanSmallTextView beatLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (beatLikeCount == null) {
        break missingId;
      }

      id = R.id.beatLikeIcon;
      TalrevanIconTwoStateView beatLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatLikeIcon == null) {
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

      id = R.id.beatNotPublicText;
      TalrevanParagraphTextView beatNotPublicText = ViewBindings.findChildViewById(rootView, id);
      if (beatNotPublicText == null) {
        break missingId;
      }

      id = R.id.beatPriceButton;
      TalrevanSmallPrimaryButton beatPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (beatPriceButton == null) {
        break missingId;
      }

      id = R.id.beatPromoteGreenStick;
      View beatPromoteGreenStick = ViewBindings.findChildViewById(rootView, id);
      if (beatPromoteGreenStick == null) {
        break missingId;
      }

      id = R.id.beatPromoteLabel;
      TalrevanSmallIconOpaqueLabel beatPromoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (beatPromoteLabel == null) {
        break missingId;
      }

      id = R.id.beatProtectionIconView;
      TalrevanIconTwoStateView beatProtectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatProtectionIconView == null) {
        break missingId;
      }

      id = R.id.beatStreamCount;
      TalrevanSmallTextView beatStreamCount = ViewBindings.findChildViewById(rootView, id);
      if (beatStreamCount == null) {
        break missingId;
      }

      id = R.id.beatStreamIcon;
      ImageView beatStreamIcon = ViewBindings.findChildViewById(rootView, id);
      if (beatStreamIcon == null) {
        break missingId;
      }

      // The swipe layout is the root itself, not a child, so it is cast here instead of looked up;
      // findChildViewById searches only the views below rootView and would not match rootView's
      // own id. A root of any other type throws ClassCastException at this point, before the
      // remaining lookups run.
      SwipeRevealLayout beatSwipeRevealLayout = (SwipeRevealLayout) rootView;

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

      // rootView is cast again for the root field, so the root and beatSwipeRevealLayout end up as
      // the same SwipeRevealLayout instance.
      return new TalrevanCellBeatDefaultBinding((SwipeRevealLayout) rootView, beatActionAddToAlbum,
          beatActionAddToPlaylist, beatActionInfo, beatActionLink, beatActionShare, beatCover,
          beatCrownImageView, beatGenres, beatLikeCount, beatLikeIcon, beatMakerName, beatMoreIcon,
          beatNotPublicText, beatPriceButton, beatPromoteGreenStick, beatPromoteLabel,
          beatProtectionIconView, beatStreamCount, beatStreamIcon, beatSwipeRevealLayout,
          beatTextLayout, beatTitle);
    }
    // This line is reached only through a break. getResourceName turns the int id into its full
    // package:type/name form, so the NullPointerException thrown next names the missing view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
