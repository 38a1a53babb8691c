/*
 * Drives the studio publish screen: it fills the view from the interactor's shared
 * MediaProcessing, builds the final video in the background with FFmpeg and the audio engine,
 * checks the form both live and on submit, and hands the item to an upload job. generateVideoInfo
 * must run first, because it sets mVideoFile, which startMuxing and generateVideoCover read. The
 * final file that FSManager keys on the processing id is the common point: muxing writes it, the
 * cover and extract pickers read it, publish records it, and cleanUnfinished deletes it unless
 * publishing is pending. Extract preview looping uses lastPlayingTimeStamp and playDisposable.
 */
package com.talrevan.ui.studionew.publish;

import android.app.job.JobScheduler;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.talrevan.app.R;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.FSManager;
import com.talrevan.models.CustomBeat;
import com.talrevan.models.MediaProcessing;
import com.talrevan.models.MediaProcessingBattle;
import com.talrevan.models.MediaProcessingKeak;
import com.talrevan.models.Mention;
import com.talrevan.models.PublishAfterProcessing;
import com.talrevan.network.UploadJobService;
import com.talrevan.toolbox.FFmpegUtils;
import com.talrevan.toolbox.FileUtils;
import com.talrevan.toolbox.ThumbnailUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.studionew.StudioInteractor;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Keeps one disposable per long-lived pipeline, so each can be replaced or cancelled without
 * affecting the others.
 */
public class StudioPublishPresenter extends BasePresenter<StudioPublishMvpView> {
    private final StudioInteractor mStudioInteractor;
    private final AnalyticsManager mAnalyticsManager;
    private final Context mContext;
    /**
     * Extract player position in milliseconds; startPlayingTimer subtracts it from the extract end
     * to get the remaining play time.
     */
    private int lastPlayingTimeStamp = 0;
    /**
     * Disposed by unsubscribeMuxing at the start of each startMuxing call, so a rerun cancels the
     * previous pipeline before starting its own.
     */
    private Disposable mSubscribeMuxing;
    /**
     * Recorded source video, assigned only in generateVideoInfo and null before that call.
     */
    private File mVideoFile;
    private Disposable fieldsNotEmptyValidator;
    private Disposable playDisposable;

    @Inject
    public StudioPublishPresenter(StudioInteractor studioInteractor,
                                  AnalyticsManager analyticsManager,
                                  Context context) {
        mStudioInteractor = studioInteractor;
        mAnalyticsManager = analyticsManager;
        mContext = context;
    }

