/*
 * Turns the fragment_beat_upload layout into an object exposing thirteen of its views as public
 * final fields beside the ConstraintLayout root. inflate creates the tree and passes it to bind.
 * bind searches below the root for each ID in a fixed order and constructs the binding only if all
 * thirteen are found; otherwise it throws, naming the first missing ID. The constructor is private
 * and only copies references, so instances come solely from bind, and each field keeps the view
 * found at that moment.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.circle.TalrevanLargeCircleButton;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.forms.titled.TitledCounterFormField;
import com.talrevan.keakrcomponents.forms.titled.TitledSelectFormField;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

public final class FragmentBeatUploadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitledCounterFormField beatUploadBpmEditText;

  @NonNull
  public final TitledSelectFormField beatUploadGenresEditText;

  @NonNull
  public final TitledSelectFormField beatUploadMoodsEditText;

  @NonNull
  public final TitledCounterFormField beatUploadTitleEditText;

  /**
   * This field is typed as plain View, so whatever view carries this ID satisfies the lookup,
   * while every other field needs its declared class.
   */
  @NonNull
  public final View coverBackgroundBeatUpload;

  @NonNull
  public final TalrevanLargeCircleButton coverBackgroundShadowIconBeatUpload;

  @NonNull
  public final TalrevanLargeCircleButton coverTalrevanShadowIconEditProfileEdit;

  @NonNull
  public final TalrevanSquareThumbnail coverTalrevanSquareThumbnailBeatUpload;

  @NonNull
  public final TalrevanNavigationBar navigationBarBeatUpload;

  @NonNull
  public final TalrevanLargePrimaryButton publishButtonBeatUpload;

  @NonNull
  public final TalrevanParagraphTextView rightsTextBeatUpload;

  @NonNull
  public final TalrevanParagraphTextView tcTextViewBeatUpload;

  @NonNull
  public final TalrevanProgressView uploadingProgress;

  /**
   * Stores the views found by bind without checking them. Because it is private and bind leaves
   * the block before construction on any null, no field can end up null.
   */
  private FragmentBeatUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitledCounterFormField beatUploadBpmEditText,
      @NonNull TitledSelectFormField beatUploadGenresEditText,
      @NonNull TitledSelectFormField beatUploadMoodsEditText,
      @NonNull TitledCounterFormField beatUploadTitleEditText,
      @NonNull View coverBackgroundBeatUpload,
      @NonNull TalrevanLargeCircleButton coverBackgroundShadowIconBeatUpload,
      @NonNull TalrevanLargeCircleButton coverTalrevanShadowIconEditProfileEdit,
      @NonNull TalrevanSquareThumbnail coverTalrevanSquareThumbnailBeatUpload,
      @NonNull TalrevanNavigationBar navigationBarBeatUpload,
      @NonNull TalrevanLargePrimaryButton publishButtonBeatUpload,
      @NonNull TalrevanParagraphTextView rightsTextBeatUpload,
      @NonNull TalrevanParagraphTextView tcTextViewBeatUpload,
      @NonNull TalrevanProgressView uploadingProgress) {
    this.rootView = rootView;
    this.beatUploadBpmEditText = beatUploadBpmEditText;
    this.beatUploadGenresEditText = beatUploadGenresEditText;
    this.beatUploadMoodsEditText = beatUploadMoodsEditText;
    this.beatUploadTitleEditText = beatUploadTitleEditText;
    this.coverBackgroundBeatUpload = coverBackgroundBeatUpload;
    this.coverBackgroundShadowIconBeatUpload = coverBackgroundShadowIconBeatUpload;
    this.coverTalrevanShadowIconEditProfileEdit = coverTalrevanShadowIconEditProfileEdit;
    this.coverTalrevanSquareThumbnailBeatUpload = coverTalrevanSquareThumbnailBeatUpload;
    this.navigationBarBeatUpload = navigationBarBeatUpload;
    this.publishButtonBeatUpload = publishButtonBeatUpload;
    this.rightsTextBeatUpload = rightsTextBeatUpload;
    this.tcTextViewBeatUpload = tcTextViewBeatUpload;
    this.uploadingProgress = uploadingProgress;
  }

  /**
   * Returns the root that was handed to bind; every child field sits beneath this view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeatUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater can still read parent's layout parameters,
    // then added below only when attachToParent is true. If parent is null in that case, addView
    // throws NullPointerException, so true requires a real parent.
    View root = inflater.inflate(R.layout.fragment_beat_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeatUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it with id
    // still set. Execution cannot fall off the end of the block, because it ends in a return.
    missingId: {
      id = R.id.beatUploadBpmEditText;
      // The lookup's result type is inferred from this assignment, so a view of another class
      // under this ID throws ClassCastException here rather than returning null. null means no
      // view below the root carries the ID.
      TitledCounterFormField beatUploadBpmEditText = ViewBindings.findChildViewById(rootView, id);
      if (beatUploadBpmEditText == null) {
        break missingId;
      }

      id = R.id.beatUploadGenresEditText;
      TitledSelectFormField beatUploadGenresEditText = ViewBindings.findChildViewById(rootView, id);
      if (beatUploadGenresEditText == null) {
        break missingId;
      }

      id = R.id.beatUploadMoodsEditText;
      TitledSelectFormField beatUploadMoodsEditText = ViewBindings.findChildViewById(rootView, id);
      if (beatUploadMoodsEditText == null) {
        break missingId;
      }

      // Worked case: if the layout lacks this ID, the first four lookups have succeeded and their
      // results are discarded. id keeps R.id.beatUploadTitleEditText, the exception message names
      // that entry, and the nine later views are never searched.
      id = R.id.beatUploadTitleEditText;
      TitledCounterFormField beatUploadTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (beatUploadTitleEditText == null) {
        break missingId;
      }

      id = R.id.coverBackgroundBeatUpload;
      View coverBackgroundBeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (coverBackgroundBeatUpload == null) {
        break missingId;
      }

      id = R.id.coverBackgroundShadowIconBeatUpload;
      TalrevanLargeCircleButton coverBackgroundShadowIconBeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (coverBackgroundShadowIconBeatUpload == null) {
        break missingId;
      }

      id = R.id.coverTalrevanShadowIconEditProfileEdit;
      TalrevanLargeCircleButton coverTalrevanShadowIconEditProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (coverTalrevanShadowIconEditProfileEdit == null) {
        break missingId;
      }

      id = R.id.coverTalrevanSquareThumbnailBeatUpload;
      TalrevanSquareThumbnail coverTalrevanSquareThumbnailBeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (coverTalrevanSquareThumbnailBeatUpload == null) {
        break missingId;
      }

      id = R.id.navigationBarBeatUpload;
      TalrevanNavigationBar navigationBarBeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarBeatUpload == null) {
        break missingId;
      }

      id = R.id.publishButtonBeatUpload;
      TalrevanLargePrimaryButton publishButtonBeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (publishButtonBeatUpload == null) {
        break missingId;
      }

      id = R.id.rightsTextBeatUpload;
      TalrevanParagraphTextView rightsTextBeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (rightsTextBeatUpload == null) {
        break missingId;
      }

      id = R.id.tcTextViewBeatUpload;
      TalrevanParagraphTextView tcTextViewBeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (tcTextViewBeatUpload == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all thirteen views are in hand and construction
      // can no longer fail on a missing view.
      id = R.id.uploadingProgress;
      TalrevanProgressView uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type: two
      // TitledCounterFormField, two TitledSelectFormField, two TalrevanLargeCircleButton and two
      // TalrevanParagraphTextView. Swapping any pair still compiles but binds the wrong views to
      // those fields.
      return new FragmentBeatUploadBinding((ConstraintLayout) rootView, beatUploadBpmEditText,
          beatUploadGenresEditText, beatUploadMoodsEditText, beatUploadTitleEditText,
          coverBackgroundBeatUpload, coverBackgroundShadowIconBeatUpload,
          coverTalrevanShadowIconEditProfileEdit, coverTalrevanSquareThumbnailBeatUpload,
          navigationBarBeatUpload, publishButtonBeatUpload, rightsTextBeatUpload,
          tcTextViewBeatUpload, uploadingProgress);
    }
    // Reached only by a break, with id naming the failed lookup. getResourceName yields a
    // "package:type/name" string, so the message identifies the view by name rather than by a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
