/*
 * Gives typed access to the views of the fragment_feed layout: thirteen required children found by
 * id, plus the root itself. inflate creates the tree and hands it to bind, and bind can also be
 * called directly on an existing root. bind checks the children one at a time in declaration order
 * and throws at the first one that is missing, so a returned binding has every field set.
 * feedSwitchLayout and rootLayoutFeed are both ConstraintLayouts but come from different places:
 * the first is looked up as a child, the second is the root.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.MarqueeTextBanner;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;
import com.talrevan.keakrcomponents.overlays.TalrevanTooltip;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.ui.RecyclerViewPager;

public final class FragmentFeedBinding {
  /**
   * Same object as rootLayoutFeed, since bind fills both from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomMenuOverlay;

  @NonNull
  public final MarqueeTextBanner extractBannerView;

  @NonNull
  public final TalrevanOverlayMessageError feedMessageError;

  @NonNull
  public final ProgressBar feedProgressBar;

  @NonNull
  public final RecyclerViewPager feedRecyclerView;

  @NonNull
  public final TalrevanHeadingTextView feedSwitchBestOf;

  @NonNull
  public final TalrevanHeadingTextView feedSwitchDivider;

  /**
   * A child container found by id, distinct from the root. Removing its id from the layout makes
   * bind throw even though a root ConstraintLayout still exists.
   */
  @NonNull
  public final ConstraintLayout feedSwitchLayout;

  @NonNull
  public final TalrevanHeadingTextView feedSwitchSmartFeed;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Set to the root view itself rather than found by id, so no missing-view report can ever name
   * it.
   */
  @NonNull
  public final ConstraintLayout rootLayoutFeed;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ImageView tooltipClickArea;

  @NonNull
  public final TalrevanTooltip tooltipFeedSwitchTab;

  /**
   * Only bind calls this, and only after all thirteen lookups have returned non-null views.
   */
  private FragmentFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomMenuOverlay, @NonNull MarqueeTextBanner extractBannerView,
      @NonNull TalrevanOverlayMessageError feedMessageError, @NonNull ProgressBar feedProgressBar,
      @NonNull RecyclerViewPager feedRecyclerView, @NonNull TalrevanHeadingTextView feedSwitchBestOf,
      @NonNull TalrevanHeadingTextView feedSwitchDivider,
      @NonNull ConstraintLayout feedSwitchLayout,
      @NonNull TalrevanHeadingTextView feedSwitchSmartFeed, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout rootLayoutFeed, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ImageView tooltipClickArea, @NonNull TalrevanTooltip tooltipFeedSwitchTab) {
    this.rootView = rootView;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.extractBannerView = extractBannerView;
    this.feedMessageError = feedMessageError;
    this.feedProgressBar = feedProgressBar;
    this.feedRecyclerView = feedRecyclerView;
    this.feedSwitchBestOf = feedSwitchBestOf;
    this.feedSwitchDivider = feedSwitchDivider;
    this.feedSwitchLayout = feedSwitchLayout;
    this.feedSwitchSmartFeed = feedSwitchSmartFeed;
    this.fragmentContainer = fragmentContainer;
    this.rootLayoutFeed = rootLayoutFeed;
    this.swipeToRefresh = swipeToRefresh;
    this.tooltipClickArea = tooltipClickArea;
    this.tooltipFeedSwitchTab = tooltipFeedSwitchTab;
  }

  /**
   * Returns the view bind received. After inflate with attachToParent false, the caller must still
   * add it to a parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the next lines so that it happens exactly once.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // attachToParent true with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break jumps past the return to the code after this block, and id keeps the value of the
    // failed lookup.
    missingId: {
      id = R.id.bottomMenuOverlay;
      // findChildViewById returns null when no view under rootView has this id. A view with the id
      // but the wrong class throws a ClassCastException instead of reaching the null check.
      FrameLayout bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      id = R.id.extract_banner_view;
      MarqueeTextBanner extractBannerView = ViewBindings.findChildViewById(rootView, id);
      if (extractBannerView == null) {
        break missingId;
      }

      id = R.id.feedMessageError;
      TalrevanOverlayMessageError feedMessageError = ViewBindings.findChildViewById(rootView, id);
      if (feedMessageError == null) {
        break missingId;
      }

      id = R.id.feedProgressBar;
      ProgressBar feedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedProgressBar == null) {
        break missingId;
      }

      id = R.id.feed_recyclerView;
      RecyclerViewPager feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.feed_switch_best_of;
      TalrevanHeadingTextView feedSwitchBestOf = ViewBindings.findChildViewById(rootView, id);
      if (feedSwitchBestOf == null) {
        break missingId;
      }

      id = R.id.feed_switch_divider;
      TalrevanHeadingTextView feedSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedSwitchDivider == null) {
        break missingId;
      }

      id = R.id.feed_switch_layout;
      ConstraintLayout feedSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSwitchLayout == null) {
        break missingId;
      }

      id = R.id.feed_switch_smart_feed;
      TalrevanHeadingTextView feedSwitchSmartFeed = ViewBindings.findChildViewById(rootView, id);
      if (feedSwitchSmartFeed == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast comes before the swipe_to_refresh lookup. So if the root is not a
      // ConstraintLayout, a ClassCastException is thrown here and the last three children are
      // never checked.
      ConstraintLayout rootLayoutFeed = (ConstraintLayout) rootView;

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tooltip_click_area;
      ImageView tooltipClickArea = ViewBindings.findChildViewById(rootView, id);
      if (tooltipClickArea == null) {
        break missingId;
      }

      id = R.id.tooltip_feed_switch_tab;
      TalrevanTooltip tooltipFeedSwitchTab = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFeedSwitchTab == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The same root object is passed as both rootView
      // and rootLayoutFeed.
      return new FragmentFeedBinding((ConstraintLayout) rootView, bottomMenuOverlay,
          extractBannerView, feedMessageError, feedProgressBar, feedRecyclerView,
          feedSwitchBestOf, feedSwitchDivider, feedSwitchLayout, feedSwitchSmartFeed,
          fragmentContainer, rootLayoutFeed, swipeToRefresh, tooltipClickArea,
          tooltipFeedSwitchTab);
    }
    // Runs only after a break. For example, if the first five lookups succeed and
    // feed_switch_best_of is missing, the name has the form package:id/feed_switch_best_of.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
