/*
 * Binds the widget_media_progress_item layout, whose root is a RelativeLayout, to five typed
 * fields: a ScalableVideoView, a navigation bar, a retry button and two RelativeLayouts. inflate
 * builds the layout, optionally adds it to a parent, and passes the root to bind. bind finds the
 * five views in order and throws NullPointerException naming the first id it cannot find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.yqritc.scalablevideoview.ScalableVideoView;

public final class WidgetMediaProgressItemBinding {
  /**
   * Cast from bind's argument; a root that is not a RelativeLayout throws ClassCastException at
   * the return in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScalableVideoView keakVideoView;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBar;

  @NonNull
  public final TalrevanLargePrimaryButton retryButton;

  /**
   * Two public RelativeLayout fields plus the RelativeLayout root share one type, so their
   * constructor arguments must not be swapped.
   */
  @NonNull
  public final RelativeLayout uploadProgressLayout;

  @NonNull
  public final RelativeLayout uploadingLayout;

  private WidgetMediaProgressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ScalableVideoView keakVideoView,
      @NonNull TalrevanNavigationBarRightButton navigationBar,
      @NonNull TalrevanLargePrimaryButton retryButton,
      @NonNull RelativeLayout uploadProgressLayout, @NonNull RelativeLayout uploadingLayout) {
    this.rootView = rootView;
    this.keakVideoView = keakVideoView;
    this.navigationBar = navigationBar;
    this.retryButton = retryButton;
    this.uploadProgressLayout = uploadProgressLayout;
    this.uploadingLayout = uploadingLayout;
  }

  @NonNull
  public static WidgetMediaProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so bind always gets the new root. Passing true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.widget_media_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMediaProgressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are snake_case, such as keak_video_view, while the fields are camelCase, such
      // as keakVideoView. Only the id decides which view is found.
      id = R.id.keak_video_view;
      ScalableVideoView keakVideoView = ViewBindings.findChildViewById(rootView, id);
      if (keakVideoView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightButton navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TalrevanLargePrimaryButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.upload_progress_layout;
      RelativeLayout uploadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressLayout == null) {
        break missingId;
      }

      id = R.id.uploading_layout;
      RelativeLayout uploadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLayout == null) {
        break missingId;
      }

      return new WidgetMediaProgressItemBinding((RelativeLayout) rootView, keakVideoView,
          navigationBar, retryButton, uploadProgressLayout, uploadingLayout);
    }
    // id still holds the lookup that failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
