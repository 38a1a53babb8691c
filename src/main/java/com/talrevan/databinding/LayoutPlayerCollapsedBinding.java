/*
 * Wraps the collapsed player layout in typed fields. bind searches an inflated ConstraintLayout
 * root for seven children by id, one after another, and passes them with the root to the private
 * constructor. A missing child stops the search at once and raises a NullPointerException that
 * names its id. playerLayout is not a child: it is the root itself.
 */
package com.talrevan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class LayoutPlayerCollapsedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanIconTwoStateView beatProtectionIconView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TalrevanParagraphTextView mediaArtistTextView;

  @NonNull
  public final TalrevanSubtitleTextView mediaTitleTextView;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutPlayerCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanIconTwoStateView beatProtectionIconView, @NonNull ImageView closeButton,
      @NonNull TalrevanParagraphTextView mediaArtistTextView,
      @NonNull TalrevanSubtitleTextView mediaTitleTextView, @NonNull ImageView nextButton,
      @NonNull ImageView playPauseButton, @NonNull ConstraintLayout playerLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.beatProtectionIconView = beatProtectionIconView;
    this.closeButton = closeButton;
    this.mediaArtistTextView = mediaArtistTextView;
    this.mediaTitleTextView = mediaTitleTextView;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.playerLayout = playerLayout;
    this.progressBar = progressBar;
  }

  /**
   * Returns the view given to bind. It is the same object held in playerLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerCollapsedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order. Only the first absent id is reported, even if several are
    // missing.
    missingId: {
      id = R.id.beatProtectionIconView;
      TalrevanIconTwoStateView beatProtectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (beatProtectionIconView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Declared as plain ImageView, so any ImageView subclass in the layout passes the cast. A
      // non-ImageView throws ClassCastException.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.mediaArtistTextView;
      TalrevanParagraphTextView mediaArtistTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaArtistTextView == null) {
        break missingId;
      }

      id = R.id.mediaTitleTextView;
      TalrevanSubtitleTextView mediaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitleTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // Cast after six lookups. A non-ConstraintLayout root is reported as a missing view if any
      // of those six is absent, and as ClassCastException otherwise.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      // The last lookup, after the root cast. A missing progressBar is reported only once every
      // earlier view has been found.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutPlayerCollapsedBinding((ConstraintLayout) rootView, beatProtectionIconView,
          closeButton, mediaArtistTextView, mediaTitleTextView, nextButton, playPauseButton,
          playerLayout, progressBar);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
