/*
 * Collects the nine child views of the talrevan_cell_beat_minified layout into one object, each
 * under its concrete component type. A caller either hands bind a view that already contains those
 * children, or calls inflate, which attaches the layout to a parent and then binds against that
 * parent. bind checks the IDs one by one in a fixed order and throws on the first that is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallPrimaryButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallSecondaryButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanBeatThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Holds typed references to the views of talrevan_cell_beat_minified. Every public field is non-null
 * once an instance exists, because the only constructor is private and bind returns only after all
 * nine lookups succeed.
 */
public final class TalrevanCellBeatMinifiedBinding {
  /**
   * The view the lookups ran against; after inflate it is the caller's parent, since the layout's
   * views were attached to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanBeatThumbnail beatCover;

  @NonNull
  public final TalrevanSmallSecondaryButton beatFreeButton;

  @NonNull
  public final TalrevanParagraphTextView beatMakerName;

  @NonNull
  public final TalrevanIconView beatMoreIcon;

  /**
   * A ConstraintLayout Barrier is a layout helper, yet bind requires it like the drawn views, so
   * removing its ID from the layout makes bind fail.
   */
  @NonNull
  public final Barrier beatPriceBarrier;

  @NonNull
  public final TalrevanSmallPrimaryButton beatPriceButton;

  @NonNull
  public final TalrevanIconTwoStateView beatProtectionIconView;

  @NonNull
  public final ConstraintLayout beatTextLayout;

  @NonNull
  public final TalrevanSubtitleTextView beatTitle;

  private TalrevanCellBeatMinifiedBinding(@NonNull View rootView, @NonNull TalrevanBeatThumbnail beatCover,
      @NonNull TalrevanSmallSecondaryButton beatFreeButton, @NonNull TalrevanParagraphTextView beatMakerName,
      @NonNull TalrevanIconView beatMoreIcon, @NonNull Barrier beatPriceBarrier,
      @NonNull TalrevanSmallPrimaryButton beatPriceButton,
      @NonNull TalrevanIconTwoStateView beatProtectionIconView, @NonNull ConstraintLayout beatTextLayout,
      @NonNull TalrevanSubtitleTextView beatTitle) {
    this.rootView = rootView;
    this.beatCover = beatCover;
    this.beatFreeButton = beatFreeButton;
    this.beatMakerName = beatMakerName;
    this.beatMoreIcon = beatMoreIcon;
    this.beatPriceBarrier = beatPriceBarrier;
    this.beatPriceButton = beatPriceButton;
    this.beatProtectionIconView = beatProtectionIconView;
    this.beatTextLayout = beatTextLayout;
    this.beatTitle = beatTitle;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the new views to parent, so parent is the
   * root that bind searches; calling this twice on one parent attaches a second set.
   */
  @NonNull
  public static TalrevanCellBeatMinifiedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_cell_beat_minified, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCellBeatMinifiedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed. Example:
    // beatCover and beatFreeButton are found and beatMakerName is absent, so the block exits with
    // id = R.id.beatMakerName and the six later lookups never run.
    missingId: {
      id = R.id.beatCover;
      // findChildViewById is generic, so the declared type acts as an unchecked cast: a view of
      // another class under this ID throws ClassCastException here, not the missing-view error.
      TalrevanBeatThumbnail beatCover = ViewBindings.findChildViewById(rootView, id);
      if (beatCover == null) {
        break missingId;
      }

      id = R.id.beatFreeButton;
      TalrevanSmallSecondaryButton beatFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (beatFreeButton == null) {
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

      id = R.id.beatPriceBarrier;
      Barrier beatPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (beatPriceBarrier == null) {
        break missingId;
      }

      id = R.id.beatPriceButton;
      TalrevanSmallPrimaryButton beatPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (beatPriceButton == null) {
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

      return new TalrevanCellBeatMinifiedBinding(rootView, beatCover, beatFreeButton, beatMakerName,
          beatMoreIcon, beatPriceBarrier, beatPriceButton, beatProtectionIconView, beatTextLayout,
          beatTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/beatMakerName
    // for the example above; an ID these resources do not know throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
