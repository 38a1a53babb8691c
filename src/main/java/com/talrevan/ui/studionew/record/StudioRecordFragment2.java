/*
 * Runs the camera recording screen of the studio flow: it shows a camera preview, lets the user
 * set the prompter, flash, start delay and camera, and records through a MediaMuxerWrapper. A
 * record click goes to initRecordingStart, which either asks the presenter for a delay countdown
 * or calls startRecording directly. startRecording builds the muxer and encoders and starts them;
 * the muxer's callbacks then start the presenter's audio and recording. A second click, the
 * presenter's countdown ending, or onStop calls stopRecording; muxingStopped then asks the
 * presenter to prepare the audio file, and audioFilePrepared opens the edit screen. The fields
 * isRecording, isPrompterOn, isDelayed, isCountingDownDelay and mMuxer hold the shared state, and
 * a null mMuxer means no session is active.
 */
package com.talrevan.ui.studionew.record;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.talrevan.ui.studionew.NewStudioActivity;
import com.talrevan.ui.studionew.base.StudioBaseFragment;
import com.talrevan.ui.studionew.editvideo.StudioEditVideoFragment;
import com.talrevan.ui.studionew.record.mediacodec.CameraGLView;
import com.talrevan.ui.studionew.record.mediacodec.MediaAudioEncoder;
import com.talrevan.ui.studionew.record.mediacodec.MediaEncoder;
import com.talrevan.ui.studionew.record.mediacodec.MediaMuxerWrapper;
import com.talrevan.ui.studionew.record.mediacodec.MediaVideoEncoder;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the presenter's MVP view, as the muxer's start and stop listener, and as the camera
 * view's listener for flash and preview failures, so callbacks from all three arrive on this one
 * object.
 */
public class StudioRecordFragment2 extends StudioBaseFragment implements ITalrevanFragment, StudioRecord2MvpView, MediaMuxerWrapper.MuxerListener, CameraGLView.CameraListener {

    public static final String TAG = StudioRecordFragment2.class.getSimpleName();
    /**
     * Assigned in onCreateView; every view access in the class goes through getBinding().
     */
    private FragmentStudioRecord2Binding _binding;
    @Inject StudioRecordPresenter2 recordPresenter;
    private AlphaAnimation dotAnimation;
    private boolean isPrompterOn = false;
    private boolean isFlashAvailable = false;
    /**
     * Toggled by the delay button; initRecordingStart reads it to choose between the delay
     * countdown and an immediate start, and stopRecording logs it.
     */
    private boolean isDelayed = false;
    /**
     * Set true at the start of startRecording and false in stopRecording before the muxer is
     * stopped, so muxingStopped sees false and prepares the audio file.
     */
    private boolean isRecording = false;
    /**
     * True only between the start of a delay countdown and startRecording; the headphone receiver
     * reads it so the unplug hint does not appear over the countdown.
     */
    private boolean isCountingDownDelay = false;
    /**
     * The same config object is given to the camera view and later supplies the video encoder's
     * width and height, so preview and recording use one configuration.
     */
    private CameraConfig cameraConfig = new CameraConfig(DeviceUtils.getDeviceName());
    private HeadphoneIntentReceiver headphoneReceiver;

