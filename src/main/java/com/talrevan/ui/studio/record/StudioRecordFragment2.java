/*
 * Runs a camera recording screen whose checks, countdowns and audio are driven by an injected
 * presenter that calls back through the view interface methods here. A record click either starts
 * at once or first runs a delay countdown; starting builds a muxer with a video encoder, plus an
 * audio encoder when isACapella is true. The muxer's start callback starts presenter audio and
 * recording, and its stop callback asks the presenter to prepare the audio file, after which the
 * edit-video fragment is added. The flags isRecording, isPrompterOn, isDelayed and
 * isCountingDownDelay decide which controls show, and whether mMuxer is null decides if the record
 * button starts or stops. A headset-plug receiver keeps the headphone hint and voice-feedback
 * controls in step.
 */
package com.talrevan.ui.studio.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioRecord2Binding;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.models.CameraConfig;
import com.talrevan.models.ProfileBase;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.toolbox.FormatUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.studio.NewStudioActivity;
import com.talrevan.ui.studio.base.StudioBaseFragment;
import com.talrevan.ui.studio.editvideo.StudioEditVideoFragment;
import com.talrevan.ui.studio.record.mediacodec.CameraGLView;
import com.talrevan.ui.studio.record.mediacodec.MediaAudioEncoder;
import com.talrevan.ui.studio.record.mediacodec.MediaEncoder;
import com.talrevan.ui.studio.record.mediacodec.MediaMuxerWrapper;
import com.talrevan.ui.studio.record.mediacodec.MediaVideoEncoder;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the presenter's view, the muxer's listener and the camera view's listener, so calls
 * reach it from all three; muxingStarted, displayRecordingError and onStartPreviewFailed post
 * their work with runOnUiThread before touching the presenter or views.
 */
public class StudioRecordFragment2 extends StudioBaseFragment implements ITalrevanFragment, StudioRecord2MvpView, MediaMuxerWrapper.MuxerListener, CameraGLView.CameraListener {
    public static final String TAG = "StudioRecordFragment2";

    @Inject
    StudioRecordPresenter2 recordPresenter;

    /**
     * Prompter mode; switchPrompter reads it together with isRecording to pick one of four
     * layouts.
     */
    private boolean isPrompterOn = false;
    /**
     * Set by onCameraFlashAvailable and read whenever the flash button's visibility is restored.
     */
    private boolean isFlashAvailable = false;
    /**
     * Toggled by the delay button; initRecordingStart uses it to choose between the delay
     * countdown and an immediate start.
     */
    private boolean isDelayed = false;
    /**
     * True from startRecording until stopRecording or a failed muxer setup; onStop,
     * onPrompterClick, muxingStopped and the headphone receiver all branch on it.
     */
    private boolean isRecording = false;
    /**
     * True only while the pre-recording delay countdown runs; the headphone receiver will not show
     * the unplugged hint while it is set.
     */
    private boolean isCountingDownDelay = false;
    /**
     * Set while the recorded file is being written (progress bar shown) and cleared in
     * audioFilePrepared.
     */
    private boolean mIsWrittingInFile = false;

    /**
     * Created fresh for each recording by animateRecordingDot and cancelled in stopRecording.
     */
    private AlphaAnimation dotAnimation;

    /**
     * Non-null means a recording is in progress: onRecordClick starts when it is null and stops
     * otherwise, and both stopRecording and the IOException path reset it to null.
     */
    private MediaMuxerWrapper mMuxer;
    /**
     * Shared with the camera view, and its width and height size the video encoder.
     */
    private CameraConfig cameraConfig = new CameraConfig(DeviceUtils.getDeviceName());

    /**
     * Created in createHeadphoneReceiver and unregistered in onStopFragment.
     */
    private HeadphoneIntentReceiver headphoneReceiver;

    private FragmentStudioRecord2Binding _binding;

