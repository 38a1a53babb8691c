/*
 * Gives typed, direct access to the views of the fragment_prize_money layout, so callers need no
 * lookups of their own. inflate builds the view tree from that layout, optionally adds it to a
 * parent, and passes the new root to bind. bind looks up 36 required children by id in a fixed
 * order and casts the root to ConstraintLayout. It then hands everything to the private
 * constructor, or throws as soon as one id is not found. The root ends up in two places, the
 * private rootView behind getRoot and the public prizeRootView field, and every field is final, so
 * a binding always points at the same views of one tree.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.TalrevanDrillDownButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargePrimaryLabel;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanKeakThumbnail;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightButton;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.ui.friends.SwipeableOrNotViewPager;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

/**
 * The constructor is private, so instances come only from bind or inflate. bind calls the
 * constructor only after every lookup has returned non-null, so callers can use any field without
 * a null check.
 */
public final class FragmentPrizeMoneyBinding {
  /**
   * Same object as prizeRootView, because bind passes the cast root for both constructor
   * parameters; it is kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TalrevanCellBeatDefault beatCellPrizePage;

  @NonNull
  public final TalrevanBodyTextView bodyPrizePagePendingOpen;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPrizePage;

  @NonNull
  public final TalrevanProgressView custombeatTranscodeProgress;

  /**
   * Typed as plain View, like the other three dividers, so callers get only the View API unless
   * they cast.
   */
  @NonNull
  public final View dividerDownPrizePage;

  @NonNull
  public final View dividerDownPrizePagePendingOpen;

  @NonNull
  public final View dividerUpPrizePage;

  @NonNull
  public final View dividerUpPrizePagePendingOpen;

  @NonNull
  public final TalrevanDrillDownButton drillDownRulesPrizePage;

  @NonNull
  public final TalrevanDrillDownButton drillDownRulesPrizePagePendingOpen;

  @NonNull
  public final TalrevanHeadingTextView headingPrizePagePendingOpen;

  @NonNull
  public final TalrevanLargePrimaryButton keakItLargePrimaryButton;

  @NonNull
  public final TalrevanSkeletonView talrevanSkeletonViewPrizePage1;

  @NonNull
  public final TalrevanSkeletonView talrevanSkeletonViewPrizePage2;

  @NonNull
  public final TalrevanSkeletonView talrevanSkeletonViewPrizePage3;

  @NonNull
  public final TalrevanSkeletonView talrevanSkeletonViewPrizePage4;

  @NonNull
  public final TalrevanTabBar talrevanTabBarPrizePage;

  @NonNull
  public final TalrevanLargePrimaryLabel labelPrizePage;

  @NonNull
  public final TalrevanLargePrimaryLabel labelPrizePagePendingOpen;

  @NonNull
  public final TalrevanLargePrimaryLabel labelPublicPrizePage;

  @NonNull
  public final TalrevanNavigationBarRightButton navigationBarPrizePage;

  @NonNull
  public final TalrevanBodyTextView pendingBodyPrizePage;

  @NonNull
  public final TalrevanHeadingTextView pendingHeadingPrizePage;

  @NonNull
  public final ScrollView pendingOpenPrizePageLayout;

  @NonNull
  public final TalrevanKeakThumbnail presentationThumbnailPrizePagePendingOpen;

  @NonNull
  public final EmojiAppCompatTextView prizeError;

  @NonNull
  public final TalrevanBodyTextView prizeMoneyDescription;

  @NonNull
  public final TalrevanBodyTextView prizeMoneyDescriptionPendingOpen;

  @NonNull
  public final SwipeableOrNotViewPager prizeMoneyPagePager;

  /**
   * Not looked up by id: bind fills it with the bound root cast to ConstraintLayout, so
   * prizeRootView and getRoot() return the same object on every instance.
   */
  @NonNull
  public final ConstraintLayout prizeRootView;

  @NonNull
  public final ConstraintLayout skeletonLayoutPrizePage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshPendingOpenPrizePage;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshPrizePage;

