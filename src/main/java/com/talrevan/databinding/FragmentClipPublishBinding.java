/*
 * Binds the clip publishing form. inflate builds fragment_clip_publish, and bind looks up nineteen
 * required children by id. These cover the video player and its container, the play icon, the
 * cover thumbnail with its progress bar and two small buttons, two titled form fields, a
 * suggestion field with its results view, a privacy item, a conditions text, the publish button,
 * the scroll view, and a tooltip with its click area. All nineteen lookups must succeed before the
 * constructor runs, so an instance never holds a null view. The ConstraintLayout root has no
 * public field and is reachable only through getRoot.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.buttons.small.TalrevanSmallGhostButton;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanRectangleThumbnail;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.overlays.TalrevanTooltip;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.ui.TalrevanScalableVideoView;
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionTitledField;
import com.talrevan.ui.widgets.suggestions.SuggestionsResultView;

public final class FragmentClipPublishBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TalrevanRectangleThumbnail coverUploadClip;

  @NonNull
  public final TalrevanSmallGhostButton coverUploadClipButton;

  @NonNull
  public final TalrevanSmallGhostButton extractUploadClipButton;

  @NonNull
  public final TalrevanIconTwoStateView playIconUploadClip;

  @NonNull
  public final FrameLayout playerLayoutUploadClip;

  @NonNull
  public final TalrevanScalableVideoView playerUploadClip;

  @NonNull
  public final FrameLayout preparingDialogUploadClip;

  @NonNull
  public final TalrevanSimpleItemView privacyStatusUploadClip;

  @NonNull
  public final ProgressBar progressCoverUploadClipShadowIcon;

  @NonNull
  public final TalrevanLargePrimaryButton publishUploadClip;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView tooltipClickArea;

  @NonNull
  public final TalrevanTooltip tooltipExtract;

  @NonNull
  public final TalrevanSmallTextView tvConditionsClip;

  @NonNull
  public final TitledFormField uploadClipIntrusEditText;

  @NonNull
  public final SuggestionTitledField uploadClipMessageEditText;

  @NonNull
  public final TalrevanNavigationBar uploadClipNavigationBar;

  @NonNull
  public final SuggestionsResultView uploadClipSuggestionsResult;

  @NonNull
  public final TitledFormField uploadClipTitleEditText;

  /**
   * Takes the root, then the children in the same alphabetical order as the fields. Several
   * parameters share a type: two TalrevanSmallGhostButton, two FrameLayout and two
   * TitledFormField. Swapping arguments of the same type still compiles and binds the wrong view
   * to a field.
   */
  private FragmentClipPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanRectangleThumbnail coverUploadClip,
      @NonNull TalrevanSmallGhostButton coverUploadClipButton,
      @NonNull TalrevanSmallGhostButton extractUploadClipButton,
      @NonNull TalrevanIconTwoStateView playIconUploadClip,
      @NonNull FrameLayout playerLayoutUploadClip,
      @NonNull TalrevanScalableVideoView playerUploadClip,
      @NonNull FrameLayout preparingDialogUploadClip,
      @NonNull TalrevanSimpleItemView privacyStatusUploadClip,
      @NonNull ProgressBar progressCoverUploadClipShadowIcon,
      @NonNull TalrevanLargePrimaryButton publishUploadClip, @NonNull ScrollView scrollView,
      @NonNull ImageView tooltipClickArea, @NonNull TalrevanTooltip tooltipExtract,
      @NonNull TalrevanSmallTextView tvConditionsClip,
      @NonNull TitledFormField uploadClipIntrusEditText,
      @NonNull SuggestionTitledField uploadClipMessageEditText,
      @NonNull TalrevanNavigationBar uploadClipNavigationBar,
      @NonNull SuggestionsResultView uploadClipSuggestionsResult,
      @NonNull TitledFormField uploadClipTitleEditText) {
    this.rootView = rootView;
    this.coverUploadClip = coverUploadClip;
    this.coverUploadClipButton = coverUploadClipButton;
    this.extractUploadClipButton = extractUploadClipButton;
    this.playIconUploadClip = playIconUploadClip;
    this.playerLayoutUploadClip = playerLayoutUploadClip;
    this.playerUploadClip = playerUploadClip;
    this.preparingDialogUploadClip = preparingDialogUploadClip;
    this.privacyStatusUploadClip = privacyStatusUploadClip;
    this.progressCoverUploadClipShadowIcon = progressCoverUploadClipShadowIcon;
    this.publishUploadClip = publishUploadClip;
    this.scrollView = scrollView;
    this.tooltipClickArea = tooltipClickArea;
    this.tooltipExtract = tooltipExtract;
    this.tvConditionsClip = tvConditionsClip;
    this.uploadClipIntrusEditText = uploadClipIntrusEditText;
    this.uploadClipMessageEditText = uploadClipMessageEditText;
    this.uploadClipNavigationBar = uploadClipNavigationBar;
    this.uploadClipSuggestionsResult = uploadClipSuggestionsResult;
    this.uploadClipTitleEditText = uploadClipTitleEditText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts, rather than
    // the parent. A true attachToParent then calls addView on parent, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_clip_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipPublishBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups follow the alphabetical order of field names, and that order decides which absent
    // view is reported. With both scroll_view and tooltipExtract missing, the exception names
    // scroll_view and nothing after it is searched.
    missingId: {
      id = R.id.coverUploadClip;
      TalrevanRectangleThumbnail coverUploadClip = ViewBindings.findChildViewById(rootView, id);
      if (coverUploadClip == null) {
        break missingId;
      }

      id = R.id.coverUploadClipButton;
      TalrevanSmallGhostButton coverUploadClipButton = ViewBindings.findChildViewById(rootView, id);
      if (coverUploadClipButton == null) {
        break missingId;
      }

      id = R.id.extractUploadClipButton;
      TalrevanSmallGhostButton extractUploadClipButton = ViewBindings.findChildViewById(rootView, id);
      if (extractUploadClipButton == null) {
        break missingId;
      }

      id = R.id.playIconUploadClip;
      TalrevanIconTwoStateView playIconUploadClip = ViewBindings.findChildViewById(rootView, id);
      if (playIconUploadClip == null) {
        break missingId;
      }

      // The container and the player inside it are looked up separately from the root, so each
      // only needs to be some descendant of it; the binding does not check that one encloses the
      // other.
      id = R.id.playerLayoutUploadClip;
      FrameLayout playerLayoutUploadClip = ViewBindings.findChildViewById(rootView, id);
      if (playerLayoutUploadClip == null) {
        break missingId;
      }

      id = R.id.playerUploadClip;
      TalrevanScalableVideoView playerUploadClip = ViewBindings.findChildViewById(rootView, id);
      if (playerUploadClip == null) {
        break missingId;
      }

      // The lookup uses the snake_case resource id, and the field name is derived from it.
      // Renaming the id in the layout changes both this constant and the field.
      id = R.id.preparing_dialog_upload_clip;
      FrameLayout preparingDialogUploadClip = ViewBindings.findChildViewById(rootView, id);
      if (preparingDialogUploadClip == null) {
        break missingId;
      }

      id = R.id.privacyStatusUploadClip;
      TalrevanSimpleItemView privacyStatusUploadClip = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatusUploadClip == null) {
        break missingId;
      }

      id = R.id.progressCoverUploadClipShadowIcon;
      ProgressBar progressCoverUploadClipShadowIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressCoverUploadClipShadowIcon == null) {
        break missingId;
      }

      id = R.id.publishUploadClip;
      TalrevanLargePrimaryButton publishUploadClip = ViewBindings.findChildViewById(rootView, id);
      if (publishUploadClip == null) {
        break missingId;
      }

      // The scroll view is bound as one more descendant. Views that sit inside it are still found
      // from the root, not from this view.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // tooltipClickArea and tooltipExtract are bound as independent views; the binding adds no
      // link or listener between them.
      id = R.id.tooltipClickArea;
      ImageView tooltipClickArea = ViewBindings.findChildViewById(rootView, id);
      if (tooltipClickArea == null) {
        break missingId;
      }

      id = R.id.tooltipExtract;
      TalrevanTooltip tooltipExtract = ViewBindings.findChildViewById(rootView, id);
      if (tooltipExtract == null) {
        break missingId;
      }

      id = R.id.tvConditionsClip;
      TalrevanSmallTextView tvConditionsClip = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionsClip == null) {
        break missingId;
      }

      // The two TitledFormField lookups use different ids, so each field gets its own view even
      // though both have the same type.
      id = R.id.uploadClipIntrusEditText;
      TitledFormField uploadClipIntrusEditText = ViewBindings.findChildViewById(rootView, id);
      if (uploadClipIntrusEditText == null) {
        break missingId;
      }

      id = R.id.uploadClipMessageEditText;
      SuggestionTitledField uploadClipMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (uploadClipMessageEditText == null) {
        break missingId;
      }

      id = R.id.uploadClipNavigationBar;
      TalrevanNavigationBar uploadClipNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadClipNavigationBar == null) {
        break missingId;
      }

      id = R.id.uploadClipSuggestionsResult;
      SuggestionsResultView uploadClipSuggestionsResult = ViewBindings.findChildViewById(rootView, id);
      if (uploadClipSuggestionsResult == null) {
        break missingId;
      }

      id = R.id.uploadClipTitleEditText;
      TitledFormField uploadClipTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (uploadClipTitleEditText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The root is cast only here, after
      // all nineteen lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // only when every child was found.
      return new FragmentClipPublishBinding((ConstraintLayout) rootView, coverUploadClip,
          coverUploadClipButton, extractUploadClipButton, playIconUploadClip, playerLayoutUploadClip,
          playerUploadClip, preparingDialogUploadClip, privacyStatusUploadClip,
          progressCoverUploadClipShadowIcon, publishUploadClip, scrollView, tooltipClickArea,
          tooltipExtract, tvConditionsClip, uploadClipIntrusEditText, uploadClipMessageEditText,
          uploadClipNavigationBar, uploadClipSuggestionsResult, uploadClipTitleEditText);
    }
    // Reached only through a break, with id left at the failed lookup. getResourceName renders it
    // as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