    /**
     * mVideoFile is set even when no view is attached, but the UI is filled only when one is.
     * Battles lock the title and hide the privacy editor. A battle that is not a response gets an
     * automatic title, and a response hides the message field instead. Other items can edit the
     * title, and their privacy status is always set on the item and shown.
     */
    void generateVideoInfo(String videoPath) {
        mVideoFile = new File(videoPath);
        if (isViewAttached()) {
            MediaProcessing mediaProcessing = mStudioInteractor.getMediaProcessing();
            if (mediaProcessing instanceof MediaProcessingBattle) {
                getMvpView().enableEditVideoTitle(false);
                MediaProcessingBattle mediaProcessingBattle = (MediaProcessingBattle) mediaProcessing;
                if (!mediaProcessingBattle.isResponse()) {
                    // Overwrites any existing title with the formatted creator and opponent
                    // usernames.
                    mediaProcessing.setTitle(mContext.getString(R.string.battle_publish_versus, mediaProcessingBattle.getBattleCreator().getUsername(), mediaProcessingBattle.getBattleOpponent().getUsername()));
                } else {
                    getMvpView().showMessageField(false);
                }
                getMvpView().showEditPrivacyStatus(false);
            } else {
                getMvpView().enableEditVideoTitle(true);
                // Items carrying a prize money id or a quest id hide the privacy editor, but their
                // status is still defaulted and displayed below.
                if (!TextUtils.isEmpty(mStudioInteractor.getMediaProcessing().getPrizeMoneyId())) {
                    getMvpView().showEditPrivacyStatus(false);
                } else if (!TextUtils.isEmpty(mStudioInteractor.getMediaProcessing().getQuestId())) {
                    getMvpView().showEditPrivacyStatus(false);
                } else {
                    getMvpView().showEditPrivacyStatus(true);
                }
                // The default is written back into the shared MediaProcessing, so
                // onEditPrivacyStatus later sees "public" rather than null.
                if (mediaProcessing.getPrivacyStatus() == null) {
                    mediaProcessing.setPrivacyStatus("public");
                }
                setPrivacyStatus(mediaProcessing.getPrivacyStatus());
            }
            getMvpView().setVideoTitle(mediaProcessing.getTitle());
            getMvpView().setMessage(mediaProcessing.getDescription());
            if (!TextUtils.isEmpty(mStudioInteractor.getHashtag())) {
                getMvpView().addHashTagToDescription(mStudioInteractor.getHashtag());
            }
            // A custom beat gets an editable label: artist and title give "Artist - Title", an
            // artist with no title gives "Artist - ", and no artist gives the title alone. A stock
            // beat uses the localized format and cannot be edited. With no beat the section is
            // hidden and its label cleared.
            CustomBeat customBeat = mediaProcessing.getCustomBeat();
            if (customBeat != null) {
                getMvpView().showBeatSection(true);
                getMvpView().enableEditBeatTitle(true);
                if (TextUtils.isEmpty(customBeat.getArtist())) {
                    getMvpView().setBeatTitle(customBeat.getTitle());
                } else {
                    if (TextUtils.isEmpty(customBeat.getTitle())) {
                        getMvpView().setBeatTitle(String.format("%s - ", customBeat.getArtist()));
                    } else {
                        getMvpView().setBeatTitle(String.format("%s - %s", customBeat.getArtist(), customBeat.getTitle()));
                    }
                }

            } else if (mediaProcessing.getBeat() != null) {
                getMvpView().showBeatSection(true);
                getMvpView().enableEditBeatTitle(false);
                getMvpView().setBeatTitle(String.format(Locale.getDefault(), mContext.getString(R.string.localbeat_artist_title), mediaProcessing.getBeat().getArtist(), mediaProcessing.getBeat().getTitle()));
            } else {
                getMvpView().showBeatSection(false);
                getMvpView().enableEditBeatTitle(false);
                getMvpView().setBeatTitle("");
            }

            // Runs after the fields are filled, and only while a view is attached.
            generateVideoCover();

        }

    }

