/*
 * Plays back the recorded take on the edit screen and lets the user adjust delay, volumes, video
 * filter and sound effect before moving on to publishing. Video frames come from a muted
 * MediaPlayer drawn into the GL renderer surface of editVideoView, while the presenter starts and
 * stops the audio in step with that player. The presenter drives the screen through the
 * StudioEditVideoMvpView callbacks (source, prepare, first replay, progress, setup of each panel),
 * and user input flows back through presenter setters and log calls. A single string,
 * mCurrentEditItem, guarded by mIsInChangingAnimation, decides which of the four edit panels is
 * open, and each change plays a fade-out then fade-in sequence. Setup must run in this order:
 * injection, presenter binding, validity check, listeners and player creation, then
 * mPresenter.init().
 */
package com.talrevan.ui.studionew.editvideo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioEditVideoBinding;
import com.talrevan.datamanagers.FSManager;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.models.SoundEffect;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.toolbox.FormatUtils;
import com.talrevan.toolbox.MediaUtils;
import com.talrevan.toolbox.ViewUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.studionew.base.StudioBaseFragment;
import com.talrevan.ui.studionew.editvideo.videofilter.VideoFiltersAdapter;
import com.talrevan.ui.studionew.publish.StudioPublishFragment;
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect;
import com.talrevan.ui.widgets.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view half of the edit step: the presenter pushes state into it through the
 * StudioEditVideoMvpView methods, and the base fragment calls the onStop/onResume/onDestroy
 * fragment hooks below.
 */
public class StudioEditVideoFragment extends StudioBaseFragment implements ITalrevanFragment, StudioEditVideoMvpView {
    public static final String TAG = StudioEditVideoFragment.class.getSimpleName();

    /**
     * Null until the inject call in onViewCreated, which is why several lifecycle hooks check it
     * before use.
     */
    @Inject
    StudioEditVideoPresenter mPresenter;

    /**
     * Set in onCreateView and read through getBinding(); every view access in this class goes
     * through it.
     */
    private FragmentStudioEditVideoBinding _binding;

    private FragmentStudioEditVideoBinding getBinding() {
        return _binding;
    }

    /**
     * Created in onViewCreated and muted there, because sound comes from the presenter; released
     * and nulled in onDestroy, which the null checks elsewhere rely on.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Lets startFirstReplay auto-play only the first time it runs; later calls just re-enable the
     * button.
     */
    boolean isFirstStart = true;
    /**
     * Blocks onPlayOrStop while the oval spinner is shown; starts true, is cleared only by
     * startFirstReplay, and is set again on stop and on playback completion.
     */
    boolean disable = true;
    /**
     * Set when a panel switch begins and cleared 200 ms after the new panel starts animating in,
     * so taps during a transition are ignored.
     */
    private boolean mIsInChangingAnimation;

    // Edit menu currently active
    private String mCurrentEditItem = "none";

