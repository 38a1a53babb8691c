/*
 * Gives typed access to every required view of the activity_main layout. inflate builds the view
 * tree and hands its root to bind. bind looks up each child by id and passes the results to the
 * private constructor, which fills the final fields. Callers either inflate a new tree or bind an
 * existing one. They then use getRoot for the top-level ConstraintLayout and the public fields for
 * the menu, pager, player views and the tooltip circles, groups, icons and bubbles. If any
 * required child is absent, binding stops with an exception that names the resource of the first
 * missing id.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.navigation.mainmenu.TalrevanMainMenu;
import com.talrevan.keakrcomponents.overlays.TalrevanTooltip;
import com.talrevan.ui.friends.SwipeableOrNotViewPager;
import com.talrevan.ui.widgets.keakrintroloader.TalrevanIntroLoader;

/**
 * Holds one reference per required view. All fields are final and are assigned once by the private
 * constructor, so a binding keeps pointing at the tree it was built from and never looks views up
 * again.
 */
public final class ActivityMainBinding {
  /**
   * This is the view that bind received, cast to ConstraintLayout. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout extPlayerLayout;

  @NonNull
  public final TalrevanIntroLoader talrevanIntroView;

  @NonNull
  public final TalrevanMainMenu mainMenu;

  @NonNull
  public final View mainMenuDivider;

  @NonNull
  public final SwipeableOrNotViewPager mainPager;

  /**
   * Unlike the other fields, this is a nested binding built from the onboardingReadyLayout view
   * rather than a view. Its children are reached through that binding's own fields.
   */
  @NonNull
  public final WidgetOnboardingLoaderBinding onboardingReadyLayout;

  @NonNull
  public final View playerBufferView;