    /**
     * Rebuilds the final video at the FSManager path through one of three routes: audio mode,
     * video mode with an effect, or video mode without one. Every route initializes the player
     * with the final file on success, or logs and reports failure. Failing to create a temp file
     * reports failure at once, without starting a pipeline.
     */
    public void startMuxing() {
        MediaProcessing mediaProcessing = mStudioInteractor.getMediaProcessing();
        unsubscribeMuxing();
        try {
            File tmpVoiceFile = FileUtils.createTmpAudioFile(mContext, "audioVoicefile", ".wav");
            File tmpVideoFile = FileUtils.createTmpVideoFile(mContext, "video");
            // Removes output from an earlier run before the new pipeline writes to the same path.
            FSManager.getFinalVideoFile(mediaProcessing.getId()).delete();
            if (mediaProcessing.isAudio()) {//audio mode
                File tmpMergeAudioFile = FileUtils.createTmpAudioFile(mContext, "audiofile", ".wav");
                File tmpBeatFile = FileUtils.createTmpAudioFile(mContext, "audioBeatfile", ".wav");

                // A silenced copy of the beat is used when it exists. Otherwise the stock beat's
                // file is used, or the custom beat's media URI resolved to a path. With neither
                // beat, this stays null.
                File beatFile = null;
                if (mediaProcessing.getBeat() != null) {
                    beatFile = FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getBeat().getId()).exists() ?
                            FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getBeat().getId()) :
                            FSManager.getBeatFile(mediaProcessing.getBeat());
                } else if (mediaProcessing.getCustomBeat() != null) {
                    beatFile = FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getCustomBeat().getId()).exists() ?
                            FSManager.getSilencedBeatFile(mStudioInteractor.getMediaProcessing().getCustomBeat().getId()) :
                            new File(FileUtils.getPath(mContext, Uri.parse(mediaProcessing.getCustomBeat().getMediaUri())));
                }
                // Runs on the io scheduler, in this order: beat to WAV, voice to WAV, effect
                // applied to the voice WAV (the effect id is parsed as an int), mix into
                // tmpMergeAudioFile, mux with the recorded video, then latency shift into the
                // final file. Voice volume 100 gives gain 3.0 and beat volume 50 gives 1.0. The
                // mix offset is latency plus 48 with a stock beat, otherwise plus 24: latency 120
                // with a stock beat gives 168. The reverse shift takes seconds, so 120 becomes
                // 0.12.
                mSubscribeMuxing = FFmpegUtils.INSTANCE
                        .transcodeToWav(mContext, beatFile, tmpBeatFile) //beat file to wav
                        .flatMap(obj -> FFmpegUtils.INSTANCE.transcodeToWav(mContext, FSManager.getVoiceAudioFile(), tmpVoiceFile)) // voice file to wav
                        .map(obj -> mStudioInteractor.getTalrevanAudioEngineThread().getAudioEngineBridge().applyEffect(tmpVoiceFile.getAbsolutePath(), Integer.parseInt(mediaProcessing.getAudioEffectId())))
                        .map(obj -> mStudioInteractor.getTalrevanAudioEngineThread().getAudioEngineBridge().mixAudioFiles( //mix voice and beat
                                tmpVoiceFile.getAbsolutePath(),
                                tmpBeatFile.getAbsolutePath(),
                                tmpMergeAudioFile.getAbsolutePath(),
                                (mediaProcessing.getVoiceVolume() / 100f) * 3,
                                (mediaProcessing.getBeatVolume() / 100f) * 2,
                                (mediaProcessing.getLatency() + (mediaProcessing.getBeat() != null ? 48 : 24)),
                                0))
                        .flatMap(mixResponse -> FFmpegUtils.INSTANCE.muxVideo(mContext, mVideoFile, tmpMergeAudioFile, tmpVideoFile))// merge to video
                        .flatMap(obj -> FFmpegUtils.INSTANCE.applyReverseLatency(mContext, tmpVideoFile, FSManager.getFinalVideoFile(mediaProcessing.getId()), mediaProcessing.getLatency() / 1000f))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(transcodeVoiceFileResponse -> {
                                    if (isViewAttached()) {
                                        getMvpView().initPlayer(FSManager.getFinalVideoFile(mediaProcessing.getId()));
                                        getMvpView().displayMuxingCompleted();
                                    }
                                },
                                throwable -> {
                                    TalrevanLog.addLog(throwable);
                                    if (isViewAttached()) {
                                        getMvpView().displayMuxingFailed();
                                    }
                                });
            } else { //else video mode
                // The effect path runs only when the audio effect id is non-empty and not "0".
                if (!TextUtils.isEmpty(mediaProcessing.getAudioEffectId()) && !mediaProcessing.getAudioEffectId().equals("0")) {
                    // Extracts the video's audio to WAV, applies the effect to it, and puts it
                    // back as the video's audio track in tmpVideoFile. It then scales the volume
                    // into the final file, where voice volume 50 gives 1.5. Results reach the main
                    // thread 500 ms after the last step.
                    mSubscribeMuxing = FFmpegUtils.INSTANCE
                            .transcodeToWav(mContext, mVideoFile, tmpVoiceFile) //video to wav
                            .map(obj -> mStudioInteractor.getTalrevanAudioEngineThread().getAudioEngineBridge().applyEffect(tmpVoiceFile.getAbsolutePath(), Integer.parseInt(mediaProcessing.getAudioEffectId()))) // apply effect
                            .flatMap(obj -> FFmpegUtils.INSTANCE.replaceAudioForVideo(mContext, mVideoFile, tmpVoiceFile, tmpVideoFile)) // build video file
                            .flatMap(obj -> FFmpegUtils.INSTANCE.setAudioVolume(mContext, tmpVideoFile, FSManager.getFinalVideoFile(mediaProcessing.getId()), (mediaProcessing.getVoiceVolume() / 100f) * 3))
                            .delay(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(transcodeVoiceFileResponse -> {
                                        if (isViewAttached()) {
                                            getMvpView().initPlayer(FSManager.getFinalVideoFile(mediaProcessing.getId()));
                                            getMvpView().displayMuxingCompleted();
                                        }
                                    },
                                    throwable -> {
                                        TalrevanLog.addLog(throwable);
                                        if (isViewAttached()) {
                                            getMvpView().displayMuxingFailed();
                                        }
                                    });
                } else {
                    // With no effect, only the volume step runs, straight from the source video to
                    // the final file. Single.just starts the chain so that the same delay and
                    // callbacks apply.
                    mSubscribeMuxing = Single.just(true)
                            .flatMap(obj1 -> FFmpegUtils.INSTANCE.setAudioVolume(mContext, mVideoFile, FSManager.getFinalVideoFile(mediaProcessing.getId()), (mediaProcessing.getVoiceVolume() / 100f) * 3))
                            .delay(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result1 -> {
                                        if (isViewAttached()) {
                                            getMvpView().initPlayer(FSManager.getFinalVideoFile(mediaProcessing.getId()));
                                            getMvpView().displayMuxingCompleted();
                                        }
                                    },
                                    throwable -> {
                                        TalrevanLog.addLog(throwable);
                                        if (isViewAttached()) {
                                            getMvpView().displayMuxingFailed();
                                        }
                                    });
                }
            }


        } catch (IOException e) {
            // Reached only when temp file creation fails, before any subscription exists.
            TalrevanLog.addLog(e);
            if (isViewAttached()) {
                getMvpView().displayMuxingFailed();
            }
        }
    }

    /**
     * Takes the first frame on the io scheduler. An empty string stands for no frame or a caught
     * IOException, and only a non-empty path replaces the thumbnail. Clearing
     * keepOriginalThumbnail here contrasts with saveCoverPath, which sets it true for a
     * user-picked cover.
     */
    private void generateVideoCover() {
        Single.just(Uri.fromFile(mVideoFile))
                .subscribeOn(Schedulers.io())
                .map(uriVideo -> {
                    try {
                        File cover = ThumbnailUtils.getFirstFrameOfVideo(mContext, uriVideo);
                        return cover != null ? cover.getPath() : "";
                    } catch (IOException e) {
                        TalrevanLog.addLog(e);
                    }
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cover -> {
                    if (!TextUtils.isEmpty(cover)) {
                        mStudioInteractor.getMediaProcessing().replaceThumbnail(cover);
                        mStudioInteractor.getMediaProcessing().setKeepOriginalThumbnail(false);
                        if (isViewAttached()) {
                            getMvpView().showVideoCover(cover);
                        }
                    }
                }, TalrevanLog::addLog);
    }

    /**
     * Checks in order and returns false at the first failure, after showing that one error. The
     * title is required only for MediaProcessingKeak. The description is required for
     * MediaProcessingKeak and for battles that are not responses. The beat title is required
     * whenever a custom beat exists. The combiner in observeFieldsNotEmpty repeats these rules, so
     * change both together.
     */
    boolean validateInput(String videoTitle, String description, String beatTitle) {
        if (TextUtils.isEmpty(videoTitle)
                && mStudioInteractor.getMediaProcessing() instanceof MediaProcessingKeak) {
            if (isViewAttached()) {
                getMvpView().showVideoTitleError();
            }
            return false;
        }

        if (TextUtils.isEmpty(description)
                && (mStudioInteractor.getMediaProcessing() instanceof MediaProcessingKeak
                || (mStudioInteractor.getMediaProcessing() instanceof MediaProcessingBattle && !((MediaProcessingBattle) mStudioInteractor.getMediaProcessing()).isResponse()))) {
            if (isViewAttached()) {
                getMvpView().showVideoMessageError();
            }
            return false;
        }

        if (mStudioInteractor.getMediaProcessing().getCustomBeat() != null &&
                TextUtils.isEmpty(beatTitle)) {
            if (isViewAttached()) {
                getMvpView().showBeatTitleError();
            }
            return false;
        }
        return true;
    }

    /**
     * Copies the form into the shared MediaProcessing and saves it. It then logs analytics, marks
     * the item PENDING_START, saves again, schedules the upload job by id, and closes the studio.
     */
    void publish(String videoTitle, String description, ArrayList<Mention> mentions, String beatTitle) {
        MediaProcessing mediaProcessing = mStudioInteractor.getMediaProcessing();
        mediaProcessing.setPublishAfterProcessing(new PublishAfterProcessing());
        // The beat field holds the combined label built in generateVideoInfo. The whole text
        // becomes the title and the artist is cleared, so "Artist - Title" is stored as the title
        // alone.
        if (mediaProcessing.getCustomBeat() != null) {
            mediaProcessing.getCustomBeat().setTitle(beatTitle);
            mediaProcessing.getCustomBeat().setArtist(null);
        }
        mediaProcessing.setTitle(videoTitle);
        mediaProcessing.setDescription(description);
        // Mentions are copied into a RealmList, the list type setMentions takes.
        RealmList<Mention> mentionsArray = new RealmList<>();
        mentionsArray.addAll(mentions);
        mediaProcessing.setMentions(mentionsArray);
        mediaProcessing.setAudioEffectVolume(100f);
        // Used hashtags are replaced only when the description contains one; otherwise the earlier
        // value stays.
        if (com.talrevan.toolbox.TextUtils.containHashTag(description)) {
            mediaProcessing.setUsedHashtag(com.talrevan.toolbox.TextUtils.findHashtags(description));
        }
        // The recorded path is the file that startMuxing writes.
        mediaProcessing.setLocalVideoPath(FSManager.getFinalVideoFile(mediaProcessing.getId()).getPath());
        mediaProcessing.saveToRealm();
        mAnalyticsManager.logStudioPublish(mediaProcessing);
        mAnalyticsManager.logContentCreated();
        TalrevanLog.addLog(" Click Publish " + mediaProcessing.toString());
        // PENDING_START also stops cleanUnfinished from deleting the final file.
        mediaProcessing.setState(MediaProcessing.State.PENDING_START);
        mediaProcessing.saveToRealm();
        // A scheduling failure is only logged; the studio still closes and the item stays saved as
        // PENDING_START.
        try {
            JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            UploadJobService.Companion.startJobService(mContext,
                    jobScheduler,
                    mediaProcessing.getId());
        } catch (Exception e) {
            TalrevanLog.addLog(e);
        }
        if (isViewAttached()) {
            getMvpView().closeStudio(mediaProcessing);
        }

    }

    /**
     * Converts milliseconds to whole seconds by integer division: 12999 gives 12.
     */
    void saveDuration(int duration) {
        mStudioInteractor.getMediaProcessing().setDuration(duration / 1000);
    }


    /**
     * Resets to null after disposing, so repeated calls do nothing.
     */
    private void unsubscribeMuxing() {
        if (mSubscribeMuxing != null) {
            mSubscribeMuxing.dispose();
            mSubscribeMuxing = null;
        }
    }

    /**
     * Returns false and closes the studio, through the no-argument closeStudio, when the
     * interactor or its MediaProcessing is missing. Callers should then stop using this presenter.
     */
    boolean checkMediaProcessingValid() {
        if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {
            TalrevanLog.addLog("media processing null (" + StudioPublishPresenter.class.getSimpleName() + ")");
            if (isViewAttached()) {
                getMvpView().closeStudio();
            }
            return false;
        }
        return true;
    }

    /**
     * Stores a user-chosen cover and sets keepOriginalThumbnail true, the opposite of the
     * automatic cover in generateVideoCover.
     */
    void saveCoverPath(String cover) {
        mStudioInteractor.getMediaProcessing().replaceThumbnail(cover);
        mStudioInteractor.getMediaProcessing().setKeepOriginalThumbnail(true);
    }

    /**
     * Passes the final muxed file, which exists only once startMuxing has written it.
     */
    public void onEditCover() {
        if (isViewAttached()) {
            getMvpView().startChooseThumbnail(FSManager.getFinalVideoFile(mStudioInteractor.getMediaProcessing().getId()).getPath());
        }
    }

    /**
     * Uses the same final file as onEditCover, so extract bounds are picked on the processed
     * video.
     */
    public void onEditExtract() {
        if (isViewAttached()) {
            getMvpView().startChooseExtract(FSManager.getFinalVideoFile(mStudioInteractor.getMediaProcessing().getId()).getPath());
        }
    }

    /**
     * Deletes the final file unless the state is PENDING_START or PUBLISH_LATER, since in those
     * states the file is kept. Nothing happens when no MediaProcessing exists.
     */
    public void cleanUnfinished() {
        if (mStudioInteractor.getMediaProcessing() != null && !MediaProcessing.State.PENDING_START.equals(mStudioInteractor.getMediaProcessing().getState()) && !MediaProcessing.State.PUBLISH_LATER.equals(mStudioInteractor.getMediaProcessing().getState())) {
            File file = FSManager.getFinalVideoFile(mStudioInteractor.getMediaProcessing().getId());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Any value other than "private" or "unlisted" falls through to the public label, "public"
     * included.
     */
    private void setPrivacyStatus(String newStatus) {
        if (isViewAttached()) {
            switch (newStatus) {
                case "private":
                    getMvpView().setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_private_title));
                    break;
                case "unlisted":
                    getMvpView().setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_unlisted_title));
                    break;
                case "public":
                default:
                    getMvpView().setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_public_title));
            }
        }
    }

    public void onEditPrivacyStatus() {
        if (isViewAttached()) {
            getMvpView().startEditPrivacyStatus(mStudioInteractor.getMediaProcessing().getPrivacyStatus());
        }
    }

    /**
     * Stores the new status first, so a later onEditPrivacyStatus opens with it, then refreshes
     * the label.
     */
    public void updateVideoPrivacyStatus(String newStatus) {
        mStudioInteractor.getMediaProcessing().setPrivacyStatus(newStatus);
        setPrivacyStatus(newStatus);
    }

    /**
     * Each field is debounced by 200 ms. combineLatest emits only after all three fields have
     * produced a value; RxBinding's textChangeEvents emits the current text on subscribe. The
     * combiner returns true when the form passes the same rules as validateInput, and true enables
     * the primary button.
     */
    public void observeFieldsNotEmpty(TextView titleView, TextView messageView, TextView beatTitleView) {
        Observable<String> titleObs = RxTextView.textChangeEvents(titleView)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(textViewTextChangeEvent -> textViewTextChangeEvent.text().toString());
        Observable<String> messageObs = RxTextView.textChangeEvents(messageView)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(textViewTextChangeEvent -> textViewTextChangeEvent.text().toString());
        Observable<String> beatTitleobs = RxTextView.textChangeEvents(beatTitleView)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(textViewTextChangeEvent -> textViewTextChangeEvent.text().toString());

        // Disposes any earlier validator, so calling this again does not leave two subscriptions
        // driving the button.
        if (fieldsNotEmptyValidator != null) {
            fieldsNotEmptyValidator.dispose();
        }
        fieldsNotEmptyValidator = Observable.combineLatest(
                titleObs, messageObs, beatTitleobs,
                (videoTitle, message, beatTitle) -> {
                    if (TextUtils.isEmpty(videoTitle)
                            && mStudioInteractor.getMediaProcessing() instanceof MediaProcessingKeak) {
                        return false;
                    }
                    if (TextUtils.isEmpty(message)
                            && (mStudioInteractor.getMediaProcessing() instanceof MediaProcessingKeak
                            || (mStudioInteractor.getMediaProcessing() instanceof MediaProcessingBattle && !((MediaProcessingBattle) mStudioInteractor.getMediaProcessing()).isResponse()))) {
                        return false;
                    }
                    if (mStudioInteractor.getMediaProcessing().getCustomBeat() != null
                            && TextUtils.isEmpty(beatTitle)) {
                        return false;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fieldsEmpty -> {
                    if (isViewAttached()) {
                        getMvpView().enablePrimaryButton(fieldsEmpty);
                    }
                }, TalrevanLog::addLog);
    }

    /**
     * Disposes the field validator and the play timer before detaching. Muxing results that arrive
     * later are dropped by their isViewAttached checks.
     */
    @Override
    public void detachView() {
        if (fieldsNotEmptyValidator != null) {
            fieldsNotEmptyValidator.dispose();
        }
        if (playDisposable != null) {
            playDisposable.dispose();
        }
        super.detachView();
    }

    /**
     * Narrows the long bounds to int for storage on the item.
     */
    public void saveVideoExtract(long start, long end) {
        mStudioInteractor.getMediaProcessing().setHighlightMarkin((int) start);
        mStudioInteractor.getMediaProcessing().setHighlightMarkout((int) end);
    }

    /**
     * The saved position becomes the starting point for startPlayingTimer's delay.
     */
    public void saveCurrentPosition(int currentPos) {
        this.lastPlayingTimeStamp = currentPos;
    }

    /**
     * Resets the saved position to the extract start, so the next timer measures the whole
     * extract.
     */
    public void seekToExtractStart() {
        lastPlayingTimeStamp = mStudioInteractor.getMediaProcessing().extractFromMs();
        if (isViewAttached()) {
            getMvpView().seekExtractPlayer(lastPlayingTimeStamp);
        }
    }

    /**
     * Fires after extractToMs minus lastPlayingTimeStamp: an end of 15000 and a position of 9000
     * pause playback after 6000 ms. It then seeks back to the extract start, so each play covers
     * only the extract. Any earlier timer is cancelled first.
     */
    public void startPlayingTimer() {
        cancelPlayingTimer();
        playDisposable = Single.just(true)
                .delay(mStudioInteractor.getMediaProcessing().extractToMs() - lastPlayingTimeStamp, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    if (isViewAttached()) {
                        getMvpView().pauseExtractPlayer();
                        seekToExtractStart();
                    }
                }, TalrevanLog::addLog);
    }

    /**
     * Disposes any pending timer. The field is left set, which is harmless because disposing an
     * already disposed Disposable has no effect.
     */
    public void cancelPlayingTimer() {
        if (playDisposable != null) {
            playDisposable.dispose();
        }
    }

}
