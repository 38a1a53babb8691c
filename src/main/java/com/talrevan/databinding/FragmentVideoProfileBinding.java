/*
 * Gives typed access to the video-profile layout: a RelativeLayout root and five required
 * children. inflate creates the tree and hands it to bind. bind resolves the children in a fixed
 * order and builds the binding only when all are present; otherwise it throws naming the first
 * missing id. It also stores the root a second time as rootViewVideoProfile, so the binding holds
 * seven references to six distinct views.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleBadgeItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

public final class FragmentVideoProfileBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * Set in bind by casting the root itself, not by an id lookup, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootViewVideoProfile;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TalrevanBodyTextView tvNoVideo;

  @NonNull
  public final TalrevanSimpleBadgeItemView videoPendingBadgeItemView;

  @NonNull
  public final RecyclerView videoProfileRecyclerView;

  private FragmentVideoProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull RelativeLayout rootViewVideoProfile,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TalrevanBodyTextView tvNoVideo,
      @NonNull TalrevanSimpleBadgeItemView videoPendingBadgeItemView,
      @NonNull RecyclerView videoProfileRecyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.rootViewVideoProfile = rootViewVideoProfile;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoVideo = tvNoVideo;
    this.videoPendingBadgeItemView = videoPendingBadgeItemView;
    this.videoProfileRecyclerView = videoProfileRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // Only the first missing view in this order is reported.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast runs after navigationBar is found but before the other lookups. A root that is
      // not a RelativeLayout throws ClassCastException even if later children are missing.
      RelativeLayout rootViewVideoProfile = (RelativeLayout) rootView;

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_no_video;
      TalrevanBodyTextView tvNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVideo == null) {
        break missingId;
      }

      id = R.id.videoPendingBadgeItemView;
      TalrevanSimpleBadgeItemView videoPendingBadgeItemView = ViewBindings.findChildViewById(rootView, id);
      if (videoPendingBadgeItemView == null) {
        break missingId;
      }

      id = R.id.video_profile_recyclerView;
      RecyclerView videoProfileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoProfileRecyclerView == null) {
        break missingId;
      }

      return new FragmentVideoProfileBinding((RelativeLayout) rootView, navigationBar,
          rootViewVideoProfile, swipeToRefresh, tvNoVideo, videoPendingBadgeItemView,
          videoProfileRecyclerView);
    }
    // Only reached via break, so id is the missing view; its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
