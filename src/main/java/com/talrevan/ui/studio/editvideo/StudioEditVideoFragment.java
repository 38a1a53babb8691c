/*
 * Runs the studio screen where a recorded video is replayed and adjusted (latency, voice and beat
 * volumes, GL video filter, sound effect) before publishing. The fragment is a passive view for an
 * injected presenter: onViewCreated wires listeners, creates a muted MediaPlayer that draws into
 * the GL video view's renderer surface, and then calls the presenter's init, which calls back into
 * the setup methods and into setVideoSource, prepareVideo and startFirstReplay. The picture comes
 * from the MediaPlayer, while sound is started and stopped through the presenter's startAudio and
 * stopAudio. Edit panels are switched through one string key, mCurrentEditItem, with
 * mIsInChangingAnimation blocking overlapping transitions, and the disable flag gates the play
 * button.
 */
package com.talrevan.ui.studio.editvideo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
import com.talrevan.toolbox.FormatUtils;
import com.talrevan.toolbox.MediaUtils;
import com.talrevan.toolbox.ViewUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.studio.base.StudioBaseFragment;
import com.talrevan.ui.studio.editvideo.videofilter.VideoFiltersAdapter;
import com.talrevan.ui.studio.publish.StudioPublishFragment;
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect;
import com.talrevan.ui.widgets.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class StudioEditVideoFragment extends StudioBaseFragment implements ITalrevanFragment, StudioEditVideoMvpView {

    public static final String TAG = StudioEditVideoFragment.class.getSimpleName();

    /**
     * Filled by the inject call in onViewCreated, so it is null before that; the lifecycle and
     * back-press callbacks check it for that reason.
     */
    @Inject
    StudioEditVideoPresenter mPresenter;

    /**
     * Always sets an empty arguments Bundle, so getArguments is non-null even though no arguments
     * are passed.
     */
    public static StudioEditVideoFragment newInstance() {
        StudioEditVideoFragment fragment = new StudioEditVideoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Created in onViewCreated with its volume set to zero and released in onDestroy; audible
     * sound is driven separately through the presenter.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * One of "none", "delay", "volumes", "video_filter" or "sound_effect"; it is compared with
     * equals in the click handlers, showEditItem and highlightSelectedEditItem.
     */
    private String mCurrentEditItem = "none";

    /**
     * Set at the start of showEditItem and cleared 200 ms after the new panel starts animating in;
     * while it is true, further showEditItem calls are ignored.
     */
    private boolean mIsInChangingAnimation;

    /**
     * Makes startFirstReplay start playback automatically only on its first call.
     */
    boolean isFirstStart = true;
    /**
     * While true, onPlayOrStop does nothing. It starts true, is cleared by startFirstReplay, and
     * is set again when playback is stopped by hand or completes, so the button only works after
     * the presenter reports the replay ready.
     */
    boolean disable = true;

    @Nullable
    private FragmentStudioEditVideoBinding _binding;

    /**
     * Returns the binding inflated in onCreateView; it is null before that call.
     */
    private FragmentStudioEditVideoBinding getBinding() {
        return _binding;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        _binding = FragmentStudioEditVideoBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before bindPresenter and attachView, because mPresenter is null
        // until this call fills it.
        getStudioActivity().getStudioComponent().inject(this);
        bindPresenter(mPresenter);
        mPresenter.attachView(this);

        // If the presenter reports the processed media as invalid, setup stops here: no listeners
        // are set, no MediaPlayer is created and init is not called.
        if (!mPresenter.checkMediaProcessingValid()) return;

        // Applies the "none" tint: all icons white, with the sound effect icon dimmed unless a
        // headset was plugged in when recording started.
        highlightSelectedEditItem("none");
        getBinding().navigationBar.setLeftIconClickListener(v -> {
            mPresenter.logStudioEditBack();
            if (getActivity() != null) getActivity().onBackPressed();
        });

        getBinding().playOvalImagebtn.setOnClickListener(v -> onPlayOrStop());
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setVolume(0, 0);

        getBinding().editVideoView.getHolder().setFormat(PixelFormat.UNKNOWN);
        // Runs when the video view's renderer has a surface; handing that surface to the player
        // makes decoded frames go through the same view that receives setGlVideoEffect.
        getBinding().editVideoView.setSurfaceBindToMediaPlayerListener(() -> {
            if (getBinding().editVideoView != null && getBinding().editVideoView.getRenderer() != null) {
                Surface surface = getBinding().editVideoView.getRenderer().getSurface();
                if (mMediaPlayer != null && surface != null) {
                    mMediaPlayer.setSurface(surface);
                    surface.release();
                }
            }
        });

        // A tap on the surrounding layout only hides tooltips, while a tap on the video also
        // closes any open edit panel through onClickVideo.
        getBinding().playerLayout.setOnClickListener(v -> dismissTooltips());
        getBinding().editVideoNext.setOnClickListener(v -> {
            dismissTooltips();
            onClickNext();
        });
        getBinding().editVideoView.setOnClickListener(v -> {
            dismissTooltips();
            onClickVideo();
        });
        getBinding().editVideoDelay.setOnClickListener(v -> onClickEditDelay());
        getBinding().editVideoVolumes.setOnClickListener(v -> onClickEditVolumes());
        getBinding().editVideoFilter.setOnClickListener(v -> onClickEditFilter());
        getBinding().editVideoSoundEffect.setOnClickListener(v -> onClickEditSoundEffect());

        // init is called last so that presenter callbacks find the listeners and the MediaPlayer
        // already in place.
        mPresenter.init();

        TalrevanLog.logPageOpen(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // Adapters are detached before the view goes away; their click lambdas capture this
        // fragment and its presenter.
        getBinding().editSoundEffectList.setAdapter(null);
        getBinding().editVideoFilterList.setAdapter(null);
        TalrevanLog.logPageClosed(getClass().getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void closeStudio() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Runs only once per install: the PrefsManager flag is cleared before animating, so later
     * calls do nothing. Each tooltip's end action starts the next one 600 ms after the previous
     * 234 ms fade ends, so volumes starts at 834 ms, filter at 1668 ms and sound at 2502 ms. The
     * sound tooltip is shown only when a headset was plugged in at recording time.
     */
    public void animateToolsTips() {
        if (PrefsManager.isFirstInStudio()) {
            PrefsManager.setIsFirstInStudio(false);
            highlightSelectedEditItem("delay");
            animateToolTipIn(getBinding().videoDelayTooltip, getBinding().editVideoDelay, 0, () ->
                    animateToolTipIn(getBinding().videoVolumesTooltip, getBinding().editVideoVolumes, 600, () ->
                            animateToolTipIn(getBinding().videoFilterTooltip, getBinding().editVideoFilter, 600, () -> {
                                if (mPresenter.isHeadsetPluggedWhenStartRecording()) {
                                    animateToolTipIn(getBinding().videoSoundTooltip, getBinding().editVideoSoundEffect, 600, () -> {

                                    });
                                }
                            })));
        }
    }

    /**
     * Starts the tooltip at 70% scale and, if the icon is visible, tints it white after the same
     * delay as the fade, so the icon lights up together with its tooltip. It returns silently when
     * either view is null, and then endAction never runs, which ends the chain.
     */
    private void animateToolTipIn(View tooltip, ImageView icon, long delay, Runnable endAction) {
        if (tooltip == null || icon == null) return;
        tooltip.setScaleX(0.7f);
        tooltip.setScaleY(0.7f);

        if (icon.getVisibility() == View.VISIBLE) {
            tooltip.postDelayed(() -> {
                if (getContext() != null)
                    ViewUtils.setTint(icon, ContextCompat.getColor(getContext(), R.color.white));
            }, delay);
        }

        // endAction runs when the fade finishes; animateToolsTips uses it to chain the next
        // tooltip.
        tooltip.animate().alpha(1f).setDuration(234).setStartDelay(delay).withEndAction(endAction).start();
        tooltip.animate().scaleX(1).scaleY(1).setDuration(167).start();
    }

    /**
     * Fades to transparent over 167 ms while shrinking back to the 0.7 scale that animateToolTipIn
     * starts from, over 100 ms. Visibility is left unchanged, so the tooltip is only made
     * transparent.
     */
    private void animateToolTipOut(View tooltip) {
        if (tooltip == null) {
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tooltip, "alpha", 0).setDuration(167);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tooltip, "scaleX", 0.7f).setDuration(100);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tooltip, "scaleY", 0.7f).setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimatorX, objectAnimatorY);
        animatorSet.start();
    }

    /**
     * Matches animateToolsTips: the sound tooltip is only touched when a headset was plugged in at
     * recording time.
     */
    public void dismissTooltips() {
        animateToolTipOut(getBinding().videoDelayTooltip);
        animateToolTipOut(getBinding().videoVolumesTooltip);
        animateToolTipOut(getBinding().videoFilterTooltip);
        if (mPresenter.isHeadsetPluggedWhenStartRecording()) {
            animateToolTipOut(getBinding().videoSoundTooltip);
        }
    }

    /**
     * While a filter is being applied, back cancels that work and hides its progress, and
     * returning true keeps the screen open; otherwise false lets the back press go through.
     */
    @Override
    public boolean consumeOnBackPressed() {
        if (mPresenter != null && mPresenter.isApplyingVideoEffect()) {
            mPresenter.stopApplyingVideoEffect();
            getBinding().editVideoFilterProgress.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Saves latency and volumes, stops the presenter's play interval, pauses the GL view, and
     * stops both the player and the presenter's audio before cancelling any filter application.
     */
    @Override
    public void onStopFragment() {
        mPresenter.savePreferredLatency();
        mPresenter.savePreferredVolumes();
        mPresenter.unSubscribeVideoPlayInterval();
        getBinding().editVideoView.onPause();
        stopPlay();
        mPresenter.stopApplyingVideoEffect();
    }

    /**
     * Releases the GL view and the presenter's replay resources; the MediaPlayer itself is
     * released separately in onDestroy.
     */
    @Override
    public void onDestroyFragment() {
        if (getBinding().editVideoView != null) {
            getBinding().editVideoView.release();
        }

        if (mPresenter != null) {
            mPresenter.cleanUpReplay();
        }
    }

    /**
     * Reapplies the presenter's current filter before resuming the renderer, and makes the play
     * button clickable again after stopPlay turned that off.
     */
    @Override
    public void onResumeFragment() {
        if (getBinding().editVideoView != null && mPresenter != null) {
            getBinding().editVideoView.setGlVideoEffect(mPresenter.getCurrentFilter());
            getBinding().editVideoView.onResume();
            getBinding().playOvalImagebtn.setClickable(true);
        }
    }

    /**
     * The player is reset, released and nulled so that later null checks on mMediaPlayer skip it.
     */
    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Acts only while the player is playing. It pauses without seeking back, unlike onPlayOrStop,
     * and leaves the button unclickable until onResumeFragment.
     */
    private void stopPlay() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            getBinding().playOvalImagebtn.setClickable(false);
            mMediaPlayer.pause();
            mPresenter.stopAudio();

            if (getStudioActivity() != null && getBinding().playOvalImagebtn != null) {
                getStudioActivity().runOnUiThread(() -> getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.INACTIVE));
            }
        }
    }

    @Override
    public int getTransitionType() {
        return 2;
    }

    /**
     * reset returns the player to its idle state, which setDataSource requires, so a new source
     * can replace an earlier one. Setup errors are logged and swallowed; the player then stays
     * idle, and the IllegalStateException that prepareAsync throws in that state is caught in
     * prepareVideo.
     */
    @Override
    public void setVideoSource(String videoPath) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(videoPath);
            mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            // Presenter audio starts only when the first video frame renders, so it does not run
            // ahead during buffering; returning true marks the event as handled.
            mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mPresenter.startAudio();

                    return true;
                }
                return false;
            });
            // Completion puts the screen into the same disabled state as a manual stop: spinner
            // shown, button hidden, audio and interval stopped. The bar is pinned to its maximum,
            // so a 65000 ms video shows the same formatted duration on both sides of the slash.
            // The button stays hidden until startFirstReplay is called again.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                disable = true;
                getBinding().playOvalProgress.setVisibility(View.VISIBLE);
                getBinding().playOvalImagebtn.setVisibility(View.INVISIBLE);
                mPresenter.stopAudio();

                getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.INACTIVE);
                mPresenter.unSubscribeVideoPlayInterval();

                getBinding().videoProgress.setProgress(getBinding().videoProgress.getMax());
                getBinding().videoTime.setText(String.format("%s/%s", FormatUtils.videoReplayDuration(getBinding().videoProgress.getMax()), FormatUtils.videoReplayDuration(getBinding().videoProgress.getMax())));

            });
            // Errors are only logged, and returning true marks them as handled, so MediaPlayer
            // does not go on to call the completion listener for them.
            mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                TalrevanLog.addLog(String.format(" %s --> %s ", MediaUtils.getMediaPlayerStringError(what), MediaUtils.getMediaPlayerStringExtras(extra)));
                return true;
            });
        } catch (IllegalArgumentException | IOException e) {
            TalrevanLog.addLog(e);
        }
    }

    /**
     * The prepared listener is set before prepareAsync so the callback cannot be missed. When it
     * fires, the bar's maximum becomes the duration in milliseconds, that duration is passed to
     * the presenter's interval, and playback starts at once.
     */
    @Override
    public void prepareVideo() {
        mMediaPlayer.setOnPreparedListener(mp -> {
            getBinding().videoProgress.setMax(mMediaPlayer.getDuration());

            mPresenter.setupVideoPlayInterval(mMediaPlayer.getDuration());
            mMediaPlayer.start();
        });

        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            TalrevanLog.addLog(e);
        }
    }

    /**
     * Reads the player position in milliseconds into the bar; for example, position 12000 of 65000
     * displays the two formatted values as "position/duration".
     */
    @Override
    public void updateProgress() {
        getBinding().videoProgress.setProgress(mMediaPlayer.getCurrentPosition());
        getBinding().videoTime.setText(String.format("%s/%s", FormatUtils.videoReplayDuration(getBinding().videoProgress.getProgress()),
                FormatUtils.videoReplayDuration(getBinding().videoProgress.getMax())));
    }

    /**
     * disable must be cleared before calling onPlayOrStop, because onPlayOrStop returns at once
     * while it is true.
     */
    @Override
    public void startFirstReplay() {
        disable = false;
        getBinding().playOvalProgress.setVisibility(View.GONE);
        getBinding().playOvalImagebtn.setVisibility(View.VISIBLE);
        getBinding().prepareReplayProgressBar.setVisibility(View.GONE);
        if (isFirstStart) {
            onPlayOrStop();
            isFirstStart = false;
        }
    }

    /**
     * Stopping pauses, rewinds to 0 and disables the button until the presenter calls
     * startFirstReplay again. Starting does not call start on the player directly; it asks the
     * presenter to prepare the replay, and the icon is switched to DEFAULT straight away.
     */
    private void onPlayOrStop() {
        if (disable) return;
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
                disable = true;
                getBinding().playOvalProgress.setVisibility(View.VISIBLE);
                getBinding().playOvalImagebtn.setVisibility(View.INVISIBLE);
                mPresenter.stopAudio();

                getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.INACTIVE);
            } else {
                mPresenter.prepareVideoForReplay();
                getBinding().playOvalImagebtn.setState(TalrevanIconTwoStateView.State.DEFAULT);
            }
        }
    }

    /**
     * Logs the final volume, filter and delay choices before handing completion of the edit to the
     * presenter.
     */
    void onClickNext() {
        mPresenter.logStudioVolumeChanged();
        mPresenter.logStudioFilterSelected();
        mPresenter.logStudioSoundDelayChanged();
        mPresenter.onFinishVideoEdit();
    }

    /**
     * The fragment transaction is posted through runOnUiThread so this can be called from any
     * thread; nothing happens if the fragment has no activity.
     */
    @Override
    public void launchPublishWithVideoFilePath(String videoPath) {
        if (getStudioActivity() != null) {
            getStudioActivity().runOnUiThread(() -> getStudioFragmentManager().addFragment(StudioPublishFragment.newInstance(videoPath), StudioPublishFragment.TAG));
        }
    }

    /**
     * Each time the overlay is shown, its progress is reset to 0 so that a previous run's value is
     * not displayed.
     */
    @Override
    public void showFilterProgress(boolean isApplying) {
        if (getStudioActivity() != null) {
            getStudioActivity().runOnUiThread(() -> {
                if (getBinding().editVideoFilterProgress != null) {
                    if (isApplying) {
                        getBinding().editVideoFilterProgress.setVisibility(View.VISIBLE);
                        getBinding().editVideoFilterProgress.onTalrevanProgress(0);
                    } else {
                        getBinding().editVideoFilterProgress.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void updateFilterProgress(int currentProgress) {
        if (getStudioActivity() != null) {
            getStudioActivity().runOnUiThread(() -> {
                if (getBinding().editVideoFilterProgress != null) {
                    getBinding().editVideoFilterProgress.onTalrevanProgress(currentProgress);
                }
            });
        }
    }

    /**
     * A click on the icon of the panel that is already open closes it by switching to "none"; the
     * volume and filter handlers follow the same pattern.
     */
    void onClickEditDelay() {
        mPresenter.logStudioSoundDelayClicked();
        if (mCurrentEditItem.equals("delay")) {
            showEditItem("none");
        } else {
            showEditItem("delay");
        }
    }

    void onClickEditVolumes() {
        mPresenter.logStudioVolumeClicked();
        if (mCurrentEditItem.equals("volumes")) {
            showEditItem("none");
        } else {
            showEditItem("volumes");
        }
    }

    void onClickEditFilter() {
        mPresenter.logStudioFilterClicked();
        if (mCurrentEditItem.equals("video_filter")) {
            showEditItem("none");
        } else {
            showEditItem("video_filter");
        }
    }

    /**
     * This panel needs a headset at recording time; without one, a dialog is shown and the panel
     * state is left unchanged.
     */
    void onClickEditSoundEffect() {
        mPresenter.logStudioSoundEffectClick();
        if (!mPresenter.isHeadsetPluggedWhenStartRecording() && getActivity() != null) {
            new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                    .setTitle(R.string.studio_replay_no_headphones_title)
                    .setMessage(R.string.studio_replay_no_headphones_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return;
        }
        if (mCurrentEditItem.equals("sound_effect")) {
            showEditItem("none");
        } else {
            showEditItem("sound_effect");
        }
    }

    void onClickVideo() {
        showEditItem("none");
    }

    /**
     * The list must not be empty: its first entry becomes the presenter's default effect, and an
     * empty list would throw IndexOutOfBoundsException.
     */
    @Override
    public void setupSoundEffects(List<SoundEffect> soundEffects) {
        getBinding().editSoundEffectList.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.HORIZONTAL, R.drawable.divider_transparent_5dp));
        SoundEffectsAdapter adapter = new SoundEffectsAdapter(soundEffects, soundEffect -> {
            mPresenter.logStudioSoundEffectSelected(soundEffect.getName());
            mPresenter.setSoundEffect(soundEffect);
        });
        getBinding().editSoundEffectList.setAdapter(adapter);
        mPresenter.setSoundEffect(soundEffects.get(0));
    }

    /**
     * The filter icon is shown only once effects arrive. The first effect is stored as the default
     * in the presenter, but it reaches the GL view only through a click or through
     * onResumeFragment.
     */
    @Override
    public void setupVideoEffects(List<TalrevanGlEffect> talrevanGlEffects) {
        getBinding().editVideoFilter.setVisibility(View.VISIBLE);
        getBinding().editVideoFilterList.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.HORIZONTAL, R.drawable.divider_transparent_5dp));
        VideoFiltersAdapter adapter = new VideoFiltersAdapter(talrevanGlEffects, (position, talrevanGlEffect) -> {
            if (getContext() != null) {
                // Scrolls so the selected filter ends up centred in the list
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Returns the distance from the view's centre to the box's centre. For
                        // example, with box 0..1000 (centre 500) and view 700..900 (centre 800),
                        // it returns -300, which moves the item 300 px left into the middle.
                        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
                    }
                };

                smoothScroller.setTargetPosition(position);
                if (getBinding().editVideoFilterList.getLayoutManager() != null) {
                    getBinding().editVideoFilterList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }

            // The presenter stores the choice for rendering the final video, while
            // setGlVideoEffect applies it to the live preview at once.
            mPresenter.logVideoFilterSelected(talrevanGlEffect);
            mPresenter.setVideoFilter(talrevanGlEffect);
            getBinding().editVideoView.setGlVideoEffect(talrevanGlEffect);
        });
        getBinding().editVideoFilterList.setAdapter(adapter);
        mPresenter.setVideoFilter(talrevanGlEffects.get(0));
    }

    @Override
    public void hideSoundEffects() {
        getBinding().editVideoSoundEffect.setVisibility(View.GONE);
    }

    /**
     * Shows the voice slider at the given percentage, and every change is passed straight to the
     * presenter; setupBeatVolume does the same for the beat.
     */
    @Override
    public void setupVoiceVolume(int volume) {
        getBinding().editVoiceVolumeView.setVisibility(View.VISIBLE);
        getBinding().editVoiceVolumeView.setCurrentVolumeInPercentage(volume);
        getBinding().editVoiceVolumeView.setOnVolumeChangeListener(percentage -> mPresenter.setVoiceVolumeInPercentage(percentage));
    }

    @Override
    public void setupBeatVolume(int volume) {
        getBinding().editBeatVolumeView.setVisibility(View.VISIBLE);
        getBinding().editBeatVolumeView.setCurrentVolumeInPercentage(volume);
        getBinding().editBeatVolumeView.setOnVolumeChangeListener(percentage -> mPresenter.setBeatVolumeInPercentage(percentage));
    }

    /**
     * The dialog appears while the PrefsManager counter is above 0, and only the "understood"
     * button lowers it by one. "Set latency" opens the delay panel without lowering it. Every
     * dismissal calls animateToolsTips, which animates only on the first studio visit.
     */
    @Override
    public void setupLatencyView(int latency) {
        getBinding().editLatencyView.setCurrentLatency(latency);
        getBinding().editLatencyView.setLatencyListener(latencyInMs -> mPresenter.setLatency(latencyInMs));
        if (PrefsManager.getNumberOfTimesToDisplayLatencyDialog() > 0 && getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
            if (mPresenter.isHeadsetPluggedWhenStartRecording()) {
                builder.setTitle(R.string.studio_replay_latency_dialog_micro_title);
                builder.setMessage(R.string.studio_replay_latency_dialog_micro_message);
            } else {
                builder.setTitle(R.string.studio_replay_latency_dialog_title);
                builder.setMessage(R.string.studio_replay_latency_dialog_message);
            }
            builder.setNegativeButton(R.string.studio_replay_latency_dialog_button_understood, (dialog, which) -> PrefsManager.setNumberOfTimesToDisplayLatencyDialog(PrefsManager.getNumberOfTimesToDisplayLatencyDialog() - 1))
                    .setPositiveButton(R.string.studio_replay_latency_dialog_button_set_latency, (dialog, which) -> showEditItem("delay"))
                    .setOnDismissListener(dialog -> animateToolsTips()).show();
        }
    }

    /**
     * "Yes" publishes the unfiltered file from FSManager.getKeakVideoFile(). The activity is
     * checked again inside the runnable because the fragment may detach before the runnable runs.
     */
    @Override
    public void proposePublishOriginalVideo() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (getActivity() != null) {
                    new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                            .setTitle(R.string.studio_edit_video_filters_apply_failed_title)
                            .setMessage(R.string.studio_edit_video_filters_apply_failed_message)
                            .setPositiveButton(R.string.common_yes, (dialog, which) ->
                                    launchPublishWithVideoFilePath(FSManager.getKeakVideoFile().getPath()))
                            .setNegativeButton(R.string.common_cancel, null)
                            .show();
                }
            });
        }
    }

    /**
     * Highlights the new icon at once, animates out the current panel (or dismisses tooltips when
     * none is open), and then brings in the new one. The post delay is 0 when coming from "none",
     * since nothing is animating out, and 200 ms otherwise, matching animateOutChildViews. For
     * example, going from delay to volumes: latency fades for 200 ms, volumes animate in at 200
     * ms, and the guard clears at about 400 ms.
     */
    private void showEditItem(String editItem) {
        if (this.mCurrentEditItem.equals(editItem) || mIsInChangingAnimation) return;
        mIsInChangingAnimation = true;
        highlightSelectedEditItem(editItem);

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
                dismissTooltips();
                break;
        }

        if (getBinding().editVideoView != null) {
            // The new panel is shown once the previous one has animated out
            getBinding().editVideoView.postDelayed(() -> {
                // mCurrentEditItem changes only here, so during the delay it still names the old
                // panel. Switching to "none" matches no case, so nothing animates in.
                mCurrentEditItem = editItem;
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
                if (getBinding().editVideoView != null)
                    getBinding().editVideoView.postDelayed(() -> mIsInChangingAnimation = false, 200);
            }, mCurrentEditItem.equals("none") ? 0 : 200);
        }
    }

    /**
     * The chosen icon is tinted white and the others white_40. Any other key, in practice "none",
     * tints everything white, except that the sound icon stays dimmed without a headset. Nothing
     * changes when there is no context.
     */
    private void highlightSelectedEditItem(String editItem) {
        if (getContext() == null) return;
        int enabled = ContextCompat.getColor(getContext(), R.color.white_40);
        int selected = ContextCompat.getColor(getContext(), R.color.white);
        switch (editItem) {
            case "delay":
                ViewUtils.setTint(getBinding().editVideoDelay, selected);
                ViewUtils.setTint(getBinding().editVideoVolumes, enabled);
                ViewUtils.setTint(getBinding().editVideoFilter, enabled);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, enabled);
                break;
            case "volumes":
                ViewUtils.setTint(getBinding().editVideoDelay, enabled);
                ViewUtils.setTint(getBinding().editVideoVolumes, selected);
                ViewUtils.setTint(getBinding().editVideoFilter, enabled);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, enabled);
                break;
            case "video_filter":
                ViewUtils.setTint(getBinding().editVideoDelay, enabled);
                ViewUtils.setTint(getBinding().editVideoVolumes, enabled);
                ViewUtils.setTint(getBinding().editVideoFilter, selected);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, enabled);
                break;
            case "sound_effect":
                ViewUtils.setTint(getBinding().editVideoDelay, enabled);
                ViewUtils.setTint(getBinding().editVideoVolumes, enabled);
                ViewUtils.setTint(getBinding().editVideoFilter, enabled);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, selected);
                break;
            default:
                ViewUtils.setTint(getBinding().editVideoDelay, selected);
                ViewUtils.setTint(getBinding().editVideoVolumes, selected);
                ViewUtils.setTint(getBinding().editVideoFilter, selected);
                ViewUtils.setTint(getBinding().editVideoSoundEffect, mPresenter.isHeadsetPluggedWhenStartRecording() ? selected : enabled);
                break;
        }
    }

    /**
     * Each child starts invisible at zero scale, grows to 1.04 over 150 ms and then settles to 1
     * over 50 ms, while the fade starts after 50 ms and lasts 150 ms. Both finish near the 200 ms
     * after which showEditItem clears its guard.
     */
    private void animateInChildViews(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        viewGroup.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView == null) return;
            childView.setAlpha(0);
            childView.setScaleX(0);
            childView.setScaleY(0);
            childView.animate().alpha(1).setStartDelay(50).setDuration(150).start();
            childView.animate().scaleX(1.04f).scaleY(1.04f).setDuration(150).withEndAction(() -> childView.animate().scaleX(1).scaleY(1).setDuration(50).start()).start();
        }
    }

    /**
     * Children fade over 200 ms and the group becomes GONE after the same 200 ms so it no longer
     * takes layout space. Children keep alpha 0 until animateInChildViews resets them.
     */
    private void animateOutChildViews(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView == null) return;
            childView.animate().alpha(0).setDuration(200).start();
        }
        viewGroup.postDelayed(() -> viewGroup.setVisibility(View.GONE), 200);
    }
}
