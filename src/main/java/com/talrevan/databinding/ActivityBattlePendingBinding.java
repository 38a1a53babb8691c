/*
 * Inflates or binds the battle pending layout and exposes its two frame containers and its root as
 * typed fields. Both inflate overloads end in bind, which looks each child up by id and fails fast
 * with the missing view's resource name rather than returning a partly filled binding.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;

public final class ActivityBattlePendingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final FrameLayout pendingBattleVideoContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityBattlePendingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mainContent, @NonNull FrameLayout pendingBattleVideoContainer,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.pendingBattleVideoContainer = pendingBattleVideoContainer;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns the same view object that the public rootLayout field holds.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBattlePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBattlePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent ends in a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_battle_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBattlePendingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.pending_battle_video_container;
      FrameLayout pendingBattleVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingBattleVideoContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityBattlePendingBinding((RelativeLayout) rootView, mainContent,
          pendingBattleVideoContainer, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