    /**
     * Arguments are an empty Bundle; the fragment needs no input values.
     */
    public static StudioRecordFragment2 newInstance() {
        StudioRecordFragment2 fragment = new StudioRecordFragment2();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    private FragmentStudioRecord2Binding getBinding() {
        return _binding;
    }


    @Override
    public void onDestroyFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        _binding = FragmentStudioRecord2Binding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Injection must run before bindPresenter and attachView, because recordPresenter is null
        // until then.
        getStudioActivity().getStudioComponent().inject(this);

        bindPresenter(recordPresenter);
        recordPresenter.attachView(this);

        // The config is set before resizing so the view sizes itself for this device's camera; the
        // view is then stretched to a 16:9 ratio that fills the screen.
        getBinding().cameraView.setCameraConfig(cameraConfig);
        getBinding().cameraView.resizeViewByRatioAndFillScreen(getContext(), 16.f / 9);
        getBinding().cameraView.setScaleMode(3);
        // Registers this fragment for flash availability and preview-failure callbacks;
        // onDestroyView removes it again.
        getBinding().cameraView.setCameraListener(this);

        // The switch starts from the stored preference, and each change is saved back and passed
        // to the presenter.
        getBinding().voiceFeedbackSwitch.setChecked(PrefsManager.hasVoiceFeedback());
        getBinding().voiceFeedbackSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefsManager.hasVoiceFeedback(isChecked);
            recordPresenter.voiceFeedbackSwitched(isChecked);
        });

        // toolbar
        getBinding().navigationBar.setLeftIconClickListener(view -> onBackIconPressed());

        // records action
        getBinding().recordButton.setOnClickListener(view -> onRecordClick());
        getBinding().switchCameraBtn.setOnClickListener(view -> onCameraSwitchClicked());
        getBinding().battleAnimationView.setOnClickListener(view -> onBattleAnimationClick());
        getBinding().prompterBtn.setOnClickListener(view -> onPrompterClick());
        getBinding().flashOffBtn.setOnClickListener(view -> onFlashClick());
        getBinding().delayBtn.setOnClickListener(view -> onDelayedClick());

        TalrevanLog.logPageOpen(getClass().getSimpleName());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listeners that capture this fragment so the views do not call back into it after
        // the view is destroyed.
        if (getBinding().prompterEdittext != null) {
            getBinding().prompterEdittext.setOnFocusChangeListener(null);
        }
        if (getBinding().cameraView != null) {
            getBinding().cameraView.setCameraListener(null);
        }
        TalrevanLog.logPageClosed(getClass().getSimpleName());
    }

    private void showSwitchCamera(boolean show) {
        // Needs both the caller's request and more than one camera; on a single-camera device the
        // button stays GONE even when show is true.
        getBinding().switchCameraBtn.setVisibility(show && Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
        // checkRam can lead to displayRAMWarning, whose dismissal chains to the battery and then
        // storage checks.
        recordPresenter.checkRam();

        // The camera preview only resumes when the presenter reports that media processing is
        // valid.
        if (recordPresenter.checkMediaProcessingValid()) {
            getBinding().cameraView.onResume();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen mid-recording forces a stop so the muxer and encoders are shut down;
        // a stack trace is logged to record where the forced stop came from.
        if (isRecording) {
            stopRecording();
            TalrevanLog.addLog(Log.getStackTraceString(new Exception("This is a forced debug Exception")));
        }
        // The preview is paused before super.onStop so the camera is released while the fragment
        // is stopping.
        getBinding().cameraView.onPause();

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment can resume waiting for the audio file through
        // checkAudioFilePreparing.
        outState.putBoolean("isAudioFilePreparing", recordPresenter.isAudioFilePreparing());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("isAudioFilePreparing")) {
                recordPresenter.checkAudioFilePreparing();
            }
        }
    }

    private void startRecording() {

        // Any delay countdown is over at this point (or never ran), so the headphone receiver may
        // act again.
        isCountingDownDelay = false;
        isRecording = true;

        // Starts the presenter's recording countdown, which reaches this view through
        // displayCountdown and ends in countdownComplete.
        recordPresenter.bindCountdown();
        recordPresenter.logStudioRecord();

        // INVISIBLE rather than GONE keeps the layout steady; onDelayedClick ignores clicks while
        // the button is not VISIBLE.
        getBinding().delayBtn.setVisibility(View.INVISIBLE);

        // Copies the typed prompter text into the scrolling text view that shows during recording.
        getBinding().prompterTextview.setText(getBinding().prompterEdittext.getText());

        isCountingDownDelay = false;

        getBinding().recordButton.startOnPlayAnimation();
        getBinding().recordCountdown.setVisibility(View.VISIBLE);
        getBinding().recordDot.setVisibility(View.VISIBLE);
        getBinding().recordingGradient.setVisibility(View.VISIBLE);
        getBinding().noHeadphonesTextview.setVisibility(View.GONE);



        try {
            // The encoders are only given the muxer and are not kept here; mMediaEncoderListener
            // receives them when they are prepared.
            mMuxer = new MediaMuxerWrapper(this);
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, cameraConfig.getWidth(), cameraConfig.getHeight());

            // The audio encoder is added only when isACapella is true; otherwise the file has
            // video only.
            if (recordPresenter.isACapella()) {
                new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            }

            // prepare must come before startRecording; muxingStarted is the listener callback that
            // then starts presenter audio and recording.
            mMuxer.prepare();
            mMuxer.startRecording();

            TalrevanLog.addLog("recording start " + System.currentTimeMillis());
        } catch (IOException e) {
            TalrevanLog.addLog(e);
            mMuxer = null;
            isRecording = false;
            recordPresenter.cancelCounter();
            getBinding().recordButton.startOnStopAnimation();
            displayRecordingLayout();
            displayRecordingError();
            return;
        }

        // isRecording is already true, so switchPrompter takes one of its recording branches.
        switchPrompter();
        animateRecordingDot();
        recordPresenter.incRetryRecordCount();
    }

    private void stopRecording() {

        TalrevanLog.addLog("Stop recording");

        // Logs whether the delay was used, whether the front camera was active, and whether the
        // flash tag is 1 (on).
        recordPresenter.logStudioRecording(isDelayed, getBinding().cameraView.getCameraPosition() == Camera.CameraInfo.CAMERA_FACING_FRONT, getBinding().flashOffBtn.getTag() != null && ((int) getBinding().flashOffBtn.getTag()) == 1);

        if (null != dotAnimation) {
            dotAnimation.cancel();
        }

        getBinding().recordButton.startOnStopAnimation();

        recordPresenter.cancelCounter();

        displayRecordingLayout();

        // The progress bar stays up until audioFilePrepared hides it.
        mIsWrittingInFile = true;
        getBinding().fileWriteProgressbar.setVisibility(View.VISIBLE);

        // Cleared before the muxer stops so that muxingStopped passes its !isRecording check and
        // prepares the audio file.
        isRecording = false;

        // Stop order is muxer, presenter recording, then audio; the camera view is then paused and
        // removed from the root, and onResumeFragment adds it back.
        if (mMuxer != null) {
            mMuxer.stopRecording();

            TalrevanLog.addLog("Muxer stopped");

            recordPresenter.stopRecording();

            TalrevanLog.addLog("Recording stopped");

            recordPresenter.stopAudio();

            TalrevanLog.addLog("Audio stopped");

            mMuxer = null;
            getBinding().cameraView.onPause();
            TalrevanLog.addLog("CameraGLView paused");
            getBinding().rootview.removeView(getBinding().cameraView);
        } else {
            TalrevanLog.addLog("Muxer is null");
        }

    }

    @Override
    public void createHeadphoneReceiver() {
        // A new receiver is built on every call but registered only while the fragment is
        // attached; a registration failure is logged instead of thrown.
        headphoneReceiver = new HeadphoneIntentReceiver();
        if (getActivity() != null) {
            try {
                getActivity().registerReceiver(headphoneReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void onStopFragment() {
        // Unregistering a receiver that was never registered throws, so the failure is caught and
        // logged.
        if (null != headphoneReceiver && getStudioActivity() != null) {
            try {
                getActivity().unregisterReceiver(headphoneReceiver);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Hands the video encoder to the camera view when it is prepared and clears it when it stops;
     * audio encoders are only logged.
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {


        @Override
        public void onPrepared(final MediaEncoder encoder) {
            TalrevanLog.addLog("encoder prepared=" + encoder);
            if (encoder instanceof MediaVideoEncoder && getBinding().cameraView != null) {
                getBinding().cameraView.setVideoEncoder((MediaVideoEncoder) encoder);
            }
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            TalrevanLog.addLog("encoder stopped=" + encoder);
            if (encoder instanceof MediaVideoEncoder && getBinding().cameraView != null) {
                getBinding().cameraView.setVideoEncoder(null);
            }
        }
    };

    @Override
    public void onResumeFragment() {
        // Re-inserts the camera view at index 0, the bottom of the z-order under the controls, if
        // stopRecording removed it, then resumes the preview.
        if (getBinding().cameraView != null) {
            if (getBinding().cameraView.getParent() == null) {
                getBinding().rootview.addView(getBinding().cameraView, 0);
            }
            getBinding().cameraView.onResume();
        }

        // The record button stays locked for 500 ms and is unlocked only if the beat has
        // downloaded by then; otherwise displayBeatDownloading controls it.
        getBinding().recordButton.setClickable(false);
        getBinding().recordButton.postDelayed(() -> {
            if (getBinding().recordButton != null && recordPresenter.isBeatDownloaded()) {
                getBinding().recordButton.setClickable(true);
            }
        }, 500);

        recordPresenter.initRecording();

        getBinding().recordCountdown.setVisibility(View.GONE);
        getBinding().navigationBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void muxingStarted() {
        // Audio starts on the calling thread, while presenter recording is posted to the UI
        // thread.
        recordPresenter.startAudio();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> recordPresenter.startRecording());
        }
    }


    @Override
    public void muxingStopped() {
        TalrevanLog.addLog("muxingStopped");
        // Skipped when the fragment is leaving or a new recording has begun; bindToLifecycle ties
        // the preparation to this fragment's lifecycle.
        if (!isRemoving() && !isDetached() && !isRecording) {
            recordPresenter.prepareAudioFile(bindToLifecycle());
        }
    }

    @Override
    public void audioFilePrepared() {
        // Clears the writing state and moves on to the edit-video fragment; an
        // IllegalStateException from the transaction is ignored and the user stays here.
        mIsWrittingInFile = false;
        getBinding().fileWriteProgressbar.setVisibility(View.GONE);
        if (getStudioFragmentManager() != null) {
            try {
                getStudioFragmentManager().addFragment(StudioEditVideoFragment.newInstance(), StudioEditVideoFragment.TAG);
            } catch (IllegalStateException ignore) {
            }
        }
    }

    @Override
    public void displayRecordingError() {
        // The activity is checked again inside the runnable because it runs later and the fragment
        // may be detached by then.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Recording Error", Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    public void closeStudio() {
        // Assumes the host activity is a NewStudioActivity; any other host throws
        // ClassCastException.
        if (getActivity() != null) {
            ((NewStudioActivity) getActivity()).resetAndGoToStudioIntro();
        }
    }

    @Override
    public void displayRAMWarning() {
        if (getActivity() != null) {
            // Dismissing this dialog triggers the battery check, whose own dialog then triggers
            // the storage check, so the warnings appear one after another.
            new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                    .setMessage(R.string.studio_ram_low)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> recordPresenter.checkBattery())
                    .show();
        }
    }

    @Override
    public void displayBatteryWarning() {
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                    .setTitle(R.string.battery_low_warning_title)
                    .setMessage(R.string.battery_low_warning_description)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> recordPresenter.checkStorageSpace())
                    .show();
        }
    }

    @Override
    public void displayInsufficientSpaceWarning() {
        if (getActivity() != null) {
            // This one ends the chain and has no dismiss action.
            new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog)
                    .setTitle(R.string.alert_low_diskspace_title)
                    .setMessage(R.string.alert_low_diskspace_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void displayBeatDownloading(boolean show) {
        if (getBinding().beatDownloadingProgress != null) {
            // The spinner shows only while the battle animation is GONE, and the record button is
            // unclickable for as long as show is true.
            getBinding().beatDownloadingProgress.setVisibility(show && getBinding().battleAnimationView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            getBinding().recordButton.setClickable(!show);
        }
    }

    @Override
    public void beatDownloadFailed() {
        // The dialog cannot be cancelled, so the user must either retry through setupAudio or
        // leave the screen.
        getBinding().beatDownloadingProgress.setVisibility(View.GONE);
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                    .setMessage(R.string.studio_record_download_beat_error_message)
                    .setPositiveButton(R.string.studio_record_download_beat_error_retry, (dialog, which) -> recordPresenter.setupAudio())
                    .setNegativeButton(R.string.studio_record_download_beat_error_exit, (dialog, which) -> {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void displayRecordingLayout() {

        // Restores the pre-recording controls; if the beat is not downloaded yet, the spinner
        // shows and the record button is locked.
        if (!recordPresenter.isBeatDownloaded()) {
            displayBeatDownloading(true);
        }

        getBinding().filter.setVisibility(View.GONE);
        getBinding().recordDot.setVisibility(View.GONE);
        getBinding().prompterScrollview.setVisibility(View.GONE);
        getBinding().delayTextview.setVisibility(View.GONE);
        getBinding().prompterEdittext.setVisibility(View.GONE);
        getBinding().filterGradient.setVisibility(View.GONE);

        // Headphone hints apply only to non-dance recordings; voice feedback controls show only
        // when a wired headset is plugged in and isACapella is false.
        if (!recordPresenter.isDanceRecording() && getContext() != null) {
            if (DeviceUtils.isWiredHeadsetPlugged(getContext())) {
                getBinding().noHeadphonesTextview.setVisibility(View.GONE);
                if (!recordPresenter.isACapella()) {
                    getBinding().voiceFeedbackTextview.setVisibility(View.VISIBLE);
                    getBinding().voiceFeedbackSwitch.setVisibility(View.VISIBLE);
                }
            } else {
                getBinding().noHeadphonesTextview.setVisibility(View.VISIBLE);
                getBinding().voiceFeedbackTextview.setVisibility(View.GONE);
                getBinding().voiceFeedbackSwitch.setVisibility(View.GONE);
            }
        }

        getBinding().recordButton.setVisibility(View.VISIBLE);
        getBinding().recordCountdown.setVisibility(View.VISIBLE);
        showSwitchCamera(true);
        getBinding().delayBtn.setVisibility(View.VISIBLE);
        getBinding().flashOffBtn.setVisibility(isFlashAvailable ? View.VISIBLE : View.GONE);
        getBinding().prompterBtn.setVisibility(recordPresenter.isDanceRecording() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void displayDelayCountdown(long ms) {
        // Shows the value as given, without the duration formatting used by displayCountdown.
        getBinding().delayTextview.setText(String.valueOf(ms));
    }

    @Override
    public void delayCountdownComplete() {
        // The delay layout is replaced by the recording controls before recording begins.
        showDelayLayout(false);
        startRecording();
    }

    @Override
    public void displayCountdown(long ms) {
        // Recording countdown ticks arrive here and are shown as a formatted duration.
        getBinding().recordCountdown.setText(FormatUtils.formatDurationMs(ms));
    }

    @Override
    public void countdownComplete() {
        // When the countdown ends, recording stops the same way as a second record click.
        stopRecording();
    }

    @Override
    public void setupBattleRecording(ProfileBase creator, ProfileBase opponent) {
        // While the battle intro plays it hides the beat spinner; when the animation finishes, or
        // the user taps it, the normal recording layout is shown.
        getBinding().battleAnimationView.setVisibility(View.VISIBLE);
        getBinding().battleAnimationView.setOnAnimationFinishedListener(() -> {
            if (getBinding().battleAnimationView != null) {
                getBinding().battleAnimationView.setVisibility(View.GONE);
                displayRecordingLayout();
            }
        });
        getBinding().battleAnimationView.setCreator(creator);
        getBinding().battleAnimationView.setOpponent(opponent);
        getBinding().battleAnimationView.startAnimation();
        getBinding().battleAnimationView.continueAnimation();
        getBinding().beatDownloadingProgress.setVisibility(View.GONE);
    }

    ///////////////////////////////onclick functions ////////////////////////////////

    void onBackIconPressed() {
        // Logs the click and the back event before handing off to the activity's back handling.
        TalrevanLog.logItemClicked("back (" + getClass().getSimpleName() + ")");
        recordPresenter.logStudioRecordBack();
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    void onRecordClick() {
        // Locks the button for 1000 ms so a quick double tap cannot start and then immediately
        // stop a recording.
        getBinding().recordButton.setClickable(false);
        getBinding().recordButton.postDelayed(() -> {
            if (getBinding().recordButton != null) {
                getBinding().recordButton.setClickable(true);
            }
        }, 1000);

        // mMuxer is the start/stop toggle: null starts a new recording, non-null stops the current
        // one.
        if (null == mMuxer) {
            initRecordingStart();
        } else {
            stopRecording();
        }
    }

    public void initRecordingStart() {
        getBinding().navigationBar.setVisibility(View.GONE);
        getBinding().prompterEdittext.setVisibility(View.GONE);

        // With the delay on, the presenter runs a delay countdown that reaches
        // displayDelayCountdown and ends in delayCountdownComplete, which calls startRecording.
        if (isDelayed) {
            isCountingDownDelay = true;
            showDelayLayout(true);
            recordPresenter.delayRecording();
        } else {
            startRecording();
        }
    }

    void onCameraSwitchClicked() {
        // The log uses the facing read after the toggle, so it records the new camera.
        getBinding().cameraView.toggleCamera();
        recordPresenter.logStudioCameraSwitch(getBinding().cameraView.getCameraPosition() == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    void onBattleAnimationClick() {
        // Skipping the animation does the same as letting it finish: hide it and show the
        // recording layout.
        getBinding().battleAnimationView.cancelAnimation();
        getBinding().battleAnimationView.setVisibility(View.GONE);
        displayRecordingLayout();
    }

    void onPrompterClick() {

        // Logs using the state before the toggle below, in the same order of cases as
        // switchPrompter.
        if (isRecording && isPrompterOn) {
            recordPresenter.logStudioPrompteurRecording();
        } else if (isRecording) {
            recordPresenter.logStudioPrompeteurRecordingClose();
        } else if (isPrompterOn) {
            recordPresenter.logStudioPrompteurClose();
        } else {
            recordPresenter.logStudioPrompterOpen();
        }

        // While recording, the flag flips first so the recording branches act on the new state.
        if (isRecording) isPrompterOn = !isPrompterOn;
        switchPrompter();
        // Outside recording the flag flips after switchPrompter, so switchPrompter acts on the old
        // value. For example, with the prompter off, it takes the "turn prompter on" branch, and
        // only then does isPrompterOn become true.
        if (!isRecording) isPrompterOn = !isPrompterOn;
    }

    void onFlashClick() {
        // Ignored while the flash button is hidden. The tag holds the state: 1 means on, and 0 or
        // null means off, so the first click with no tag turns the flash on.
        if (getBinding().flashOffBtn.getVisibility() != View.VISIBLE) {
            return;
        }
        if (getBinding().flashOffBtn.getTag() != null && ((int) getBinding().flashOffBtn.getTag()) == 1) {
            recordPresenter.logStudioRecordingFlashDeactivated();
            getBinding().flashOffBtn.setImageResource(R.drawable.ic_flash_off);
            getBinding().flashOffBtn.setTag(0);
        } else {
            recordPresenter.logStudioRecordingFlashActivated();
            getBinding().flashOffBtn.setImageResource(R.drawable.ic_flash_on);
            getBinding().flashOffBtn.setTag(1);
        }

        // The camera flash is toggled after the icon and tag change, so the two change together.
        getBinding().cameraView.toggleFlash();
    }

    @Override
    public void onCameraFlashAvailable(boolean hasFlash) {
        // Stored so later layout restores can show or hide the flash button correctly.
        this.isFlashAvailable = hasFlash;
        if (getBinding().flashOffBtn != null) {
            getBinding().flashOffBtn.setVisibility(isFlashAvailable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStartPreviewFailed() {
        // Preview failure is treated as fatal for this screen: a toast, then back.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                TalrevanLog.addLog("start preview failed");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.camera_unavailable, Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();
                }
            });
        }
    }

    void onDelayedClick() {
        // Clicks are ignored while the button is INVISIBLE during recording or GONE during the
        // delay layout, so the delay cannot change mid-recording.
        if (getBinding().delayBtn.getVisibility() != View.VISIBLE) {
            return;
        }
        isDelayed = !isDelayed;
        getBinding().delayBtn.setSelected(isDelayed);
        getBinding().delayBtn.invalidate();
        recordPresenter.logStudioRecordCountdown();
    }

    private void animateRecordingDot() {
        // Fades from fully visible to transparent in 333 ms and reverses forever, so one full
        // blink takes 666 ms.
        dotAnimation = new AlphaAnimation(1, 0);
        dotAnimation.setDuration(333);
        dotAnimation.setRepeatMode(Animation.REVERSE);
        dotAnimation.setRepeatCount(Animation.INFINITE);
        getBinding().recordDot.startAnimation(dotAnimation);
    }

    /**
     * Picks one of four layouts from isRecording and isPrompterOn. While recording, it shows or
     * hides the scrolling prompter; otherwise it shows or hides the editable text, and camera,
     * delay and flash stay disabled while the prompter is visible.
     */
    private void switchPrompter() {
        if (isRecording && isPrompterOn) {
            // Show prompter during recording
            getBinding().prompterScrollview.setVisibility(View.VISIBLE);
            getBinding().filterGradient.setVisibility(View.VISIBLE);
            getBinding().switchCameraBtn.setEnabled(false);
            getBinding().delayBtn.setEnabled(false);
            getBinding().flashOffBtn.setEnabled(false);
        } else if (isRecording) {
            // Hide prompter during recording
            getBinding().prompterScrollview.setVisibility(View.GONE);
            getBinding().prompterHint.setVisibility(View.GONE);
            getBinding().filterGradient.setVisibility(View.GONE);
            getBinding().switchCameraBtn.setEnabled(true);
            getBinding().delayBtn.setEnabled(true);
            getBinding().flashOffBtn.setEnabled(true);
        } else if (isPrompterOn) {
            // Turn prompter off outside of recording
            getBinding().prompterEdittext.setVisibility(View.GONE);
            getBinding().prompterEdittext.setOnFocusChangeListener(null);
            getBinding().prompterHint.setVisibility(View.GONE);
            getBinding().filterGradient.setVisibility(View.GONE);
            getBinding().navigationBar.setVisibility(View.VISIBLE);
            getBinding().switchCameraBtn.setEnabled(true);
            getBinding().delayBtn.setEnabled(true);
            getBinding().flashOffBtn.setEnabled(true);

            // Hides the keyboard that editing the prompter text may have opened.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getBinding().prompterEdittext.getWindowToken(), 0);
            }
        } else {
            // Turn prompter on outside of recording
            getBinding().prompterEdittext.setVisibility(View.VISIBLE);
            // The hint shows only over empty text and hides once the edit text gains focus.
            if (getBinding().prompterEdittext.getText().length() == 0) {
                getBinding().prompterHint.setVisibility(View.VISIBLE);
                getBinding().prompterEdittext.setOnFocusChangeListener((view, hasFocus) -> {
                    if (null != getBinding().prompterHint) {
                        getBinding().prompterHint.setVisibility(View.GONE);
                    }
                });
            }
            getBinding().filterGradient.setVisibility(View.VISIBLE);
            getBinding().navigationBar.setVisibility(View.GONE);
            getBinding().switchCameraBtn.setEnabled(false);
            getBinding().delayBtn.setEnabled(false);
            getBinding().flashOffBtn.setEnabled(false);
        }
    }

    /**
     * true covers the screen for the delay countdown and hides every control; false brings back
     * the recording controls and is called just before startRecording.
     */
    private void showDelayLayout(boolean show) {
        if (show) {
            getBinding().filter.setVisibility(View.VISIBLE);
            getBinding().delayTextview.setVisibility(View.VISIBLE);
            getBinding().filterGradient.setVisibility(View.GONE);
            getBinding().noHeadphonesTextview.setVisibility(View.GONE);
            getBinding().recordButton.setVisibility(View.GONE);
            getBinding().recordingGradient.setVisibility(View.GONE);
            getBinding().recordDot.setVisibility(View.GONE);
            getBinding().recordCountdown.setVisibility(View.GONE);
            showSwitchCamera(false);
            getBinding().prompterBtn.setVisibility(View.GONE);
            getBinding().prompterScrollview.setVisibility(View.GONE);
            getBinding().delayBtn.setVisibility(View.GONE);
            getBinding().flashOffBtn.setVisibility(View.GONE);
        } else {
            getBinding().filter.setVisibility(View.GONE);
            getBinding().filterGradient.setVisibility(View.GONE);
            getBinding().delayTextview.setVisibility(View.GONE);
            getBinding().recordButton.setVisibility(View.VISIBLE);
            getBinding().recordingGradient.setVisibility(View.VISIBLE);
            getBinding().recordDot.setVisibility(View.VISIBLE);
            getBinding().recordCountdown.setVisibility(View.VISIBLE);
            showSwitchCamera(true);
            getBinding().prompterBtn.setVisibility(recordPresenter.isDanceRecording() ? View.GONE : View.VISIBLE);
            getBinding().prompterScrollview.setVisibility(View.VISIBLE);
            getBinding().delayBtn.setVisibility(View.VISIBLE);
            getBinding().flashOffBtn.setVisibility(isFlashAvailable ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public int getTransitionType() {
        // Transition type 0 is returned for this fragment.
        return 0;
    }

    /**
     * Registered for ACTION_HEADSET_PLUG and reads the standard "state" extra, 0 for unplugged and
     * 1 for plugged; -1 is used when the extra is missing, and any value other than 0 or 1 changes
     * nothing.
     */
    private class HeadphoneIntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                int state = intent.getIntExtra("state", -1);

                recordPresenter.logStudioRecordingHeadphones(state == 1);

                TalrevanLog.addLog("Headphones plugged in " + state);
                switch (state) {
                    case 0:
                        // The unplugged hint is shown only when idle: not recording, not in the
                        // delay countdown, and not during the battle animation, so it never covers
                        // those screens.
                        if (!isRecording && !isCountingDownDelay && getBinding().battleAnimationView != null && !getBinding().battleAnimationView.isAnimating()) {
                            if (null != getBinding().noHeadphonesTextview) {
                                getBinding().noHeadphonesTextview.setVisibility(View.VISIBLE);
                            }
                            if (null != getBinding().voiceFeedbackTextview) {
                                getBinding().voiceFeedbackTextview.setVisibility(View.GONE);
                            }
                            if (null != getBinding().voiceFeedbackSwitch) {
                                getBinding().voiceFeedbackSwitch.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Plugging in hides the hint in every state, and voice feedback controls
                    // appear only when isACapella is false.
                    case 1:
                        if (null != getBinding().noHeadphonesTextview) {
                            getBinding().noHeadphonesTextview.setVisibility(View.GONE);
                        }
                        if (!recordPresenter.isACapella()) {
                            if (null != getBinding().voiceFeedbackTextview) {
                                getBinding().voiceFeedbackTextview.setVisibility(View.VISIBLE);
                            }
                            if (null != getBinding().voiceFeedbackSwitch) {
                                getBinding().voiceFeedbackSwitch.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        }
    }

}
