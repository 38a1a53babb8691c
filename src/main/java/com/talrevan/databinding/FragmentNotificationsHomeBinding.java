/*
 * Binds the fragment_notifications_home layout, a ConstraintLayout root with two FrameLayouts, a
 * two-button navigation bar, an error overlay, a RecyclerView and a SwipeRefreshLayout, all held
 * as final fields. inflate creates the tree and passes it to bind; bind can also be called on a
 * tree that already exists. bind looks up all six children in one pass and returns a holder only
 * when each one exists, otherwise it throws with the resource name of the first view it could not
 * find.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightTwoButtons;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;

public final class FragmentNotificationsHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomMenuOverlay;

  /**
   * The field name drops the underscores of its ID fragment_container_notifications, so the two
   * must be searched separately.
   */
  @NonNull
  public final FrameLayout fragmentContainerNotifications;

  @NonNull
  public final TalrevanNavigationBarRightTwoButtons navigationBar;

  @NonNull
  public final TalrevanOverlayMessageError notificationMessageError;

  @NonNull
  public final RecyclerView notificationsRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so holders only come from bind, and every field is non-null once built.
   */
  private FragmentNotificationsHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomMenuOverlay,
      @NonNull FrameLayout fragmentContainerNotifications,
      @NonNull TalrevanNavigationBarRightTwoButtons navigationBar,
      @NonNull TalrevanOverlayMessageError notificationMessageError,
      @NonNull RecyclerView notificationsRecyclerview,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.fragmentContainerNotifications = fragmentContainerNotifications;
    this.navigationBar = navigationBar;
    this.notificationMessageError = notificationMessageError;
    this.notificationsRecyclerview = notificationsRecyclerview;
    this.swipeToRefresh = swipeToRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; when attachToParent is true it is added by hand, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsHomeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The lookup order matches the field order. With six required views, a layout missing
      // several of them reports only the earliest in this sequence.
      id = R.id.bottomMenuOverlay;
      FrameLayout bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_container_notifications;
      FrameLayout fragmentContainerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerNotifications == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightTwoButtons navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.notificationMessageError;
      TalrevanOverlayMessageError notificationMessageError = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessageError == null) {
        break missingId;
      }

      // The IDs notifications_recyclerview and swipe_to_refresh use snake case while their fields
      // use camel case, so renaming either side needs a matching change to the other.
      id = R.id.notifications_recyclerview;
      RecyclerView notificationsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even after all six lookups passed.
      return new FragmentNotificationsHomeBinding((ConstraintLayout) rootView, bottomMenuOverlay,
          fragmentContainerNotifications, navigationBar, notificationMessageError,
          notificationsRecyclerview, swipeToRefresh);
    }
    // If the first five views exist but swipe_to_refresh does not, id holds that last ID and the
    // message names swipe_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
