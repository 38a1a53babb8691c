/*
 * Wraps the inflated choose-thumbnail layout and holds a typed reference to each of its ten
 * required child views, so callers read fields instead of searching by id. Both inflate overloads
 * build the tree from R.layout.activity_choose_thumbnail and pass its root to bind. bind resolves
 * every child once and fails fast if any is absent. Only the private constructor sets the final
 * fields, so a binding never changes after it is built.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkPrimary;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.ui.TalrevanScalableVideoView;
import com.talrevan.ui.widgets.ThumbnailSeekView;

public final class ActivityChooseThumbnailBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanBodyTextView chooseCoverDescription;

  @NonNull
  public final ImageView chooseCoverDividerLeft;

  @NonNull
  public final ImageView chooseCoverDividerRight;

  @NonNull
  public final TalrevanBodyTextView chooseCoverDividerText;

  @NonNull
  public final TalrevanLargeSecondaryButton chooseCoverImportButton;

  @NonNull
  public final TalrevanNavigationBarLinkPrimary navigationBar;

  @NonNull
  public final CardView playerCard;

  @NonNull
  public final TalrevanScalableVideoView playerView;

  @NonNull
  public final TalrevanProgressView savingProgress;

  @NonNull
  public final ThumbnailSeekView thumbnailSeekView;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ActivityChooseThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanBodyTextView chooseCoverDescription, @NonNull ImageView chooseCoverDividerLeft,
      @NonNull ImageView chooseCoverDividerRight, @NonNull TalrevanBodyTextView chooseCoverDividerText,
      @NonNull TalrevanLargeSecondaryButton chooseCoverImportButton,
      @NonNull TalrevanNavigationBarLinkPrimary navigationBar, @NonNull CardView playerCard,
      @NonNull TalrevanScalableVideoView playerView, @NonNull TalrevanProgressView savingProgress,
      @NonNull ThumbnailSeekView thumbnailSeekView) {
    this.rootView = rootView;
    this.chooseCoverDescription = chooseCoverDescription;
    this.chooseCoverDividerLeft = chooseCoverDividerLeft;
    this.chooseCoverDividerRight = chooseCoverDividerRight;
    this.chooseCoverDividerText = chooseCoverDividerText;
    this.chooseCoverImportButton = chooseCoverImportButton;
    this.navigationBar = navigationBar;
    this.playerCard = playerCard;
    this.playerView = playerView;
    this.savingProgress = savingProgress;
    this.thumbnailSeekView = thumbnailSeekView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from the parent. It also keeps the return value the inflated root, whereas true would
    // return the parent, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_choose_thumbnail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.chooseCoverDescription;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none has the id.
      TalrevanBodyTextView chooseCoverDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseCoverDescription == null) {
        break missingId;
      }

      id = R.id.chooseCoverDividerLeft;
      ImageView chooseCoverDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (chooseCoverDividerLeft == null) {
        break missingId;
      }

      id = R.id.chooseCoverDividerRight;
      ImageView chooseCoverDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (chooseCoverDividerRight == null) {
        break missingId;
      }

      id = R.id.chooseCoverDividerText;
      TalrevanBodyTextView chooseCoverDividerText = ViewBindings.findChildViewById(rootView, id);
      if (chooseCoverDividerText == null) {
        break missingId;
      }

      id = R.id.chooseCoverImportButton;
      TalrevanLargeSecondaryButton chooseCoverImportButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseCoverImportButton == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarLinkPrimary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playerCard;
      CardView playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If playerCard and playerView are both absent, the
      // exception names only playerCard.
      id = R.id.playerView;
      TalrevanScalableVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.savingProgress;
      TalrevanProgressView savingProgress = ViewBindings.findChildViewById(rootView, id);
      if (savingProgress == null) {
        break missingId;
      }

      id = R.id.thumbnailSeekView;
      ThumbnailSeekView thumbnailSeekView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSeekView == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed, and storing the cast type lets
      // getRoot return it without casting again.
      return new ActivityChooseThumbnailBinding((ConstraintLayout) rootView, chooseCoverDescription,
          chooseCoverDividerLeft, chooseCoverDividerRight, chooseCoverDividerText,
          chooseCoverImportButton, navigationBar, playerCard, playerView, savingProgress,
          thumbnailSeekView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
