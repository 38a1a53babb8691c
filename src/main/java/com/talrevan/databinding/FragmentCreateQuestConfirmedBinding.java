/*
 * Binds the quest-confirmed screen: a ConstraintLayout root holding a coin navigation bar, a
 * primary button, a quest content view, section titles, heading, body and paragraph text views,
 * two value LinearLayouts, a ScrollView and a divider image. inflate creates the view tree and
 * passes its root to bind. bind finds the eighteen child views by id one after another and stops
 * at the first one that is absent. Only a complete set reaches the private constructor, so every
 * public field of an instance refers to a view in that tree.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.cell.TalrevanQuestContentView;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarCoins;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class FragmentCreateQuestConfirmedBinding {
  /**
   * Returned by getRoot; bind also stores this same instance in the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanNavigationBarCoins navigationBar;

  @NonNull
  public final TalrevanLargePrimaryButton primaryButton;

  @NonNull
  public final TalrevanQuestContentView questConfirmedContent;

  @NonNull
  public final TalrevanSectionTitle questConfirmedContentSection;

  @NonNull
  public final TalrevanParagraphTextView questConfirmedDescription;

  @NonNull
  public final TalrevanParagraphTextView questConfirmedDescriptionClickable;

  @NonNull
  public final TalrevanHeadingTextView questConfirmedImpactText;

  @NonNull
  public final TalrevanHeadingTextView questConfirmedRewardText;

  @NonNull
  public final TalrevanBodyTextView questConfirmedRewardTitle;

  @NonNull
  public final LinearLayout questConfirmedRewardValueLayout;

  @NonNull
  public final TalrevanSectionTitle questConfirmedSummarySection;

  @NonNull
  public final TalrevanHeadingTextView questConfirmedTitle;

  @NonNull
  public final TalrevanHeadingTextView questConfirmedTotalAmountText;

  @NonNull
  public final TalrevanBodyTextView questConfirmedTotalAmountTitle;

  @NonNull
  public final LinearLayout questConfirmedTotalAmountValueLayout;

  @NonNull
  public final TalrevanBodyTextView questCreateImpactTitle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView summaryDivider;

  /**
   * Arguments are matched by position only. Several parameters share a type, such as the four
   * TalrevanHeadingTextView ones, so a swapped argument still compiles and silently binds the wrong
   * view.
   */
  private FragmentCreateQuestConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanNavigationBarCoins navigationBar,
      @NonNull TalrevanLargePrimaryButton primaryButton,
      @NonNull TalrevanQuestContentView questConfirmedContent,
      @NonNull TalrevanSectionTitle questConfirmedContentSection,
      @NonNull TalrevanParagraphTextView questConfirmedDescription,
      @NonNull TalrevanParagraphTextView questConfirmedDescriptionClickable,
      @NonNull TalrevanHeadingTextView questConfirmedImpactText,
      @NonNull TalrevanHeadingTextView questConfirmedRewardText,
      @NonNull TalrevanBodyTextView questConfirmedRewardTitle,
      @NonNull LinearLayout questConfirmedRewardValueLayout,
      @NonNull TalrevanSectionTitle questConfirmedSummarySection,
      @NonNull TalrevanHeadingTextView questConfirmedTitle,
      @NonNull TalrevanHeadingTextView questConfirmedTotalAmountText,
      @NonNull TalrevanBodyTextView questConfirmedTotalAmountTitle,
      @NonNull LinearLayout questConfirmedTotalAmountValueLayout,
      @NonNull TalrevanBodyTextView questCreateImpactTitle, @NonNull ConstraintLayout rootLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView summaryDivider) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.primaryButton = primaryButton;
    this.questConfirmedContent = questConfirmedContent;
    this.questConfirmedContentSection = questConfirmedContentSection;
    this.questConfirmedDescription = questConfirmedDescription;
    this.questConfirmedDescriptionClickable = questConfirmedDescriptionClickable;
    this.questConfirmedImpactText = questConfirmedImpactText;
    this.questConfirmedRewardText = questConfirmedRewardText;
    this.questConfirmedRewardTitle = questConfirmedRewardTitle;
    this.questConfirmedRewardValueLayout = questConfirmedRewardValueLayout;
    this.questConfirmedSummarySection = questConfirmedSummarySection;
    this.questConfirmedTitle = questConfirmedTitle;
    this.questConfirmedTotalAmountText = questConfirmedTotalAmountText;
    this.questConfirmedTotalAmountTitle = questConfirmedTotalAmountTitle;
    this.questConfirmedTotalAmountValueLayout = questConfirmedTotalAmountValueLayout;
    this.questCreateImpactTitle = questCreateImpactTitle;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.summaryDivider = summaryDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateQuestConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind casts to
    // ConstraintLayout; with true, the inflater would return parent instead. A null parent
    // combined with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_quest_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child view is missing, the exception is thrown while
    // root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateQuestConfirmedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block to
    // the error path below. The constructor is reached only when all eighteen children are found.
    // Lookup order decides which id is reported. For example, a layout missing both primaryButton
    // and summaryDivider is reported as missing primaryButton.
    missingId: {
      id = R.id.navigationBar;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result is assigned to the declared type without a check, so a view of another class with
      // this id fails with a ClassCastException, not the missing-view message.
      TalrevanNavigationBarCoins navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      TalrevanLargePrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.questConfirmedContent;
      TalrevanQuestContentView questConfirmedContent = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedContent == null) {
        break missingId;
      }

      id = R.id.questConfirmedContentSection;
      TalrevanSectionTitle questConfirmedContentSection = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedContentSection == null) {
        break missingId;
      }

      id = R.id.questConfirmedDescription;
      TalrevanParagraphTextView questConfirmedDescription = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedDescription == null) {
        break missingId;
      }

      id = R.id.questConfirmedDescriptionClickable;
      TalrevanParagraphTextView questConfirmedDescriptionClickable =
          ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedDescriptionClickable == null) {
        break missingId;
      }

      id = R.id.questConfirmedImpactText;
      TalrevanHeadingTextView questConfirmedImpactText = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedImpactText == null) {
        break missingId;
      }

      id = R.id.questConfirmedRewardText;
      TalrevanHeadingTextView questConfirmedRewardText = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedRewardText == null) {
        break missingId;
      }

      id = R.id.questConfirmedRewardTitle;
      TalrevanBodyTextView questConfirmedRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedRewardTitle == null) {
        break missingId;
      }

      id = R.id.questConfirmedRewardValueLayout;
      LinearLayout questConfirmedRewardValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedRewardValueLayout == null) {
        break missingId;
      }

      id = R.id.questConfirmedSummarySection;
      TalrevanSectionTitle questConfirmedSummarySection = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedSummarySection == null) {
        break missingId;
      }

      id = R.id.questConfirmedTitle;
      TalrevanHeadingTextView questConfirmedTitle = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedTitle == null) {
        break missingId;
      }

      id = R.id.questConfirmedTotalAmountText;
      TalrevanHeadingTextView questConfirmedTotalAmountText =
          ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedTotalAmountText == null) {
        break missingId;
      }

      id = R.id.questConfirmedTotalAmountTitle;
      TalrevanBodyTextView questConfirmedTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.questConfirmedTotalAmountValueLayout;
      LinearLayout questConfirmedTotalAmountValueLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (questConfirmedTotalAmountValueLayout == null) {
        break missingId;
      }

      id = R.id.questCreateImpactTitle;
      TalrevanBodyTextView questCreateImpactTitle = ViewBindings.findChildViewById(rootView, id);
      if (questCreateImpactTitle == null) {
        break missingId;
      }

      // The root is cast before the last two lookups, so a root that is not a ConstraintLayout
      // throws a ClassCastException here, even if scrollView or summaryDivider is also missing. id
      // is not updated for this step because nothing is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This id comes from the com.appsflyer R class, unlike every other lookup, which uses
      // com.talrevan.app.R. The search still runs over this layout, so it succeeds only if a
      // descendant carries that exact id value.
      id = com.appsflyer.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summaryDivider;
      ImageView summaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (summaryDivider == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups above, with rootLayout between
      // questCreateImpactTitle and scrollView. The first argument and rootLayout are the same
      // object.
      return new FragmentCreateQuestConfirmedBinding((ConstraintLayout) rootView, navigationBar,
          primaryButton, questConfirmedContent, questConfirmedContentSection,
          questConfirmedDescription, questConfirmedDescriptionClickable, questConfirmedImpactText,
          questConfirmedRewardText, questConfirmedRewardTitle, questConfirmedRewardValueLayout,
          questConfirmedSummarySection, questConfirmedTitle, questConfirmedTotalAmountText,
          questConfirmedTotalAmountTitle, questConfirmedTotalAmountValueLayout,
          questCreateImpactTitle, rootLayout, scrollView, summaryDivider);
    }
    // id holds the lookup that failed, for example R.id.summaryDivider when all seventeen earlier
    // children were found. That name is the only detail the exception message carries about which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
