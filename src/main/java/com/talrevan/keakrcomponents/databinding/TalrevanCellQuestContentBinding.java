/*
 * Exposes the nine required children of talrevan_cell_quest_content: two thumbnails, title and
 * body text, a right-hand ImageView, a nested ConstraintLayout and three Barrier helpers. inflate
 * attaches the layout to the given parent and then calls bind on that parent. bind resolves each
 * ID in the listed order, keeps the last attempted ID in a local, and turns the first miss into a
 * NullPointerException that carries the resource name.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binds talrevan_cell_quest_content. The constructor is private, so instances come only from bind,
 * and every field is non-null, including the three barriers.
 */
public final class TalrevanCellQuestContentBinding {
  /**
   * The view searched by bind, which after inflate is the caller's parent rather than a view made
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanSquareThumbnail questBeatThumbnail;

  @NonNull
  public final TalrevanParagraphTextView questContentBody;

  /**
   * Typed as the framework ImageView, so any ImageView subclass under this ID satisfies bind.
   */
  @NonNull
  public final ImageView questContentRightIcon;

  @NonNull
  public final TalrevanSubtitleTextView questContentTitle;

  @NonNull
  public final ConstraintLayout questDetailContentLayout;

  @NonNull
  public final TalrevanRectangleThumbnail questKeakThumbnail;

  /**
   * Barriers only position other views inside a ConstraintLayout; bind still demands all three, so
   * deleting any of their IDs from the layout makes bind throw.
   */
  @NonNull
  public final Barrier questThumbnailBottomBarrier;

  @NonNull
  public final Barrier questThumbnailEndBarrier;

  @NonNull
  public final Barrier questThumbnailTopBarrier;

  private TalrevanCellQuestContentBinding(@NonNull View rootView,
      @NonNull TalrevanSquareThumbnail questBeatThumbnail,
      @NonNull TalrevanParagraphTextView questContentBody, @NonNull ImageView questContentRightIcon,
      @NonNull TalrevanSubtitleTextView questContentTitle,
      @NonNull ConstraintLayout questDetailContentLayout,
      @NonNull TalrevanRectangleThumbnail questKeakThumbnail,
      @NonNull Barrier questThumbnailBottomBarrier, @NonNull Barrier questThumbnailEndBarrier,
      @NonNull Barrier questThumbnailTopBarrier) {
    this.rootView = rootView;
    this.questBeatThumbnail = questBeatThumbnail;
    this.questContentBody = questContentBody;
    this.questContentRightIcon = questContentRightIcon;
    this.questContentTitle = questContentTitle;
    this.questDetailContentLayout = questDetailContentLayout;
    this.questKeakThumbnail = questKeakThumbnail;
    this.questThumbnailBottomBarrier = questThumbnailBottomBarrier;
    this.questThumbnailEndBarrier = questThumbnailEndBarrier;
    this.questThumbnailTopBarrier = questThumbnailTopBarrier;
  }

  @NonNull
  public static TalrevanCellQuestContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent"; the @NonNull annotation alone does
    // not stop it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; repeating the call on one parent
    // attaches another set.
    inflater.inflate(R.layout.talrevan_cell_quest_content, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanCellQuestContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the order the fields are declared, so when several views are absent only the
    // earliest is reported. Example: if questContentTitle and questThumbnailTopBarrier are both
    // missing, id is R.id.questContentTitle at the break and the barrier is never checked.
    missingId: {
      id = R.id.questBeatThumbnail;
      // The local's type acts as an unchecked cast on the generic result, so a view of a different
      // class under this ID throws ClassCastException rather than reaching the null check.
      TalrevanSquareThumbnail questBeatThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (questBeatThumbnail == null) {
        break missingId;
      }

      id = R.id.questContentBody;
      TalrevanParagraphTextView questContentBody = ViewBindings.findChildViewById(rootView, id);
      if (questContentBody == null) {
        break missingId;
      }

      id = R.id.questContentRightIcon;
      ImageView questContentRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (questContentRightIcon == null) {
        break missingId;
      }

      id = R.id.questContentTitle;
      TalrevanSubtitleTextView questContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (questContentTitle == null) {
        break missingId;
      }

      id = R.id.questDetailContentLayout;
      ConstraintLayout questDetailContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (questDetailContentLayout == null) {
        break missingId;
      }

      id = R.id.questKeakThumbnail;
      TalrevanRectangleThumbnail questKeakThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (questKeakThumbnail == null) {
        break missingId;
      }

      id = R.id.questThumbnailBottomBarrier;
      Barrier questThumbnailBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (questThumbnailBottomBarrier == null) {
        break missingId;
      }

      id = R.id.questThumbnailEndBarrier;
      Barrier questThumbnailEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (questThumbnailEndBarrier == null) {
        break missingId;
      }

      id = R.id.questThumbnailTopBarrier;
      Barrier questThumbnailTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (questThumbnailTopBarrier == null) {
        break missingId;
      }

      return new TalrevanCellQuestContentBinding(rootView, questBeatThumbnail, questContentBody,
          questContentRightIcon, questContentTitle, questDetailContentLayout, questKeakThumbnail,
          questThumbnailBottomBarrier, questThumbnailEndBarrier, questThumbnailTopBarrier);
    }
    // getResourceName yields the package:type/entry form, giving a message ending in
    // id/questContentTitle in the example; an ID unknown to these resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
