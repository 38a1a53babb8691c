/*
 * Holds direct references to the views of the fragment_studio_record2 layout: twenty-three
 * children found by id, plus the root. inflate builds the layout and hands its root to bind. bind
 * looks up each required id in a fixed order and constructs the object only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id it could not find. The
 * root is exposed twice, privately as rootView through getRoot and publicly as the rootview field,
 * both set from the same object. No field changes after construction.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargePrimaryLabel;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.ui.studio.record.mediacodec.CameraGLView;
import com.talrevan.ui.widgets.BattleAnimationView;
import com.talrevan.ui.widgets.StudioRecordButton;

/**
 * Final, with a private constructor, so instances come only from inflate or bind.
 */
public final class FragmentStudioRecord2Binding {
  /**
   * The root as ConstraintLayout, reached through getRoot; bind casts its argument to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is one required view, non-null after construction because bind throws before
   * constructing if any lookup returns null.
   */
  @NonNull
  public final BattleAnimationView battleAnimationView;

  @NonNull
  public final ProgressBar beatDownloadingProgress;

  @NonNull
  public final CameraGLView cameraView;

  @NonNull
  public final ImageView delayBtn;

  @NonNull
  public final AppCompatTextView delayTextview;

  @NonNull
  public final TalrevanProgressView fileWriteProgressbar;

  /**
   * filter, filterGradient, recordDot and recordingGradient are typed only as View, so any
   * subclass-specific method needs a cast by the caller.
   */
  @NonNull
  public final View filter;

  @NonNull
  public final View filterGradient;

  @NonNull
  public final ImageView flashOffBtn;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanLargePrimaryLabel noHeadphonesTextview;

  @NonNull
  public final ImageView prompterBtn;

  @NonNull
  public final AppCompatEditText prompterEdittext;

  @NonNull
  public final AppCompatTextView prompterHint;

  @NonNull
  public final ScrollView prompterScrollview;

  @NonNull
  public final AppCompatTextView prompterTextview;

  @NonNull
  public final StudioRecordButton recordButton;

  @NonNull
  public final AppCompatTextView recordCountdown;

  @NonNull
  public final View recordDot;

  @NonNull
  public final View recordingGradient;

