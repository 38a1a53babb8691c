/*
 * Binds the settings screen's inflated view tree to typed fields, so callers can reach every row,
 * divider, title and the navigation bar without their own id lookups. A caller either inflates the
 * settings layout through inflate, which then calls bind, or passes an existing tree to bind. bind
 * looks up each required child by resource id, one at a time and in a fixed order. It stops at the
 * first one it cannot find and throws an exception naming that id. Once construction succeeds,
 * every field holds a non-null view and the binding never changes them.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleItemView;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleSwitchItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Immutable holder of view references: all fields are final and set once by the private
 * constructor, which only bind calls. A maintainer who adds a view to the layout must add a field,
 * a constructor parameter, an assignment and a lookup in bind, all kept in the same order.
 */
public final class FragmentSettingsBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind sets it to the very same object as
   * rootLayoutSettings, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View BattleDivider;

  @NonNull
  public final View SupportDivider;

  @NonNull
  public final View confidentialDivider;

  @NonNull
  public final View customizationDivider;

  @NonNull
  public final View joinUsDivider;

  @NonNull
  public final View talrevanShopDivider;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * Not found by a child lookup: bind casts the root view itself into this field. It is therefore
   * identical to rootView and not a separate nested layout.
   */
  @NonNull
  public final ConstraintLayout rootLayoutSettings;

  @NonNull
  public final TalrevanSimpleSwitchItemView settingsBackgroundPlayActivated;

  @NonNull
  public final TalrevanSimpleSwitchItemView settingsBattleRequestSwitchItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsBattleRulesSimpleItemView;

  @NonNull
  public final TalrevanSectionTitle settingsBattleTitleSection;

  @NonNull
  public final TalrevanSimpleItemView settingsBlockUsersSimpleItemView;

  @NonNull
  public final TalrevanSectionTitle settingsConfidentialTitleSection;

  @NonNull
  public final TalrevanSimpleItemView settingsContactUsSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsFacebookSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsHelpCenterSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsInstagramSimpleItemView;

  @NonNull
  public final TalrevanSectionTitle settingsJoinUsTitleSection;

  @NonNull
  public final TalrevanSimpleItemView settingsTalrevanAnswerSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsLogOutSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsMyDataSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsMyLastPurchasesItemView;

  /**
   * The spelling of this name matches the resource id that bind looks up,
   * R.id.settingsMyLastPurchasesitleSection. Renaming one without the other stops the lookup from
   * compiling.
   */
  @NonNull
  public final TalrevanSectionTitle settingsMyLastPurchasesitleSection;

  /**
   * Unlike the camel-case ids around it, this view is looked up by
   * R.id.settings_my_promotions_item_view. The field name does not follow its id here.
   */
  @NonNull
  public final TalrevanSimpleItemView settingsMyPromotionsItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsMyWalletItemView;

  @NonNull
  public final TalrevanSectionTitle settingsPersonalisationTitleSection;

  @NonNull
  public final ConstraintLayout settingsScrollContainer;

  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final TalrevanSimpleItemView settingsShareSimpleItemView;

  @NonNull
  public final TalrevanSectionTitle settingsSupportTitleSection;

  @NonNull
  public final TalrevanSimpleItemView settingsTermeOfUseSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsTwitterSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsUpdateSimpleItemView;

  @NonNull
  public final TalrevanSimpleItemView settingsVerifyAccountSimpleItemView;

  /**
   * Typed as TalrevanBodyTextView rather than TalrevanSectionTitle, although its name ends in
   * TitleSection. The cast in bind follows this declared type.
   */
  @NonNull
  public final TalrevanBodyTextView settingsVersionTitleSection;

  /**
   * Stores each argument as given, with no null checks of its own. The non-null guarantee comes
   * from bind, which reaches this constructor only after every lookup has returned a view.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View BattleDivider,
      @NonNull View SupportDivider, @NonNull View confidentialDivider,
      @NonNull View customizationDivider, @NonNull View joinUsDivider,
      @NonNull View talrevanShopDivider, @NonNull TalrevanNavigationBar navigationBar,
      @NonNull ConstraintLayout rootLayoutSettings,
      @NonNull TalrevanSimpleSwitchItemView settingsBackgroundPlayActivated,
      @NonNull TalrevanSimpleSwitchItemView settingsBattleRequestSwitchItemView,
      @NonNull TalrevanSimpleItemView settingsBattleRulesSimpleItemView,
      @NonNull TalrevanSectionTitle settingsBattleTitleSection,
      @NonNull TalrevanSimpleItemView settingsBlockUsersSimpleItemView,
      @NonNull TalrevanSectionTitle settingsConfidentialTitleSection,
      @NonNull TalrevanSimpleItemView settingsContactUsSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsFacebookSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsHelpCenterSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsInstagramSimpleItemView,
      @NonNull TalrevanSectionTitle settingsJoinUsTitleSection,
      @NonNull TalrevanSimpleItemView settingsTalrevanAnswerSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsLogOutSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsMyDataSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsMyLastPurchasesItemView,
      @NonNull TalrevanSectionTitle settingsMyLastPurchasesitleSection,
      @NonNull TalrevanSimpleItemView settingsMyPromotionsItemView,
      @NonNull TalrevanSimpleItemView settingsMyWalletItemView,
      @NonNull TalrevanSectionTitle settingsPersonalisationTitleSection,
      @NonNull ConstraintLayout settingsScrollContainer, @NonNull ScrollView settingsScrollView,
      @NonNull TalrevanSimpleItemView settingsShareSimpleItemView,
      @NonNull TalrevanSectionTitle settingsSupportTitleSection,
      @NonNull TalrevanSimpleItemView settingsTermeOfUseSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsTwitterSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsUpdateSimpleItemView,
      @NonNull TalrevanSimpleItemView settingsVerifyAccountSimpleItemView,
      @NonNull TalrevanBodyTextView settingsVersionTitleSection) {
    this.rootView = rootView;
    this.BattleDivider = BattleDivider;
    this.SupportDivider = SupportDivider;
    this.confidentialDivider = confidentialDivider;
    this.customizationDivider = customizationDivider;
    this.joinUsDivider = joinUsDivider;
    this.talrevanShopDivider = talrevanShopDivider;
    this.navigationBar = navigationBar;
    this.rootLayoutSettings = rootLayoutSettings;
    this.settingsBackgroundPlayActivated = settingsBackgroundPlayActivated;
    this.settingsBattleRequestSwitchItemView = settingsBattleRequestSwitchItemView;
    this.settingsBattleRulesSimpleItemView = settingsBattleRulesSimpleItemView;
    this.settingsBattleTitleSection = settingsBattleTitleSection;
    this.settingsBlockUsersSimpleItemView = settingsBlockUsersSimpleItemView;
    this.settingsConfidentialTitleSection = settingsConfidentialTitleSection;
    this.settingsContactUsSimpleItemView = settingsContactUsSimpleItemView;
    this.settingsFacebookSimpleItemView = settingsFacebookSimpleItemView;
    this.settingsHelpCenterSimpleItemView = settingsHelpCenterSimpleItemView;
    this.settingsInstagramSimpleItemView = settingsInstagramSimpleItemView;
    this.settingsJoinUsTitleSection = settingsJoinUsTitleSection;
    this.settingsTalrevanAnswerSimpleItemView = settingsTalrevanAnswerSimpleItemView;
    this.settingsLogOutSimpleItemView = settingsLogOutSimpleItemView;
    this.settingsMyDataSimpleItemView = settingsMyDataSimpleItemView;
    this.settingsMyLastPurchasesItemView = settingsMyLastPurchasesItemView;
    this.settingsMyLastPurchasesitleSection = settingsMyLastPurchasesitleSection;
    this.settingsMyPromotionsItemView = settingsMyPromotionsItemView;
    this.settingsMyWalletItemView = settingsMyWalletItemView;
    this.settingsPersonalisationTitleSection = settingsPersonalisationTitleSection;
    this.settingsScrollContainer = settingsScrollContainer;
    this.settingsScrollView = settingsScrollView;
    this.settingsShareSimpleItemView = settingsShareSimpleItemView;
    this.settingsSupportTitleSection = settingsSupportTitleSection;
    this.settingsTermeOfUseSimpleItemView = settingsTermeOfUseSimpleItemView;
    this.settingsTwitterSimpleItemView = settingsTwitterSimpleItemView;
    this.settingsUpdateSimpleItemView = settingsUpdateSimpleItemView;
    this.settingsVerifyAccountSimpleItemView = settingsVerifyAccountSimpleItemView;
    this.settingsVersionTitleSection = settingsVersionTitleSection;
  }

  /**
   * Returns the view that was passed to bind, or inflated by inflate. This is the view a fragment
   * hands back as its content view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Otherwise the addView call
   * throws a NullPointerException after inflation. When it is false, parent may be null and is
   * used only for layout parameters during inflation.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent. That is the view bind needs to cast to ConstraintLayout. Attaching, when asked
    // for, happens afterwards with a separate addView call.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checked lookup path as any externally
    // supplied view. A layout missing a required id fails here, at inflation time.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a binding only if all are present. The
   * lookups follow field order, so when several views are missing only the first one is reported
   * and later ids are never searched. A root that is not a ConstraintLayout fails the cast with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently being tried. After a break, it is exactly the id
    // whose view was not found, which the error message after the block relies on.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. Control falls
    // through to the error code below, so the method can only return a complete binding or throw.
    missingId: {
      id = R.id.BattleDivider;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null if none matches. That null is what each following check tests.
      View BattleDivider = ViewBindings.findChildViewById(rootView, id);
      if (BattleDivider == null) {
        break missingId;
      }

      id = R.id.SupportDivider;
      View SupportDivider = ViewBindings.findChildViewById(rootView, id);
      if (SupportDivider == null) {
        break missingId;
      }

      id = R.id.confidentialDivider;
      View confidentialDivider = ViewBindings.findChildViewById(rootView, id);
      if (confidentialDivider == null) {
        break missingId;
      }

      id = R.id.customizationDivider;
      View customizationDivider = ViewBindings.findChildViewById(rootView, id);
      if (customizationDivider == null) {
        break missingId;
      }

      id = R.id.joinUsDivider;
      View joinUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (joinUsDivider == null) {
        break missingId;
      }

      id = R.id.talrevanShopDivider;
      View talrevanShopDivider = ViewBindings.findChildViewById(rootView, id);
      if (talrevanShopDivider == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      // The lookup is generic, so the result is cast to the declared variable type. A view with
      // this id but a different class would fail with a ClassCastException, not the missing-view
      // exception.
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself fills this field. If rootView is
      // not a ConstraintLayout, the cast throws before any of the remaining lookups run.
      ConstraintLayout rootLayoutSettings = (ConstraintLayout) rootView;

      id = R.id.settingsBackgroundPlayActivated;
      // From here on each step repeats the same pattern: set id, search, break on null. For
      // example, if this switch row were absent, id would stay
      // R.id.settingsBackgroundPlayActivated. The thrown message would then name that resource,
      // and no view after it would be searched.
      TalrevanSimpleSwitchItemView settingsBackgroundPlayActivated = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackgroundPlayActivated == null) {
        break missingId;
      }

      id = R.id.settingsBattleRequestSwitchItemView;
      TalrevanSimpleSwitchItemView settingsBattleRequestSwitchItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsBattleRequestSwitchItemView == null) {
        break missingId;
      }

      id = R.id.settingsBattleRulesSimpleItemView;
      TalrevanSimpleItemView settingsBattleRulesSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsBattleRulesSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsBattleTitleSection;
      TalrevanSectionTitle settingsBattleTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsBattleTitleSection == null) {
        break missingId;
      }

      id = R.id.settingsBlockUsersSimpleItemView;
      TalrevanSimpleItemView settingsBlockUsersSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsBlockUsersSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsConfidentialTitleSection;
      TalrevanSectionTitle settingsConfidentialTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsConfidentialTitleSection == null) {
        break missingId;
      }

      id = R.id.settingsContactUsSimpleItemView;
      TalrevanSimpleItemView settingsContactUsSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsContactUsSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsFacebookSimpleItemView;
      TalrevanSimpleItemView settingsFacebookSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFacebookSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsHelpCenterSimpleItemView;
      TalrevanSimpleItemView settingsHelpCenterSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsHelpCenterSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsInstagramSimpleItemView;
      TalrevanSimpleItemView settingsInstagramSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsInstagramSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsJoinUsTitleSection;
      TalrevanSectionTitle settingsJoinUsTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsJoinUsTitleSection == null) {
        break missingId;
      }

      id = R.id.settingsTalrevanAnswerSimpleItemView;
      TalrevanSimpleItemView settingsTalrevanAnswerSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTalrevanAnswerSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsLogOutSimpleItemView;
      TalrevanSimpleItemView settingsLogOutSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogOutSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsMyDataSimpleItemView;
      TalrevanSimpleItemView settingsMyDataSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyDataSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsMyLastPurchasesItemView;
      TalrevanSimpleItemView settingsMyLastPurchasesItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyLastPurchasesItemView == null) {
        break missingId;
      }

      id = R.id.settingsMyLastPurchasesitleSection;
      TalrevanSectionTitle settingsMyLastPurchasesitleSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyLastPurchasesitleSection == null) {
        break missingId;
      }

      // The one snake-case id in this sequence. The layout must declare the view under this name,
      // not under the camel-case form of the field.
      id = R.id.settings_my_promotions_item_view;
      TalrevanSimpleItemView settingsMyPromotionsItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyPromotionsItemView == null) {
        break missingId;
      }

      id = R.id.settingsMyWalletItemView;
      TalrevanSimpleItemView settingsMyWalletItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyWalletItemView == null) {
        break missingId;
      }

      id = R.id.settingsPersonalisationTitleSection;
      TalrevanSectionTitle settingsPersonalisationTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalisationTitleSection == null) {
        break missingId;
      }

      id = R.id.settingsScrollContainer;
      // Found like any other descendant, so it need not be a direct child of the root. Only its
      // type, ConstraintLayout, and its presence are checked.
      ConstraintLayout settingsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollContainer == null) {
        break missingId;
      }

      id = R.id.settingsScrollView;
      // Also located anywhere under the root. It must be a ScrollView or a subclass, or the
      // assignment fails with a ClassCastException.
      ScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.settingsShareSimpleItemView;
      TalrevanSimpleItemView settingsShareSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsShareSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsSupportTitleSection;
      TalrevanSectionTitle settingsSupportTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsSupportTitleSection == null) {
        break missingId;
      }

      id = R.id.settingsTermeOfUseSimpleItemView;
      TalrevanSimpleItemView settingsTermeOfUseSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTermeOfUseSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsTwitterSimpleItemView;
      TalrevanSimpleItemView settingsTwitterSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTwitterSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsUpdateSimpleItemView;
      TalrevanSimpleItemView settingsUpdateSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsVerifyAccountSimpleItemView;
      TalrevanSimpleItemView settingsVerifyAccountSimpleItemView = ViewBindings.findChildViewById(rootView, id);
      if (settingsVerifyAccountSimpleItemView == null) {
        break missingId;
      }

      id = R.id.settingsVersionTitleSection;
      // The last required lookup. Reaching the return below means all thirty-five searched views
      // were found, plus the root cast.
      TalrevanBodyTextView settingsVersionTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionTitleSection == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayoutSettings, because the
      // earlier step made them the same object. Argument order must match the constructor's
      // parameter order exactly, since many parameters share a type and a swap would still
      // compile.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, BattleDivider, SupportDivider,
          confidentialDivider, customizationDivider, joinUsDivider, talrevanShopDivider, navigationBar,
          rootLayoutSettings, settingsBackgroundPlayActivated, settingsBattleRequestSwitchItemView,
          settingsBattleRulesSimpleItemView, settingsBattleTitleSection,
          settingsBlockUsersSimpleItemView, settingsConfidentialTitleSection,
          settingsContactUsSimpleItemView, settingsFacebookSimpleItemView,
          settingsHelpCenterSimpleItemView, settingsInstagramSimpleItemView,
          settingsJoinUsTitleSection, settingsTalrevanAnswerSimpleItemView,
          settingsLogOutSimpleItemView, settingsMyDataSimpleItemView,
          settingsMyLastPurchasesItemView, settingsMyLastPurchasesitleSection,
          settingsMyPromotionsItemView, settingsMyWalletItemView,
          settingsPersonalisationTitleSection, settingsScrollContainer, settingsScrollView,
          settingsShareSimpleItemView, settingsSupportTitleSection,
          settingsTermeOfUseSimpleItemView, settingsTwitterSimpleItemView,
          settingsUpdateSimpleItemView, settingsVerifyAccountSimpleItemView,
          settingsVersionTitleSection);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, a
    // missing navigation bar yields the name for R.id.navigationBar. If the id is unknown to the
    // resources, getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, so a broken
    // layout fails at binding time. Without this, a null would slip into a field declared non-null
    // and cause a later, harder-to-trace crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
