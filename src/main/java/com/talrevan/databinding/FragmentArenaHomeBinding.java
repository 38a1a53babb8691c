/*
 * Holds typed references to the views of the fragment_arena_home layout so callers can reach them
 * without their own ID lookups. A caller either gives inflate an inflater, which builds the view
 * tree and hands its root to bind, or gives bind a tree that is already built. bind looks up each
 * required ID below the root in a fixed order. It stops at the first ID it cannot find and throws
 * with that ID's resource name; otherwise it passes every found view to the private constructor.
 * The resulting object keeps only final references, so it describes one view tree, and a newly
 * inflated tree needs a new binding.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeSecondaryButton;
import com.talrevan.keakrcomponents.generic.TalrevanLiveChatCard;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBar;
import com.talrevan.keakrcomponents.navigation.tabbar.TalrevanTabBar;
import com.talrevan.keakrcomponents.overlays.TalrevanOverlayMessageError;
import com.talrevan.keakrcomponents.overlays.TalrevanTooltip;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.ui.widgets.TalrevanSkeletonView;

/**
 * Instances come only from inflate or bind, since the constructor is private. Each instance is
 * tied to the single root it was bound to, and its fields never change after construction. Every
 * public field is non-null once an instance exists, because bind returns only after all of its
 * lookups succeed.
 */
