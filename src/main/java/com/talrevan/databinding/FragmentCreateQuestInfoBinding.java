/*
 * Binds the views of the quest-creation info layout to typed fields, so callers reach each widget
 * directly instead of looking it up by id. A caller gets an instance either from inflate, which
 * inflates the layout and then calls bind, or from bind on a view it already holds. bind looks up
 * 23 child views in a fixed order and casts the root to ConstraintLayout. The first lookup that
 * finds nothing ends the search, and an exception names that view's id. Because of this, every
 * instance holds a non-null reference for each field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallSecondaryButton;
import com.talrevan.keakrcomponents.forms.titled.TitledContentSelectFormField;
import com.talrevan.keakrcomponents.generic.TalrevanQuestButtonBar;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarCoins;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

/**
 * All fields are final and set once in the private constructor, so a binding always refers to the
 * same views as the layout it was built from.
 */
public final class FragmentCreateQuestInfoBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same root object here and to
   * rootLayout, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanSmallTextView bubbleErrorText;

  @NonNull
  public final ImageView contentDivider;

  @NonNull
  public final ConstraintLayout costBubble;

  @NonNull
  public final TalrevanHeadingTextView costText;

  @NonNull
  public final TalrevanParagraphTextView costTitle;

  @NonNull
  public final TalrevanLargePrimaryButton createButton;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * A ConstraintLayout Group holds no children of its own; visibility set on it applies to each
   * view it references, so it can show or hide the main content as one unit.
   */
  @NonNull
  public final Group mainContentGroup;

  @NonNull
  public final TalrevanNavigationBarCoins navigationBar;

  @NonNull
  public final TitledContentSelectFormField questCreateContentForm;

  @NonNull
  public final TalrevanParagraphTextView questCreateDescription;

  @NonNull
  public final TalrevanParagraphTextView questCreateDescriptionClickable;

  @NonNull
  public final TalrevanBodyTextView questCreateImpactText;

  @NonNull
  public final AppCompatImageView questCreateLogo;

  @NonNull
  public final TalrevanHeadingTextView questCreateWelcome1;

  @NonNull
  public final TalrevanHeadingTextView questCreateWelcome2;

  @NonNull
  public final TalrevanSmallSecondaryButton rechargeButton;

  @NonNull
  public final TalrevanQuestButtonBar rewardButtonBar;

  @NonNull
  public final TalrevanSubtitleTextView rewardTitleText;

  /**
   * Not looked up as a child: bind fills it with the root view itself, so it and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TalrevanQuestButtonBar targetButtonBar;

  @NonNull
  public final ImageView targetDivider;

  @NonNull
  public final TalrevanSubtitleTextView targetTitleText;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private FragmentCreateQuestInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanSmallTextView bubbleErrorText, @NonNull ImageView contentDivider,
      @NonNull ConstraintLayout costBubble, @NonNull TalrevanHeadingTextView costText,
      @NonNull TalrevanParagraphTextView costTitle, @NonNull TalrevanLargePrimaryButton createButton,
      @NonNull ProgressBar loadingProgress, @NonNull Group mainContentGroup,
      @NonNull TalrevanNavigationBarCoins navigationBar,
      @NonNull TitledContentSelectFormField questCreateContentForm,
      @NonNull TalrevanParagraphTextView questCreateDescription,
      @NonNull TalrevanParagraphTextView questCreateDescriptionClickable,
      @NonNull TalrevanBodyTextView questCreateImpactText, @NonNull AppCompatImageView questCreateLogo,
      @NonNull TalrevanHeadingTextView questCreateWelcome1,
      @NonNull TalrevanHeadingTextView questCreateWelcome2,
      @NonNull TalrevanSmallSecondaryButton rechargeButton,
      @NonNull TalrevanQuestButtonBar rewardButtonBar, @NonNull TalrevanSubtitleTextView rewardTitleText,
      @NonNull ConstraintLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull TalrevanQuestButtonBar targetButtonBar, @NonNull ImageView targetDivider,
      @NonNull TalrevanSubtitleTextView targetTitleText) {
    this.rootView = rootView;
    this.bubbleErrorText = bubbleErrorText;
    this.contentDivider = contentDivider;
    this.costBubble = costBubble;
    this.costText = costText;
    this.costTitle = costTitle;
    this.createButton = createButton;
    this.loadingProgress = loadingProgress;
    this.mainContentGroup = mainContentGroup;
    this.navigationBar = navigationBar;
    this.questCreateContentForm = questCreateContentForm;
    this.questCreateDescription = questCreateDescription;
    this.questCreateDescriptionClickable = questCreateDescriptionClickable;
    this.questCreateImpactText = questCreateImpactText;
    this.questCreateLogo = questCreateLogo;
    this.questCreateWelcome1 = questCreateWelcome1;
    this.questCreateWelcome2 = questCreateWelcome2;
    this.rechargeButton = rechargeButton;
    this.rewardButtonBar = rewardButtonBar;
    this.rewardTitleText = rewardTitleText;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.targetButtonBar = targetButtonBar;
    this.targetDivider = targetDivider;
    this.targetTitleText = targetTitleText;
  }

  /**
   * Returns the view that was passed to bind, or the view inflate produced; callers use it as the
   * content view of the screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; any failure from bind comes back out of this
   * method unchanged.
   */
  @NonNull
  public static FragmentCreateQuestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent is still used to create
    // layout params for the root, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_create_quest_info, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so an attached root is already in the parent when the
    // lookups run.
    return bind(root);
  }

  /**
   * Accepts a view that was inflated elsewhere, and its root must be a ConstraintLayout. Each
   * lookup either yields the view or breaks out of the labelled block, so the method returns a
   * complete binding or throws and never returns a partial one.
   */
  @NonNull
  public static FragmentCreateQuestInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A break from anywhere inside this labelled block skips the return and falls through to the
    // exception below.
    missingId: {
      id = R.id.bubbleErrorText;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when nothing matches.
      TalrevanSmallTextView bubbleErrorText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleErrorText == null) {
        break missingId;
      }

      id = R.id.contentDivider;
      ImageView contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.costBubble;
      ConstraintLayout costBubble = ViewBindings.findChildViewById(rootView, id);
      if (costBubble == null) {
        break missingId;
      }

      id = R.id.costText;
      TalrevanHeadingTextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.costTitle;
      TalrevanParagraphTextView costTitle = ViewBindings.findChildViewById(rootView, id);
      if (costTitle == null) {
        break missingId;
      }

      id = R.id.createButton;
      TalrevanLargePrimaryButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mainContentGroup;
      Group mainContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainContentGroup == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBarCoins navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.questCreateContentForm;
      TitledContentSelectFormField questCreateContentForm = ViewBindings.findChildViewById(rootView, id);
      if (questCreateContentForm == null) {
        break missingId;
      }

      id = R.id.questCreateDescription;
      TalrevanParagraphTextView questCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (questCreateDescription == null) {
        break missingId;
      }

      id = R.id.questCreateDescriptionClickable;
      TalrevanParagraphTextView questCreateDescriptionClickable = ViewBindings.findChildViewById(rootView, id);
      if (questCreateDescriptionClickable == null) {
        break missingId;
      }

      id = R.id.questCreateImpactText;
      TalrevanBodyTextView questCreateImpactText = ViewBindings.findChildViewById(rootView, id);
      if (questCreateImpactText == null) {
        break missingId;
      }

      id = R.id.questCreateLogo;
      AppCompatImageView questCreateLogo = ViewBindings.findChildViewById(rootView, id);
      if (questCreateLogo == null) {
        break missingId;
      }

      id = R.id.questCreateWelcome1;
      TalrevanHeadingTextView questCreateWelcome1 = ViewBindings.findChildViewById(rootView, id);
      if (questCreateWelcome1 == null) {
        break missingId;
      }

      id = R.id.questCreateWelcome2;
      TalrevanHeadingTextView questCreateWelcome2 = ViewBindings.findChildViewById(rootView, id);
      if (questCreateWelcome2 == null) {
        break missingId;
      }

      id = R.id.rechargeButton;
      TalrevanSmallSecondaryButton rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.rewardButtonBar;
      TalrevanQuestButtonBar rewardButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (rewardButtonBar == null) {
        break missingId;
      }

      id = R.id.rewardTitleText;
      TalrevanSubtitleTextView rewardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleText == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This id comes from a differently qualified R class than the others, but it is looked up
      // and checked in the same way.
      id = com.appsflyer.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.targetButtonBar;
      TalrevanQuestButtonBar targetButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (targetButtonBar == null) {
        break missingId;
      }

      id = R.id.targetDivider;
      ImageView targetDivider = ViewBindings.findChildViewById(rootView, id);
      if (targetDivider == null) {
        break missingId;
      }

      id = R.id.targetTitleText;
      TalrevanSubtitleTextView targetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (targetTitleText == null) {
        break missingId;
      }

      // Reached only after all 23 lookups have returned a view. rootView is cast again for the
      // constructor and becomes the same object as rootLayout.
      return new FragmentCreateQuestInfoBinding((ConstraintLayout) rootView, bubbleErrorText,
          contentDivider, costBubble, costText, costTitle, createButton, loadingProgress,
          mainContentGroup, navigationBar, questCreateContentForm, questCreateDescription,
          questCreateDescriptionClickable, questCreateImpactText, questCreateLogo,
          questCreateWelcome1, questCreateWelcome2, rechargeButton, rewardButtonBar,
          rewardTitleText, rootLayout, scrollView, targetButtonBar, targetDivider, targetTitleText);
    }
    // Example: if costText and createButton are both absent, the search stops at costText. id
    // still holds R.id.costText, so the resolved name ends in id/costText and createButton is
    // never reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Each missing view causes a NullPointerException carrying the resource name, not a null field
    // returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
