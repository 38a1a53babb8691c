/*
 * Holds direct references to the views of the fragment_studio_publish layout so callers can reach
 * them without repeated id lookups. A caller either calls inflate, which builds the layout from
 * resources and hands its root to bind, or calls bind directly on a root it already has. bind
 * looks up seventeen child views by id in a fixed order and constructs the object only once all of
 * them are found. The first id that resolves to no view aborts with a NullPointerException naming
 * that id. Every reference is final and set once in the private constructor, so an instance always
 * describes one complete view tree.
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
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarLink;
import com.talrevan.keakrcomponents.overlays.TalrevanTooltip;
import com.talrevan.ui.TalrevanScalableVideoView;
import com.talrevan.ui.widgets.suggestioncommentinput.SuggestionTitledField;
import com.talrevan.ui.widgets.suggestions.SuggestionsResultView;

/**
 * Final, with a private constructor, so instances come only from inflate or bind.
 */
public final class FragmentStudioPublishBinding {
  /**
   * The layout's top-level view, typed as ConstraintLayout because bind casts the root it receives
   * to that type; reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is one required view; it is non-null once construction succeeds because bind
   * rejects any absent view before calling the constructor.
   */
  @NonNull
  public final TitledFormField beatTitledFormFieldPublishStudio;

  @NonNull
  public final TalrevanRectangleThumbnail coverPublishStudio;

  @NonNull
  public final TalrevanSmallGhostButton coverPublishStudioButton;

  /**
   * Shares its type with coverPublishStudioButton, so only the id looked up in bind tells the two
   * buttons apart.
   */
  @NonNull
  public final TalrevanSmallGhostButton extractPublishStudioButton;

  @NonNull
  public final SuggestionTitledField messageFormFieldPublishStudio;

  @NonNull
  public final SuggestionsResultView messageSuggestionsResultPublishStudio;

  @NonNull
  public final TalrevanNavigationBarLink navigationBarStudioPublish;

  @NonNull
  public final TalrevanIconTwoStateView playIconPublishStudio;

  @NonNull
  public final FrameLayout playerLayoutPublishStudio;

  @NonNull
  public final TalrevanScalableVideoView playerPublishStudio;

  @NonNull
  public final TalrevanSimpleItemView privacyStatusPublishStudio;

  @NonNull
  public final ProgressBar progressCoverPublishStudio;

  @NonNull
  public final TalrevanLargePrimaryButton publishStudio;

