/*
 * Binds the activity_edit_profile layout to typed fields: a scroll view, two TitledFormField and
 * two TitledCounterFormField fields, an avatar, ten TalrevanLinkTextFormField fields, three
 * section titles, a circle button, the navigation bar, a progress bar, a flexbox and the root.
 * inflate builds the tree from the layout and hands its root to bind. bind looks up each child by
 * id in field declaration order and stops at the first absent one, throwing with that id's
 * resource name. Only when every lookup succeeds does bind call the private constructor, so each
 * field of a returned binding is non-null and final.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.forms.TalrevanLinkTextFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledCounterFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.generic.TalrevanSectionTitle;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLinkPrimary;

public final class ActivityEditProfileBinding {
  /**
   * Private and reached only through getRoot; bind passes the same root object here and to
   * rootLayout, so the two fields never differ.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this up first, so if it is absent its id is the one reported, whatever else is
   * missing.
   */
  @NonNull
  public final ScrollView editProfileScrollView;

  /**
   * A TitledCounterFormField, like fieldTownProfile, while the birthday and name fields below are
   * TitledFormField; the layout must declare the matching type under each id, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TitledCounterFormField fieldBioEditProfile;

  @NonNull
  public final TitledFormField fieldBirthDayEditProfile;

  @NonNull
  public final TitledFormField fieldNameEditProfile;

  @NonNull
  public final TitledCounterFormField fieldTownProfile;

  @NonNull
  public final TalrevanAvatarView talrevanAvatarViewEditProfile;

  /**
   * The ten TalrevanLinkTextFormField fields from here through talrevanLinkTextFormFieldYoutube
   * share one type, so only their ids and argument positions keep them apart.
   */
  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldApple;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldFacebook;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldInstagram;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldLink;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldSnapchat;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldSoundcloud;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldSpotify;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldTiktok;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldTwitter;

  @NonNull
  public final TalrevanLinkTextFormField talrevanLinkTextFormFieldYoutube;

  /**
   * The three section titles are bound like any other child and must all be present, even though
   * bind reads nothing from them.
   */
  @NonNull
  public final TalrevanSectionTitle talrevanSectionTitleInfo;

  @NonNull
  public final TalrevanSectionTitle talrevanSectionTitleLinks;

  @NonNull
  public final TalrevanSectionTitle talrevanSectionTitleSkills;

  @NonNull
  public final TalrevanLargeCircleButton talrevanShadowIconEditProfileEdit;

  @NonNull
  public final TalrevanNavigationBarLinkPrimary navigationBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up under R.id.skills_fexlayout, the only snake_case id in this class; the field name
   * drops the underscore and camel-cases the rest.
   */
  @NonNull
  public final FlexboxLayout skillsFexlayout;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. The parameter order
   * must match the argument list at the end of bind, because runs of adjacent parameters share a
   * type and a swap would still compile.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView editProfileScrollView,
      @NonNull TitledCounterFormField fieldBioEditProfile,
      @NonNull TitledFormField fieldBirthDayEditProfile,
      @NonNull TitledFormField fieldNameEditProfile,
      @NonNull TitledCounterFormField fieldTownProfile,
      @NonNull TalrevanAvatarView talrevanAvatarViewEditProfile,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldApple,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldFacebook,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldInstagram,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldLink,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldSnapchat,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldSoundcloud,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldSpotify,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldTiktok,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldTwitter,
      @NonNull TalrevanLinkTextFormField talrevanLinkTextFormFieldYoutube,
      @NonNull TalrevanSectionTitle talrevanSectionTitleInfo,
      @NonNull TalrevanSectionTitle talrevanSectionTitleLinks,
      @NonNull TalrevanSectionTitle talrevanSectionTitleSkills,
      @NonNull TalrevanLargeCircleButton talrevanShadowIconEditProfileEdit,
      @NonNull TalrevanNavigationBarLinkPrimary navigationBar, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull FlexboxLayout skillsFexlayout) {
    this.rootView = rootView;
    this.editProfileScrollView = editProfileScrollView;
    this.fieldBioEditProfile = fieldBioEditProfile;
    this.fieldBirthDayEditProfile = fieldBirthDayEditProfile;
    this.fieldNameEditProfile = fieldNameEditProfile;
    this.fieldTownProfile = fieldTownProfile;
    this.talrevanAvatarViewEditProfile = talrevanAvatarViewEditProfile;
    this.talrevanLinkTextFormFieldApple = talrevanLinkTextFormFieldApple;
    this.talrevanLinkTextFormFieldFacebook = talrevanLinkTextFormFieldFacebook;
    this.talrevanLinkTextFormFieldInstagram = talrevanLinkTextFormFieldInstagram;
    this.talrevanLinkTextFormFieldLink = talrevanLinkTextFormFieldLink;
    this.talrevanLinkTextFormFieldSnapchat = talrevanLinkTextFormFieldSnapchat;
    this.talrevanLinkTextFormFieldSoundcloud = talrevanLinkTextFormFieldSoundcloud;
    this.talrevanLinkTextFormFieldSpotify = talrevanLinkTextFormFieldSpotify;
    this.talrevanLinkTextFormFieldTiktok = talrevanLinkTextFormFieldTiktok;
    this.talrevanLinkTextFormFieldTwitter = talrevanLinkTextFormFieldTwitter;
    this.talrevanLinkTextFormFieldYoutube = talrevanLinkTextFormFieldYoutube;
    this.talrevanSectionTitleInfo = talrevanSectionTitleInfo;
    this.talrevanSectionTitleLinks = talrevanSectionTitleLinks;
    this.talrevanSectionTitleSkills = talrevanSectionTitleSkills;
    this.talrevanShadowIconEditProfileEdit = talrevanShadowIconEditProfileEdit;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.skillsFexlayout = skillsFexlayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attaching is done by
    // addView below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated tree goes through the same
    // missing-view checks as one passed in directly.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      // Lookups follow field declaration order. If both fieldNameEditProfile and progressBar are
      // absent, the break at fieldNameEditProfile comes first, and only that id appears in the
      // message.
      id = R.id.editProfileScrollView;
      ScrollView editProfileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileScrollView == null) {
        break missingId;
      }

      id = R.id.fieldBioEditProfile;
      TitledCounterFormField fieldBioEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (fieldBioEditProfile == null) {
        break missingId;
      }

      id = R.id.fieldBirthDayEditProfile;
      TitledFormField fieldBirthDayEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (fieldBirthDayEditProfile == null) {
        break missingId;
      }

      id = R.id.fieldNameEditProfile;
      TitledFormField fieldNameEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (fieldNameEditProfile == null) {
        break missingId;
      }

      id = R.id.fieldTownProfile;
      TitledCounterFormField fieldTownProfile = ViewBindings.findChildViewById(rootView, id);
      if (fieldTownProfile == null) {
        break missingId;
      }

      id = R.id.talrevanAvatarViewEditProfile;
      // Last lookup before the ten link fields; ViewBindings.findChildViewById searches inside the
      // root, so the avatar may sit at any depth under it.
      TalrevanAvatarView talrevanAvatarViewEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (talrevanAvatarViewEditProfile == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldApple;
      // Each lookup casts on assignment. A view under this id that is not a TalrevanLinkTextFormField
      // throws ClassCastException instead of the missing-view message.
      TalrevanLinkTextFormField talrevanLinkTextFormFieldApple = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldApple == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldFacebook;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldFacebook = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldFacebook == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldInstagram;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldInstagram = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldInstagram == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldLink;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldLink = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldLink == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldSnapchat;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldSnapchat == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldSoundcloud;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldSoundcloud = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldSoundcloud == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldSpotify;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldSpotify = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldSpotify == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldTiktok;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldTiktok = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldTiktok == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldTwitter;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldTwitter = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldTwitter == null) {
        break missingId;
      }

      id = R.id.talrevanLinkTextFormFieldYoutube;
      TalrevanLinkTextFormField talrevanLinkTextFormFieldYoutube = ViewBindings.findChildViewById(rootView, id);
      if (talrevanLinkTextFormFieldYoutube == null) {
        break missingId;
      }

      id = R.id.talrevanSectionTitleInfo;
      // The section titles are checked in the order Info, Links, Skills; the first one that is
      // absent is the one reported.
      TalrevanSectionTitle talrevanSectionTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (talrevanSectionTitleInfo == null) {
        break missingId;
      }

      id = R.id.talrevanSectionTitleLinks;
      TalrevanSectionTitle talrevanSectionTitleLinks = ViewBindings.findChildViewById(rootView, id);
      if (talrevanSectionTitleLinks == null) {
        break missingId;
      }

      id = R.id.talrevanSectionTitleSkills;
      TalrevanSectionTitle talrevanSectionTitleSkills = ViewBindings.findChildViewById(rootView, id);
      if (talrevanSectionTitleSkills == null) {
        break missingId;
      }

      id = R.id.talrevanShadowIconEditProfileEdit;
      // Declared as TalrevanLargeCircleButton; the layout must use that class under this id, or
      // the assignment fails with ClassCastException.
      TalrevanLargeCircleButton talrevanShadowIconEditProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (talrevanShadowIconEditProfileEdit == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      // This screen uses TalrevanNavigationBarLinkPrimary under R.id.navigationBar, whereas the
      // privacy status binding expects a TalrevanNavigationBar under the same id name.
      TalrevanNavigationBarLinkPrimary navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast before the skills_fexlayout lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when skills_fexlayout is also absent,
      // and the missing-view message is never reached.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.skills_fexlayout;
      FlexboxLayout skillsFexlayout = ViewBindings.findChildViewById(rootView, id);
      if (skillsFexlayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The ten link fields and the three
      // section titles share types, so a swapped pair would compile and bind the wrong view to a
      // field.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, editProfileScrollView,
          fieldBioEditProfile, fieldBirthDayEditProfile, fieldNameEditProfile, fieldTownProfile,
          talrevanAvatarViewEditProfile, talrevanLinkTextFormFieldApple, talrevanLinkTextFormFieldFacebook,
          talrevanLinkTextFormFieldInstagram, talrevanLinkTextFormFieldLink,
          talrevanLinkTextFormFieldSnapchat, talrevanLinkTextFormFieldSoundcloud,
          talrevanLinkTextFormFieldSpotify, talrevanLinkTextFormFieldTiktok,
          talrevanLinkTextFormFieldTwitter, talrevanLinkTextFormFieldYoutube, talrevanSectionTitleInfo,
          talrevanSectionTitleLinks, talrevanSectionTitleSkills, talrevanShadowIconEditProfileEdit,
          navigationBar, progressBar, rootLayout, skillsFexlayout);
    }
    // id still holds the lookup that returned null. A missing flexbox, for example, gives a
    // qualified name ending in id/skills_fexlayout, which is then thrown as a NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
