/*
 * Holds the eighteen child views of the fragment_beat_content layout with its ConstraintLayout
 * root, so screen code reaches them without repeated lookups. One child, beatContentHead, is
 * itself a nested binding built from an included view rather than a single view. inflate creates
 * the tree and passes it to bind, which resolves every id in a fixed order and constructs the
 * holder only when all are present. The first absent id is reported in a NullPointerException, and
 * any exception from the nested bind propagates out unchanged.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanQuestMini;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;

/**
 * Instances exist only through bind, since the constructor is private, so all eighteen public
 * fields of a returned holder are non-null.
 */
public final class FragmentBeatContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutBeatPage;

  @NonNull
  public final NestedScrollView beatBoughtActionsLayout;

  @NonNull
  public final TalrevanSimpleItemView beatBoughtContact;

  @NonNull
  public final TalrevanSimpleItemView beatBoughtDownloadContract;

  @NonNull
  public final TalrevanSimpleItemView beatBoughtDownloadFiles;

  @NonNull
  public final TalrevanSimpleItemView beatBoughtDownloadInvoice;

  /**
   * Unlike the other fields, this holds a BeatContentHeadOpenBinding built from the included view,
   * not the view itself.
   */
  @NonNull
  public final BeatContentHeadOpenBinding beatContentHead;

  @NonNull
  public final ConstraintLayout beatContentLayout;

  @NonNull
  public final ViewPager beatContentPagerBeatPage;

  @NonNull
  public final TalrevanTabBar beatContentTabLayoutBeatPage;

  @NonNull
  public final TalrevanOverlayMessageError beatPageMessageError;

  /**
   * Typed as plain View, so the layout may use any view class under this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View bottomMenuOverlay;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutBeatPage;

  @NonNull
  public final TalrevanQuestMini currentQuestMiniBeatPage;

  /**
   * Also typed as plain View, with the same lookup and null check as the typed fields.
   */
  @NonNull
  public final View dominantColorBeatPage;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBarBeatPage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootLayoutBeatContentBeatPage;

  /**
   * Arguments must arrive in the order bind passes them, because several share a type (four
   * TalrevanSimpleItemView, two View, two ConstraintLayout) and a swap would compile silently.
   */
  private FragmentBeatContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutBeatPage,
      @NonNull NestedScrollView beatBoughtActionsLayout,
      @NonNull TalrevanSimpleItemView beatBoughtContact,
      @NonNull TalrevanSimpleItemView beatBoughtDownloadContract,
      @NonNull TalrevanSimpleItemView beatBoughtDownloadFiles,
      @NonNull TalrevanSimpleItemView beatBoughtDownloadInvoice,
      @NonNull BeatContentHeadOpenBinding beatContentHead,
      @NonNull ConstraintLayout beatContentLayout,
      @NonNull ViewPager beatContentPagerBeatPage,
      @NonNull TalrevanTabBar beatContentTabLayoutBeatPage,
      @NonNull TalrevanOverlayMessageError beatPageMessageError, @NonNull View bottomMenuOverlay,
      @NonNull CoordinatorLayout coordinatorLayoutBeatPage,
      @NonNull TalrevanQuestMini currentQuestMiniBeatPage, @NonNull View dominantColorBeatPage,
      @NonNull TalrevanNavigationBarRightButton navigationBarBeatPage,
      @NonNull ProgressBar progressBar,
      @NonNull FrameLayout rootLayoutBeatContentBeatPage) {
    this.rootView = rootView;
    this.appBarLayoutBeatPage = appBarLayoutBeatPage;
    this.beatBoughtActionsLayout = beatBoughtActionsLayout;
    this.beatBoughtContact = beatBoughtContact;
    this.beatBoughtDownloadContract = beatBoughtDownloadContract;
    this.beatBoughtDownloadFiles = beatBoughtDownloadFiles;
    this.beatBoughtDownloadInvoice = beatBoughtDownloadInvoice;
    this.beatContentHead = beatContentHead;
    this.beatContentLayout = beatContentLayout;
    this.beatContentPagerBeatPage = beatContentPagerBeatPage;
    this.beatContentTabLayoutBeatPage = beatContentTabLayoutBeatPage;
    this.beatPageMessageError = beatPageMessageError;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.coordinatorLayoutBeatPage = coordinatorLayoutBeatPage;
    this.currentQuestMiniBeatPage = currentQuestMiniBeatPage;
    this.dominantColorBeatPage = dominantColorBeatPage;
    this.navigationBarBeatPage = navigationBarBeatPage;
    this.progressBar = progressBar;
    this.rootLayoutBeatContentBeatPage = rootLayoutBeatContentBeatPage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All eighteen lookups, including the nested bind, run on this tree after any attaching.
    return bind(root);
  }

  @NonNull
  public static FragmentBeatContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break jumps to the throw with id still on the lookup that failed; for example, if the
    // first five views are found but beatBoughtDownloadInvoice is absent, the remaining twelve ids
    // are never looked up and the message names beatBoughtDownloadInvoice.
    missingId: {
      id = R.id.appBarLayoutBeatPage;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under an id throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayoutBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutBeatPage == null) {
        break missingId;
      }

      id = R.id.beatBoughtActionsLayout;
      NestedScrollView beatBoughtActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatBoughtActionsLayout == null) {
        break missingId;
      }

      id = R.id.beatBoughtContact;
      TalrevanSimpleItemView beatBoughtContact = ViewBindings.findChildViewById(rootView, id);
      if (beatBoughtContact == null) {
        break missingId;
      }

      id = R.id.beatBoughtDownloadContract;
      TalrevanSimpleItemView beatBoughtDownloadContract = ViewBindings.findChildViewById(rootView, id);
      if (beatBoughtDownloadContract == null) {
        break missingId;
      }

      id = R.id.beatBoughtDownloadFiles;
      TalrevanSimpleItemView beatBoughtDownloadFiles = ViewBindings.findChildViewById(rootView, id);
      if (beatBoughtDownloadFiles == null) {
        break missingId;
      }

      id = R.id.beatBoughtDownloadInvoice;
      TalrevanSimpleItemView beatBoughtDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (beatBoughtDownloadInvoice == null) {
        break missingId;
      }

      id = R.id.beat_content_head;
      // Here the include's root is fetched as a plain View and checked for null before being
      // handed to the nested binding.
      View beatHead = ViewBindings.findChildViewById(rootView, id);
      if (beatHead == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and leaves this method directly,
      // bypassing the missing-view message below; id still equals R.id.beat_content_head at that
      // point.
      BeatContentHeadOpenBinding beatContentHead = BeatContentHeadOpenBinding.bind(beatHead);

      id = R.id.beatContentLayout;
      // This ConstraintLayout is a view found inside the tree, distinct from the root that is cast
      // at the end.
      ConstraintLayout beatContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatContentLayout == null) {
        break missingId;
      }

      id = R.id.beatContentPagerBeatPage;
      ViewPager beatContentPagerBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatContentPagerBeatPage == null) {
        break missingId;
      }

      id = R.id.beatContentTabLayoutBeatPage;
      TalrevanTabBar beatContentTabLayoutBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (beatContentTabLayoutBeatPage == null) {
        break missingId;
      }

      id = R.id.beatPageMessageError;
      TalrevanOverlayMessageError beatPageMessageError = ViewBindings.findChildViewById(rootView, id);
      if (beatPageMessageError == null) {
        break missingId;
      }

      id = R.id.bottomMenuOverlay;
      // A lookup into a plain View field needs no narrowing cast, so only a null result can stop
      // the chain here.
      View bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutBeatPage;
      CoordinatorLayout coordinatorLayoutBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutBeatPage == null) {
        break missingId;
      }

      id = R.id.currentQuestMiniBeatPage;
      TalrevanQuestMini currentQuestMiniBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (currentQuestMiniBeatPage == null) {
        break missingId;
      }

      id = R.id.dominantColorBeatPage;
      View dominantColorBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (dominantColorBeatPage == null) {
        break missingId;
      }

      id = R.id.navigationBarBeatPage;
      TalrevanNavigationBarRightButton navigationBarBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarBeatPage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootLayoutBeatContentBeatPage;
      FrameLayout rootLayoutBeatContentBeatPage = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutBeatContentBeatPage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has succeeded, so a
      // root of another class fails with ClassCastException rather than with the missing-view
      // error.
      return new FragmentBeatContentBinding((ConstraintLayout) rootView, appBarLayoutBeatPage,
          beatBoughtActionsLayout, beatBoughtContact, beatBoughtDownloadContract,
          beatBoughtDownloadFiles, beatBoughtDownloadInvoice, beatContentHead, beatContentLayout,
          beatContentPagerBeatPage, beatContentTabLayoutBeatPage, beatPageMessageError,
          bottomMenuOverlay, coordinatorLayoutBeatPage, currentQuestMiniBeatPage,
          dominantColorBeatPage, navigationBarBeatPage, progressBar, rootLayoutBeatContentBeatPage);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // points at the exact entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