  /**
   * Found under the snake_case id scroll_view, unlike the camelCase ids of every other view in
   * this layout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitledFormField titleFormFieldPublishStudio;

  @NonNull
  public final ImageView tooltipClickArea;

  @NonNull
  public final TalrevanTooltip tooltipExtract;

  /**
   * Only assigns and performs no lookups or checks, relying on bind to pass found views in the
   * declared parameter order. Several parameters share a type, such as the two TitledFormField and
   * two ghost-button views, so a swapped argument would still compile.
   */
  private FragmentStudioPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledFormField beatTitledFormFieldPublishStudio,
      @NonNull TalrevanRectangleThumbnail coverPublishStudio,
      @NonNull TalrevanSmallGhostButton coverPublishStudioButton,
      @NonNull TalrevanSmallGhostButton extractPublishStudioButton,
      @NonNull SuggestionTitledField messageFormFieldPublishStudio,
      @NonNull SuggestionsResultView messageSuggestionsResultPublishStudio,
      @NonNull TalrevanNavigationBarLink navigationBarStudioPublish,
      @NonNull TalrevanIconTwoStateView playIconPublishStudio,
      @NonNull FrameLayout playerLayoutPublishStudio,
      @NonNull TalrevanScalableVideoView playerPublishStudio,
      @NonNull TalrevanSimpleItemView privacyStatusPublishStudio,
      @NonNull ProgressBar progressCoverPublishStudio,
      @NonNull TalrevanLargePrimaryButton publishStudio, @NonNull ScrollView scrollView,
      @NonNull TitledFormField titleFormFieldPublishStudio, @NonNull ImageView tooltipClickArea,
      @NonNull TalrevanTooltip tooltipExtract) {
    this.rootView = rootView;
    this.beatTitledFormFieldPublishStudio = beatTitledFormFieldPublishStudio;
    this.coverPublishStudio = coverPublishStudio;
    this.coverPublishStudioButton = coverPublishStudioButton;
    this.extractPublishStudioButton = extractPublishStudioButton;
    this.messageFormFieldPublishStudio = messageFormFieldPublishStudio;
    this.messageSuggestionsResultPublishStudio = messageSuggestionsResultPublishStudio;
    this.navigationBarStudioPublish = navigationBarStudioPublish;
    this.playIconPublishStudio = playIconPublishStudio;
    this.playerLayoutPublishStudio = playerLayoutPublishStudio;
    this.playerPublishStudio = playerPublishStudio;
    this.privacyStatusPublishStudio = privacyStatusPublishStudio;
    this.progressCoverPublishStudio = progressCoverPublishStudio;
    this.publishStudio = publishStudio;
    this.scrollView = scrollView;
    this.titleFormFieldPublishStudio = titleFormFieldPublishStudio;
    this.tooltipClickArea = tooltipClickArea;
    this.tooltipExtract = tooltipExtract;
  }

  /**
   * Returns the same view object bind received, cast to ConstraintLayout, so no new view is
   * created per call.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   * Passing parent to the inflater while deferring attachment still gives the root layout
   * parameters suited to parent's type.
   */
  @NonNull
  public static FragmentStudioPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_studio_publish, parent, false);
    // Attachment happens before bind, so if an id is missing the exception is thrown after the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below; each child is resolved with
   * ViewBindings.findChildViewById, which returns null when no matching view exists.
   */
  @NonNull
  public static FragmentStudioPublishBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // The labeled block gives every lookup one shared error path: break missingId skips the return
    // and lands on the exception below. Example: if coverPublishStudio is absent, id is left at
    // R.id.coverPublishStudio and the message ends with that resource name.
    missingId: {
      id = R.id.beatTitledFormFieldPublishStudio;
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported.
      TitledFormField beatTitledFormFieldPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (beatTitledFormFieldPublishStudio == null) {
        break missingId;
      }

      id = R.id.coverPublishStudio;
      TalrevanRectangleThumbnail coverPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (coverPublishStudio == null) {
        break missingId;
      }

      id = R.id.coverPublishStudioButton;
      TalrevanSmallGhostButton coverPublishStudioButton = ViewBindings.findChildViewById(rootView, id);
      if (coverPublishStudioButton == null) {
        break missingId;
      }

      id = R.id.extractPublishStudioButton;
      TalrevanSmallGhostButton extractPublishStudioButton = ViewBindings.findChildViewById(rootView, id);
      if (extractPublishStudioButton == null) {
        break missingId;
      }

      id = R.id.messageFormFieldPublishStudio;
      SuggestionTitledField messageFormFieldPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (messageFormFieldPublishStudio == null) {
        break missingId;
      }

      id = R.id.messageSuggestionsResultPublishStudio;
      SuggestionsResultView messageSuggestionsResultPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (messageSuggestionsResultPublishStudio == null) {
        break missingId;
      }

      id = R.id.navigationBarStudioPublish;
      TalrevanNavigationBarLink navigationBarStudioPublish = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarStudioPublish == null) {
        break missingId;
      }

      id = R.id.playIconPublishStudio;
      TalrevanIconTwoStateView playIconPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (playIconPublishStudio == null) {
        break missingId;
      }

      id = R.id.playerLayoutPublishStudio;
      FrameLayout playerLayoutPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (playerLayoutPublishStudio == null) {
        break missingId;
      }

      id = R.id.playerPublishStudio;
      TalrevanScalableVideoView playerPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (playerPublishStudio == null) {
        break missingId;
      }

      id = R.id.privacyStatusPublishStudio;
      TalrevanSimpleItemView privacyStatusPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatusPublishStudio == null) {
        break missingId;
      }

      id = R.id.progressCoverPublishStudio;
      ProgressBar progressCoverPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (progressCoverPublishStudio == null) {
        break missingId;
      }

      id = R.id.publishStudio;
      TalrevanLargePrimaryButton publishStudio = ViewBindings.findChildViewById(rootView, id);
      if (publishStudio == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleFormFieldPublishStudio;
      TitledFormField titleFormFieldPublishStudio = ViewBindings.findChildViewById(rootView, id);
      if (titleFormFieldPublishStudio == null) {
        break missingId;
      }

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

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even though every child was found.
      return new FragmentStudioPublishBinding((ConstraintLayout) rootView,
          beatTitledFormFieldPublishStudio, coverPublishStudio, coverPublishStudioButton,
          extractPublishStudioButton, messageFormFieldPublishStudio,
          messageSuggestionsResultPublishStudio, navigationBarStudioPublish, playIconPublishStudio,
          playerLayoutPublishStudio, playerPublishStudio, privacyStatusPublishStudio,
          progressCoverPublishStudio, publishStudio, scrollView, titleFormFieldPublishStudio,
          tooltipClickArea, tooltipExtract);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message; it throws Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle this
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