  /**
   * This is the same object as rootView, because bind assigns both from the one root. A change
   * made through either field affects the same layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView tooltipCircleDailyLogin;

  @NonNull
  public final ImageView tooltipCircleFeed;

  @NonNull
  public final ImageView tooltipCircleGame;

  @NonNull
  public final ImageView tooltipCircleProfileAlert;

  @NonNull
  public final ImageView tooltipCircleProfileQuestCreation;

  @NonNull
  public final ImageView tooltipCircleProfileShare;

  @NonNull
  public final ImageView tooltipCircleStudio;

  @NonNull
  public final TalrevanTooltip tooltipDailyLogin;

  @NonNull
  public final TalrevanTooltip tooltipFeed;

  @NonNull
  public final TalrevanTooltip tooltipGame;

  @NonNull
  public final Group tooltipGroupDailyLogin;

  @NonNull
  public final Group tooltipGroupFeed;

  @NonNull
  public final Group tooltipGroupGame;

  @NonNull
  public final Group tooltipGroupProfileAlert;

  @NonNull
  public final Group tooltipGroupProfileQuestCreation;

  @NonNull
  public final Group tooltipGroupProfileShare;

  @NonNull
  public final Group tooltipGroupStudio;

  @NonNull
  public final View tooltipIconAlert;

  @NonNull
  public final View tooltipIconProfile;

  @NonNull
  public final TalrevanLargeCircleButton tooltipIconProfileAlert;

  @NonNull
  public final ImageView tooltipIconProfileShare;

  @NonNull
  public final ImageView tooltipIconSearch;

  @NonNull
  public final ImageView tooltipIconStreet;

  @NonNull
  public final TalrevanIconView tooltipIconStudio;

  /**
   * This is a ConstraintLayout found among the root's descendants, so it is a different view from
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout tooltipLayout;

  @NonNull
  public final TalrevanTooltip tooltipProfileAlert;

  @NonNull
  public final TalrevanTooltip tooltipProfileQuestCreation;

  @NonNull
  public final TalrevanTooltip tooltipProfileShare;

  @NonNull
  public final TalrevanTooltip tooltipStudio;

  /**
   * The constructor is private, so instances come only from bind, and through it from inflate. It
   * copies each argument into its field without checking it, and relies on bind having already
   * rejected every null lookup.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout extPlayerLayout, @NonNull TalrevanIntroLoader talrevanIntroView,
      @NonNull TalrevanMainMenu mainMenu, @NonNull View mainMenuDivider,
      @NonNull SwipeableOrNotViewPager mainPager,
      @NonNull WidgetOnboardingLoaderBinding onboardingReadyLayout,
      @NonNull View playerBufferView, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView tooltipCircleDailyLogin, @NonNull ImageView tooltipCircleFeed,
      @NonNull ImageView tooltipCircleGame, @NonNull ImageView tooltipCircleProfileAlert,
      @NonNull ImageView tooltipCircleProfileQuestCreation,
      @NonNull ImageView tooltipCircleProfileShare, @NonNull ImageView tooltipCircleStudio,
      @NonNull TalrevanTooltip tooltipDailyLogin, @NonNull TalrevanTooltip tooltipFeed,
      @NonNull TalrevanTooltip tooltipGame, @NonNull Group tooltipGroupDailyLogin,
      @NonNull Group tooltipGroupFeed, @NonNull Group tooltipGroupGame,
      @NonNull Group tooltipGroupProfileAlert, @NonNull Group tooltipGroupProfileQuestCreation,
      @NonNull Group tooltipGroupProfileShare, @NonNull Group tooltipGroupStudio,
      @NonNull View tooltipIconAlert, @NonNull View tooltipIconProfile,
      @NonNull TalrevanLargeCircleButton tooltipIconProfileAlert,
      @NonNull ImageView tooltipIconProfileShare, @NonNull ImageView tooltipIconSearch,
      @NonNull ImageView tooltipIconStreet, @NonNull TalrevanIconView tooltipIconStudio,
      @NonNull ConstraintLayout tooltipLayout, @NonNull TalrevanTooltip tooltipProfileAlert,
      @NonNull TalrevanTooltip tooltipProfileQuestCreation, @NonNull TalrevanTooltip tooltipProfileShare,
      @NonNull TalrevanTooltip tooltipStudio) {
    this.rootView = rootView;
    this.extPlayerLayout = extPlayerLayout;
    this.talrevanIntroView = talrevanIntroView;
    this.mainMenu = mainMenu;
    this.mainMenuDivider = mainMenuDivider;
    this.mainPager = mainPager;
    this.onboardingReadyLayout = onboardingReadyLayout;
    this.playerBufferView = playerBufferView;
    this.rootLayout = rootLayout;
    this.tooltipCircleDailyLogin = tooltipCircleDailyLogin;
    this.tooltipCircleFeed = tooltipCircleFeed;
    this.tooltipCircleGame = tooltipCircleGame;
    this.tooltipCircleProfileAlert = tooltipCircleProfileAlert;
    this.tooltipCircleProfileQuestCreation = tooltipCircleProfileQuestCreation;
    this.tooltipCircleProfileShare = tooltipCircleProfileShare;
    this.tooltipCircleStudio = tooltipCircleStudio;
    this.tooltipDailyLogin = tooltipDailyLogin;
    this.tooltipFeed = tooltipFeed;
    this.tooltipGame = tooltipGame;
    this.tooltipGroupDailyLogin = tooltipGroupDailyLogin;
    this.tooltipGroupFeed = tooltipGroupFeed;
    this.tooltipGroupGame = tooltipGroupGame;
    this.tooltipGroupProfileAlert = tooltipGroupProfileAlert;
    this.tooltipGroupProfileQuestCreation = tooltipGroupProfileQuestCreation;
    this.tooltipGroupProfileShare = tooltipGroupProfileShare;
    this.tooltipGroupStudio = tooltipGroupStudio;
    this.tooltipIconAlert = tooltipIconAlert;
    this.tooltipIconProfile = tooltipIconProfile;
    this.tooltipIconProfileAlert = tooltipIconProfileAlert;
    this.tooltipIconProfileShare = tooltipIconProfileShare;
    this.tooltipIconSearch = tooltipIconSearch;
    this.tooltipIconStreet = tooltipIconStreet;
    this.tooltipIconStudio = tooltipIconStudio;
    this.tooltipLayout = tooltipLayout;
    this.tooltipProfileAlert = tooltipProfileAlert;
    this.tooltipProfileQuestCreation = tooltipProfileQuestCreation;
    this.tooltipProfileShare = tooltipProfileShare;
    this.tooltipStudio = tooltipStudio;
  }

  /**
   * Returns the top-level view that bind received, which is the same object as rootLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params for the root. The
   * tree is returned unattached, for the caller to place.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced in that case.
   * When attachToParent is false, parent may be null; if given, the inflater only uses it to
   * create layout params for the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, even when attaching. With true, the inflater would
    // return the parent instead of the new root, and bind needs the inflated root itself. The
    // parent is still passed so the root gets layout params matching that container.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching happens after inflation, with addView, which places the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. A missing-view exception therefore comes only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on an already inflated tree. The root must be a ConstraintLayout, or the casts below
   * throw ClassCastException. Every id looked up below must exist among the root's descendants,
   * with a class compatible with the declared variable.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is overwritten just before each lookup, so a break needs no extra bookkeeping. Normal
    // completion always ends in the return at the bottom, so the code after the block runs only
    // after a break.
    missingId: {
      // Lookups run in a fixed order. If several ids are missing, only the first one in this
      // sequence is reported; for example, with both ext_player_layout and main_pager absent, the
      // message names ext_player_layout.
      id = R.id.ext_player_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id. Its result is cast to the declared type, so a view of another
      // class fails with ClassCastException instead of taking the break.
      FrameLayout extPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (extPlayerLayout == null) {
        break missingId;
      }

      id = R.id.talrevanIntroView;
      TalrevanIntroLoader talrevanIntroView = ViewBindings.findChildViewById(rootView, id);
      if (talrevanIntroView == null) {
        break missingId;
      }

      id = R.id.main_menu;
      TalrevanMainMenu mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.mainMenuDivider;
      View mainMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuDivider == null) {
        break missingId;
      }

      id = R.id.main_pager;
      SwipeableOrNotViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.onboardingReadyLayout;
      // Typed as a plain View because it only hosts the nested binding created next.
      View onboardingReadyLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingReadyLayout == null) {
        break missingId;
      }
      // The nested bind works on this view's own subtree. It runs before the remaining lookups, so
      // any exception it raises propagates before the later ids here are checked.
      WidgetOnboardingLoaderBinding binding_onboardingReadyLayout = WidgetOnboardingLoaderBinding.bind(onboardingReadyLayout);

      id = R.id.player_buffer_view;
      View playerBufferView = ViewBindings.findChildViewById(rootView, id);
      if (playerBufferView == null) {
        break missingId;
      }

      // No lookup is needed here because the root is this view. A root that is not a
      // ConstraintLayout fails at this cast, not with the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tooltipCircleDailyLogin;
      ImageView tooltipCircleDailyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCircleDailyLogin == null) {
        break missingId;
      }

      id = R.id.tooltipCircleFeed;
      ImageView tooltipCircleFeed = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCircleFeed == null) {
        break missingId;
      }

      id = R.id.tooltipCircleGame;
      ImageView tooltipCircleGame = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCircleGame == null) {
        break missingId;
      }

      id = R.id.tooltipCircleProfileAlert;
      ImageView tooltipCircleProfileAlert = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCircleProfileAlert == null) {
        break missingId;
      }

      id = R.id.tooltipCircleProfileQuestCreation;
      ImageView tooltipCircleProfileQuestCreation = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCircleProfileQuestCreation == null) {
        break missingId;
      }

      id = R.id.tooltipCircleProfileShare;
      ImageView tooltipCircleProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCircleProfileShare == null) {
        break missingId;
      }

      id = R.id.tooltipCircleStudio;
      ImageView tooltipCircleStudio = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCircleStudio == null) {
        break missingId;
      }

      id = R.id.tooltipDailyLogin;
      TalrevanTooltip tooltipDailyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDailyLogin == null) {
        break missingId;
      }

      id = R.id.tooltipFeed;
      TalrevanTooltip tooltipFeed = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFeed == null) {
        break missingId;
      }

      id = R.id.tooltipGame;
      TalrevanTooltip tooltipGame = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGame == null) {
        break missingId;
      }

      id = R.id.tooltipGroupDailyLogin;
      Group tooltipGroupDailyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroupDailyLogin == null) {
        break missingId;
      }

      id = R.id.tooltipGroupFeed;
      Group tooltipGroupFeed = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroupFeed == null) {
        break missingId;
      }

      id = R.id.tooltipGroupGame;
      Group tooltipGroupGame = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroupGame == null) {
        break missingId;
      }

      id = R.id.tooltipGroupProfileAlert;
      Group tooltipGroupProfileAlert = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroupProfileAlert == null) {
        break missingId;
      }

      id = R.id.tooltipGroupProfileQuestCreation;
      Group tooltipGroupProfileQuestCreation = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroupProfileQuestCreation == null) {
        break missingId;
      }

      id = R.id.tooltipGroupProfileShare;
      Group tooltipGroupProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroupProfileShare == null) {
        break missingId;
      }

      id = R.id.tooltipGroupStudio;
      Group tooltipGroupStudio = ViewBindings.findChildViewById(rootView, id);
      if (tooltipGroupStudio == null) {
        break missingId;
      }

      id = R.id.tooltipIconAlert;
      View tooltipIconAlert = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIconAlert == null) {
        break missingId;
      }

      id = R.id.tooltipIconProfile;
      View tooltipIconProfile = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIconProfile == null) {
        break missingId;
      }

      id = R.id.tooltipIconProfileAlert;
      TalrevanLargeCircleButton tooltipIconProfileAlert = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIconProfileAlert == null) {
        break missingId;
      }

      id = R.id.tooltipIconProfileShare;
      ImageView tooltipIconProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIconProfileShare == null) {
        break missingId;
      }

      id = R.id.tooltipIconSearch;
      ImageView tooltipIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIconSearch == null) {
        break missingId;
      }

      id = R.id.tooltipIconStreet;
      ImageView tooltipIconStreet = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIconStreet == null) {
        break missingId;
      }

      id = R.id.tooltipIconStudio;
      TalrevanIconView tooltipIconStudio = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIconStudio == null) {
        break missingId;
      }

      id = R.id.tooltipLayout;
      ConstraintLayout tooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLayout == null) {
        break missingId;
      }

      id = R.id.tooltipProfileAlert;
      TalrevanTooltip tooltipProfileAlert = ViewBindings.findChildViewById(rootView, id);
      if (tooltipProfileAlert == null) {
        break missingId;
      }

      id = R.id.tooltipProfileQuestCreation;
      TalrevanTooltip tooltipProfileQuestCreation = ViewBindings.findChildViewById(rootView, id);
      if (tooltipProfileQuestCreation == null) {
        break missingId;
      }

      id = R.id.tooltipProfileShare;
      TalrevanTooltip tooltipProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (tooltipProfileShare == null) {
        break missingId;
      }

      id = R.id.tooltipStudio;
      TalrevanTooltip tooltipStudio = ViewBindings.findChildViewById(rootView, id);
      if (tooltipStudio == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many parameters share
      // a type (ImageView, Group, the tooltip class), so a swapped pair would still compile and
      // would bind the wrong views.
      return new ActivityMainBinding((ConstraintLayout) rootView, extPlayerLayout, talrevanIntroView,
          mainMenu, mainMenuDivider, mainPager, binding_onboardingReadyLayout,
          playerBufferView, rootLayout, tooltipCircleDailyLogin, tooltipCircleFeed,
          tooltipCircleGame, tooltipCircleProfileAlert, tooltipCircleProfileQuestCreation,
          tooltipCircleProfileShare, tooltipCircleStudio, tooltipDailyLogin, tooltipFeed,
          tooltipGame, tooltipGroupDailyLogin, tooltipGroupFeed, tooltipGroupGame,
          tooltipGroupProfileAlert, tooltipGroupProfileQuestCreation, tooltipGroupProfileShare,
          tooltipGroupStudio, tooltipIconAlert, tooltipIconProfile, tooltipIconProfileAlert,
          tooltipIconProfileShare, tooltipIconSearch, tooltipIconStreet, tooltipIconStudio,
          tooltipLayout, tooltipProfileAlert, tooltipProfileQuestCreation, tooltipProfileShare,
          tooltipStudio);
    }
    // Converts the numeric id into its full resource name, in the form package:type/entry, for the
    // message. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended. For
    // example, a missing main_pager gives a message ending in id/main_pager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
