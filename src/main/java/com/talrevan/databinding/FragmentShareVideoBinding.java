/*
 * Turns the share-video screen layout into one object with typed, non-null references to its root
 * and fifteen child views, so callers skip repeated lookups. Callers either pass an existing view
 * tree to bind, or let inflate build the tree from the layout resource and bind it. bind looks up
 * each child by id in a fixed order. It builds the object only once every child is found, and
 * otherwise throws naming the first missing id. The root must be a ConstraintLayout.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.listitems.TalrevanSocialItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Instances come only from bind, so every public field refers to a view that was present when the
 * binding was made.
 */
public final class FragmentShareVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarShare;

  @NonNull
  public final FrameLayout contentLoadingProgressBarShareContainer;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  /**
   * The ten share actions below all use the same item view type and differ only by id, so swapping
   * two ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final TalrevanSocialItemView shareCopyLinkBtn;

  @NonNull
  public final TalrevanSocialItemView shareDownloadBtn;

  @NonNull
  public final TalrevanSocialItemView shareMoreBtn;

  @NonNull
  public final TalrevanSocialItemView shareOnFacebookBtn;

  @NonNull
  public final TalrevanSocialItemView shareOnInstagramBtn;

  @NonNull
  public final TalrevanSocialItemView shareOnMMSBtn;

  @NonNull
  public final TalrevanSocialItemView shareOnMessengerBtn;

  @NonNull
  public final TalrevanSocialItemView shareOnTwitterBtn;

  @NonNull
  public final TalrevanSocialItemView shareOnWhatsappBtn;

  @NonNull
  public final TalrevanSocialItemView shareOnYoutubeBtn;

  @NonNull
  public final TalrevanBodyTextView sharePendingUploadTextView;

  @NonNull
  public final TalrevanProgressView watermarkProgress;

  private FragmentShareVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarShare,
      @NonNull FrameLayout contentLoadingProgressBarShareContainer,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanSocialItemView shareCopyLinkBtn,
      @NonNull TalrevanSocialItemView shareDownloadBtn, @NonNull TalrevanSocialItemView shareMoreBtn,
      @NonNull TalrevanSocialItemView shareOnFacebookBtn,
      @NonNull TalrevanSocialItemView shareOnInstagramBtn,
      @NonNull TalrevanSocialItemView shareOnMMSBtn, @NonNull TalrevanSocialItemView shareOnMessengerBtn,
      @NonNull TalrevanSocialItemView shareOnTwitterBtn,
      @NonNull TalrevanSocialItemView shareOnWhatsappBtn,
      @NonNull TalrevanSocialItemView shareOnYoutubeBtn,
      @NonNull TalrevanBodyTextView sharePendingUploadTextView,
      @NonNull TalrevanProgressView watermarkProgress) {
    this.rootView = rootView;
    this.contentLoadingProgressBarShare = contentLoadingProgressBarShare;
    this.contentLoadingProgressBarShareContainer = contentLoadingProgressBarShareContainer;
    this.navigationBar = navigationBar;
    this.shareCopyLinkBtn = shareCopyLinkBtn;
    this.shareDownloadBtn = shareDownloadBtn;
    this.shareMoreBtn = shareMoreBtn;
    this.shareOnFacebookBtn = shareOnFacebookBtn;
    this.shareOnInstagramBtn = shareOnInstagramBtn;
    this.shareOnMMSBtn = shareOnMMSBtn;
    this.shareOnMessengerBtn = shareOnMessengerBtn;
    this.shareOnTwitterBtn = shareOnTwitterBtn;
    this.shareOnWhatsappBtn = shareOnWhatsappBtn;
    this.shareOnYoutubeBtn = shareOnYoutubeBtn;
    this.sharePendingUploadTextView = sharePendingUploadTextView;
    this.watermarkProgress = watermarkProgress;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree from the share-video layout and binds it. When attachToParent is true,
   * parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching. Attaching is done by hand below, so a null parent with attachToParent false still
    // works.
    View root = inflater.inflate(R.layout.fragment_share_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, this call throws. When attachToParent was true, the view has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Maps the views under rootView to the fields. Throws NullPointerException when a required child
   * is missing and ClassCastException when rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentShareVideoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the child that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block straight to the error path. Reaching
    // the return inside means all fifteen lookups succeeded.
    missingId: {
      id = R.id.contentLoadingProgressBarShare;
      // Searches below rootView for the id and returns null rather than throwing when nothing
      // matches, which the null checks rely on.
      ContentLoadingProgressBar contentLoadingProgressBarShare = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBarShare == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBarShareContainer;
      FrameLayout contentLoadingProgressBarShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBarShareContainer == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.shareCopyLinkBtn;
      TalrevanSocialItemView shareCopyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyLinkBtn == null) {
        break missingId;
      }

      id = R.id.shareDownloadBtn;
      TalrevanSocialItemView shareDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareDownloadBtn == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If the layout lacked only
      // shareMoreBtn, the first five lookups succeed, id holds R.id.shareMoreBtn at the break, and
      // the ids after it are never checked.
      id = R.id.shareMoreBtn;
      TalrevanSocialItemView shareMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareMoreBtn == null) {
        break missingId;
      }

      id = R.id.shareOnFacebookBtn;
      TalrevanSocialItemView shareOnFacebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOnFacebookBtn == null) {
        break missingId;
      }

      id = R.id.shareOnInstagramBtn;
      TalrevanSocialItemView shareOnInstagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOnInstagramBtn == null) {
        break missingId;
      }

      id = R.id.shareOnMMSBtn;
      TalrevanSocialItemView shareOnMMSBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOnMMSBtn == null) {
        break missingId;
      }

      id = R.id.shareOnMessengerBtn;
      TalrevanSocialItemView shareOnMessengerBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOnMessengerBtn == null) {
        break missingId;
      }

      id = R.id.shareOnTwitterBtn;
      TalrevanSocialItemView shareOnTwitterBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOnTwitterBtn == null) {
        break missingId;
      }

      id = R.id.shareOnWhatsappBtn;
      TalrevanSocialItemView shareOnWhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOnWhatsappBtn == null) {
        break missingId;
      }

      id = R.id.shareOnYoutubeBtn;
      TalrevanSocialItemView shareOnYoutubeBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareOnYoutubeBtn == null) {
        break missingId;
      }

      id = R.id.sharePendingUploadTextView;
      TalrevanBodyTextView sharePendingUploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (sharePendingUploadTextView == null) {
        break missingId;
      }

      id = R.id.watermarkProgress;
      TalrevanProgressView watermarkProgress = ViewBindings.findChildViewById(rootView, id);
      if (watermarkProgress == null) {
        break missingId;
      }

      // The cast comes only after all children are found, so a root of another type fails here
      // with ClassCastException rather than with a missing-id error.
      return new FragmentShareVideoBinding((ConstraintLayout) rootView,
          contentLoadingProgressBarShare, contentLoadingProgressBarShareContainer, navigationBar,
          shareCopyLinkBtn, shareDownloadBtn, shareMoreBtn, shareOnFacebookBtn,
          shareOnInstagramBtn, shareOnMMSBtn, shareOnMessengerBtn, shareOnTwitterBtn,
          shareOnWhatsappBtn, shareOnYoutubeBtn, sharePendingUploadTextView, watermarkProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers handling
    // missing views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
