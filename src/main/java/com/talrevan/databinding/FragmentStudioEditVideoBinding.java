/*
 * Wraps the view tree of the fragment_studio_edit_video layout so callers get its 25 required
 * child views as typed final fields instead of repeated lookups. Callers either call inflate,
 * which builds the tree and hands it to bind, or call bind directly on a tree they already have.
 * bind looks up each ID in a fixed order, and only when all are found does it call the private
 * constructor, which stores each reference once. A missing view aborts the whole binding with a
 * NullPointerException naming that ID, and an instance holds no state beyond these references.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.dialog.TalrevanProgressView;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.ui.videofilter.VideoSurfaceView;
import com.talrevan.ui.widgets.TalrevanLatencyView;
import com.talrevan.ui.widgets.TalrevanVolumeView;

/**
 * The constructor is private, so instances come only from bind, and every field has been checked
 * non-null before construction.
 */
public final class FragmentStudioEditVideoBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout, and it is reachable from
   * outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor, so it keeps pointing at
   * the same view for the life of the binding even if the tree is later changed.
   */
  @NonNull
  public final TalrevanVolumeView editBeatVolumeView;

  @NonNull
  public final FrameLayout editLatencyLayout;

  @NonNull
  public final TalrevanLatencyView editLatencyView;

  @NonNull
  public final RecyclerView editSoundEffectList;

  @NonNull
  public final ImageView editVideoDelay;

  @NonNull
  public final ImageView editVideoFilter;

  @NonNull
  public final RecyclerView editVideoFilterList;

  @NonNull
  public final TalrevanProgressView editVideoFilterProgress;

  @NonNull
  public final TalrevanLargePrimaryButton editVideoNext;

  @NonNull
  public final ImageView editVideoSoundEffect;

  @NonNull
  public final VideoSurfaceView editVideoView;

  @NonNull
  public final ImageView editVideoVolumes;

  @NonNull
  public final TalrevanVolumeView editVoiceVolumeView;

  @NonNull
  public final ConstraintLayout editVolumesLayout;

  @NonNull
  public final TalrevanNavigationBar navigationBar;

  @NonNull
  public final TalrevanIconTwoStateView playOvalImagebtn;

  @NonNull
  public final ProgressBar playOvalProgress;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ProgressBar prepareReplayProgressBar;

  @NonNull
  public final TalrevanParagraphTextView videoDelayTooltip;

  @NonNull
  public final TalrevanParagraphTextView videoFilterTooltip;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final TalrevanParagraphTextView videoSoundTooltip;

  @NonNull
  public final AppCompatTextView videoTime;

  @NonNull
  public final TalrevanParagraphTextView videoVolumesTooltip;

  /**
   * Parameters must arrive in the order bind passes them; several share a type (ImageView,
   * ProgressBar, RecyclerView, TalrevanParagraphTextView, ConstraintLayout), so swapping two of
   * the same type still compiles but wires a field to the wrong view.
   */
  private FragmentStudioEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TalrevanVolumeView editBeatVolumeView, @NonNull FrameLayout editLatencyLayout,
      @NonNull TalrevanLatencyView editLatencyView, @NonNull RecyclerView editSoundEffectList,
      @NonNull ImageView editVideoDelay, @NonNull ImageView editVideoFilter,
      @NonNull RecyclerView editVideoFilterList, @NonNull TalrevanProgressView editVideoFilterProgress,
      @NonNull TalrevanLargePrimaryButton editVideoNext, @NonNull ImageView editVideoSoundEffect,
      @NonNull VideoSurfaceView editVideoView, @NonNull ImageView editVideoVolumes,
      @NonNull TalrevanVolumeView editVoiceVolumeView, @NonNull ConstraintLayout editVolumesLayout,
      @NonNull TalrevanNavigationBar navigationBar, @NonNull TalrevanIconTwoStateView playOvalImagebtn,
      @NonNull ProgressBar playOvalProgress, @NonNull ConstraintLayout playerLayout,
      @NonNull ProgressBar prepareReplayProgressBar,
      @NonNull TalrevanParagraphTextView videoDelayTooltip,
      @NonNull TalrevanParagraphTextView videoFilterTooltip, @NonNull ProgressBar videoProgress,
      @NonNull TalrevanParagraphTextView videoSoundTooltip, @NonNull AppCompatTextView videoTime,
      @NonNull TalrevanParagraphTextView videoVolumesTooltip) {
    this.rootView = rootView;
    this.editBeatVolumeView = editBeatVolumeView;
    this.editLatencyLayout = editLatencyLayout;
    this.editLatencyView = editLatencyView;
    this.editSoundEffectList = editSoundEffectList;
    this.editVideoDelay = editVideoDelay;
    this.editVideoFilter = editVideoFilter;
    this.editVideoFilterList = editVideoFilterList;
    this.editVideoFilterProgress = editVideoFilterProgress;
    this.editVideoNext = editVideoNext;
    this.editVideoSoundEffect = editVideoSoundEffect;
    this.editVideoView = editVideoView;
    this.editVideoVolumes = editVideoVolumes;
    this.editVoiceVolumeView = editVoiceVolumeView;
    this.editVolumesLayout = editVolumesLayout;
    this.navigationBar = navigationBar;
    this.playOvalImagebtn = playOvalImagebtn;
    this.playOvalProgress = playOvalProgress;
    this.playerLayout = playerLayout;
    this.prepareReplayProgressBar = prepareReplayProgressBar;
    this.videoDelayTooltip = videoDelayTooltip;
    this.videoFilterTooltip = videoFilterTooltip;
    this.videoProgress = videoProgress;
    this.videoSoundTooltip = videoSoundTooltip;
    this.videoTime = videoTime;
    this.videoVolumesTooltip = videoVolumesTooltip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, which inflate has added to the parent only when attachToParent was
    // true.
    return rootView;
  }

  @NonNull
  public static FragmentStudioEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // while passing the parent still lets the root's layout params be generated for that parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_studio_edit_video, parent, false);
    // Adding the root by hand keeps it as the object bound below; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the root stays attached to the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentStudioEditVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the view
    // that was not found.
    int id;
    // Each lookup below either succeeds and falls through to the next, or breaks out of this block
    // to the throw; the only normal exit is the return at its end.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast to the declared type on assignment, so a view with this ID but of another
      // class fails with ClassCastException rather than reaching the null check.
      id = R.id.edit_beat_volume_view;
      TalrevanVolumeView editBeatVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (editBeatVolumeView == null) {
        break missingId;
      }

      // Lookups stop at the first null: if edit_latency_view is absent, the first two succeed, the
      // third breaks with id still equal to R.id.edit_latency_view, and the later IDs are never
      // checked.
      id = R.id.edit_latency_layout;
      FrameLayout editLatencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLatencyLayout == null) {
        break missingId;
      }

      id = R.id.edit_latency_view;
      TalrevanLatencyView editLatencyView = ViewBindings.findChildViewById(rootView, id);
      if (editLatencyView == null) {
        break missingId;
      }

      id = R.id.edit_sound_effect_list;
      RecyclerView editSoundEffectList = ViewBindings.findChildViewById(rootView, id);
      if (editSoundEffectList == null) {
        break missingId;
      }

      id = R.id.edit_video_delay;
      ImageView editVideoDelay = ViewBindings.findChildViewById(rootView, id);
      if (editVideoDelay == null) {
        break missingId;
      }

      id = R.id.edit_video_filter;
      ImageView editVideoFilter = ViewBindings.findChildViewById(rootView, id);
      if (editVideoFilter == null) {
        break missingId;
      }

      id = R.id.edit_video_filter_list;
      RecyclerView editVideoFilterList = ViewBindings.findChildViewById(rootView, id);
      if (editVideoFilterList == null) {
        break missingId;
      }

      id = R.id.edit_video_filter_progress;
      TalrevanProgressView editVideoFilterProgress = ViewBindings.findChildViewById(rootView, id);
      if (editVideoFilterProgress == null) {
        break missingId;
      }

      id = R.id.edit_video_next;
      TalrevanLargePrimaryButton editVideoNext = ViewBindings.findChildViewById(rootView, id);
      if (editVideoNext == null) {
        break missingId;
      }

      id = R.id.edit_video_sound_effect;
      ImageView editVideoSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (editVideoSoundEffect == null) {
        break missingId;
      }

      // The layout must hold VideoSurfaceView or a subclass under this ID for the assignment to
      // succeed.
      id = R.id.edit_video_view;
      VideoSurfaceView editVideoView = ViewBindings.findChildViewById(rootView, id);
      if (editVideoView == null) {
        break missingId;
      }

      id = R.id.edit_video_volumes;
      ImageView editVideoVolumes = ViewBindings.findChildViewById(rootView, id);
      if (editVideoVolumes == null) {
        break missingId;
      }

      id = R.id.edit_voice_volume_view;
      TalrevanVolumeView editVoiceVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (editVoiceVolumeView == null) {
        break missingId;
      }

      id = R.id.edit_volumes_layout;
      ConstraintLayout editVolumesLayout = ViewBindings.findChildViewById(rootView, id);
      if (editVolumesLayout == null) {
        break missingId;
      }

      // The intro binding reads this same ID as TalrevanNavigationBar, while the opponent-list
      // binding expects another class under it; each check applies only to the tree passed in.
      id = R.id.navigationBar;
      TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.play_oval_imagebtn;
      TalrevanIconTwoStateView playOvalImagebtn = ViewBindings.findChildViewById(rootView, id);
      if (playOvalImagebtn == null) {
        break missingId;
      }

      id = R.id.play_oval_progress;
      ProgressBar playOvalProgress = ViewBindings.findChildViewById(rootView, id);
      if (playOvalProgress == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.prepare_replay_progress_bar;
      ProgressBar prepareReplayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (prepareReplayProgressBar == null) {
        break missingId;
      }

      id = R.id.video_delay_tooltip;
      TalrevanParagraphTextView videoDelayTooltip = ViewBindings.findChildViewById(rootView, id);
      if (videoDelayTooltip == null) {
        break missingId;
      }

      id = R.id.video_filter_tooltip;
      TalrevanParagraphTextView videoFilterTooltip = ViewBindings.findChildViewById(rootView, id);
      if (videoFilterTooltip == null) {
        break missingId;
      }

      id = R.id.video_progress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.video_sound_tooltip;
      TalrevanParagraphTextView videoSoundTooltip = ViewBindings.findChildViewById(rootView, id);
      if (videoSoundTooltip == null) {
        break missingId;
      }

      id = R.id.video_time;
      AppCompatTextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video_volumes_tooltip;
      TalrevanParagraphTextView videoVolumesTooltip = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumesTooltip == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null; the cast of rootView comes last, so a
      // root that is not a ConstraintLayout throws ClassCastException only once every child has
      // been found.
      return new FragmentStudioEditVideoBinding((ConstraintLayout) rootView, editBeatVolumeView,
          editLatencyLayout, editLatencyView, editSoundEffectList, editVideoDelay, editVideoFilter,
          editVideoFilterList, editVideoFilterProgress, editVideoNext, editVideoSoundEffect,
          editVideoView, editVideoVolumes, editVoiceVolumeView, editVolumesLayout, navigationBar,
          playOvalImagebtn, playOvalProgress, playerLayout, prepareReplayProgressBar,
          videoDelayTooltip, videoFilterTooltip, videoProgress, videoSoundTooltip, videoTime,
          videoVolumesTooltip);
    }
    // id still holds the failed ID, and getResourceName turns it into the qualified
    // package:id/name form, ending in id/edit_latency_view in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception passes through bind and inflate without any throws clause,
    // so a layout mismatch surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
