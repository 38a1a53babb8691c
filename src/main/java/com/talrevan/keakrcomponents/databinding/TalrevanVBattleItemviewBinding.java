/*
 * Gives typed access to the four views of the talrevan_v_battle_itemview layout: a paragraph body,
 * a more icon, a split thumbnail and a subtitle title. inflate attaches the layout to a parent and
 * binds against that parent. bind looks up each view by ID and calls the private constructor only
 * when all four are found, so the public fields are never null.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSplitRectangleThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * Binding for talrevan_v_battle_itemview. All four views are required and have their declared types,
 * so callers can use them without null checks.
 */
public final class TalrevanVBattleItemviewBinding {
  /**
   * The view bind was called with; after inflate this is the parent, not the inflated layout's own
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanParagraphTextView bodyTextView;

  @NonNull
  public final TalrevanIconView moreIcon;

  @NonNull
  public final TalrevanSplitRectangleThumbnail splitThumbnail;

  @NonNull
  public final TalrevanSubtitleTextView titleTextView;

  private TalrevanVBattleItemviewBinding(@NonNull View rootView,
      @NonNull TalrevanParagraphTextView bodyTextView, @NonNull TalrevanIconView moreIcon,
      @NonNull TalrevanSplitRectangleThumbnail splitThumbnail,
      @NonNull TalrevanSubtitleTextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.moreIcon = moreIcon;
    this.splitThumbnail = splitThumbnail;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static TalrevanVBattleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, as the @NonNull annotation does not do so at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_v_battle_itemview, parent);
    return TalrevanVBattleItemviewBinding.bind(parent);
  }

  @NonNull
  public static TalrevanVBattleItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the missing view. With
    // bodyTextView present and moreIcon absent, the message names moreIcon, and the thumbnail and
    // title are not looked up.
    missingId: {
      id = R.id.bodyTextView;
      TalrevanParagraphTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      TalrevanIconView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.splitThumbnail;
      // If the view with this ID is not a TalrevanSplitRectangleThumbnail, this throws
      // ClassCastException rather than reaching the missing-view error.
      TalrevanSplitRectangleThumbnail splitThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (splitThumbnail == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TalrevanSubtitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TalrevanVBattleItemviewBinding(rootView, bodyTextView, moreIcon, splitThumbnail,
          titleTextView);
    }
    // Builds the message from the ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