    /**
     * Arguments are an empty bundle; the fragment takes no parameters.
     */
    public static StudioEditVideoFragment newInstance() {
        StudioEditVideoFragment fragment = new StudioEditVideoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentStudioEditVideoBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come first: mPresenter is null until this call, and bindPresenter and
        // attachView both use it; if the media check below fails, setup stops before any listener
        // or the player is created.
        getStudioActivity().getStudioComponent().inject(this);
        bindPresenter(mPresenter);
        mPresenter.attachView(this);

        // If all data are not valid stop the setup
        if (!mPresenter.checkMediaProcessingValid()) return;

        // Select floating menu button
        highlightSelectedEditItem(mCurrentEditItem);

        // Setup navigation bar
        getBinding().navigationBar.setLeftIconClickListener(view1 -> {

            // Back is logged first and then delegated to the activity, so the base back handling
            // (including consumeOnBackPressed) still applies.
            mPresenter.logStudioEditBack();

            if (getLifecycleActivity() != null)
                getLifecycleActivity().onBackPressed();
        });

        // Setup Replay On/Off
        getBinding().playOvalImagebtn.setOnClickListener(v-> onPlayOrStop());
        this.mMediaPlayer = new MediaPlayer();
        // Zero volume on both channels keeps this player silent; it only supplies video frames,
        // while audio is started and stopped through the presenter.
        this.mMediaPlayer.setVolume(0, 0);

        getBinding().editVideoView.getHolder().setFormat(PixelFormat.UNKNOWN);

        // Set the renderer surface to the video player
        getBinding().editVideoView.setSurfaceBindToMediaPlayerListener(() -> {
            // Runs when editVideoView's renderer has a surface to feed; the early returns leave
            // the player without an output surface if the view, renderer, surface or player is not
            // available yet.
            if (getBinding().editVideoView == null || getBinding().editVideoView.getRenderer() == null) return;
            Surface surface = getBinding().editVideoView.getRenderer().getSurface();
            if (mMediaPlayer == null || surface == null) return;
            mMediaPlayer.setSurface(surface);
            surface.release();
        });

        // Dismiss tooltips in the main menu
        getBinding().playerLayout.setOnClickListener(v-> dismissTooltips());

        // Tooltips are faded out before leaving so they are not left on screen under the next
        // step.
        getBinding().editVideoNext.setOnClickListener(v-> {
            dismissTooltips();
            onClickNext();
        });

        // Setup Menus
        getBinding().editVideoView.setOnClickListener(v-> {
            dismissTooltips();
            onClickVideo();
        });
        getBinding().editVideoDelay.setOnClickListener(v-> onClickEditDelay());
        getBinding().editVideoVolumes.setOnClickListener(v-> onClickEditVolumes());
        getBinding().editVideoFilter.setOnClickListener(v-> onClickEditFilter());
        getBinding().editVideoSoundEffect.setOnClickListener(v-> onClickEditSoundEffect());

        // Runs after the player and all listeners exist, so any view callback the presenter makes
        // during init finds mMediaPlayer already created.
        mPresenter.init();

        TalrevanLog.logPageOpen(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        TalrevanLog.logPageClosed(this.getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void closeStudio() {
        // Finishes the host activity, which ends the whole studio flow rather than just this step.
        if (getLifecycleActivity() != null)
            getLifecycleActivity().finish();
    }

    /*
    Public methods
     */
    /**
     * Tooltips animations
     */
    public void animateToolsTips() {
        // The first-visit flag is cleared before the animations start, so the tips never show
        // twice even if the screen is left mid-sequence. Each tooltip starts in the end action of
        // the previous fade, so the timeline is: delay tip fades 0–234 ms, volumes starts at 834
        // ms (234 + 600), filter at 1668 ms, and the sound tip at 2502 ms only if a headset was
        // plugged in when recording started.
        if (PrefsManager.isFirstInStudio()) {
            PrefsManager.setIsFirstInStudio(false);
            // Highlight the delay button while the tooltips appear
            highlightSelectedEditItem("delay");
            this.animateToolTipIn(getBinding().videoDelayTooltip, getBinding().editVideoDelay, 0, () ->
                    this.animateToolTipIn(getBinding().videoVolumesTooltip, getBinding().editVideoVolumes, 600, () ->
                    this.animateToolTipIn(getBinding().videoFilterTooltip, getBinding().editVideoFilter, 600, () -> {
                        if (mPresenter.isHeadsetPluggedWhenStartRecording())
                            this.animateToolTipIn(getBinding().videoSoundTooltip, getBinding().editVideoSoundEffect, 600, () -> {});
            })));
        }
    }

    /**
     * Starts the tooltip at 70% scale, tints its icon white once startDelay has passed (only if
     * the icon is visible), fades the tooltip to full opacity over 234 ms after startDelay, and
     * runs afterRunnable when that fade ends; afterRunnable is how animateToolsTips chains the
     * next tip.
     */
    private void animateToolTipIn(View toolTip, ImageView overIcon, long startDelay, Runnable afterRunnable) {
        if (toolTip == null || overIcon == null) return;
        toolTip.setScaleX(0.7f);
        toolTip.setScaleY(0.7f);

        if (overIcon.getVisibility() == View.VISIBLE) {
            toolTip.postDelayed(() -> {
                        if (getContext() != null)
                            ViewUtils.setTint(overIcon, ContextCompat.getColor(getContext(), R.color.white));
                    },
                    startDelay);
        }

        toolTip.animate().alpha(1.0f).setDuration(234).setStartDelay(startDelay).withEndAction(afterRunnable).start();
        toolTip.animate().scaleX(1.0f).scaleY(1.0f).setDuration(167).start();
    }

    /**
     * Fades to transparent over 167 ms while shrinking back to 0.7 over 100 ms; 0.7 is the same
     * starting scale animateToolTipIn uses, so a later show starts from a matching size. The view
     * stays in the layout, only invisible.
     */
    private void animateToolTipOut(View toolTip) {
        if (toolTip == null) return;

        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(toolTip,"alpha",0f).setDuration(167);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(toolTip, "scaleX", 0.7f).setDuration(100);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(toolTip, "scaleY", 0.7f).setDuration(100);
        AnimatorSet inSet = new AnimatorSet();
        inSet.playTogether(animatorHide, animatorScaleX, animatorScaleY);
        inSet.start();
    }

    /**
     * The sound tooltip is faded only when a headset was plugged in, the same condition under
     * which animateToolsTips shows it.
     */
    public void dismissTooltips() {
        animateToolTipOut(getBinding().videoDelayTooltip);
        animateToolTipOut(getBinding().videoVolumesTooltip);
        animateToolTipOut(getBinding().videoFilterTooltip);
        if (mPresenter.isHeadsetPluggedWhenStartRecording())
            animateToolTipOut(getBinding().videoSoundTooltip);
    }

    /*
    Override methods
     */
    @Override
    public boolean consumeOnBackPressed() {
        // While a filter is being applied, back cancels that work and hides its progress view, and
        // returning true keeps the screen open; otherwise false lets normal back navigation
        // proceed.
        if (mPresenter != null && mPresenter.isApplyingVideoEffect()) {
            mPresenter.stopApplyingVideoEffect();
            getBinding().editVideoFilterProgress.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onStopFragment() {
        // End Editing Options screen
        mPresenter.savePreferredLatency();
        mPresenter.savePreferredVolumes();

        // Stop audio and video playing in Replay screen
        mPresenter.unSubscribeVideoPlayInterval();
        getBinding().editVideoView.onPause();
        stopPlay();

        mPresenter.stopApplyingVideoEffect();
    }

    @Override
    public void onDestroyFragment() {
        // Releases the GL view first, then lets the presenter clean up its replay state; both are
        // null-checked because this can run after partial setup.
        if (getBinding().editVideoView != null) {
            getBinding().editVideoView.release();
        }
        if (mPresenter != null) {
            mPresenter.cleanUpReplay();
        }
    }

    @Override
    public void onResumeFragment() {
        if (getBinding().editVideoView != null && mPresenter != null) {
            // Reapplies the presenter's current filter before resuming the GL view, so the preview
            // comes back with the filter the user last chose.
            getBinding().editVideoView.setGlVideoEffect(mPresenter.getCurrentFilter());
            getBinding().editVideoView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (this.mMediaPlayer != null) {
            // reset then release frees the native player; nulling the field makes stopPlay,
            // onPlayOrStop and the surface callback skip it afterwards.
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /*
    Replay screen specific code
     */
    private void stopPlay() {
        // Acts only while the player is actually playing: pauses video, stops the presenter's
        // audio and sets the button to INACTIVE on the UI thread.
        if (this.mMediaPlayer != null && this.mMediaPlayer.isPlaying()) {
            getBinding().playOvalImagebtn.setClickable(false);
            this.mMediaPlayer.pause();
            mPresenter.stopAudio();

            if (getStudioActivity() != null && getBinding().playOvalImagebtn != null)
                getStudioActivity().runOnUiThread(() -> getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.INACTIVE));
        }
    }

    @Override
    public void setVideoSource(String prepareReplayVideoPath) {
        try {
            // reset returns the player to its idle state, which is required before setDataSource
            // can be called again on a replay.
            this.mMediaPlayer.reset();
            this.mMediaPlayer.setDataSource(prepareReplayVideoPath);
            this.mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            this.mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
                // The presenter's audio starts only when the first video frame is rendered,
                // keeping sound and picture starting together instead of audio running ahead
                // during buffering.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mPresenter.startAudio();
                    return true;
                }
                return false;
            });

            this.mMediaPlayer.setOnCompletionListener(mp -> {
                // Completion mirrors a manual stop: controls are disabled behind the spinner,
                // audio stops, progress polling ends, and the bar is pinned to its maximum, so a
                // 12000 ms take shows the formatted duration on both sides of the slash.
                disable = true;
                getBinding().playOvalProgress.setVisibility(View.VISIBLE);
                getBinding().playOvalImagebtn.setVisibility(View.INVISIBLE);

                // Stop Audio
                mPresenter.stopAudio();
                getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.INACTIVE);

                // Stop progress updates
                mPresenter.unSubscribeVideoPlayInterval();

                getBinding().videoProgress.setProgress(getBinding().videoProgress.getMax());
                getBinding().videoTime.setText(String.format("%s/%s", FormatUtils.videoReplayDuration(getBinding().videoProgress.getMax()), FormatUtils.videoReplayDuration(getBinding().videoProgress.getMax())));
            });

            this.mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                TalrevanLog.addLog(String.format(" %s --> %s ", MediaUtils.getMediaPlayerStringError(what), MediaUtils.getMediaPlayerStringExtras(extra)));
                // Returning true marks the error as handled, so the player does not go on to call
                // the completion listener after logging it.
                return true;
            });

        } catch (IllegalArgumentException | IOException ex) {
            // A bad path or I/O failure is only logged; the player is left without a data source.
            TalrevanLog.addLog(ex);
        }
    }

    @Override
    public void prepareVideo() {
        // try prepare async
        this.mMediaPlayer.setOnPreparedListener(mp -> {
            // start playing video after prepared
            getBinding().videoProgress.setMax(this.mMediaPlayer.getDuration());
            // setup current control interval repetition
            mPresenter.setupVideoPlayInterval(this.mMediaPlayer.getDuration());

            // Adjust aspect ratio
            float aspectRatio = (float)this.mMediaPlayer.getVideoHeight()/this.mMediaPlayer.getVideoWidth();
            this.resizeViewByRatioAndMatchScreen(getContext(), getBinding().editVideoView, aspectRatio);

            this.mMediaPlayer.start();
        });

        try {
            // Try to prepare player Asynchronously
            this.mMediaPlayer.prepareAsync();
        } catch (IllegalStateException ex) {
            TalrevanLog.addLog(ex);
        }
    }

    @Override
    public void updateProgress() {
        // Progress and max are both in milliseconds, since max was set from getDuration() in
        // prepareVideo.
        getBinding().videoProgress.setProgress(this.mMediaPlayer.getCurrentPosition());
        getBinding().videoTime.setText(String.format("%s/%s", FormatUtils.videoReplayDuration(getBinding().videoProgress.getProgress()), FormatUtils.videoReplayDuration(getBinding().videoProgress.getMax())));
    }

    @Override
    public void startFirstReplay() {
        // Re-enables the play button and hides all spinners; only the first call also starts
        // playback, later calls just leave the button ready.
        disable = false;
        getBinding().playOvalProgress.setVisibility(View.GONE);
        getBinding().playOvalImagebtn.setVisibility(View.VISIBLE);
        getBinding().prepareReplayProgressBar.setVisibility(View.GONE);

        if (isFirstStart) {
            onPlayOrStop();
            isFirstStart = false;
        }
    }

    private void onPlayOrStop() {
        // Ignored while disabled, and a no-op once the player has been released.
        if (disable) return;

        if (this.mMediaPlayer != null) {

            if (this.mMediaPlayer.isPlaying()) {
                // STOP
                this.mMediaPlayer.pause();
                // Stop rewinds to the start, then disables the button behind the spinner; disable
                // stays true until startFirstReplay runs again.
                this.mMediaPlayer.seekTo(0);
                disable = true;
                getBinding().playOvalProgress.setVisibility(View.VISIBLE);
                getBinding().playOvalImagebtn.setVisibility(View.INVISIBLE);

                // Stop Audio
                mPresenter.stopAudio();
                getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.INACTIVE);

            } else {
                // PLAY
                mPresenter.prepareVideoForReplay();
                getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.DEFAULT);
            }
        }
    }



    /*
    Button click methods
     */
    void onClickNext() {
        // Logs the final volume, filter and delay choices before handing off to the presenter to
        // finish the edit.
        mPresenter.logStudioVolumeChanged();
        mPresenter.logStudioFilterSelected();
        mPresenter.logStudioSoundDelayChanged();
        mPresenter.onFinishVideoEdit();
    }

    @Override
    public void launchPublishWithVideoFilePath(String path) {
        // Posted to the UI thread, so it can be called from any thread, including from the failure
        // dialog below.
        if (getStudioActivity() != null) {
            getStudioActivity().runOnUiThread(() -> getStudioFragmentManager().addFragment(StudioPublishFragment.newInstance(path), StudioPublishFragment.TAG));
        }
    }

    @Override
    public void showFilterProgress(boolean isVisible) {
        if (getStudioActivity() != null)
            getStudioActivity().runOnUiThread(() -> {
                if (getBinding().editVideoFilterProgress != null) {
                    if (isVisible) {
                        getBinding().editVideoFilterProgress.setVisibility(View.VISIBLE);
                        getBinding().editVideoFilterProgress.onTalrevanProgress(0);
                    } else {
                        getBinding().editVideoFilterProgress.setVisibility(View.GONE);
                    }
                }
            });
    }

    @Override
    public void updateFilterProgress(int progress) {
        if (getStudioActivity() != null)
            getStudioActivity().runOnUiThread(() -> {
                if (getBinding().editVideoFilterProgress != null) {
                    getBinding().editVideoFilterProgress.onTalrevanProgress(progress);
                }
            });
    }

    void onClickEditDelay() {
        mPresenter.logStudioSoundDelayClicked();
        // Tapping the button of the panel already open closes it; any other tap switches to this
        // panel.
        if (mCurrentEditItem.equals("delay"))
            showEditItem("none");
        else
            showEditItem("delay");
    }

    void onClickEditVolumes() {
        mPresenter.logStudioVolumeClicked();
        if (mCurrentEditItem.equals("volumes"))
            showEditItem("none");
        else
            showEditItem("volumes");
    }

    void onClickEditFilter() {
        mPresenter.logStudioFilterClicked();
        if (mCurrentEditItem.equals("video_filter"))
            showEditItem("none");
        else
            showEditItem("video_filter");
    }

    void onClickEditSoundEffect() {
        mPresenter.logStudioSoundEffectClick();
        // Without a headset at recording time, the tap only shows an explanatory dialog and the
        // sound-effect panel never opens.
        if (!mPresenter.isHeadsetPluggedWhenStartRecording() && getLifecycleActivity() != null) {
            new AlertDialog.Builder(getLifecycleActivity(), R.style.AppTheme_Dialog)
                .setTitle(R.string.studio_replay_no_headphones_title)
                .setMessage(R.string.studio_replay_no_headphones_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
            return;
        }
        if (mCurrentEditItem.equals("sound_effect"))
            showEditItem("none");
        else
            showEditItem("sound_effect");
    }

    void onClickVideo() {
        // Has no effect if no panel is open, because showEditItem ignores a request for the
        // current item.
        showEditItem("none");
    }

    /*
    Static Editing items methods
     */
    @Override
    public int getTransitionType() {
        return 2;
    }

    @Override
    public void setupSoundEffects(List<SoundEffect> soundEffects) {
        // The list must not be empty: the first effect is applied as the default selection at the
        // end of this method.
        getBinding().editSoundEffectList.addItemDecoration(new DividerItemDecoration(
                getLifecycleActivity(),
                0,
                R.drawable.divider_transparent_5dp
        ));
        // Each selection is logged by name before being applied through the presenter.
        SoundEffectsAdapter adapter = new SoundEffectsAdapter(soundEffects, soundEffect -> {
            mPresenter.logStudioSoundEffectSelected(soundEffect.getName());
            mPresenter.setSoundEffect(soundEffect);
        });
        getBinding().editSoundEffectList.setAdapter(adapter);
        mPresenter.setSoundEffect(soundEffects.get(0));
    }

    @Override
    public void setupVideoEffects(List<TalrevanGlEffect> talrevanGlEffects) {
        // The filter button is made visible only once filters are provided; the first filter
        // becomes the presenter's default, while the preview picks up the current filter in
        // onResumeFragment or on a click.
        getBinding().editVideoFilter.setVisibility(View.VISIBLE);
        getBinding().editVideoFilterList.addItemDecoration(new DividerItemDecoration(
                getLifecycleActivity(),
                0,
                R.drawable.divider_transparent_5dp
        ));
        VideoFiltersAdapter adapter = new VideoFiltersAdapter(talrevanGlEffects, (position, talrevanGlEffect) -> {

            // Make selected filter snap to center on click
            if (getContext() != null) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Returns the distance that puts the item's center on the list's center:
                        // with a box of 0–1000 and an item at 700–900, it gives 500 − 800 = −300,
                        // moving the item 300 px left so its center lands at 500.
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }
                };
                smoothScroller.setTargetPosition(position);
                if (getBinding().editVideoFilterList.getLayoutManager() != null)
                    getBinding().editVideoFilterList.getLayoutManager().startSmoothScroll(smoothScroller);
            }

            mPresenter.logVideoFilterSelected(talrevanGlEffect);
            mPresenter.setVideoFilter(talrevanGlEffect);
            // The filter goes to the presenter for the final output and to the GL view right away
            // so the preview updates immediately.
            getBinding().editVideoView.setGlVideoEffect(talrevanGlEffect);
        });
        getBinding().editVideoFilterList.setAdapter(adapter);
        mPresenter.setVideoFilter(talrevanGlEffects.get(0));
    }

    @Override
    public void hideSoundEffects() {
        // Removes the sound-effect button from the layout entirely rather than just dimming it.
        getBinding().editVideoSoundEffect.setVisibility(View.GONE);
    }

    @Override
    public void setupVoiceVolume(int currentVolume) {
        // Volumes are in percent both ways: the initial value comes from the presenter and each
        // change is sent back as a percentage.
        getBinding().editVoiceVolumeView.setVisibility(View.VISIBLE);
        getBinding().editVoiceVolumeView.setCurrentVolumeInPercentage(currentVolume);
        getBinding().editVoiceVolumeView.setOnVolumeChangeListener(volume -> mPresenter.setVoiceVolumeInPercentage(volume));
    }

    @Override
    public void setupBeatVolume(int currentVolume) {
        getBinding().editBeatVolumeView.setVisibility(View.VISIBLE);
        getBinding().editBeatVolumeView.setCurrentVolumeInPercentage(currentVolume);
        getBinding().editBeatVolumeView.setOnVolumeChangeListener(volume -> mPresenter.setBeatVolumeInPercentage(volume));
    }

    @Override
    public void setupLatencyView(int latency) {
        // The latency view reports values in milliseconds straight to the presenter.
        getBinding().editLatencyView.setCurrentLatency(latency);
        getBinding().editLatencyView.setLatencyListener(latencyMs -> mPresenter.setLatency(latencyMs));

        // Tip for latency
        if (PrefsManager.getNumberOfTimesToDisplayLatencyDialog() > 0 && getLifecycleActivity() != null) {
            // The dialog keeps appearing while the stored counter is above zero; only "understood"
            // decrements it, while "set latency" opens the delay panel and leaves the count
            // unchanged. Either way the dismiss listener then calls animateToolsTips, which itself
            // only runs on the first studio visit.
            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity(), R.style.AppTheme_Dialog);
            if (mPresenter.isHeadsetPluggedWhenStartRecording()) {
                builder.setTitle(R.string.studio_replay_latency_dialog_micro_title);
                builder.setMessage(R.string.studio_replay_latency_dialog_micro_message);
            } else {
                builder.setTitle(R.string.studio_replay_latency_dialog_title);
                builder.setMessage(R.string.studio_replay_latency_dialog_message);
            }
            builder.setNegativeButton(R.string.studio_replay_latency_dialog_button_understood, (dialog, which) ->
                                    PrefsManager.setNumberOfTimesToDisplayLatencyDialog(
                                            PrefsManager.getNumberOfTimesToDisplayLatencyDialog() - 1))
                    .setPositiveButton(R.string.studio_replay_latency_dialog_button_set_latency, (dialog, which) ->
                            showEditItem("delay"))
                    .setOnDismissListener(dialog -> animateToolsTips())
                    .show();
        }
    }

    @Override
    public void proposePublishOriginalVideo() {
        // Offered after applying filters fails: "yes" publishes the unfiltered recording from
        // FSManager. The activity is checked again inside the runnable because it can detach
        // before the posted code runs.
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().runOnUiThread(() -> {
                        if (getLifecycleActivity() != null) {
                            new AlertDialog.Builder(getLifecycleActivity(), R.style.AppTheme_Dialog)
                                    .setTitle(R.string.studio_edit_video_filters_apply_failed_title)
                                    .setMessage(R.string.studio_edit_video_filters_apply_failed_message)
                                    .setPositiveButton(R.string.common_yes, (dialog, which) ->
                                            launchPublishWithVideoFilePath(FSManager.getKeakVideoFile().getPath()))
                                    .setNegativeButton(R.string.common_cancel, null)
                                    .show();
                        }
                    }
            );
        }
    }

    private void showEditItem(String item) {
        // Ignores a request for the item already shown or any request during a transition. The
        // highlight changes at once; the old panel fades out over 200 ms, then the new one
        // animates in, and the lock clears 200 ms later. For delay→volumes: fade-out 0–200 ms,
        // volumes in at 200 ms, unlocked at 400 ms. From "none" there is nothing to hide, so the
        // wait is 0 and the lock clears at 200 ms.
        if (!mCurrentEditItem.equals(item) && !mIsInChangingAnimation) {
            mIsInChangingAnimation = true;
            highlightSelectedEditItem(item);

            // First, hide previous selected item
            switch (mCurrentEditItem) {
                case "delay":
                    animateOutChildViews(getBinding().editLatencyLayout);
                    break;
                case "volumes":
                    animateOutChildViews(getBinding().editVolumesLayout);
                    break;
                case "video_filter":
                    animateOutChildViews(getBinding().editVideoFilterList);
                    break;
                case "sound_effect":
                    animateOutChildViews(getBinding().editSoundEffectList);
                    break;
                case "none":
                    // Dismiss first time tips if necessary
                    dismissTooltips();
                    break;
            }

            // Then, show newly selected item (but first, wait for previous to completely disappear)
            if (getBinding().editVideoView != null) {
                getBinding().editVideoView.postDelayed(() -> {
                    // The current item changes only inside the delayed runnable, so the delay
                    // chosen below still sees the previous item when it is evaluated.
                    mCurrentEditItem = item;

                    // "none" has no case here: nothing is animated in and all panels stay hidden.
                    switch (mCurrentEditItem) {
                        case "delay":
                            animateInChildViews(getBinding().editLatencyLayout);
                            break;
                        case "volumes":
                            animateInChildViews(getBinding().editVolumesLayout);
                            break;
                        case "video_filter":
                            animateInChildViews(getBinding().editVideoFilterList);
                            break;
                        case "sound_effect":
                            animateInChildViews(getBinding().editSoundEffectList);
                            break;
                    }

                    if (getBinding().editVideoView != null) {
                        getBinding().editVideoView.postDelayed(() -> mIsInChangingAnimation = false, 200);
                    }

                }, mCurrentEditItem.equals("none") ? 0 : 200);
            }
        }
    }

    private void highlightSelectedEditItem(String item) {
        // With no context, colors cannot be resolved, so the icons keep their current tint.
        if (getContext() == null) return;

        int colorDim = ContextCompat.getColor(getContext(), R.color.white_40);
        int colorSelected = ContextCompat.getColor(getContext(), R.color.white);

        switch (item) {
            case "delay":
                ViewUtils.setTint(getBinding().editVideoDelay, colorSelected);
                ViewUtils.setTint(getBinding().editVideoVolumes, colorDim);
                ViewUtils.setTint(getBinding().editVideoFilter, colorDim);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, colorDim);
                break;
            case "volumes":
                ViewUtils.setTint(getBinding().editVideoDelay, colorDim);
                ViewUtils.setTint(getBinding().editVideoVolumes, colorSelected);
                ViewUtils.setTint(getBinding().editVideoFilter, colorDim);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, colorDim);
                break;
            case "video_filter":
                ViewUtils.setTint(getBinding().editVideoDelay, colorDim);
                ViewUtils.setTint(getBinding().editVideoVolumes, colorDim);
                ViewUtils.setTint(getBinding().editVideoFilter, colorSelected);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, colorDim);
                break;
            case "sound_effect":
                ViewUtils.setTint(getBinding().editVideoDelay, colorDim);
                ViewUtils.setTint(getBinding().editVideoVolumes, colorDim);
                ViewUtils.setTint(getBinding().editVideoFilter, colorDim);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, colorSelected);
                break;
            // With no panel open, every icon is bright except the sound-effect icon, which stays
            // dimmed unless a headset was plugged in when recording started, matching the guard in
            // onClickEditSoundEffect.
            default:
                // "none" and any other value
                ViewUtils.setTint(getBinding().editVideoDelay, colorSelected);
                ViewUtils.setTint(getBinding().editVideoVolumes, colorSelected);
                ViewUtils.setTint(getBinding().editVideoFilter, colorSelected);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, mPresenter.isHeadsetPluggedWhenStartRecording() ? colorSelected : colorDim);
        }
    }

    private void animateInChildViews(ViewGroup viewGroup) {
        // Each child starts invisible at zero scale, fades in over 150 ms after a 50 ms delay,
        // overshoots to 104% over 150 ms and then settles to 100% over 50 ms. That 200 ms total
        // matches the delay before showEditItem releases its lock.
        if (viewGroup == null) return;

        viewGroup.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child == null) return;

            child.setAlpha(0f);
            child.setScaleX(0f);
            child.setScaleY(0f);
            child.animate().alpha(1f).setStartDelay(50).setDuration(150).start();

            child.animate().scaleX(1.04f).scaleY(1.04f).setDuration(150).withEndAction(() ->
                child.animate().scaleX(1f).scaleY(1f).setDuration(50).start()
            ).start();
        }
    }

    private void animateOutChildViews(ViewGroup viewGroup) {
        // Children fade over 200 ms and the group is set to GONE after the same 200 ms, matching
        // the wait in showEditItem before the next panel animates in. Children keep alpha 0 until
        // animateInChildViews resets them.
        if (viewGroup == null) return;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child == null) return;
            child.animate().alpha(0f).setDuration(200).start();
        }
        viewGroup.postDelayed(() -> viewGroup.setVisibility(View.GONE), 200);
    }

    /**
     * Scales the view to cover the usable screen while keeping the video's height-to-width ratio,
     * then shifts it so the overflow is cropped evenly on both sides. On a 1080×2160 screen (ratio
     * 2.0), a 2.5 video gets 1080×2700 and Y −270; a 1.78 video (1920/1080) gets 1215×2160 and X
     * −67, because (1215 − 1080) / 2 uses integer division.
     */
    private void resizeViewByRatioAndMatchScreen(Context context, View view, float ratio) {
        // Get screen dimension
        Point size = DeviceUtils.getAppUsableScreenSize(context);
        int screenHeight = size.y;
        int screenWidth = size.x;

        float screenRatio = (float)screenHeight/(float)screenWidth;
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Video is taller than the screen - match width to screen
        if (ratio > screenRatio) {
            params.width = screenWidth;
            params.height = (int) (screenWidth * ratio);

            view.setLayoutParams(params);
            view.setY(- (params.height - screenHeight) / 2);

        } else {
            // Video is wider than the screen - match height to screen
            params.width = (int) ((float)screenHeight / (float)ratio);
            params.height = screenHeight;

            view.setLayoutParams(params);
            view.setX(- (params.width - screenWidth) / 2);
        }
    }
}
