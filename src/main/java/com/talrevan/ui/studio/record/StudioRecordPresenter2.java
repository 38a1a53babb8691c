/*
 * Drives the studio's recording screen. It reads the device's output sample rate and buffer size,
 * starts the audio engine through the studio interactor, and passes engine events to the attached
 * view. initRecording clears old files, logs analytics, prepares the engine and calls setupAudio.
 * setupAudio opens a beat file already on disk or a custom beat path, or downloads the beat first,
 * then gives the path to the engine. After recording, prepareAudioFile pads the voice track with
 * silence to line it up with the video. The beat download, the audio preparation subscription and
 * the single CountDownTimer are the shared state; detachView releases the listeners, the engine
 * and any running download.
 */
package com.talrevan.ui.studio.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.talrevan.audioengine.AudioEngineListener;
import com.talrevan.audioengine.TalrevanAudioEngineThread;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.FSManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.models.Beat;
import com.talrevan.models.MediaProcessing;
import com.talrevan.models.MediaProcessingBattle;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.toolbox.FFmpegUtils;
import com.talrevan.toolbox.FileUtils;
import com.talrevan.toolbox.SimpleFS;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studio.StudioInteractor;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import timber.log.Timber;

public class StudioRecordPresenter2 extends BasePresenter<StudioRecord2MvpView> {

    private final Context mContext;
    private final StudioInteractor mStudioInteractor;
    private final BeatsDataManager mBeatsDataManager;
    private final AnalyticsManager mAnalyticsManager;
    private final TalrevanAudioEngineThread mAudioEngineThread;
    /**
     * Only one timer exists at a time: delayRecording and bindCountdown both cancel the previous
     * one through cancelCounter before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Non-null and not disposed while a beat download is in flight; setupAudio checks this to
     * avoid starting a second download, and detachView disposes it.
     */
    private Disposable beatDownloadSubscription;
    /**
     * Set by prepareAudioFile; isAudioFilePreparing and checkAudioFilePreparing read its disposed
     * state to tell whether preparation is still running.
     */
    private Disposable prepareAudioFileSubscription;
    /**
     * Set true once a beat file is available (found on disk, downloaded or custom) or when no beat
     * is needed; downloadBeat writes it from the io thread.
     */
    private boolean isBeatDownloaded = false;

    /**
     * Wall-clock start time set by logStudioRecord and read by logStudioRecording to report the
     * recording duration.
     */
    private long recordStartTime;

    @Inject
    StudioRecordPresenter2(Context context, StudioInteractor pStudioInteractor, BeatsDataManager pBeatsDataManager, AnalyticsManager pAnalyticsManager) {
        mContext = context;
        mStudioInteractor = pStudioInteractor;
        mBeatsDataManager = pBeatsDataManager;
        mAnalyticsManager = pAnalyticsManager;
        //init Audio Engine, compute optimal buffer size
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Both stay null if the AudioManager is missing or a property is not reported, and then
        // fall back to 480 frames at 48000 Hz below.
        String sampleRate = null, bufferSize = null;
        if (am != null) {
            sampleRate = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            bufferSize = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        }
        if (bufferSize == null) bufferSize = "480";
        if (sampleRate == null) sampleRate = "48000";
        // The properties are decimal strings, e.g. "44100" parses to 44100.
        int sampleRateInt = Integer.parseInt(sampleRate);
        int bufferSizeInt = Integer.parseInt(bufferSize);

        //initializing audioEngine
        mAudioEngineThread = mStudioInteractor.initAudioEngine();

        // Old beats and engine working files are wiped each time a presenter is created, so
        // setupAudio must find or download any beat again.
        SimpleFS.clearFolder(FSManager.getBeatsFolder());
        SimpleFS.clearFolder(FSManager.getSuperpoweredWorkingFolder());

        // Engine callbacks can arrive with no view attached, so each one checks isViewAttached
        // before touching the view.
        mStudioInteractor.setAudioEngineListener(new AudioEngineListener() {
            @Override
            public void onRecordStoppedUnexpectedly() {
                if (isViewAttached()) {
                    getMvpView().displayRecordingError();
                }
            }

            @Override
            public void onPlayerLoadError() {

            }
        });

        // Ends the loading state that setupAudio starts with displayBeatDownloading(true).
        mStudioInteractor.setAudioEngineBeatPreparedListener(() -> {
            if (isViewAttached()) {
                getMvpView().displayBeatDownloading(false);
            }
        });

        // Without a media processing the engine is not initialised and an attached view is told to
        // close the studio; the voice audio file path is passed to the engine here.
        if (checkMediaProcessingValid()) {
            mAudioEngineThread.init(sampleRateInt, bufferSizeInt, mStudioInteractor.getMediaProcessing().isAudio(), FSManager.getVoiceAudioFile().getAbsolutePath());
        }
    }

