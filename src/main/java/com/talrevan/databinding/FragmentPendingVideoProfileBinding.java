/*
 * Holds the pending-video-profile layout's views: a navigation bar, a recycler view, a progress
 * bar and a swipe-to-refresh container under a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind looks up each child by ID and throws a NullPointerException naming the
 * first one missing. The root is exposed twice: through getRoot and as the relativeLayout2 field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;

public final class FragmentPendingVideoProfileBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final RecyclerView pendingVideoProfileRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * bind passes the same object for rootView and relativeLayout2, so changes made through either
   * reference affect one view.
   */
  private FragmentPendingVideoProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TalrevanNavigationBar navigationBar,
      @NonNull RecyclerView pendingVideoProfileRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout2, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.pendingVideoProfileRecyclerView = pendingVideoProfileRecyclerView;
    this.progressBar = progressBar;
    this.relativeLayout2 = relativeLayout2;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingVideoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_pending_video_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingVideoProfileBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id records the ID being searched, so the statements after the block can
    // name the missing view.
    missingId: {
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pending_video_profile_recyclerView;
      RecyclerView pendingVideoProfileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pendingVideoProfileRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout's root view is itself the relativeLayout2 view
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView;

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new FragmentPendingVideoProfileBinding((RelativeLayout) rootView, navigationBar,
          pendingVideoProfileRecyclerView, progressBar, relativeLayout2, swipeToRefresh);
    }
    // For example, a tree without progress_bar breaks out at the third check, and the message
    // names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