  @NonNull
  public final LinearLayout winnerRowPublic;

  @NonNull
  public final LinearLayout winnersRowJury;

  /**
   * Arguments are positional, and several share a type: four View dividers, four
   * TalrevanBodyTextView, three TalrevanLargePrimaryLabel, four TalrevanSkeletonView and two
   * SwipeRefreshLayout. Swapping two of the same type still compiles but wires the wrong view to a
   * field. Keep the call in bind in exactly this order.
   */
  private FragmentPrizeMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TalrevanCellBeatDefault beatCellPrizePage,
      @NonNull TalrevanBodyTextView bodyPrizePagePendingOpen,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayoutPrizePage,
      @NonNull TalrevanProgressView custombeatTranscodeProgress, @NonNull View dividerDownPrizePage,
      @NonNull View dividerDownPrizePagePendingOpen, @NonNull View dividerUpPrizePage,
      @NonNull View dividerUpPrizePagePendingOpen,
      @NonNull TalrevanDrillDownButton drillDownRulesPrizePage,
      @NonNull TalrevanDrillDownButton drillDownRulesPrizePagePendingOpen,
      @NonNull TalrevanHeadingTextView headingPrizePagePendingOpen,
      @NonNull TalrevanLargePrimaryButton keakItLargePrimaryButton,
      @NonNull TalrevanSkeletonView talrevanSkeletonViewPrizePage1,
      @NonNull TalrevanSkeletonView talrevanSkeletonViewPrizePage2,
      @NonNull TalrevanSkeletonView talrevanSkeletonViewPrizePage3,
      @NonNull TalrevanSkeletonView talrevanSkeletonViewPrizePage4,
      @NonNull TalrevanTabBar talrevanTabBarPrizePage,
      @NonNull TalrevanLargePrimaryLabel labelPrizePage,
      @NonNull TalrevanLargePrimaryLabel labelPrizePagePendingOpen,
      @NonNull TalrevanLargePrimaryLabel labelPublicPrizePage,
      @NonNull TalrevanNavigationBarRightButton navigationBarPrizePage,
      @NonNull TalrevanBodyTextView pendingBodyPrizePage,
      @NonNull TalrevanHeadingTextView pendingHeadingPrizePage,
      @NonNull ScrollView pendingOpenPrizePageLayout,
      @NonNull TalrevanKeakThumbnail presentationThumbnailPrizePagePendingOpen,
      @NonNull EmojiAppCompatTextView prizeError,
      @NonNull TalrevanBodyTextView prizeMoneyDescription,
      @NonNull TalrevanBodyTextView prizeMoneyDescriptionPendingOpen,
      @NonNull SwipeableOrNotViewPager prizeMoneyPagePager,
      @NonNull ConstraintLayout prizeRootView,
      @NonNull ConstraintLayout skeletonLayoutPrizePage,
      @NonNull SwipeRefreshLayout swipeRefreshPendingOpenPrizePage,
      @NonNull SwipeRefreshLayout swipeToRefreshPrizePage,
      @NonNull LinearLayout winnerRowPublic, @NonNull LinearLayout winnersRowJury) {
    // Plain assignments with no checks. The @NonNull annotations are not enforced at runtime, so
    // the guarantee that no field is null comes from bind alone.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.beatCellPrizePage = beatCellPrizePage;
    this.bodyPrizePagePendingOpen = bodyPrizePagePendingOpen;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayoutPrizePage = coordinatorLayoutPrizePage;
    this.custombeatTranscodeProgress = custombeatTranscodeProgress;
    this.dividerDownPrizePage = dividerDownPrizePage;
    this.dividerDownPrizePagePendingOpen = dividerDownPrizePagePendingOpen;
    this.dividerUpPrizePage = dividerUpPrizePage;
    this.dividerUpPrizePagePendingOpen = dividerUpPrizePagePendingOpen;
    this.drillDownRulesPrizePage = drillDownRulesPrizePage;
    this.drillDownRulesPrizePagePendingOpen = drillDownRulesPrizePagePendingOpen;
    this.headingPrizePagePendingOpen = headingPrizePagePendingOpen;
    this.keakItLargePrimaryButton = keakItLargePrimaryButton;
    this.talrevanSkeletonViewPrizePage1 = talrevanSkeletonViewPrizePage1;
    this.talrevanSkeletonViewPrizePage2 = talrevanSkeletonViewPrizePage2;
    this.talrevanSkeletonViewPrizePage3 = talrevanSkeletonViewPrizePage3;
    this.talrevanSkeletonViewPrizePage4 = talrevanSkeletonViewPrizePage4;
    this.talrevanTabBarPrizePage = talrevanTabBarPrizePage;
    this.labelPrizePage = labelPrizePage;
    this.labelPrizePagePendingOpen = labelPrizePagePendingOpen;
    this.labelPublicPrizePage = labelPublicPrizePage;
    this.navigationBarPrizePage = navigationBarPrizePage;
    this.pendingBodyPrizePage = pendingBodyPrizePage;
    this.pendingHeadingPrizePage = pendingHeadingPrizePage;
    this.pendingOpenPrizePageLayout = pendingOpenPrizePageLayout;
    this.presentationThumbnailPrizePagePendingOpen = presentationThumbnailPrizePagePendingOpen;
    this.prizeError = prizeError;
    this.prizeMoneyDescription = prizeMoneyDescription;
    this.prizeMoneyDescriptionPendingOpen = prizeMoneyDescriptionPendingOpen;
    this.prizeMoneyPagePager = prizeMoneyPagePager;
    this.prizeRootView = prizeRootView;
    this.skeletonLayoutPrizePage = skeletonLayoutPrizePage;
    this.swipeRefreshPendingOpenPrizePage = swipeRefreshPendingOpenPrizePage;
    this.swipeToRefreshPrizePage = swipeToRefreshPrizePage;
    this.winnerRowPublic = winnerRowPublic;
    this.winnersRowJury = winnersRowJury;
  }

  /**
   * Returns the view passed to bind, which for inflate is the view inflated from
   * fragment_prize_money; the same instance comes back on each call.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since parent.addView is then called
   * directly. With attachToParent false, a null parent is allowed, but the inflater then has no
   * parent from which to build the root's layout params.
   */
  @NonNull
  public static FragmentPrizeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; with true the
    // inflater would return parent instead. parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_prize_money, parent, false);
    // Attaching by hand adds the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a view is missing, bind throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, as long as it is a ConstraintLayout whose
   * descendants carry all 36 ids. ViewBindings.findChildViewById searches the children of rootView
   * and their subtrees, not rootView itself, so an id set only on the root is not found.
   */
  @NonNull
  public static FragmentPrizeMoneyBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the message code after it, with id
    // still holding the id that failed; the return at the end is reached only when every lookup
    // succeeds. Example: app_bar_layout is found and beatCellPrizePage is absent, so id is
    // R.id.beatCellPrizePage and the message names that resource.
    missingId: {
      id = R.id.app_bar_layout;
      // The lookup is generic in its return type, so assigning it to a typed local inserts a cast.
      // A view that exists under this id but is not an AppBarLayout throws ClassCastException
      // here, not the missing-view message. The same holds for every typed lookup below.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Each step sets id first, then looks the view up, then breaks on null. Setting id before
      // the lookup is what lets the message name the failing view, so a new view must follow the
      // same three steps.
      id = R.id.beatCellPrizePage;
      TalrevanCellBeatDefault beatCellPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (beatCellPrizePage == null) {
        break missingId;
      }

      id = R.id.bodyPrizePagePendingOpen;
      TalrevanBodyTextView bodyPrizePagePendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (bodyPrizePagePendingOpen == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout_prize_page;
      CoordinatorLayout coordinatorLayoutPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutPrizePage == null) {
        break missingId;
      }

      id = R.id.custombeat_transcode_progress;
      TalrevanProgressView custombeatTranscodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (custombeatTranscodeProgress == null) {
        break missingId;
      }

      id = R.id.dividerDownPrizePage;
      // Assigned to plain View, so no cast is inserted and any view class under this id is
      // accepted; the same holds for the other three dividers.
      View dividerDownPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (dividerDownPrizePage == null) {
        break missingId;
      }

      id = R.id.dividerDownPrizePagePendingOpen;
      View dividerDownPrizePagePendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (dividerDownPrizePagePendingOpen == null) {
        break missingId;
      }

      id = R.id.dividerUpPrizePage;
      View dividerUpPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (dividerUpPrizePage == null) {
        break missingId;
      }

      id = R.id.dividerUpPrizePagePendingOpen;
      View dividerUpPrizePagePendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (dividerUpPrizePagePendingOpen == null) {
        break missingId;
      }

      id = R.id.drillDownRulesPrizePage;
      TalrevanDrillDownButton drillDownRulesPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (drillDownRulesPrizePage == null) {
        break missingId;
      }

      id = R.id.drillDownRulesPrizePagePendingOpen;
      TalrevanDrillDownButton drillDownRulesPrizePagePendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (drillDownRulesPrizePagePendingOpen == null) {
        break missingId;
      }

      id = R.id.headingPrizePagePendingOpen;
      TalrevanHeadingTextView headingPrizePagePendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (headingPrizePagePendingOpen == null) {
        break missingId;
      }

      id = R.id.keakItLargePrimaryButton;
      TalrevanLargePrimaryButton keakItLargePrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (keakItLargePrimaryButton == null) {
        break missingId;
      }

      // These locals are named talrevanSkeletonView1 to 4. They fill the talrevanSkeletonViewPrizePage1
      // to 4 fields only through their position in the constructor call.
      id = R.id.talrevanSkeletonViewPrizePage1;
      TalrevanSkeletonView talrevanSkeletonView1 = ViewBindings.findChildViewById(rootView, id);
      if (talrevanSkeletonView1 == null) {
        break missingId;
      }

      id = R.id.talrevanSkeletonViewPrizePage2;
      TalrevanSkeletonView talrevanSkeletonView2 = ViewBindings.findChildViewById(rootView, id);
      if (talrevanSkeletonView2 == null) {
        break missingId;
      }

      id = R.id.talrevanSkeletonViewPrizePage3;
      TalrevanSkeletonView talrevanSkeletonView3 = ViewBindings.findChildViewById(rootView, id);
      if (talrevanSkeletonView3 == null) {
        break missingId;
      }

      id = R.id.talrevanSkeletonViewPrizePage4;
      TalrevanSkeletonView talrevanSkeletonView4 = ViewBindings.findChildViewById(rootView, id);
      if (talrevanSkeletonView4 == null) {
        break missingId;
      }

      id = R.id.talrevanTabBarPrizePage;
      TalrevanTabBar talrevanTabBarPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (talrevanTabBarPrizePage == null) {
        break missingId;
      }

      id = R.id.labelPrizePage;
      TalrevanLargePrimaryLabel labelPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (labelPrizePage == null) {
        break missingId;
      }

      id = R.id.labelPrizePagePendingOpen;
      TalrevanLargePrimaryLabel labelPrizePagePendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (labelPrizePagePendingOpen == null) {
        break missingId;
      }

      id = R.id.labelPublicPrizePage;
      TalrevanLargePrimaryLabel labelPublicPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (labelPublicPrizePage == null) {
        break missingId;
      }

      id = R.id.navigationBarPrizePage;
      TalrevanNavigationBarRightButton navigationBarPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarPrizePage == null) {
        break missingId;
      }

      id = R.id.pendingBodyPrizePage;
      TalrevanBodyTextView pendingBodyPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (pendingBodyPrizePage == null) {
        break missingId;
      }

      id = R.id.pendingHeadingPrizePage;
      TalrevanHeadingTextView pendingHeadingPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (pendingHeadingPrizePage == null) {
        break missingId;
      }

      id = R.id.pendingOpenPrizePageLayout;
      ScrollView pendingOpenPrizePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingOpenPrizePageLayout == null) {
        break missingId;
      }

      id = R.id.presentationThumbnailPrizePagePendingOpen;
      TalrevanKeakThumbnail presentationThumbnailPrizePagePendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (presentationThumbnailPrizePagePendingOpen == null) {
        break missingId;
      }

      id = R.id.prize_error;
      EmojiAppCompatTextView prizeError = ViewBindings.findChildViewById(rootView, id);
      if (prizeError == null) {
        break missingId;
      }

      id = R.id.prizeMoneyDescription;
      TalrevanBodyTextView prizeMoneyDescription = ViewBindings.findChildViewById(rootView, id);
      if (prizeMoneyDescription == null) {
        break missingId;
      }

      id = R.id.prizeMoneyDescriptionPendingOpen;
      TalrevanBodyTextView prizeMoneyDescriptionPendingOpen = ViewBindings.findChildViewById(rootView, id);
      if (prizeMoneyDescriptionPendingOpen == null) {
        break missingId;
      }

      id = R.id.prize_money_page_pager;
      SwipeableOrNotViewPager prizeMoneyPagePager = ViewBindings.findChildViewById(rootView, id);
      if (prizeMoneyPagePager == null) {
        break missingId;
      }

      // The root view itself serves as the prize root view.
      ConstraintLayout prizeRootView = (ConstraintLayout) rootView;

      // The cast just above runs before this lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException after the first 31 lookups pass, before the remaining
      // five ids are checked.
      id = R.id.skeletonLayoutPrizePage;
      ConstraintLayout skeletonLayoutPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutPrizePage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshPendingOpenPrizePage;
      SwipeRefreshLayout swipeRefreshPendingOpenPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPendingOpenPrizePage == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshPrizePage;
      SwipeRefreshLayout swipeToRefreshPrizePage = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshPrizePage == null) {
        break missingId;
      }

      id = R.id.winnerRowPublic;
      LinearLayout winnerRowPublic = ViewBindings.findChildViewById(rootView, id);
      if (winnerRowPublic == null) {
        break missingId;
      }

      id = R.id.winnersRowJury;
      LinearLayout winnersRowJury = ViewBindings.findChildViewById(rootView, id);
      if (winnersRowJury == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. prizeRootView is passed twice, first
      // as the root that getRoot returns and again in its own slot, so both fields hold the same
      // object.
      return new FragmentPrizeMoneyBinding(prizeRootView, appBarLayout, beatCellPrizePage, bodyPrizePagePendingOpen,
          collapsingToolbar, coordinatorLayoutPrizePage, custombeatTranscodeProgress, dividerDownPrizePage,
          dividerDownPrizePagePendingOpen, dividerUpPrizePage, dividerUpPrizePagePendingOpen, drillDownRulesPrizePage,
          drillDownRulesPrizePagePendingOpen, headingPrizePagePendingOpen, keakItLargePrimaryButton, talrevanSkeletonView1,
          talrevanSkeletonView2, talrevanSkeletonView3, talrevanSkeletonView4, talrevanTabBarPrizePage, labelPrizePage,
          labelPrizePagePendingOpen, labelPublicPrizePage, navigationBarPrizePage, pendingBodyPrizePage,
          pendingHeadingPrizePage, pendingOpenPrizePageLayout, presentationThumbnailPrizePagePendingOpen,
          prizeError, prizeMoneyDescription, prizeMoneyDescriptionPendingOpen, prizeMoneyPagePager, prizeRootView,
          skeletonLayoutPrizePage, swipeRefreshPendingOpenPrizePage, swipeToRefreshPrizePage, winnerRowPublic,
          winnersRowJury);
    }
    // Reached only through a break, when id holds the first id not found. getResourceName gives
    // its full name in package:type/entry form, ending in id/prize_error when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException rather than a null result, so bind
    // and inflate never return null; the message is the fixed prefix followed by that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