    /**
     * Arguments are set to an empty Bundle; the fragment reads nothing from them.
     */
    public static StudioRecordFragment2 newInstance() {
        StudioRecordFragment2 fragment = new StudioRecordFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentStudioRecord2Binding getBinding() {
        return _binding;
    }

    /**
     * A non-null value means a recording session exists. onRecordClick uses null to choose start
     * over stop, and it is cleared after a stop and when muxer setup throws.
     */
    private MediaMuxerWrapper mMuxer;

    //--------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned root view itself.
        _binding = FragmentStudioRecord2Binding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    //--------------------------------------------------------------------------------
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first because recordPresenter is an injected field and is null
        // until this call; bindPresenter and attachView both use it.
        getStudioActivity().getStudioComponent().inject(this);
        bindPresenter(recordPresenter);
        recordPresenter.attachView(this);

        getBinding().cameraView.setCameraConfig(cameraConfig);

        // Sizes the preview to a 16:9 ratio, about 1.78 height to width or the reverse, filling
        // the screen.
        getBinding().cameraView.resizeViewByRatioAndFillScreen(getContext(), 16f / 9f);
        getBinding().cameraView.setScaleMode(3);
        getBinding().cameraView.setCameraListener(this);
        getBinding().voiceFeedbackSwitch.setChecked(PrefsManager.hasVoiceFeedback());
        // The switch starts from the stored preference; each change is saved first and then
        // reported to the presenter.
        getBinding().voiceFeedbackSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefsManager.hasVoiceFeedback(isChecked);
            recordPresenter.voiceFeedbackSwitched(isChecked);
        });

        getBinding().navigationBar.setLeftIconClickListener(v -> onBackIconPressed());
        getBinding().recordButton.setOnClickListener(v -> onRecordClick());
        getBinding().switchCameraBtn.setOnClickListener(v -> onCameraSwitchClicked());
        getBinding().battleAnimationView.setOnClickListener(v -> onBattleAnimationClick());
        getBinding().prompterBtn.setOnClickListener(v -> onPrompterClick());
        getBinding().flashOffBtn.setOnClickListener(v -> onFlashClick());
        getBinding().delayBtn.setOnClickListener(v -> onDelayedClick());

        TalrevanLog.logPageOpen(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dereference listeners
        if (getBinding().prompterEdittext != null) {
            // The camera view's listener and the editor's focus listener both point back at this
            // fragment; clearing them stops callbacks from reaching a fragment that no longer has
            // a view.
            getBinding().prompterEdittext.setOnFocusChangeListener(null);
        }
        if (getBinding().cameraView != null) {
            getBinding().cameraView.setCameraListener(null);
        }

        TalrevanLog.logPageClosed(getClass().getSimpleName());
    }

    //--------------------------------------------------------------------------------

    private void showSwitchCamera(boolean show) {
        // Visible only when both requested and the device reports more than one camera. For
        // example, on a device with one camera it stays GONE even when show is true.
        getBinding().switchCameraBtn.setVisibility(show && Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        recordPresenter.checkRam();
        // The preview resumes only when the presenter reports media processing as valid; otherwise
        // the camera view stays paused.
        if (recordPresenter.checkMediaProcessingValid()) {
            getBinding().cameraView.onResume();
        }
    }

    @Override
    public void onStop() {
        // A recording still running when the fragment stops is ended here so the muxer is not left
        // writing in the background. A stack trace is logged to record that this path was taken.
        if (isRecording) {
            stopRecording();
            TalrevanLog.addLog(Log.getStackTraceString(new Exception("This is a forced debug Exception")));
        }
        getBinding().cameraView.onPause();
        super.onStop();
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the audio-file-preparing flag is saved; on restore, true makes the presenter check
        // that preparation again.
        outState.putBoolean("isAudioFilePreparing", recordPresenter.isAudioFilePreparing());
    }

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            boolean isAudioFilePreparing =savedInstanceState.getBoolean("isAudioFilePreparing");
            if (isAudioFilePreparing) {
                recordPresenter.checkAudioFilePreparing();
            }
        }
    }

    //--------------------------------------------------------------------------------

    private void startRecording() {
        // Any delay countdown is over by now. isRecording becomes true before the muxer exists, so
        // onStop and the prompter logic already treat the screen as recording.
        isCountingDownDelay = false;
        isRecording = true;
        // The presenter's countdown then drives displayCountdown, and countdownComplete calls
        // stopRecording, so a recording ends by itself when the countdown finishes.
        recordPresenter.bindCountdown();
        recordPresenter.logStudioRecord();
        getBinding().delayBtn.setVisibility(View.INVISIBLE); // cannot change delay during record
        // Copies the editor's text into the read-only prompter view that is shown while recording.
        getBinding().prompterTextview.setText(getBinding().prompterEdittext.getText());
        isCountingDownDelay = false;
        getBinding().recordButton.startOnPlayAnimation();
        getBinding().recordCountdown.setVisibility(View.VISIBLE);
        getBinding().recordDot.setVisibility(View.VISIBLE);
        getBinding().recordingGradient.setVisibility(View.VISIBLE);
        getBinding().noHeadphonesTextview.setVisibility(View.GONE);

        //--------------------------------------------------------------------------------
        // Recording Camera
        //--------------------------------------------------------------------------------
        try {
            // The muxer is given this fragment as its listener so muxingStarted and muxingStopped
            // reach it. The encoders are not kept here; the video encoder reaches the camera view
            // through mMediaEncoderListener.onPrepared.
            mMuxer = new MediaMuxerWrapper(this);
            // for video capturing
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, cameraConfig.getWidth(), cameraConfig.getHeight());
            // for audio capturing
            if (recordPresenter.isACapella()) {
                new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            }
            // prepare must come before startRecording. If either throws IOException, mMuxer is
            // cleared so the next record click takes the start path, and the error display shows a
            // toast and leaves the screen.
            mMuxer.prepare();
            mMuxer.startRecording();
            TalrevanLog.addLog("recording start " + System.currentTimeMillis());
        } catch (final IOException e) {
            TalrevanLog.addLog(e);
            mMuxer = null;
            displayRecordingError();
        }

        // With isRecording now true, switchPrompter shows the scrolling prompter if it is on and
        // hides it otherwise.
        switchPrompter();
        animateRecordingDot();

        recordPresenter.incRetryRecordCount();
    }

    private void stopRecording() {
        TalrevanLog.addLog("Stop recording");
        //--------------------------------------------------------------------------------
        // Recording Logs
        //--------------------------------------------------------------------------------
        boolean isFrontFacingCamera = getBinding().cameraView.getCameraPosition() == 1;
        boolean isFlashOn = getBinding().flashOffBtn.getTag() != null && (int) getBinding().flashOffBtn.getTag() == 1;

        recordPresenter.logStudioRecording(isDelayed, isFrontFacingCamera, isFlashOn);
        //--------------------------------------------------------------------------------

        // set views
        if (dotAnimation != null) dotAnimation.cancel();
        getBinding().recordButton.startOnStopAnimation();
        recordPresenter.cancelCounter();

        // Restores the controls used before recording. The file-write progress bar stays visible
        // until audioFilePrepared hides it.
        displayRecordingLayout();
        getBinding().fileWriteProgressbar.setVisibility(View.VISIBLE);

        // Cleared before the muxer is stopped so that muxingStopped, which checks this flag, goes
        // on to prepare the audio file.
        isRecording = false;

        //--------------------------------------------------------------------------------
        // Recording Camera
        //--------------------------------------------------------------------------------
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
            // Reached when the muxer failed to start and was cleared, or when no session was
            // started.
            TalrevanLog.addLog("Muxer is null");
        }
        //--------------------------------------------------------------------------------
    }

    //--------------------------------------------------------------------------------

    @Override
    public void createHeadphoneReceiver() {
        // A new receiver is created on each call and registered on the activity for headset plug
        // broadcasts. onStopFragment unregisters it, and failures in either step are only logged.
        headphoneReceiver = new HeadphoneIntentReceiver();
        if (getLifecycleActivity() != null) {
            try {
                IntentFilter headFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
                getLifecycleActivity().registerReceiver(headphoneReceiver, headFilter);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override public void onDestroyFragment() {}

    @Override public void onStopFragment() {
        // Unregistering a receiver that was never registered throws on Android; that exception,
        // like any other here, is caught and logged.
        if (headphoneReceiver != null && getStudioActivity() != null) {
            try {
                getLifecycleActivity().unregisterReceiver(headphoneReceiver);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override public void onResumeFragment() {
        if (getBinding().cameraView != null) {
            // stopRecording removes the camera view from rootview, so it is added back here at
            // index 0, making it the first child and placing it beneath the other controls.
            if (getBinding().cameraView.getParent() == null) {
                getBinding().rootview.addView(getBinding().cameraView, 0);
            }
            getBinding().cameraView.onResume();
        }

        // Disable record button briefly; re-enable only once the beat is downloaded
        getBinding().recordButton.setClickable(false);
        // After 500 ms the button becomes clickable only if the beat is downloaded. If not, it
        // stays unclickable until displayBeatDownloading(false) turns it back on.
        getBinding().recordButton.postDelayed(() -> {
            if (getBinding().recordButton != null) {
                if (recordPresenter.isBeatDownloaded()) {
                    getBinding().recordButton.setClickable(true);
                }
            }
        }, 500);

        recordPresenter.initRecording();
        getBinding().recordCountdown.setVisibility(View.GONE);
        getBinding().navigationBar.setVisibility(View.VISIBLE);
    }

    //--------------------------------------------------------------------------------
    // StudioRecord2 mvp view
    //--------------------------------------------------------------------------------

    @Override public void muxingStarted() {
        // Audio starts on whichever thread the muxer calls back on; the presenter's recording
        // start is posted to the UI thread, and it is skipped when no activity is attached.
        recordPresenter.startAudio();

        if (getLifecycleActivity() != null) {
            getLifecycleActivity().runOnUiThread(() -> {
               recordPresenter.startRecording();
            });
        }
    }

    @Override public void muxingStopped() {
        TalrevanLog.addLog("muxingStopped");
        // Preparation is skipped if the fragment is being removed or is detached, or if a new
        // recording has already set isRecording again.
        if (!isRemoving() && !isDetached() && !isRecording) {
            recordPresenter.prepareAudioFile(bindToLifecycle());
        }
    }

    @Override public void audioFilePrepared() {
        // Ends the file-write wait and moves on to the edit screen. An IllegalStateException from
        // adding that fragment is ignored, which leaves the user on this screen.
        getBinding().fileWriteProgressbar.setVisibility(View.GONE);
        if( getStudioFragmentManager() != null ) {
            try {
                getStudioFragmentManager().addFragment(StudioEditVideoFragment.newInstance(), StudioEditVideoFragment.TAG);
            } catch(IllegalStateException e) {}
        }
    }

    //--------------------------------------------------------------------------------

    @Override public void displayRecordingError() {
        // May be called off the UI thread, for example from the IOException path in
        // startRecording. The activity is checked again inside the runnable because it can be gone
        // by the time the runnable runs.
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().runOnUiThread(() -> {
                if (getLifecycleActivity() != null) {
                    Toast.makeText(getLifecycleActivity(), "Recording Error", Toast.LENGTH_LONG).show();
                    getLifecycleActivity().onBackPressed();
                }
            });
        }
    }

    @Override public void closeStudio() {
        if (getLifecycleActivity() != null) {
            ((NewStudioActivity) getLifecycleActivity()).resetAndGoToStudioIntro();
        }
    }

    @Override
    public void displayRAMWarning() {
        if (getLifecycleActivity() != null) {
            new AlertDialog.Builder(getLifecycleActivity(), R.style.AppTheme_Dialog)
                    .setMessage(R.string.studio_ram_low)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> recordPresenter.checkBattery())
                    .show();
        }
    }

    @Override public void displayBatteryWarning() {
        if (getLifecycleActivity() != null) {
            new AlertDialog.Builder(getLifecycleActivity(), R.style.AppTheme_Dialog)
                    .setTitle(R.string.battery_low_warning_title)
                    .setMessage(R.string.battery_low_warning_description)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> recordPresenter.checkStorageSpace())
                    .show();
        }
    }

    @Override
    public void displayInsufficientSpaceWarning() {
        if (getLifecycleActivity() != null) {
            // Last in the chain, so there is no dismiss listener; it builds on getContext() while
            // checking the activity.
            new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog)
                    .setTitle(R.string.alert_low_diskspace_title)
                    .setMessage(R.string.alert_low_diskspace_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    //region Download Beat mvp view

    @Override
    public void displayBeatDownloading(boolean isDownloading) {
        if (getBinding().beatDownloadingProgress != null) {
            // The spinner shows only while downloading and while the battle animation is hidden.
            // For example, a download during the battle intro keeps the spinner hidden but still
            // makes the record button unclickable.
            getBinding().beatDownloadingProgress.setVisibility(isDownloading && getBinding().battleAnimationView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            getBinding().recordButton.setClickable(!isDownloading);
        }
    }

    @Override
    public void beatDownloadFailed() {
        getBinding().beatDownloadingProgress.setVisibility(View.GONE);
        if (getLifecycleActivity() != null) {
            // The dialog cannot be cancelled, so the user must either retry, which calls
            // setupAudio again, or leave the screen.
            new AlertDialog.Builder(getLifecycleActivity(), R.style.AppTheme_Dialog)
                    .setMessage(R.string.studio_record_download_beat_error_message)
                    .setPositiveButton(R.string.studio_record_download_beat_error_retry, (dialog, which) -> recordPresenter.setupAudio())
                    .setNegativeButton(R.string.studio_record_download_beat_error_exit, (dialog, which) -> {
                        if (getLifecycleActivity() != null) {
                            getLifecycleActivity().onBackPressed();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override public void displayRecordingLayout() {
        // Called after stopping, after the battle intro, and from the MVP side; it brings back the
        // beat spinner if the beat is still missing.
        if( !recordPresenter.isBeatDownloaded() ) {
            displayBeatDownloading(true);
        }
        getBinding().filter.setVisibility(View.GONE);
        getBinding().recordDot.setVisibility(View.GONE);
        getBinding().prompterScrollview.setVisibility(View.GONE);
        getBinding().delayTextview.setVisibility(View.GONE);
        getBinding().prompterEdittext.setVisibility(View.GONE);
        getBinding().filterGradient.setVisibility(View.GONE);

        // Headphones and Voicefeedback
        Context context = getContext();
        // The headphone hint and voice feedback controls are updated only for non-dance recordings
        // with a context. Voice feedback appears only with a wired headset and a recording that is
        // not a capella.
        if( !recordPresenter.isDanceRecording() && context != null) {
            if ( DeviceUtils.isWiredHeadsetPlugged(context) ) {
                getBinding().noHeadphonesTextview.setVisibility(View.GONE);
                if( !recordPresenter.isACapella() ) {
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
        getBinding().flashOffBtn.setVisibility( isFlashAvailable ? View.VISIBLE : View.GONE);
        // The prompter button is hidden for dance recordings; the flash button follows the last
        // onCameraFlashAvailable report.
        getBinding().prompterBtn.setVisibility(recordPresenter.isDanceRecording() ? View.GONE : View.VISIBLE);
    }

    //endregion

    //region delay mvp view

    @Override public void displayDelayCountdown(long countdown) {
        // Shows the number of the delay countdown as plain digits.
        getBinding().delayTextview.setText(String.valueOf(countdown));
    }

    @Override public void delayCountdownComplete() {
        // The delay overlay is removed before startRecording so that startRecording's own view
        // changes come last.
        showDelayLayout(false);
        startRecording();
    }

    //endregion

    //region countdown mvp view

    @Override public void displayCountdown(long countdown) {
        // The value is passed to formatDurationMs, which formats it as milliseconds.
        getBinding().recordCountdown.setText(FormatUtils.formatDurationMs(countdown));
    }

    @Override public void countdownComplete() {
        // The presenter's countdown reaching its end stops the recording the same way a second
        // record click does.
        stopRecording();
    }

    //endregion

    //region battle animations

    @Override public void setupBattleRecording(ProfileBase creator, ProfileBase opponent) {
        getBinding().battleAnimationView.setVisibility(View.VISIBLE);
        // When the intro finishes, the animation view is hidden and the normal recording layout is
        // shown; the null check covers a view that is already gone.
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
        // The beat spinner is hidden while the intro plays; displayBeatDownloading also keeps it
        // hidden while this view is visible.
        getBinding().beatDownloadingProgress.setVisibility(View.GONE);
    }

    //endregion

    //--------------------------------------------------------------------------------

    // clicked back button of navigation bar
    void onBackIconPressed() {
        TalrevanLog.logItemClicked("back (" + getClass().getSimpleName() + ")");
        recordPresenter.logStudioRecordBack();
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().onBackPressed();
        }
    }

    void onRecordClick() {
        // Disable record button to prevent multi-click
        getBinding().recordButton.setClickable(false);
        // The button becomes clickable again after 1000 ms whatever the beat state. A null mMuxer
        // means idle, so the click starts; otherwise it stops.
        getBinding().recordButton.postDelayed(() -> {
            if (getBinding().recordButton != null) {
                getBinding().recordButton.setClickable(true);
            }
        }, 1000);

        if (mMuxer == null) {
            initRecordingStart();
        } else {
            stopRecording();
        }
    }

    public void initRecordingStart() {
        getBinding().navigationBar.setVisibility(View.GONE);
        getBinding().prompterEdittext.setVisibility(View.GONE);

        // In the delay path the record button is hidden by showDelayLayout and mMuxer stays null;
        // delayCountdownComplete later calls startRecording.
        if (isDelayed) {
            isCountingDownDelay = true;
            showDelayLayout(true);
            recordPresenter.delayRecording();
        } else {
            startRecording();
        }
    }

    void onCameraSwitchClicked() {
        getBinding().cameraView.toggleCamera();
        // Logs whether the camera is now the front one, using position 1 as in stopRecording.
        recordPresenter.logStudioCameraSwitch(getBinding().cameraView.getCameraPosition() == 1);
    }

    void onBattleAnimationClick() {
        // Lets the user skip the intro: the animation is cancelled and the layout shown directly,
        // the same result as the finish listener.
        getBinding().battleAnimationView.cancelAnimation();
        getBinding().battleAnimationView.setVisibility(View.GONE);
        displayRecordingLayout();
    }

    void onPrompterClick() {
        //region Logs
        if (isRecording && isPrompterOn) {
            recordPresenter.logStudioPrompteurRecording();
        } else if (isRecording) {
            recordPresenter.logStudioPrompeteurRecordingClose();
        } else if (isPrompterOn) {
            recordPresenter.logStudioPrompteurClose();
        } else {
            recordPresenter.logStudioPrompterOpen();
        }
        //endregion
        if (isRecording) {
            // While recording, the flag flips first so the recording branches act on the new state.
            isPrompterOn = !isPrompterOn;
            switchPrompter();
        } else {
            // When not recording, switchPrompter runs before the flag flips, so it acts on the state
            // from before this click: the "prompter on, not recording" branch closes the editor, and
            // the last branch opens it.
            switchPrompter();
            isPrompterOn =! isPrompterOn;
        }
    }

    void onFlashClick() {
        // Clicks are ignored while the button is hidden, meaning no flash is reported or the delay
        // overlay is up.
        if (getBinding().flashOffBtn.getVisibility() != View.VISIBLE) return;

        // A tag of 1 means on. A null tag counts as off, so the first click turns the flash on.
        // Icon and tag change first, then the camera flash is toggled.
        if ( getBinding().flashOffBtn.getTag() != null && (int) getBinding().flashOffBtn.getTag() == 1) {
            recordPresenter.logStudioRecordingFlashDeactivated();
            getBinding().flashOffBtn.setImageResource(R.drawable.ic_flash_off);
            getBinding().flashOffBtn.setTag(0);
        } else {
            recordPresenter.logStudioRecordingFlashActivated();
            getBinding().flashOffBtn.setImageResource(R.drawable.ic_flash_on);
            getBinding().flashOffBtn.setTag(1);
        }
        getBinding().cameraView.toggleFlash();
    }

    void onDelayedClick() {
        // Ignored while hidden, so the delay cannot change during a countdown or a recording.
        if (getBinding().delayBtn.getVisibility() != View.VISIBLE) return;

        isDelayed = !isDelayed;
        getBinding().delayBtn.setSelected(isDelayed);
        getBinding().delayBtn.invalidate();
        recordPresenter.logStudioRecordCountdown();
    }

    //--------------------------------------------------------------------------------

    private void animateRecordingDot() {
        // Fades from alpha 1 to 0 over 333 ms and back, repeating without end, so one blink takes
        // 666 ms; stopRecording cancels it.
        dotAnimation = new AlphaAnimation(1, 0);
        dotAnimation.setDuration(333);
        dotAnimation.setRepeatMode(Animation.REVERSE);
        dotAnimation.setRepeatCount(Animation.INFINITE);
        getBinding().recordDot.startAnimation(dotAnimation);
    }

    /**
     * Sets the prompter views from the two flags. While recording it shows or hides the scrolling
     * text. While idle, the on state closes the editor and hides the keyboard, and the off state
     * opens it. Camera switch, delay and flash are disabled whenever the prompter or editor is
     * showing.
     */
    private void switchPrompter() {
        if (isRecording && isPrompterOn) {
            getBinding().prompterScrollview.setVisibility(View.VISIBLE);
            getBinding().filterGradient.setVisibility(View.VISIBLE);
            getBinding().switchCameraBtn.setEnabled(false);
            getBinding().delayBtn.setEnabled(false);
            getBinding().flashOffBtn.setEnabled(false);
        } else if (isRecording) {
            getBinding().prompterScrollview.setVisibility(View.GONE);
            getBinding().prompterHint.setVisibility(View.GONE);
            getBinding().filterGradient.setVisibility(View.GONE);
            getBinding().switchCameraBtn.setEnabled(true);
            getBinding().delayBtn.setEnabled(true);
            getBinding().flashOffBtn.setEnabled(true);
        } else if (isPrompterOn) {
            getBinding().prompterEdittext.setVisibility(View.GONE);
            getBinding().prompterEdittext.setOnFocusChangeListener(null);
            getBinding().prompterHint.setVisibility(View.GONE);
            getBinding().filterGradient.setVisibility(View.GONE);
            getBinding().navigationBar.setVisibility(View.VISIBLE);
            getBinding().switchCameraBtn.setEnabled(true);
            getBinding().delayBtn.setEnabled(true);
            getBinding().flashOffBtn.setEnabled(true);

            // Hides the soft keyboard that the editor may have opened, using the editor's window
            // token.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getBinding().prompterEdittext.getWindowToken(), 0);
            }
        } else {
            getBinding().prompterEdittext.setVisibility(View.VISIBLE);
            // The hint shows only for an empty editor. The focus listener ignores hasFocus, so any
            // focus change, gained or lost, hides the hint.
            if (getBinding().prompterEdittext.getText().length() == 0) {
                getBinding().prompterHint.setVisibility(View.VISIBLE);
                getBinding().prompterEdittext.setOnFocusChangeListener((v, hasFocus) -> {
                    if (getBinding().prompterHint != null) {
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

    //--------------------------------------------------------------------------------

    @Override
    public void onCameraFlashAvailable(boolean isFlashAvailable) {
        // The value is stored so later layout calls, such as displayRecordingLayout and
        // showDelayLayout, keep the flash button consistent.
        this.isFlashAvailable = isFlashAvailable;
        if (getBinding().flashOffBtn != null) {
            getBinding().flashOffBtn.setVisibility( this.isFlashAvailable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStartPreviewFailed() {
        // The camera may report this off the UI thread, so the toast and exit are posted, and the
        // activity is checked again inside the runnable.
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().runOnUiThread(() -> {
                TalrevanLog.addLog("start preview failed");
                if (getLifecycleActivity() != null) {
                    Toast.makeText(getLifecycleActivity(), R.string.camera_unavailable, Toast.LENGTH_LONG).show();
                    getLifecycleActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Links the video encoder to the camera view once it is prepared and unlinks it when stopped;
     * audio encoders are only logged.
     */
    final private MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override public void onPrepared(final MediaEncoder encoder) {
            TalrevanLog.addLog("encoder prepared=" + encoder);
            if (encoder instanceof MediaVideoEncoder && getBinding().cameraView != null) {
                getBinding().cameraView.setVideoEncoder((MediaVideoEncoder) encoder);
            }
        }

        @Override public void onStopped(final MediaEncoder encoder) {
            TalrevanLog.addLog("encoder stopped=" + encoder);
            if (encoder instanceof MediaVideoEncoder && getBinding().cameraView != null) {
                getBinding().cameraView.setVideoEncoder(null);
            }
        }
    };

    //--------------------------------------------------------------------------------

    private class HeadphoneIntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {

                // A missing state extra gives -1, which matches neither case, so only the log
                // calls run; the presenter logs true only for state 1.
                int state = intent.getIntExtra("state", -1);
                recordPresenter.logStudioRecordingHeadphones(state == 1);
                TalrevanLog.addLog("Headphones plugged in " + state);

                switch (state) {

                    case 0: // unplugged
                        // The unplug hint is shown only when the screen is idle: not recording,
                        // not counting down a delay, and the battle animation not playing.
                        if (!isRecording && !isCountingDownDelay && getBinding().battleAnimationView != null && !getBinding().battleAnimationView.isAnimating()) {
                            if (getBinding().noHeadphonesTextview != null) {
                                getBinding().noHeadphonesTextview.setVisibility(View.VISIBLE);
                            }
                            if (getBinding().voiceFeedbackTextview != null) {
                                getBinding().voiceFeedbackTextview.setVisibility(View.GONE);
                            }
                            if (getBinding().voiceFeedbackSwitch != null) {
                                getBinding().voiceFeedbackSwitch.setVisibility(View.GONE);
                            }
                        }
                        break;

                    case 1: // plugged in
                        // Plugging in clears the hint at any time, even during recording, and
                        // voice feedback controls appear unless the recording is a capella.
                        if (getBinding().noHeadphonesTextview != null) {
                            getBinding().noHeadphonesTextview.setVisibility(View.GONE);
                        }
                        if (!recordPresenter.isACapella()) {
                            if (getBinding().voiceFeedbackTextview != null) {
                                getBinding().voiceFeedbackTextview.setVisibility(View.VISIBLE);
                            }
                            if (getBinding().voiceFeedbackSwitch != null) {
                                getBinding().voiceFeedbackSwitch.setVisibility(View.VISIBLE);
                            }
                        }
                }
            }
        }
    }

    /**
     * Always reports transition type 0.
     */
    @Override public int getTransitionType() {return 0;}

    private void showDelayLayout(boolean show) {
        // true hides every control and shows only the dimming filter and the countdown text. false
        // brings back the recording controls (dot, gradient, countdown), because
        // delayCountdownComplete calls startRecording right after it.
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
            // The scrolling prompter is shown here even when the prompter is off; the
            // switchPrompter call in the following startRecording hides it again in that case.
            getBinding().prompterScrollview.setVisibility(View.VISIBLE);

            getBinding().delayBtn.setVisibility(View.VISIBLE);
            getBinding().flashOffBtn.setVisibility(isFlashAvailable ? View.VISIBLE : View.GONE);
        }
    }
}
