/*
 * inflate builds the layout without attaching it, adds it to parent only when asked, and passes
 * the root to bind. bind requires player_debug and player_view and stores them along with the
 * root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.talrevan.app.R;

/**
 * Holds typed references to the views of R.layout.widget_talrevan_player_wrapper, whose root is a
 * RelativeLayout.
 */
public final class WidgetTalrevanPlayerWrapperBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView playerDebug;

  /**
   * bind only finds this PlayerView; nothing here sets a player on it.
   */
  @NonNull
  public final PlayerView playerView;

  private WidgetTalrevanPlayerWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView playerDebug, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerDebug = playerDebug;
    this.playerView = playerView;
  }

  @NonNull
  public static WidgetTalrevanPlayerWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets parent supply layout params without adding the view. With a true
    // flag, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.widget_talrevan_player_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTalrevanPlayerWrapperBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.player_debug;
      AppCompatTextView playerDebug = ViewBindings.findChildViewById(rootView, id);
      if (playerDebug == null) {
        break missingId;
      }

      id = R.id.player_view;
      // A view with this id that is not a PlayerView fails with ClassCastException here rather
      // than with the missing-view message.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails only after both
      // children were found.
      return new WidgetTalrevanPlayerWrapperBinding((RelativeLayout) rootView, playerDebug,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