  /**
   * Differs from the private rootView only in letter case; both reference the same
   * ConstraintLayout, so a change made through one is visible through the other.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final ImageView switchCameraBtn;

  @NonNull
  public final SwitchCompat voiceFeedbackSwitch;

  @NonNull
  public final AppCompatTextView voiceFeedbackTextview;

  /**
   * Takes rootView and rootview as separate parameters even though bind passes the same object for
   * both. Argument order must match the field list, and many parameters share a type (ImageView,
   * AppCompatTextView, View), so a swapped argument would still compile.
   */
  private FragmentStudioRecord2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BattleAnimationView battleAnimationView,
      @NonNull ProgressBar beatDownloadingProgress, @NonNull CameraGLView cameraView,
      @NonNull ImageView delayBtn, @NonNull AppCompatTextView delayTextview,
      @NonNull TalrevanProgressView fileWriteProgressbar, @NonNull View filter,
      @NonNull View filterGradient, @NonNull ImageView flashOffBtn,
      @NonNull TalrevanNavigationBar navigationBar,
      @NonNull TalrevanLargePrimaryLabel noHeadphonesTextview, @NonNull ImageView prompterBtn,
      @NonNull AppCompatEditText prompterEdittext, @NonNull AppCompatTextView prompterHint,
      @NonNull ScrollView prompterScrollview, @NonNull AppCompatTextView prompterTextview,
      @NonNull StudioRecordButton recordButton, @NonNull AppCompatTextView recordCountdown,
      @NonNull View recordDot, @NonNull View recordingGradient, @NonNull ConstraintLayout rootview,
      @NonNull ImageView switchCameraBtn, @NonNull SwitchCompat voiceFeedbackSwitch,
      @NonNull AppCompatTextView voiceFeedbackTextview) {
    this.rootView = rootView;
    this.battleAnimationView = battleAnimationView;
    this.beatDownloadingProgress = beatDownloadingProgress;
    this.cameraView = cameraView;
    this.delayBtn = delayBtn;
    this.delayTextview = delayTextview;
    this.fileWriteProgressbar = fileWriteProgressbar;
    this.filter = filter;
    this.filterGradient = filterGradient;
    this.flashOffBtn = flashOffBtn;
    this.navigationBar = navigationBar;
    this.noHeadphonesTextview = noHeadphonesTextview;
    this.prompterBtn = prompterBtn;
    this.prompterEdittext = prompterEdittext;
    this.prompterHint = prompterHint;
    this.prompterScrollview = prompterScrollview;
    this.prompterTextview = prompterTextview;
    this.recordButton = recordButton;
    this.recordCountdown = recordCountdown;
    this.recordDot = recordDot;
    this.recordingGradient = recordingGradient;
    this.rootview = rootview;
    this.switchCameraBtn = switchCameraBtn;
    this.voiceFeedbackSwitch = voiceFeedbackSwitch;
    this.voiceFeedbackTextview = voiceFeedbackTextview;
  }

  /**
   * Returns the root bind received, without any lookup or new view per call.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   * The inflater still receives parent so the root gets layout parameters suited to it.
   */
  @NonNull
  public static FragmentStudioRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_studio_record2, parent, false);
    // Attachment precedes bind, so a missing id throws only after the root has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all twenty-three ids below;
   * ViewBindings.findChildViewById returns null for any id it cannot find.
   */
  @NonNull
  public static FragmentStudioRecord2Binding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it identifies the missing view.
    int id;
    // Every failed lookup breaks out of this block to the single throw below. Example: if
    // delay_btn is absent, battle_animation_view, beat_downloading_progress and camera_view
    // succeed, id is left at R.id.delay_btn, and the message names delay_btn.
    missingId: {
      id = R.id.battle_animation_view;
      BattleAnimationView battleAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (battleAnimationView == null) {
        break missingId;
      }

      id = R.id.beat_downloading_progress;
      ProgressBar beatDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (beatDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraGLView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.delay_btn;
      ImageView delayBtn = ViewBindings.findChildViewById(rootView, id);
      if (delayBtn == null) {
        break missingId;
      }

      id = R.id.delay_textview;
      AppCompatTextView delayTextview = ViewBindings.findChildViewById(rootView, id);
      if (delayTextview == null) {
        break missingId;
      }

      id = R.id.file_write_progressbar;
      TalrevanProgressView fileWriteProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fileWriteProgressbar == null) {
        break missingId;
      }

      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_gradient;
      View filterGradient = ViewBindings.findChildViewById(rootView, id);
      if (filterGradient == null) {
        break missingId;
      }

      id = R.id.flash_off_btn;
      ImageView flashOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashOffBtn == null) {
        break missingId;
      }

      // Uses the camelCase id navigationBar while every other id here is snake_case; the field
      // name is camelCase either way.
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_headphones_textview;
      TalrevanLargePrimaryLabel noHeadphonesTextview = ViewBindings.findChildViewById(rootView, id);
      if (noHeadphonesTextview == null) {
        break missingId;
      }

      id = R.id.prompter_btn;
      ImageView prompterBtn = ViewBindings.findChildViewById(rootView, id);
      if (prompterBtn == null) {
        break missingId;
      }

      id = R.id.prompter_edittext;
      AppCompatEditText prompterEdittext = ViewBindings.findChildViewById(rootView, id);
      if (prompterEdittext == null) {
        break missingId;
      }

      id = R.id.prompter_hint;
      AppCompatTextView prompterHint = ViewBindings.findChildViewById(rootView, id);
      if (prompterHint == null) {
        break missingId;
      }

      id = R.id.prompter_scrollview;
      ScrollView prompterScrollview = ViewBindings.findChildViewById(rootView, id);
      if (prompterScrollview == null) {
        break missingId;
      }

      id = R.id.prompter_textview;
      AppCompatTextView prompterTextview = ViewBindings.findChildViewById(rootView, id);
      if (prompterTextview == null) {
        break missingId;
      }

      id = R.id.record_button;
      StudioRecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_countdown;
      AppCompatTextView recordCountdown = ViewBindings.findChildViewById(rootView, id);
      if (recordCountdown == null) {
        break missingId;
      }

      id = R.id.record_dot;
      View recordDot = ViewBindings.findChildViewById(rootView, id);
      if (recordDot == null) {
        break missingId;
      }

      id = R.id.recording_gradient;
      View recordingGradient = ViewBindings.findChildViewById(rootView, id);
      if (recordingGradient == null) {
        break missingId;
      }

      // The root itself becomes rootview, so no lookup or null check is made for it. This cast
      // happens before the last three lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of any missing-id error for switch_camera_btn,
      // voice_feedback_switch or voice_feedback_textview.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      // Lookups resume after the root assignment, in the same break-on-null pattern as above.
      id = R.id.switch_camera_btn;
      ImageView switchCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraBtn == null) {
        break missingId;
      }

      id = R.id.voice_feedback_switch;
      SwitchCompat voiceFeedbackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceFeedbackSwitch == null) {
        break missingId;
      }

      id = R.id.voice_feedback_textview;
      AppCompatTextView voiceFeedbackTextview = ViewBindings.findChildViewById(rootView, id);
      if (voiceFeedbackTextview == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; rootView is cast again here, yielding
      // the same object already held in rootview.
      return new FragmentStudioRecord2Binding((ConstraintLayout) rootView, battleAnimationView,
          beatDownloadingProgress, cameraView, delayBtn, delayTextview, fileWriteProgressbar, filter,
          filterGradient, flashOffBtn, navigationBar, noHeadphonesTextview, prompterBtn,
          prompterEdittext, prompterHint, prompterScrollview, prompterTextview, recordButton,
          recordCountdown, recordDot, recordingGradient, rootview, switchCameraBtn,
          voiceFeedbackSwitch, voiceFeedbackTextview);
    }
    // getResourceName turns the failed numeric id into a package:type/entry name; it throws
    // Resources.NotFoundException instead if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException, so callers handling this case must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
