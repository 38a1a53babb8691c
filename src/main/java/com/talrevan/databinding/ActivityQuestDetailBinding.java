/*
 * Gives typed, final references to the views of the quest detail layout, so callers do not have to
 * look each view up themselves. There are two ways in. A caller can inflate the layout with one of
 * the two inflate methods, or pass an already inflated root to bind. Both paths end in bind, which
 * finds each required child by ID in a fixed order and then builds the instance through the
 * private constructor. If any required child is missing, bind throws instead of returning a partly
 * filled object.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.card.TalrevanQuestDetailDaily;
import com.talrevan.keakrcomponents.card.TalrevanQuestDetailTalrevanEvent;
import com.talrevan.keakrcomponents.card.TalrevanQuestDetailUser;
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView;
import com.talrevan.keakrcomponents.generic.TalrevanQuestCalendar;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarRightTwoButtons;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

/**
 * The class is final and its constructor is private, so instances only come from bind, either
 * directly or through inflate. That guarantees every field was checked for null before the object
 * existed.
 */
public final class ActivityQuestDetailBinding {
  /**
   * Private and exposed through getRoot. It is the same object as rootLayout, since both come from
   * casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code
   * @+id/loadingProgress
   }
   */
  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * {@code
   * @+id/navigationBar
   }
   */
  @NonNull
  public final TalrevanNavigationBarRightTwoButtons navigationBar;

  /**
   * {@code
   * @+id/noContributorsText
   }
   */
  @NonNull
  public final TalrevanBodyTextView noContributorsText;

  /**
   * {@code
   * @+id/questDetailContentView
   }
   */
  @NonNull
  public final TalrevanQuestContentView questDetailContentView;

  /**
   * {@code
   * @+id/questDetailContributorRecyclerView
   }
   */
  @NonNull
  public final RecyclerView questDetailContributorRecyclerView;

  /**
   * {@code
   * @+id/questDetailDailyCalendar
   }
   */
  @NonNull
  public final TalrevanQuestCalendar questDetailDailyCalendar;

  /**
   * {@code
   * @+id/questDetailLabelContent
   }
   */
  @NonNull
  public final TalrevanSectionTitle questDetailLabelContent;

  /**
   * {@code
   * @+id/questDetailLabelContributor
   }
   */
  @NonNull
  public final TalrevanSectionTitle questDetailLabelContributor;

  /**
   * {@code
   * @+id/questDetailLabelDailyNumber
   }
   */
  @NonNull
  public final TalrevanHeadingTextView questDetailLabelDailyNumber;

  /**
   * {@code
   * @+id/questDetailLabelDailyTitle
   }
   */
  @NonNull
  public final TalrevanSectionTitle questDetailLabelDailyTitle;

  /**
   * {@code
   * @+id/questDetailLayout
   }
   */
  @NonNull
  public final NestedScrollView questDetailLayout;

  /**
   * {@code
   * @+id/questDetailViewBarrier
   }
   */
  @NonNull
  public final Barrier questDetailViewBarrier;

  /**
   * {@code
   * @+id/questDetailViewDaily
   }
   */
  @NonNull
  public final TalrevanQuestDetailDaily questDetailViewDaily;

  /**
   * {@code
   * @+id/questDetailViewTalrevanEvent
   }
   */
  @NonNull
  public final TalrevanQuestDetailTalrevanEvent questDetailViewTalrevanEvent;

  /**
   * {@code
   * @+id/questDetailViewUser
   }
   */
  @NonNull
  public final TalrevanQuestDetailUser questDetailViewUser;

  /**
   * {@code
   * @+id/questExpiredMark
   }
   */
  @NonNull
  public final AppCompatImageView questExpiredMark;

