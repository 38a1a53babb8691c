/*
 * Gives typed access to the views of widget_thumbnail_seek_view: four guidelines, two
 * ConstraintLayout containers, a TalrevanScalableVideoView and five thumbnail ImageViews. inflate
 * adds the layout's views directly into a required parent and then binds that parent, so the
 * parent becomes the binding root. bind can also be called on any view that already contains these
 * children. Lookups run in a fixed order and stop at the first missing view, which is reported by
 * resource name in a NullPointerException.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.ui.TalrevanScalableVideoView;

public final class WidgetThumbnailSeekViewBinding {
  /**
   * rootView is typed as a plain View because, after inflate, it is whatever ViewGroup the caller
   * passed in, not a view from the layout itself.
   */
  private final View rootView;

  public final Guideline guild20;

  public final Guideline guild40;

  public final Guideline guild60;

  public final Guideline guild80;

  public final ConstraintLayout seekContainer;

  public final TalrevanScalableVideoView seekVideoView;

  /**
   * The five thumbnail views, numbered 0 to 4, are each required, and bind fails if any one of
   * them is absent.
   */
  public final ImageView thumbnail0;

  public final ImageView thumbnail1;

  public final ImageView thumbnail2;

  public final ImageView thumbnail3;

  public final ImageView thumbnail4;

  public final ConstraintLayout thumbnailsContainer;

  private WidgetThumbnailSeekViewBinding(View rootView, Guideline guild20,
      Guideline guild40, Guideline guild60, Guideline guild80,
      ConstraintLayout seekContainer, TalrevanScalableVideoView seekVideoView,
      ImageView thumbnail0, ImageView thumbnail1, ImageView thumbnail2,
      ImageView thumbnail3, ImageView thumbnail4,
      ConstraintLayout thumbnailsContainer) {
    this.rootView = rootView;
    this.guild20 = guild20;
    this.guild40 = guild40;
    this.guild60 = guild60;
    this.guild80 = guild80;
    this.seekContainer = seekContainer;
    this.seekVideoView = seekVideoView;
    this.thumbnail0 = thumbnail0;
    this.thumbnail1 = thumbnail1;
    this.thumbnail2 = thumbnail2;
    this.thumbnail3 = thumbnail3;
    this.thumbnail4 = thumbnail4;
    this.thumbnailsContainer = thumbnailsContainer;
  }

  public static WidgetThumbnailSeekViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // This check makes a null parent fail here, before inflating, with the message "parent".
    // Without it, the inflater would return a detached view and bind(null) would fail later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, and its return
    // value is ignored. bind then searches parent, so the children must end up directly reachable
    // from it.
    inflater.inflate(R.layout.widget_thumbnail_seek_view, parent);
    return bind(parent);
  }

  public static WidgetThumbnailSeekViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup order is guild20, guild40, guild60, guild80, seekContainer, seekVideoView,
      // thumbnail0 to thumbnail4, then thumbnailsContainer. If several views are missing, only the
      // first in this order is reported. For example, with thumbnail2 and thumbnailsContainer both
      // absent, the error names thumbnail2.
      id = R.id.guild20;
      Guideline guild20 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guild20 == null) {
        break missingId;
      }

      id = R.id.guild40;
      Guideline guild40 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guild40 == null) {
        break missingId;
      }

      id = R.id.guild60;
      Guideline guild60 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guild60 == null) {
        break missingId;
      }

      id = R.id.guild80;
      Guideline guild80 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guild80 == null) {
        break missingId;
      }

      id = R.id.seekContainer;
      ConstraintLayout seekContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (seekContainer == null) {
        break missingId;
      }

      id = R.id.seekVideoView;
      // If a view with this id exists but is not a TalrevanScalableVideoView, the cast throws
      // ClassCastException rather than taking the missing-id path.
      TalrevanScalableVideoView seekVideoView = (TalrevanScalableVideoView) ViewBindings.findChildViewById(rootView, id);
      if (seekVideoView == null) {
        break missingId;
      }

      id = R.id.thumbnail0;
      ImageView thumbnail0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail0 == null) {
        break missingId;
      }

      id = R.id.thumbnail1;
      ImageView thumbnail1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }

      id = R.id.thumbnail2;
      ImageView thumbnail2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail2 == null) {
        break missingId;
      }

      id = R.id.thumbnail3;
      ImageView thumbnail3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail3 == null) {
        break missingId;
      }

      id = R.id.thumbnail4;
      ImageView thumbnail4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail4 == null) {
        break missingId;
      }

      id = R.id.thumbnailsContainer;
      ConstraintLayout thumbnailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailsContainer == null) {
        break missingId;
      }

      return new WidgetThumbnailSeekViewBinding(rootView, guild20, guild40, guild60, guild80,
          seekContainer, seekVideoView, thumbnail0, thumbnail1, thumbnail2, thumbnail3, thumbnail4,
          thumbnailsContainer);
    }
    // id still holds the last id tried, which is the one that was not found, because every
    // assignment to it comes right before its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