    /**
     * Entry point for a recording session; files are cleared before the engine prepares its temp
     * recording and before setupAudio opens the beat.
     */
    public void initRecording() {
        //delete last documents
        cleanDirectories();

        //send analytics
        logStudioInitRecordView();

        //AudioEngine REPLAY Recording, init specific variables
        if (!isACapella()) {
            // The engine records to voicetemp.wav in the working folder cleared by the
            // constructor; a capella sessions skip this, and prepareAudioFile takes their audio
            // from the video instead.
            mAudioEngineThread.prepareRecord(FSManager.getSuperpoweredWorkingFolder().getAbsolutePath() + "/voicetemp.wav");
        }
        //send headphones state: if is NOT dance
        if (!isDanceRecording() && isViewAttached()) {
            getMvpView().createHeadphoneReceiver();
        }
        //setup player
        setupAudio();
        //display appropriate UI
        MediaProcessing mediaProcessing = mStudioInteractor.getMediaProcessing();
        if (isViewAttached()) {
            // Battle types are cast to MediaProcessingBattle so both participants can go to the
            // view; any other type, or a null media processing, shows the standard layout.
            if (mediaProcessing != null && (mediaProcessing.getType() == MediaProcessing.Type.BATTLE || mediaProcessing.getType() == MediaProcessing.Type.BATTLE_RESPONSE))
                getMvpView().setupBattleRecording(
                        ((MediaProcessingBattle) mediaProcessing).getBattleCreator(), ((MediaProcessingBattle) mediaProcessing).getBattleOpponent()
                );
            else {
                getMvpView().displayRecordingLayout();
            }
        }
    }

    private void cleanDirectories() {
        //clean last audio files; the audio folder stays, as the silenced beat is written into it
        SimpleFS.clearFolder(new File(mContext.getFilesDir(), "audio"));
        // The video folder is removed entirely, while the audio folder is only emptied.
        FileUtils.deleteDirectory(new File(mContext.getFilesDir(), "video"));
    }

    public void setupAudio() {
        // Picks the beat source in priority order: catalog beat, then custom beat, then none (a
        // capella).
        MediaProcessing mediaProcessing = mStudioInteractor.getMediaProcessing();
        if (mediaProcessing == null) {
            TalrevanLog.addLog("MediaProcessing null ! This should never happen !");
            return;
        }
        //start progression animations
        if (isViewAttached()) {
            getMvpView().displayBeatDownloading(true);
        }
        if (mediaProcessing.getBeat() != null) {
            File beatFile = FSManager.getBeatFile(mediaProcessing.getBeat());
            // A download still in flight opens the file itself when it completes; an existing
            // file is opened at once.
            if (beatDownloadSubscription != null && !beatDownloadSubscription.isDisposed()) {
                return;
            }
            // An existing file marks the beat as downloaded and is opened at once; otherwise a
            // download starts, but only while a view is attached.
            if (beatFile != null && beatFile.exists()) {
                isBeatDownloaded = true;
                setupAudioPlayer(beatFile.getAbsolutePath());
            } else {
                if (isViewAttached()) {
                    downloadBeat(mediaProcessing.getBeat());
                }
            }
        } else if (mediaProcessing.getCustomBeat() != null) {
            isBeatDownloaded = true;
            // The custom beat is stored as a media URI; only its path component goes to the
            // engine.
            setupAudioPlayer(Uri.parse(mediaProcessing.getCustomBeat().getMediaUri()).getPath());
        } else {
            // With no beat of either kind there is nothing to load, so the loading indicator is
            // cleared at once.
            isBeatDownloaded = true;
            if (isViewAttached()) {
                getMvpView().displayBeatDownloading(false);
            }
        }
    }