  /**
   * Unlike the other view fields, this one is not found by ID. bind fills it with the root view
   * itself, so rootLayout and getRoot() refer to the same instance in every binding.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only bind calls this, and only after confirming each argument is non-null, so the constructor
   * does no checks and just stores the references.
   */
  private ActivityQuestDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgress,
      @NonNull TalrevanNavigationBarRightTwoButtons navigationBar,
      @NonNull TalrevanBodyTextView noContributorsText,
      @NonNull TalrevanQuestContentView questDetailContentView,
      @NonNull RecyclerView questDetailContributorRecyclerView,
      @NonNull TalrevanQuestCalendar questDetailDailyCalendar,
      @NonNull TalrevanSectionTitle questDetailLabelContent,
      @NonNull TalrevanSectionTitle questDetailLabelContributor,
      @NonNull TalrevanHeadingTextView questDetailLabelDailyNumber,
      @NonNull TalrevanSectionTitle questDetailLabelDailyTitle,
      @NonNull NestedScrollView questDetailLayout, @NonNull Barrier questDetailViewBarrier,
      @NonNull TalrevanQuestDetailDaily questDetailViewDaily,
      @NonNull TalrevanQuestDetailTalrevanEvent questDetailViewTalrevanEvent,
      @NonNull TalrevanQuestDetailUser questDetailViewUser, @NonNull AppCompatImageView questExpiredMark,
      @NonNull ConstraintLayout rootLayout) {
    // The argument order here must match the call in bind. Three parameters share the type
    // TalrevanSectionTitle, so swapping two of them would still compile but would attach the wrong
    // view to a field.
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.navigationBar = navigationBar;
    this.noContributorsText = noContributorsText;
    this.questDetailContentView = questDetailContentView;
    this.questDetailContributorRecyclerView = questDetailContributorRecyclerView;
    this.questDetailDailyCalendar = questDetailDailyCalendar;
    this.questDetailLabelContent = questDetailLabelContent;
    this.questDetailLabelContributor = questDetailLabelContributor;
    this.questDetailLabelDailyNumber = questDetailLabelDailyNumber;
    this.questDetailLabelDailyTitle = questDetailLabelDailyTitle;
    this.questDetailLayout = questDetailLayout;
    this.questDetailViewBarrier = questDetailViewBarrier;
    this.questDetailViewDaily = questDetailViewDaily;
    this.questDetailViewTalrevanEvent = questDetailViewTalrevanEvent;
    this.questDetailViewUser = questDetailViewUser;
    this.questExpiredMark = questExpiredMark;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns the top view of the bound hierarchy, typed as ConstraintLayout because bind cast it to
   * that type.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the root gets no layout parameters
   * built from its XML attributes.
   */
  @NonNull
  public static ActivityQuestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true, addView is
   * called on the parent, so a null parent throws.
   */
  @NonNull
  public static ActivityQuestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when a parent is given. The parent is used only to
    // build the root's layout parameters, and any requested attach happens explicitly below.
    View root = inflater.inflate(R.layout.activity_quest_detail, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing child, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches below the root, so its result does not depend on whether the root was
    // attached.
    return bind(root);
  }

  /**
   * Accepts any root, whether freshly inflated or inflated elsewhere. The root must be a
   * ConstraintLayout that holds every required child ID. Otherwise the method throws
   * NullPointerException for a missing child or ClassCastException for the wrong root type.
   */
  @NonNull
  public static ActivityQuestDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed and the message can name it.
    int id;
    // The labelled block works as an early exit. Each failed lookup breaks out to the throw below,
    // and only a complete run reaches the return, so no partly bound instance can escape.
    missingId: {
      // The ID is stored before each lookup, so after a break it names exactly the view that was
      // missing. Lookups run in this fixed order, which means the first gap is the one reported.
      // For example, if both noContributorsText and questExpiredMark are absent, the message names
      // noContributorsText.
      id = R.id.loadingProgress;
      // The generic result of findChildViewById is assigned straight to a typed local. A view with
      // this ID but an incompatible class fails here with ClassCastException rather than later
      // when it is used.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      // A null result stops binding at once, and the remaining lookups never run.
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarRightTwoButtons navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noContributorsText;
      TalrevanBodyTextView noContributorsText = ViewBindings.findChildViewById(rootView, id);
      if (noContributorsText == null) {
        break missingId;
      }

      id = R.id.questDetailContentView;
      TalrevanQuestContentView questDetailContentView = ViewBindings.findChildViewById(rootView, id);
      if (questDetailContentView == null) {
        break missingId;
      }

      id = R.id.questDetailContributorRecyclerView;
      RecyclerView questDetailContributorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questDetailContributorRecyclerView == null) {
        break missingId;
      }

      id = R.id.questDetailDailyCalendar;
      TalrevanQuestCalendar questDetailDailyCalendar = ViewBindings.findChildViewById(rootView, id);
      if (questDetailDailyCalendar == null) {
        break missingId;
      }

      id = R.id.questDetailLabelContent;
      TalrevanSectionTitle questDetailLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (questDetailLabelContent == null) {
        break missingId;
      }

      id = R.id.questDetailLabelContributor;
      TalrevanSectionTitle questDetailLabelContributor = ViewBindings.findChildViewById(rootView, id);
      if (questDetailLabelContributor == null) {
        break missingId;
      }

      id = R.id.questDetailLabelDailyNumber;
      TalrevanHeadingTextView questDetailLabelDailyNumber = ViewBindings.findChildViewById(rootView, id);
      if (questDetailLabelDailyNumber == null) {
        break missingId;
      }

      id = R.id.questDetailLabelDailyTitle;
      TalrevanSectionTitle questDetailLabelDailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (questDetailLabelDailyTitle == null) {
        break missingId;
      }

      id = R.id.questDetailLayout;
      NestedScrollView questDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (questDetailLayout == null) {
        break missingId;
      }

      // The barrier is a ConstraintLayout helper rather than a visible widget, but it is still
      // required. If the layout drops it, bind fails just as it would for any other view.
      id = R.id.questDetailViewBarrier;
      Barrier questDetailViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (questDetailViewBarrier == null) {
        break missingId;
      }

      // The daily, event and user card views are all required together. bind does not choose among
      // them, so the layout must contain all three.
      id = R.id.questDetailViewDaily;
      TalrevanQuestDetailDaily questDetailViewDaily = ViewBindings.findChildViewById(rootView, id);
      if (questDetailViewDaily == null) {
        break missingId;
      }

      id = R.id.questDetailViewTalrevanEvent;
      TalrevanQuestDetailTalrevanEvent questDetailViewTalrevanEvent = ViewBindings.findChildViewById(rootView, id);
      if (questDetailViewTalrevanEvent == null) {
        break missingId;
      }

      id = R.id.questDetailViewUser;
      TalrevanQuestDetailUser questDetailViewUser = ViewBindings.findChildViewById(rootView, id);
      if (questDetailViewUser == null) {
        break missingId;
      }

      id = R.id.questExpiredMark;
      AppCompatImageView questExpiredMark = ViewBindings.findChildViewById(rootView, id);
      if (questExpiredMark == null) {
        break missingId;
      }

      // The root view itself serves as the root layout
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout only here, after every child lookup has passed. That
      // means a missing child is reported before a wrong root type would be. rootView and
      // rootLayout are passed the same object.
      return new ActivityQuestDetailBinding((ConstraintLayout) rootView, loadingProgress,
          navigationBar, noContributorsText, questDetailContentView,
          questDetailContributorRecyclerView, questDetailDailyCalendar, questDetailLabelContent,
          questDetailLabelContributor, questDetailLabelDailyNumber, questDetailLabelDailyTitle,
          questDetailLayout, questDetailViewBarrier, questDetailViewDaily,
          questDetailViewTalrevanEvent, questDetailViewUser, questExpiredMark, rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, in the form package:type/entry, so the message names the view instead of giving a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise made by bind and by
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