public final class FragmentArenaHomeBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot. bind casts the root it
   * receives to RelativeLayout, so the layout's top element must be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.arena_home_active_lives_recycler_view. This is the first lookup in bind, so if
   * this ID is absent its name is the one reported, whatever else the layout lacks.
   */
  @NonNull
  public final RecyclerView arenaHomeActiveLivesRecyclerView;

  /**
   * Section titles are TalrevanSectionTitle. The layout must declare each of these IDs with that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TalrevanSectionTitle arenaHomeActiveLivesTitle;

  /**
   * A ConstraintLayout rather than a RecyclerView, bound from R.id.arena_home_battles_layout. The
   * layout must declare that ID on a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout arenaHomeBattlesLayout;

  /**
   * Looked up after the ConstraintLayout above. bind does not check that this RecyclerView sits
   * inside that ConstraintLayout, only that both exist somewhere under the root.
   */
  @NonNull
  public final RecyclerView arenaHomeBattlesRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeBattlesTitle;

  @NonNull
  public final RecyclerView arenaHomeBeatCategoriesRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeBeatCategoriesTitle;

  @NonNull
  public final RecyclerView arenaHomeBestAlbumsRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeBestAlbumsTitle;

  @NonNull
  public final RecyclerView arenaHomeBestSellableBeatsRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeBestSellableBeatsTitle;

  @NonNull
  public final RecyclerView arenaHomeBestTracksRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeBestTracksTitle;

  /**
   * Has no matching title or skeleton field in this class, yet it is still required: bind fails if
   * R.id.arena_home_carousel_recycler_view is absent.
   */
  @NonNull
  public final RecyclerView arenaHomeCarouselRecyclerView;

  @NonNull
  public final RecyclerView arenaHomeDiscoverRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeDiscoverTitle;

  /**
   * A TalrevanBodyTextView, unlike the neighbouring section titles. It is required like every other
   * field, even if the fragment keeps it hidden.
   */
  @NonNull
  public final TalrevanBodyTextView arenaHomeEmptyEventsMessage;

  /**
   * Bound from R.id.arena_home_events_recycler_view. Like the carousel, it has no title field
   * here, only the empty-events message above.
   */
  @NonNull
  public final RecyclerView arenaHomeEventsRecyclerView;

  @NonNull
  public final RecyclerView arenaHomeFeaturedRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeFeaturedTitle;

  /**
   * A FlexboxLayout from the Flexbox library, not a RecyclerView, so it has no adapter and its
   * contents are plain child views. Its skeleton counterpart has the same type.
   */
  @NonNull
  public final FlexboxLayout arenaHomeHashtagFlexLayout;

  @NonNull
  public final TalrevanSectionTitle arenaHomeHashtagTitle;

  @NonNull
  public final RecyclerView arenaHomeLastVideoRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeLastVideoTitle;

  @NonNull
  public final RecyclerView arenaHomeLatestTracksRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeLatestTracksTitle;

  /**
   * A TalrevanLiveChatCard, while the field with the matching skeleton name below is a
   * TalrevanSkeletonView. The two IDs are distinct and both must be present.
   */
  @NonNull
  public final TalrevanLiveChatCard arenaHomeLiveChatCard;

  @NonNull
  public final TalrevanSectionTitle arenaHomeLiveChatTitle;

  @NonNull
  public final RecyclerView arenaHomeNewBeatsRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeNewBeatsTitle;

  @NonNull
  public final RecyclerView arenaHomePerformersRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomePerformersTitle;

  @NonNull
  public final RecyclerView arenaHomePlaylistsRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomePlaylistsTitle;

  @NonNull
  public final RecyclerView arenaHomeQuestsRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeQuestsTitle;

  /**
   * A NestedScrollView that, like every other field, may sit at any depth below the root rather
   * than only as a direct child.
   */
  @NonNull
  public final NestedScrollView arenaHomeScrollView;

  /**
   * Typed as TalrevanTabBar. The view with R.id.arena_home_tab must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TalrevanTabBar arenaHomeTab;

  @NonNull
  public final RecyclerView arenaHomeTopVideosRecyclerView;

  @NonNull
  public final TalrevanSectionTitle arenaHomeTopVideosTitle;

  /**
   * Its ID is written in camel case, R.id.bottomMenuOverlay, unlike most IDs here. Renaming the
   * field alone does not change which ID bind looks for.
   */
  @NonNull
  public final FrameLayout bottomMenuOverlay;

  /**
   * Bound from R.id.create_battle_btn. A view of a different button class under that ID fails the
   * cast in bind even if it looks the same on screen.
   */
  @NonNull
  public final TalrevanLargeSecondaryButton createBattleBtn;

  /**
   * One of two SwipeRefreshLayout fields. This one comes from R.id.event_swipe_to_refresh and
   * swipeToRefresh from R.id.swipe_to_refresh, so they are two separate views, and each needs its
   * own entry in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout eventSwipeToRefresh;

  /**
   * A FrameLayout bound from R.id.fragment_full_container_arena. Any FrameLayout subclass under
   * that ID satisfies the cast.
   */
  @NonNull
  public final FrameLayout fragmentFullContainerArena;

  /**
   * Bound from the camel-case ID R.id.gameMessageError, which must name a
   * TalrevanOverlayMessageError or a subclass.
   */
  @NonNull
  public final TalrevanOverlayMessageError gameMessageError;

  /**
   * A LinearLayout bound from R.id.no_battle_layout. It is required even though the battles
   * section also has its own ConstraintLayout and RecyclerView.
   */
  @NonNull
  public final LinearLayout noBattleLayout;

  /**
   * Bound from the camel-case ID R.id.searchBar.
   */
  @NonNull
  public final TalrevanSearchBar searchBar;

  /**
   * Most fields named skeleton… are TalrevanSkeletonView. The one exception is
   * skeletonHashtagFlexLayout below.
   */
  @NonNull
  public final TalrevanSkeletonView skeletonActiveLivesTitle;

  /**
   * Bound from R.id.skeleton_battles_title. All skeleton… lookups run after every arena_home…
   * lookup in bind, so a missing skeleton ID is reported only when every earlier ID was found.
   */
  @NonNull
  public final TalrevanSkeletonView skeletonBattlesTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonBeatCategoriesTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonBestAlbumsTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonBestSellableBeatsTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonBestTracksTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonDiscoverTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonFeaturedTitle;

  /**
   * Unlike the other skeleton… fields, this one is a FlexboxLayout, matching
   * arenaHomeHashtagFlexLayout. Changing it to TalrevanSkeletonView would need the layout changed
   * too.
   */
  @NonNull
  public final FlexboxLayout skeletonHashtagFlexLayout;

  @NonNull
  public final TalrevanSkeletonView skeletonHashtagTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonLastVideoTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonLatestTracksTitle;

  /**
   * A TalrevanSkeletonView, not a TalrevanLiveChatCard, even though its name pairs with
   * arenaHomeLiveChatCard.
   */
  @NonNull
  public final TalrevanSkeletonView skeletonLiveChatCard;

  @NonNull
  public final TalrevanSkeletonView skeletonLiveChatTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonNewBeatsTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonPerformersTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonPlaylistsTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonQuestsTitle;

  @NonNull
  public final TalrevanSkeletonView skeletonTopVideosTitle;

  /**
   * The second SwipeRefreshLayout, bound from R.id.swipe_to_refresh near the end of bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * A plain ImageView, separate from the TalrevanTooltip below. Both IDs are required.
   */
  @NonNull
  public final ImageView tooltipClickArea;

  /**
   * Bound from R.id.tooltip_game_tab, the last lookup in bind. A missing tooltip ID is reported
   * only when every other ID was found.
   */
  @NonNull
  public final TalrevanTooltip tooltipGameTab;

  private FragmentArenaHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView arenaHomeActiveLivesRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeActiveLivesTitle,
      @NonNull ConstraintLayout arenaHomeBattlesLayout,
      @NonNull RecyclerView arenaHomeBattlesRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeBattlesTitle,
      @NonNull RecyclerView arenaHomeBeatCategoriesRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeBeatCategoriesTitle,
      @NonNull RecyclerView arenaHomeBestAlbumsRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeBestAlbumsTitle,
      @NonNull RecyclerView arenaHomeBestSellableBeatsRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeBestSellableBeatsTitle,
      @NonNull RecyclerView arenaHomeBestTracksRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeBestTracksTitle,
      @NonNull RecyclerView arenaHomeCarouselRecyclerView,
      @NonNull RecyclerView arenaHomeDiscoverRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeDiscoverTitle,
      @NonNull TalrevanBodyTextView arenaHomeEmptyEventsMessage,
      @NonNull RecyclerView arenaHomeEventsRecyclerView,
      @NonNull RecyclerView arenaHomeFeaturedRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeFeaturedTitle,
      @NonNull FlexboxLayout arenaHomeHashtagFlexLayout,
      @NonNull TalrevanSectionTitle arenaHomeHashtagTitle,
      @NonNull RecyclerView arenaHomeLastVideoRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeLastVideoTitle,
      @NonNull RecyclerView arenaHomeLatestTracksRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeLatestTracksTitle,
      @NonNull TalrevanLiveChatCard arenaHomeLiveChatCard,
      @NonNull TalrevanSectionTitle arenaHomeLiveChatTitle,
      @NonNull RecyclerView arenaHomeNewBeatsRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeNewBeatsTitle,
      @NonNull RecyclerView arenaHomePerformersRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomePerformersTitle,
      @NonNull RecyclerView arenaHomePlaylistsRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomePlaylistsTitle,
      @NonNull RecyclerView arenaHomeQuestsRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeQuestsTitle,
      @NonNull NestedScrollView arenaHomeScrollView, @NonNull TalrevanTabBar arenaHomeTab,
      @NonNull RecyclerView arenaHomeTopVideosRecyclerView,
      @NonNull TalrevanSectionTitle arenaHomeTopVideosTitle, @NonNull FrameLayout bottomMenuOverlay,
      @NonNull TalrevanLargeSecondaryButton createBattleBtn,
      @NonNull SwipeRefreshLayout eventSwipeToRefresh,
      @NonNull FrameLayout fragmentFullContainerArena,
      @NonNull TalrevanOverlayMessageError gameMessageError, @NonNull LinearLayout noBattleLayout,
      @NonNull TalrevanSearchBar searchBar, @NonNull TalrevanSkeletonView skeletonActiveLivesTitle,
      @NonNull TalrevanSkeletonView skeletonBattlesTitle,
      @NonNull TalrevanSkeletonView skeletonBeatCategoriesTitle,
      @NonNull TalrevanSkeletonView skeletonBestAlbumsTitle,
      @NonNull TalrevanSkeletonView skeletonBestSellableBeatsTitle,
      @NonNull TalrevanSkeletonView skeletonBestTracksTitle,
      @NonNull TalrevanSkeletonView skeletonDiscoverTitle,
      @NonNull TalrevanSkeletonView skeletonFeaturedTitle,
      @NonNull FlexboxLayout skeletonHashtagFlexLayout,
      @NonNull TalrevanSkeletonView skeletonHashtagTitle,
      @NonNull TalrevanSkeletonView skeletonLastVideoTitle,
      @NonNull TalrevanSkeletonView skeletonLatestTracksTitle,
      @NonNull TalrevanSkeletonView skeletonLiveChatCard,
      @NonNull TalrevanSkeletonView skeletonLiveChatTitle,
      @NonNull TalrevanSkeletonView skeletonNewBeatsTitle,
      @NonNull TalrevanSkeletonView skeletonPerformersTitle,
      @NonNull TalrevanSkeletonView skeletonPlaylistsTitle,
      @NonNull TalrevanSkeletonView skeletonQuestsTitle,
      @NonNull TalrevanSkeletonView skeletonTopVideosTitle,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ImageView tooltipClickArea,
      @NonNull TalrevanTooltip tooltipGameTab) {
    // Plain field assignments. Nothing here reads or changes the views, so creating the binding
    // leaves the tree's state as it was.
    this.rootView = rootView;
    this.arenaHomeActiveLivesRecyclerView = arenaHomeActiveLivesRecyclerView;
    this.arenaHomeActiveLivesTitle = arenaHomeActiveLivesTitle;
    this.arenaHomeBattlesLayout = arenaHomeBattlesLayout;
    this.arenaHomeBattlesRecyclerView = arenaHomeBattlesRecyclerView;
    this.arenaHomeBattlesTitle = arenaHomeBattlesTitle;
    this.arenaHomeBeatCategoriesRecyclerView = arenaHomeBeatCategoriesRecyclerView;
    this.arenaHomeBeatCategoriesTitle = arenaHomeBeatCategoriesTitle;
    this.arenaHomeBestAlbumsRecyclerView = arenaHomeBestAlbumsRecyclerView;
    this.arenaHomeBestAlbumsTitle = arenaHomeBestAlbumsTitle;
    this.arenaHomeBestSellableBeatsRecyclerView = arenaHomeBestSellableBeatsRecyclerView;
    this.arenaHomeBestSellableBeatsTitle = arenaHomeBestSellableBeatsTitle;
    this.arenaHomeBestTracksRecyclerView = arenaHomeBestTracksRecyclerView;
    this.arenaHomeBestTracksTitle = arenaHomeBestTracksTitle;
    this.arenaHomeCarouselRecyclerView = arenaHomeCarouselRecyclerView;
    this.arenaHomeDiscoverRecyclerView = arenaHomeDiscoverRecyclerView;
    this.arenaHomeDiscoverTitle = arenaHomeDiscoverTitle;
    this.arenaHomeEmptyEventsMessage = arenaHomeEmptyEventsMessage;
    this.arenaHomeEventsRecyclerView = arenaHomeEventsRecyclerView;
    this.arenaHomeFeaturedRecyclerView = arenaHomeFeaturedRecyclerView;
    this.arenaHomeFeaturedTitle = arenaHomeFeaturedTitle;
    this.arenaHomeHashtagFlexLayout = arenaHomeHashtagFlexLayout;
    this.arenaHomeHashtagTitle = arenaHomeHashtagTitle;
    this.arenaHomeLastVideoRecyclerView = arenaHomeLastVideoRecyclerView;
    this.arenaHomeLastVideoTitle = arenaHomeLastVideoTitle;
    this.arenaHomeLatestTracksRecyclerView = arenaHomeLatestTracksRecyclerView;
    this.arenaHomeLatestTracksTitle = arenaHomeLatestTracksTitle;
    this.arenaHomeLiveChatCard = arenaHomeLiveChatCard;
    this.arenaHomeLiveChatTitle = arenaHomeLiveChatTitle;
    this.arenaHomeNewBeatsRecyclerView = arenaHomeNewBeatsRecyclerView;
    this.arenaHomeNewBeatsTitle = arenaHomeNewBeatsTitle;
    this.arenaHomePerformersRecyclerView = arenaHomePerformersRecyclerView;
    this.arenaHomePerformersTitle = arenaHomePerformersTitle;
    this.arenaHomePlaylistsRecyclerView = arenaHomePlaylistsRecyclerView;
    this.arenaHomePlaylistsTitle = arenaHomePlaylistsTitle;
    this.arenaHomeQuestsRecyclerView = arenaHomeQuestsRecyclerView;
    this.arenaHomeQuestsTitle = arenaHomeQuestsTitle;
    this.arenaHomeScrollView = arenaHomeScrollView;
    this.arenaHomeTab = arenaHomeTab;
    this.arenaHomeTopVideosRecyclerView = arenaHomeTopVideosRecyclerView;
    this.arenaHomeTopVideosTitle = arenaHomeTopVideosTitle;
    this.bottomMenuOverlay = bottomMenuOverlay;
    this.createBattleBtn = createBattleBtn;
    this.eventSwipeToRefresh = eventSwipeToRefresh;
    this.fragmentFullContainerArena = fragmentFullContainerArena;
    this.gameMessageError = gameMessageError;
    this.noBattleLayout = noBattleLayout;
    this.searchBar = searchBar;
    this.skeletonActiveLivesTitle = skeletonActiveLivesTitle;
    this.skeletonBattlesTitle = skeletonBattlesTitle;
    this.skeletonBeatCategoriesTitle = skeletonBeatCategoriesTitle;
    this.skeletonBestAlbumsTitle = skeletonBestAlbumsTitle;
    this.skeletonBestSellableBeatsTitle = skeletonBestSellableBeatsTitle;
    this.skeletonBestTracksTitle = skeletonBestTracksTitle;
    this.skeletonDiscoverTitle = skeletonDiscoverTitle;
    this.skeletonFeaturedTitle = skeletonFeaturedTitle;
    this.skeletonHashtagFlexLayout = skeletonHashtagFlexLayout;
    this.skeletonHashtagTitle = skeletonHashtagTitle;
    this.skeletonLastVideoTitle = skeletonLastVideoTitle;
    this.skeletonLatestTracksTitle = skeletonLatestTracksTitle;
    this.skeletonLiveChatCard = skeletonLiveChatCard;
    this.skeletonLiveChatTitle = skeletonLiveChatTitle;
    this.skeletonNewBeatsTitle = skeletonNewBeatsTitle;
    this.skeletonPerformersTitle = skeletonPerformersTitle;
    this.skeletonPlaylistsTitle = skeletonPlaylistsTitle;
    this.skeletonQuestsTitle = skeletonQuestsTitle;
    this.skeletonTopVideosTitle = skeletonTopVideosTitle;
    this.swipeToRefresh = swipeToRefresh;
    this.tooltipClickArea = tooltipClickArea;
    this.tooltipGameTab = tooltipGameTab;
  }

  /**
   * Returns the root that bind received, already cast to RelativeLayout there. When inflate was
   * called with attachToParent true, this view has already been added to the parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_arena_home and binds it. The parent goes to the inflater with
   * attach set to false, so it only supplies layout parameters for the root; attachToParent then
   * decides whether addView runs. parent may be null only when attachToParent is false, because
   * otherwise parent.addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static FragmentArenaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and makes it return the layout's
    // own root rather than the parent. That matters because bind must cast this view to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_arena_home, parent, false);
    // The add happens before bind, so if bind then throws for a missing ID, the root remains
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, never the parent, so its lookups search only this layout's
    // views.
    return bind(root);
  }

  /**
   * Finds each required view below rootView and returns a binding, or throws NullPointerException
   * naming the first ID that was not found. Lookups use ViewBindings.findChildViewById, which
   * searches rootView's children and their descendants but never matches rootView itself. It
   * returns null when rootView is not a ViewGroup. In that case the very first lookup fails, and
   * the message names R.id.arena_home_active_lives_recycler_view. A found view whose class does
   * not fit the declared type throws ClassCastException at that assignment instead.
   */
  @NonNull
  public static FragmentArenaHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read which ID
    // was being looked up when the block was left.
    int id;
    // Every path through the labeled block either returns a binding or breaks out of it. The code
    // after the block therefore runs only when a view is missing.
    missingId: {
      // id is set before each lookup, never after, so at any break it already holds the ID that
      // was not found.
      id = R.id.arena_home_active_lives_recycler_view;
      // The generic result is cast to RecyclerView here. If the layout declared this ID on another
      // class, ClassCastException is thrown on this line rather than the missing-ID exception
      // below.
      RecyclerView arenaHomeActiveLivesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // A null result ends binding at once and skips every later lookup. A layout missing several
      // IDs therefore reports only the first in this order; for example, missing both this ID and
      // R.id.searchBar names only this one.
      if (arenaHomeActiveLivesRecyclerView == null) {
        break missingId;
      }

      // In each section, the title lookup follows its RecyclerView lookup. So when both IDs of a
      // pair are missing, the RecyclerView's ID is the one reported.
      id = R.id.arena_home_active_lives_title;
      TalrevanSectionTitle arenaHomeActiveLivesTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeActiveLivesTitle == null) {
        break missingId;
      }

      // The search reaches any depth, so moving this ConstraintLayout into another container in
      // the layout does not break the lookup, as long as it stays below the root.
      id = R.id.arena_home_battles_layout;
      ConstraintLayout arenaHomeBattlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBattlesLayout == null) {
        break missingId;
      }

      id = R.id.arena_home_battles_recycler_view;
      RecyclerView arenaHomeBattlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBattlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_battles_title;
      TalrevanSectionTitle arenaHomeBattlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBattlesTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_beat_categories_recycler_view;
      RecyclerView arenaHomeBeatCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBeatCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_beat_categories_title;
      TalrevanSectionTitle arenaHomeBeatCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBeatCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_best_albums_recycler_view;
      RecyclerView arenaHomeBestAlbumsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBestAlbumsRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_best_albums_title;
      TalrevanSectionTitle arenaHomeBestAlbumsTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBestAlbumsTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_best_sellable_beats_recycler_view;
      RecyclerView arenaHomeBestSellableBeatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBestSellableBeatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_best_sellable_beats_title;
      TalrevanSectionTitle arenaHomeBestSellableBeatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBestSellableBeatsTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_best_tracks_recycler_view;
      RecyclerView arenaHomeBestTracksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBestTracksRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_best_tracks_title;
      TalrevanSectionTitle arenaHomeBestTracksTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeBestTracksTitle == null) {
        break missingId;
      }

      // Each lookup starts again from rootView rather than from the previous result, so how the
      // bound views are nested inside one another has no effect on bind.
      id = R.id.arena_home_carousel_recycler_view;
      RecyclerView arenaHomeCarouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeCarouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_discover_recycler_view;
      RecyclerView arenaHomeDiscoverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeDiscoverRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_discover_title;
      TalrevanSectionTitle arenaHomeDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeDiscoverTitle == null) {
        break missingId;
      }

      // Visibility plays no part in the lookup: a view set to gone or invisible in the layout is
      // still found and bound.
      id = R.id.arena_home_empty_events_message;
      TalrevanBodyTextView arenaHomeEmptyEventsMessage = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeEmptyEventsMessage == null) {
        break missingId;
      }

      id = R.id.arena_home_events_recycler_view;
      RecyclerView arenaHomeEventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeEventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_featured_recycler_view;
      RecyclerView arenaHomeFeaturedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeFeaturedRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_featured_title;
      TalrevanSectionTitle arenaHomeFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeFeaturedTitle == null) {
        break missingId;
      }

      // Looked up as a FlexboxLayout. FlexboxLayout is its own ViewGroup type, so a LinearLayout
      // under this ID would fail the cast even though both arrange children.
      id = R.id.arena_home_hashtag_flex_layout;
      FlexboxLayout arenaHomeHashtagFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeHashtagFlexLayout == null) {
        break missingId;
      }

      id = R.id.arena_home_hashtag_title;
      TalrevanSectionTitle arenaHomeHashtagTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeHashtagTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_last_video_recycler_view;
      RecyclerView arenaHomeLastVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeLastVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_last_video_title;
      TalrevanSectionTitle arenaHomeLastVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeLastVideoTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_latest_tracks_recycler_view;
      RecyclerView arenaHomeLatestTracksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeLatestTracksRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_latest_tracks_title;
      TalrevanSectionTitle arenaHomeLatestTracksTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeLatestTracksTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_live_chat_card;
      TalrevanLiveChatCard arenaHomeLiveChatCard = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeLiveChatCard == null) {
        break missingId;
      }

      id = R.id.arena_home_live_chat_title;
      TalrevanSectionTitle arenaHomeLiveChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeLiveChatTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_new_beats_recycler_view;
      RecyclerView arenaHomeNewBeatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeNewBeatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_new_beats_title;
      TalrevanSectionTitle arenaHomeNewBeatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeNewBeatsTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_performers_recycler_view;
      RecyclerView arenaHomePerformersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomePerformersRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_performers_title;
      TalrevanSectionTitle arenaHomePerformersTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomePerformersTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_playlists_recycler_view;
      RecyclerView arenaHomePlaylistsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomePlaylistsRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_playlists_title;
      TalrevanSectionTitle arenaHomePlaylistsTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomePlaylistsTitle == null) {
        break missingId;
      }

      id = R.id.arena_home_quests_recycler_view;
      RecyclerView arenaHomeQuestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeQuestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_quests_title;
      TalrevanSectionTitle arenaHomeQuestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeQuestsTitle == null) {
        break missingId;
      }

      // Other views bound here may be descendants of this NestedScrollView. That does not matter,
      // because every lookup searches the whole tree below rootView.
      id = R.id.arena_home_scroll_view;
      NestedScrollView arenaHomeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeScrollView == null) {
        break missingId;
      }

      id = R.id.arena_home_tab;
      TalrevanTabBar arenaHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeTab == null) {
        break missingId;
      }

      id = R.id.arena_home_top_videos_recycler_view;
      RecyclerView arenaHomeTopVideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeTopVideosRecyclerView == null) {
        break missingId;
      }

      id = R.id.arena_home_top_videos_title;
      TalrevanSectionTitle arenaHomeTopVideosTitle = ViewBindings.findChildViewById(rootView, id);
      if (arenaHomeTopVideosTitle == null) {
        break missingId;
      }

      // The first of the camel-case IDs. The constant's name must match the ID exactly as the
      // layout writes it, so changing the layout's spelling changes which constant exists.
      id = R.id.bottomMenuOverlay;
      FrameLayout bottomMenuOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuOverlay == null) {
        break missingId;
      }

      id = R.id.create_battle_btn;
      TalrevanLargeSecondaryButton createBattleBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBattleBtn == null) {
        break missingId;
      }

      // First of the two SwipeRefreshLayout lookups. The second, R.id.swipe_to_refresh, comes much
      // later, after all skeleton lookups.
      id = R.id.event_swipe_to_refresh;
      SwipeRefreshLayout eventSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (eventSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_full_container_arena;
      FrameLayout fragmentFullContainerArena = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFullContainerArena == null) {
        break missingId;
      }

      id = R.id.gameMessageError;
      TalrevanOverlayMessageError gameMessageError = ViewBindings.findChildViewById(rootView, id);
      if (gameMessageError == null) {
        break missingId;
      }

      id = R.id.no_battle_layout;
      LinearLayout noBattleLayout = ViewBindings.findChildViewById(rootView, id);
      if (noBattleLayout == null) {
        break missingId;
      }

      id = R.id.searchBar;
      TalrevanSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The skeleton lookups begin here, after every arena_home… lookup and the other required
      // views have been found.
      id = R.id.skeleton_active_lives_title;
      TalrevanSkeletonView skeletonActiveLivesTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonActiveLivesTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_battles_title;
      TalrevanSkeletonView skeletonBattlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBattlesTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_beat_categories_title;
      TalrevanSkeletonView skeletonBeatCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBeatCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_best_albums_title;
      TalrevanSkeletonView skeletonBestAlbumsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBestAlbumsTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_best_sellable_beats_title;
      TalrevanSkeletonView skeletonBestSellableBeatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBestSellableBeatsTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_best_tracks_title;
      TalrevanSkeletonView skeletonBestTracksTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBestTracksTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_discover_title;
      TalrevanSkeletonView skeletonDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonDiscoverTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_featured_title;
      TalrevanSkeletonView skeletonFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonFeaturedTitle == null) {
        break missingId;
      }

      // The only skeleton… lookup typed as FlexboxLayout. A TalrevanSkeletonView under this ID
      // would fail the cast on this line.
      id = R.id.skeleton_hashtag_flex_layout;
      FlexboxLayout skeletonHashtagFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHashtagFlexLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_hashtag_title;
      TalrevanSkeletonView skeletonHashtagTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHashtagTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_last_video_title;
      TalrevanSkeletonView skeletonLastVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLastVideoTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_latest_tracks_title;
      TalrevanSkeletonView skeletonLatestTracksTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLatestTracksTitle == null) {
        break missingId;
      }

      // Looked up as TalrevanSkeletonView, while R.id.arena_home_live_chat_card was cast to
      // TalrevanLiveChatCard earlier. Exchanging the two IDs in the layout makes the earlier cast
      // fail first.
      id = R.id.skeleton_live_chat_card;
      TalrevanSkeletonView skeletonLiveChatCard = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLiveChatCard == null) {
        break missingId;
      }

      id = R.id.skeleton_live_chat_title;
      TalrevanSkeletonView skeletonLiveChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLiveChatTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_new_beats_title;
      TalrevanSkeletonView skeletonNewBeatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonNewBeatsTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_performers_title;
      TalrevanSkeletonView skeletonPerformersTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPerformersTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_playlists_title;
      TalrevanSkeletonView skeletonPlaylistsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaylistsTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_quests_title;
      TalrevanSkeletonView skeletonQuestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonQuestsTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_top_videos_title;
      TalrevanSkeletonView skeletonTopVideosTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTopVideosTitle == null) {
        break missingId;
      }

      // The second SwipeRefreshLayout lookup, reached only after all skeleton views were found.
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Typed only as ImageView, so any ImageView subclass declared under this ID passes the cast.
      id = R.id.tooltip_click_area;
      ImageView tooltipClickArea = ViewBindings.findChildViewById(rootView, id);
      if (tooltipClickArea == null) {
        break missingId;
      }

      // The last lookup. Once it returns a view, every required field has a non-null value.
      id = R.id.tooltip_game_tab;
      TalrevanTooltip tooltipGameTab = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGameTab == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to RelativeLayout here, after
      // all child lookups, so a root of another type fails with ClassCastException only once every
      // ID has been found. The arguments must stay in the constructor's parameter order.
      return new FragmentArenaHomeBinding((RelativeLayout) rootView, arenaHomeActiveLivesRecyclerView,
          arenaHomeActiveLivesTitle, arenaHomeBattlesLayout, arenaHomeBattlesRecyclerView,
          arenaHomeBattlesTitle, arenaHomeBeatCategoriesRecyclerView, arenaHomeBeatCategoriesTitle,
          arenaHomeBestAlbumsRecyclerView, arenaHomeBestAlbumsTitle,
          arenaHomeBestSellableBeatsRecyclerView, arenaHomeBestSellableBeatsTitle,
          arenaHomeBestTracksRecyclerView, arenaHomeBestTracksTitle, arenaHomeCarouselRecyclerView,
          arenaHomeDiscoverRecyclerView, arenaHomeDiscoverTitle, arenaHomeEmptyEventsMessage,
          arenaHomeEventsRecyclerView, arenaHomeFeaturedRecyclerView, arenaHomeFeaturedTitle,
          arenaHomeHashtagFlexLayout, arenaHomeHashtagTitle, arenaHomeLastVideoRecyclerView,
          arenaHomeLastVideoTitle, arenaHomeLatestTracksRecyclerView, arenaHomeLatestTracksTitle,
          arenaHomeLiveChatCard, arenaHomeLiveChatTitle, arenaHomeNewBeatsRecyclerView,
          arenaHomeNewBeatsTitle, arenaHomePerformersRecyclerView, arenaHomePerformersTitle,
          arenaHomePlaylistsRecyclerView, arenaHomePlaylistsTitle, arenaHomeQuestsRecyclerView,
          arenaHomeQuestsTitle, arenaHomeScrollView, arenaHomeTab, arenaHomeTopVideosRecyclerView,
          arenaHomeTopVideosTitle, bottomMenuOverlay, createBattleBtn, eventSwipeToRefresh,
          fragmentFullContainerArena, gameMessageError, noBattleLayout, searchBar,
          skeletonActiveLivesTitle, skeletonBattlesTitle, skeletonBeatCategoriesTitle,
          skeletonBestAlbumsTitle, skeletonBestSellableBeatsTitle, skeletonBestTracksTitle,
          skeletonDiscoverTitle, skeletonFeaturedTitle, skeletonHashtagFlexLayout,
          skeletonHashtagTitle, skeletonLastVideoTitle, skeletonLatestTracksTitle,
          skeletonLiveChatCard, skeletonLiveChatTitle, skeletonNewBeatsTitle,
          skeletonPerformersTitle, skeletonPlaylistsTitle, skeletonQuestsTitle,
          skeletonTopVideosTitle, swipeToRefresh, tooltipClickArea, tooltipGameTab);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    // getResourceName turns it into the full package:type/entry form; for example, R.id.searchBar
    // becomes a name ending in id/searchBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for any missing view, thrown from bind directly or from
    // inflate through bind, after any attach that inflate has already done.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