    private void downloadBeat(Beat beat) {
        // The download and file write run on the io scheduler, and the file is opened on the main
        // thread; on failure the view is told and isBeatDownloaded is left unchanged.
        beatDownloadSubscription = mBeatsDataManager.downloadBeat(beat).subscribeOn(Schedulers.io()).map(response -> {
            File beatFile = FSManager.getBeatFile(beat);
            try {
                // Removes any earlier file so the stream is written to a fresh one.
                if (beatFile.exists()) {
                    beatFile.delete();
                }
                // try-with-resources closes both the sink, flushing its buffered bytes, and the
                // response body, even when writeAll throws.
                try (BufferedSink sink = Okio.buffer(Okio.sink(beatFile)); ResponseBody body = response.body()) {
                    long bytesWritten = sink.writeAll(body.source());
                    TalrevanLog.addLog("DownloadBeat: " + beat.getId() + ", Bytes written: " + bytesWritten);
                }
                isBeatDownloaded = true;
                return beatFile;
            } catch (Exception e) {
                // Exceptions.propagate rethrows checked IO errors as unchecked so they reach the
                // error consumer below.
                throw Exceptions.propagate(e);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(beatFile -> setupAudioPlayer(beatFile.getAbsolutePath()), throwable -> {
            TalrevanLog.addLog("DownloadBeat failed");
            TalrevanLog.addLog(throwable);
            if (isViewAttached()) {
                getMvpView().beatDownloadFailed();
            }
        });
    }

    public void setupAudioPlayer(String beatPath) {
        // Every beat source ends here; the engine receives a filesystem path, not a URI.
        mAudioEngineThread.openBeatFile(beatPath);
    }

    public void startAudio() {
        // A capella sessions have no beat, so starting and stopping playback do nothing for them.
        if (!isACapella()) mAudioEngineThread.startBeatPlayback();
    }

    public void stopAudio() {
        if (!isACapella()) mAudioEngineThread.stopBeatPlayback();
    }

    public void startRecording() {
        //save headphones state
        mStudioInteractor.setHeadsetAvailableWhenStartRecording(DeviceUtils.isWiredHeadsetPlugged(mContext));
        //start record in audio engine
        if (!isACapella()) {
            mAudioEngineThread.record(isACapella() ? 0 : 1);
        }
    }

    public void stopRecording() {
        if (!isACapella()) mAudioEngineThread.stopRecord();
    }

    public boolean isDanceRecording() {
        // True only for a content type equal to "dance"; a null interactor, a null media
        // processing or an empty content type all give false.
        return mStudioInteractor != null &&
                mStudioInteractor.getMediaProcessing() != null &&
                !TextUtils.isEmpty(mStudioInteractor.getMediaProcessing().getContentType()) &&
                "dance".equals(mStudioInteractor.getMediaProcessing().getContentType());
    }

    public void delayRecording() {
        //delay to 5s
        long millisInFuture = 5000L;
        if (isViewAttached()) {
            // The view shows 5 at once, before the first tick arrives.
            getMvpView().displayDelayCountdown(5L);
        }
        cancelCounter();
        countDownTimer = new CountDownTimer(millisInFuture, 200L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks every 200 ms and rounds seconds up, so 4200 ms left shows 5 and 3001 ms
                // shows 4.
                long secondsLeft = (long) Math.ceil(millisUntilFinished / (float) 1000);
                if (isViewAttached()) {
                    getMvpView().displayDelayCountdown(secondsLeft);
                } else {
                    // Stops the timer once the view is gone instead of ticking with no view to
                    // update.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                getMvpView().delayCountdownComplete();
            }
        }.start();
    }

    public void cancelCounter() {
        // A null field means no timer is running, so repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void bindCountdown() {
        cancelCounter();
        long durationMillis = 0;
        // Expects a media processing to be set, as it is read without a null check.
        MediaProcessing mediaProcessing = mStudioInteractor.getMediaProcessing();
        if (mediaProcessing.getBeat() != null) {
            // The beat duration is multiplied by 1000 to get milliseconds, e.g. 180 gives 180000
            // ms.
            durationMillis = mediaProcessing.getBeat().getDuration() * 1000;
        } else if (mediaProcessing.getCustomBeat() != null) {
            durationMillis = mediaProcessing.getCustomBeat().getDuration() * 1000;
        } else {
            // With no beat the countdown is 7 minutes, i.e. 420000 ms.
            durationMillis = 7L * 60 * 1000;
        }
        countDownTimer = new CountDownTimer(durationMillis, 200L) {
            @Override
            public void onTick(long millisInFuture) {
                if (isViewAttached()) {
                    getMvpView().displayCountdown(millisInFuture);
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                getMvpView().countdownComplete();
            }
        }.start();
    }

    void incRetryRecordCount() {
        // Increments the retry count stored on the shared media processing; needs a non-null media
        // processing.
        mStudioInteractor.getMediaProcessing().setRetryRecordCount(mStudioInteractor.getMediaProcessing().getRetryRecordCount() + 1);
        Timber.d(" incRetryRecordCount %s ", mStudioInteractor.getMediaProcessing().getRetryRecordCount());
    }

    public boolean isBeatDownloaded() {
        return isBeatDownloaded;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Listeners are cleared, then the engine is de-initialised, and a running beat download is
        // disposed so its file is never opened.
        mStudioInteractor.setAudioEngineListener(null);
        mStudioInteractor.setAudioEngineBeatPreparedListener(null);
        mStudioInteractor.setAudioEngineReplayPreparedListener(null);
        mStudioInteractor.deInitAudioEngine();
        if (beatDownloadSubscription != null && !beatDownloadSubscription.isDisposed()) {
            beatDownloadSubscription.dispose();
        }
    }

    /**
     * Analytics Actions
     */

    void logStudioInitRecordView() {
        // Analytics beat type: catalog beat with its id, custom beat, or a capella when neither
        // exists.
        MediaProcessing mediaProcessing = mStudioInteractor.getMediaProcessing();
        if (mediaProcessing == null) return;
        if (mediaProcessing.getBeat() != null) {
            mAnalyticsManager.logStudioInitRecordView(mediaProcessing.getBeat().getId(), mediaProcessing.getBeat().getId(), AnalyticsConstants.SelectBeatType.BEAT);
        } else if (mediaProcessing.getCustomBeat() != null) {
            mAnalyticsManager.logStudioInitRecordView(null, null, AnalyticsConstants.SelectBeatType.CUSTOM_BEAT);
        } else {
            mAnalyticsManager.logStudioInitRecordView(null, null, AnalyticsConstants.SelectBeatType.ACAPELLA);
        }
    }

    void logStudioRecordBack() {
        mAnalyticsManager.logStudioRecordBack();
    }

    void logStudioRecordCountdown() {
        mAnalyticsManager.logStudioRecordCountdown();
    }

    void logStudioRecord() {
        // Start timestamp for the duration that logStudioRecording reports.
        recordStartTime = System.currentTimeMillis();
        mAnalyticsManager.logStudioRecord();
    }

    void logStudioRecording(boolean counterActivated, boolean frontCamera, boolean flashActivated) {
        // Integer division gives whole seconds, e.g. 12750 ms reports 12; the start time is then
        // reset to zero.
        mAnalyticsManager.logStudioRecording(counterActivated, frontCamera, flashActivated, (System.currentTimeMillis() - recordStartTime) / 1000);
        recordStartTime = 0L;
    }

    void logStudioPrompteurRecording() {
        mAnalyticsManager.logStudioPrompteurRecording();
    }

    void logStudioPrompterOpen() {
        mAnalyticsManager.logStudioPrompterOpen();
    }

    void logStudioPrompteurClose() {
        mAnalyticsManager.logStudioPrompteurClose();
    }

    void logStudioPrompeteurRecordingClose() {
        mAnalyticsManager.logStudioPrompeteurRecordingClose();
    }

    void logStudioRecordingFlashActivated() {
        mAnalyticsManager.logStudioRecordingFlashActivated();
    }

    void logStudioRecordingFlashDeactivated() {
        mAnalyticsManager.logStudioRecordingFlashDeactivated();
    }

    void logStudioRecordingHeadphones(boolean activated) {
        mAnalyticsManager.logStudioRecordingHeadphones(activated);
    }

    /**
     * Common Utils
     */

    public boolean isACapella() {
        // Returns true when the media processing is not audio; with no media processing it
        // returns false, closing the studio if a view is attached.
        if (mStudioInteractor.getMediaProcessing() == null) {
            if (isViewAttached()) {
                getMvpView().closeStudio();
            }
            // Callers such as startAudio therefore treat a missing media processing as a session
            // with a beat.
            return false;
        }
        return !mStudioInteractor.getMediaProcessing().isAudio();
    }

    /**
     * Prepares the voice audio file, padding it with silence when it is shorter than the video
     */
    public void prepareAudioFile(LifecycleTransformer<File> pLifecycleTransformer) {
        // For a capella sessions the video's soundtrack is transcoded into the voice wav;
        // otherwise the voice file recorded by the engine is used as is. The lifecycle transformer
        // ties the chain to the view's lifecycle.
        prepareAudioFileSubscription = (isACapella() ? FFmpegUtils.INSTANCE.transcodeToWav(mContext, FSManager.getKeakVideoFile(), FSManager.getVoiceAudioFile()) : Single.just(FSManager.getVoiceAudioFile())).compose(pLifecycleTransformer).flatMap(mergedFile -> {
            // -1 means the difference was not measured; it fails the > 10 test below, so no
            // padding is added.
            long timeMeasuredDifference = -1L;

            // MediaPlayer.create returns null when a file cannot be opened; both players are
            // released right after their durations are read.
            MediaPlayer videoPlayer = MediaPlayer.create(mContext, Uri.fromFile(FSManager.getKeakVideoFile()));
            MediaPlayer audioPlayer = MediaPlayer.create(mContext, Uri.fromFile(mergedFile));

            if (videoPlayer != null && audioPlayer != null) {
                // Positive, in ms, when the video lasts longer than the audio.
                timeMeasuredDifference = videoPlayer.getDuration() - audioPlayer.getDuration();
            }
            if (videoPlayer != null) videoPlayer.release();
            if (audioPlayer != null) audioPlayer.release();

            TalrevanLog.addLog("Delay Video - Audio: " + timeMeasuredDifference);
            try {
                File audioSilence = FileUtils.createTmpAudioFile(mContext, "silence", ".wav");
                // Padding is added only when the audio is more than 10 ms shorter, capped at 800
                // ms: a 1200 ms gap pads 800, a 450 ms gap pads 450, and an 8 ms gap pads nothing.
                if (audioSilence.exists() && timeMeasuredDifference > 10) {

                    long time = timeMeasuredDifference > 800 ? 800 : timeMeasuredDifference;
                    // Silence of that length is created first; in sessions with a beat, addDelay
                    // also runs the beat with the same silence file into its silenced beat file.
                    Single<File> audioFileWithSilence = FFmpegUtils.INSTANCE.createSilence(mContext, audioSilence, time).flatMap(audioSilenceFile -> {
                        Single<File> file = Single.just(audioSilenceFile);
                        if (!isACapella()) {
                            file = file.map(silenceFile -> {
                                File[] filesList = new File[2];
                                if (mStudioInteractor.getMediaProcessing().getBeat() != null) {
                                    filesList[0] = FSManager.getBeatFile(mStudioInteractor.getMediaProcessing().getBeat());
                                    filesList[1] = FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getBeat().getId());
                                } else {
                                    //custom beat
                                    filesList[0] = new File(Uri.parse(mStudioInteractor.getMediaProcessing().getCustomBeat().getMediaUri()).getPath());
                                    filesList[1] = FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getCustomBeat().getId());
                                }
                                return filesList;
                            }).flatMap(filesList -> FFmpegUtils.INSTANCE.addDelay(mContext, audioSilenceFile, filesList[0], filesList[1]));
                        }
                        return file;
                    }).map(audioSilencedBeat -> {
                        // A fresh temp wav receives the voice track delayed by the silence.
                        try {
                            return FileUtils.createTmpAudioFile(mContext, "tmp_audio", ".wav");
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                    }).flatMap(tmpFile -> FFmpegUtils.INSTANCE.addDelay(mContext, audioSilence, mergedFile, tmpFile).doOnSuccess(tmpMixedFile -> {
                        // The padded mix replaces the voice file: the old file is deleted, then
                        // the temp file is renamed into its place, and a failed rename makes the
                        // chain fail.
                        FSManager.getVoiceAudioFile().delete();
                        if (!tmpMixedFile.renameTo(FSManager.getVoiceAudioFile())) {
                            throw Exceptions.propagate(new RuntimeException("Unable to rename file"));
                        }
                    }));
                    return audioFileWithSilence;
                }

            } catch (IOException e) {
                // An IO error while creating the silence file is only printed, and the chain
                // continues without padding.
                e.printStackTrace();
            }
            // When no padding is added, a placeholder value is emitted so the chain still
            // completes and the view is told the audio is ready.
            return Single.just(Boolean.FALSE);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(mixedFile -> {
            if (isViewAttached()) {
                getMvpView().audioFilePrepared();
            }
        }, throwable -> {
            TalrevanLog.addLog(throwable);
            if (isViewAttached()) {
                getMvpView().displayRecordingError();
            }
        });
    }

    boolean checkMediaProcessingValid() {
        // Unlike isACapella, this also handles a null interactor; on failure it logs the class
        // name and closes the studio.
        if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
            TalrevanLog.addLog("media processing null (" + getClass().getSimpleName() + ")");
            if (isViewAttached()) {
                getMvpView().closeStudio();
            }
            return false;
        }
        return true;
    }

    public void logStudioCameraSwitch(boolean front) {
        mAnalyticsManager.logStudioCameraFilp(front);
    }

    void checkRam() {
        // First link of the pre-record checks: RAM, then battery, then storage. Each stage moves
        // on only when its own check passes, so at most one warning shows.
        long availableRam = DeviceUtils.getAvailableMemory();
        TalrevanLog.addLog("Available RAM: " + availableRam);
        // The threshold is 2 * 1024 * 1024 = 2097152, in the unit that getAvailableMemory returns.
        if (availableRam < 2 * 1024 * 1024 && isViewAttached()) {
            getMvpView().displayRAMWarning();
        } else {
            checkBattery();
        }
    }

    void checkBattery() {
        int batteryPercentage = DeviceUtils.getBatteryPercentage(mContext);
        // Below 10 percent, e.g. 9, shows the warning and ends the chain; 10 or more moves on to
        // the storage check.
        if (batteryPercentage < 10) {
            TalrevanLog.addLog("VideoRecord battery low");
            if (isViewAttached()) {
                getMvpView().displayBatteryWarning();
            }
        } else {
            checkStorageSpace();
        }
    }

    void checkStorageSpace() {
        boolean hasSufficientSpace = FSManager.checkIfSufficientSpace(mContext.getFilesDir().getPath());
        if (!hasSufficientSpace) {
            TalrevanLog.addLog("VideoRecord insufficient Space");
            if (isViewAttached()) {
                getMvpView().displayInsufficientSpaceWarning();
            }
        }
    }

    public void voiceFeedbackSwitched(boolean activated) {
        // Switches the engine's voice feedback and logs the new state.
        mAudioEngineThread.setVoiceFeedback(activated);
        mAnalyticsManager.logHasVoiceFeedback(activated);
    }

    public boolean isAudioFilePreparing() {
        // True while the preparation chain has neither finished nor failed.
        return prepareAudioFileSubscription != null && !prepareAudioFileSubscription.isDisposed();
    }

    public void checkAudioFilePreparing() {
        // Sends audioFilePrepared again to a view that reattached after preparation ended; a
        // disposed subscription counts as finished, whether it succeeded or failed.
        if (prepareAudioFileSubscription != null && prepareAudioFileSubscription.isDisposed() && isViewAttached()) {
            getMvpView().audioFilePrepared();
        }
    }

}
