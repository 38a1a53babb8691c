/*
 * Inflates widget_battle_thumbnail into a caller-supplied parent and binds two child views found
 * under it: an overlay and a split thumbnail. Because inflation attaches directly, parent is the
 * root and must not be null. bind checks the two IDs in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSplitRectangleThumbnail;
import com.talrevan.keakrcomponents.overlays.TalrevanBattleOverlay;

public final class WidgetBattleThumbnailBinding {
  private final View rootView;

  public final TalrevanBattleOverlay talrevanBattleOverlay;

  public final TalrevanSplitRectangleThumbnail rectangleThumbnailBig;

  private WidgetBattleThumbnailBinding(View rootView, TalrevanBattleOverlay talrevanBattleOverlay,
      TalrevanSplitRectangleThumbnail rectangleThumbnailBig) {
    this.rootView = rootView;
    this.talrevanBattleOverlay = talrevanBattleOverlay;
    this.rectangleThumbnailBig = rectangleThumbnailBig;
  }

  @NonNull
  public static WidgetBattleThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since both the attach and the later search
    // depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is given parent and
    // not the ignored return value.
    inflater.inflate(R.layout.widget_battle_thumbnail, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBattleThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // The overlay is looked up first. If it is missing, the exception names its ID and
    // rectangleThumbnailBig is not looked up at all.
    missingId: {
      id = R.id.talrevanBattleOverlay;
      TalrevanBattleOverlay talrevanBattleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (talrevanBattleOverlay == null) {
        break missingId;
      }

      id = R.id.rectangleThumbnailBig;
      TalrevanSplitRectangleThumbnail rectangleThumbnailBig = ViewBindings.findChildViewById(rootView, id);
      if (rectangleThumbnailBig == null) {
        break missingId;
      }

      return new WidgetBattleThumbnailBinding(rootView, talrevanBattleOverlay, rectangleThumbnailBig);
    }
    // id still holds the ID that failed, turned here into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
