/*
 * Collects the eleven views of the promotion detail widget: text views for the title, body,
 * appearing, spent and progress text, a beat square thumbnail, a keak rectangle thumbnail, a
 * progress bar and three constraint barriers. inflate places the layout's views into the caller's
 * parent and binds the parent as root. bind looks each view up by id in a fixed order and stops at
 * the first one absent, throwing a NullPointerException with that id's resource name. Only when
 * all eleven resolve does it call the private constructor, so every public field is non-null.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class WidgetPromotionDetailBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView promotionAppearingText;

  @NonNull
  public final TalrevanSquareThumbnail promotionBeatThumbnail;

  @NonNull
  public final TalrevanParagraphTextView promotionContentBody;

  @NonNull
  public final TalrevanSubtitleTextView promotionContentTitle;

  @NonNull
  public final TalrevanRectangleThumbnail promotionKeakThumbnail;

  @NonNull
  public final ProgressBar promotionProgressBar;

  @NonNull
  public final TalrevanHeadingTextView promotionProgressText;

  @NonNull
  public final TalrevanSmallTextView promotionSpentText;

  /**
   * The three barriers are exposed as fields like the content views, so callers can reach them
   * after binding.
   */
  @NonNull
  public final Barrier promotionThumbnailBottomBarrier;

  @NonNull
  public final Barrier promotionThumbnailEndBarrier;

  @NonNull
  public final Barrier promotionThumbnailTopBarrier;

  /**
   * Private, so the only path to an instance is bind, which has already rejected any null view.
   */
  private WidgetPromotionDetailBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView promotionAppearingText,
      @NonNull TalrevanSquareThumbnail promotionBeatThumbnail,
      @NonNull TalrevanParagraphTextView promotionContentBody,
      @NonNull TalrevanSubtitleTextView promotionContentTitle,
      @NonNull TalrevanRectangleThumbnail promotionKeakThumbnail,
      @NonNull ProgressBar promotionProgressBar,
      @NonNull TalrevanHeadingTextView promotionProgressText,
      @NonNull TalrevanSmallTextView promotionSpentText,
      @NonNull Barrier promotionThumbnailBottomBarrier,
      @NonNull Barrier promotionThumbnailEndBarrier, @NonNull Barrier promotionThumbnailTopBarrier) {
    this.rootView = rootView;
    this.promotionAppearingText = promotionAppearingText;
    this.promotionBeatThumbnail = promotionBeatThumbnail;
    this.promotionContentBody = promotionContentBody;
    this.promotionContentTitle = promotionContentTitle;
    this.promotionKeakThumbnail = promotionKeakThumbnail;
    this.promotionProgressBar = promotionProgressBar;
    this.promotionProgressText = promotionProgressText;
    this.promotionSpentText = promotionSpentText;
    this.promotionThumbnailBottomBarrier = promotionThumbnailBottomBarrier;
    this.promotionThumbnailEndBarrier = promotionThumbnailEndBarrier;
    this.promotionThumbnailTopBarrier = promotionThumbnailTopBarrier;
  }

  @NonNull
  public static WidgetPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", since it is both the inflation
    // target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the new views to parent and returns parent, so
    // the return value is dropped and parent goes to bind.
    inflater.inflate(R.layout.widget_promotion_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetPromotionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup jump straight to the error path, and id is always set
    // before its lookup, so it names the view that failed. For example, if the layout lacked
    // promotionSpentText, the first seven lookups succeed, the eighth breaks out, and the three
    // barrier lookups are skipped.
    missingId: {
      id = R.id.promotionAppearingText;
      TalrevanParagraphTextView promotionAppearingText = ViewBindings.findChildViewById(rootView, id);
      if (promotionAppearingText == null) {
        break missingId;
      }

      id = R.id.promotionBeatThumbnail;
      TalrevanSquareThumbnail promotionBeatThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (promotionBeatThumbnail == null) {
        break missingId;
      }

      id = R.id.promotionContentBody;
      TalrevanParagraphTextView promotionContentBody = ViewBindings.findChildViewById(rootView, id);
      if (promotionContentBody == null) {
        break missingId;
      }

      id = R.id.promotionContentTitle;
      TalrevanSubtitleTextView promotionContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionContentTitle == null) {
        break missingId;
      }

      id = R.id.promotionKeakThumbnail;
      TalrevanRectangleThumbnail promotionKeakThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (promotionKeakThumbnail == null) {
        break missingId;
      }

      id = R.id.promotionProgressBar;
      // Typed as the platform ProgressBar; a view with this id that is not a ProgressBar fails
      // with a ClassCastException at this assignment, not with the missing-view message.
      ProgressBar promotionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (promotionProgressBar == null) {
        break missingId;
      }

      id = R.id.promotionProgressText;
      TalrevanHeadingTextView promotionProgressText = ViewBindings.findChildViewById(rootView, id);
      if (promotionProgressText == null) {
        break missingId;
      }

      id = R.id.promotionSpentText;
      TalrevanSmallTextView promotionSpentText = ViewBindings.findChildViewById(rootView, id);
      if (promotionSpentText == null) {
        break missingId;
      }

      // Barriers are ConstraintLayout helper views and are required like the others, so a layout
      // that drops any of the three fails binding even if every visible view is present.
      id = R.id.promotionThumbnailBottomBarrier;
      Barrier promotionThumbnailBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (promotionThumbnailBottomBarrier == null) {
        break missingId;
      }

      id = R.id.promotionThumbnailEndBarrier;
      Barrier promotionThumbnailEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (promotionThumbnailEndBarrier == null) {
        break missingId;
      }

      id = R.id.promotionThumbnailTopBarrier;
      Barrier promotionThumbnailTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (promotionThumbnailTopBarrier == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. Several share a type (two
      // TalrevanParagraphTextView, three Barrier), so a swap would still compile.
      return new WidgetPromotionDetailBinding(rootView, promotionAppearingText,
          promotionBeatThumbnail, promotionContentBody, promotionContentTitle,
          promotionKeakThumbnail, promotionProgressBar, promotionProgressText, promotionSpentText,
          promotionThumbnailBottomBarrier, promotionThumbnailEndBarrier,
          promotionThumbnailTopBarrier);
    }
    // Built from the last id assigned, which belongs to the lookup that returned null; for
    // example, a missing top barrier gives a message ending in id/promotionThumbnailTopBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
