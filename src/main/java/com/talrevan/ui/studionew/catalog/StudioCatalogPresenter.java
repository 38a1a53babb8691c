/*
 * Drives the studio beat catalog screen: it loads a short list of beats for the "$new" category
 * and then pages of beat categories, and turns a user-picked audio file into a custom beat. It
 * also mirrors beat update and delete events from a shared bus onto the view, and records
 * analytics. One PaginationHandler holds the catalog's continuation token across the first load
 * and each later page. The bus subscription opens after the first successful beat load and is
 * disposed on detach. Every view call is guarded by isViewAttached, because results and callbacks
 * can arrive after the view is gone.
 */
package com.talrevan.ui.studionew.catalog;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.PaginationHandler;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.models.Beat;
import com.talrevan.models.BeatCategory;
import com.talrevan.models.BeatFacetedResults;
import com.talrevan.models.CustomBeat;
import com.talrevan.models.MediaProcessingBattle;
import com.talrevan.models.beatfacet.BeatQuery;
import com.talrevan.toolbox.FileUtils;
import com.talrevan.toolbox.exceptions.MimeTypeException;
import com.talrevan.toolbox.exceptions.SampleRateException;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;
import com.talrevan.ui.beatupload.BeatsEventBus;
import com.talrevan.ui.studionew.StudioInteractor;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class StudioCatalogPresenter extends BasePresenter<StudioCatalogMvpView> {

    
    // Members

    private final
    BeatsDataManager mBeatsDataManager;

    /**
     * Holds the continuation token for catalog pages only; after each page, a non-null token tells
     * the view to show a loading item for the next page.
     */
    private final
    PaginationHandler mPaginationHandler;

    private final
    StudioInteractor mStudioInteractor;

    /**
     * Kept so subscribeToBeatBus can skip duplicate subscriptions and detachView can dispose the
     * one that is open.
     */
    private
    Disposable beatBusSubscription;

    private final
    AnalyticsManager mAnalyticsManager;

    private final Context mContext;

    // Methods
    
    @Inject StudioCatalogPresenter(BeatsDataManager beatsDataManager, StudioInteractor studioInteractor, AnalyticsManager analyticsManager, Context context) {
        mBeatsDataManager = beatsDataManager;
        // Built here rather than injected, so each presenter pages independently of other screens.
        mPaginationHandler = new PaginationHandler();
        mStudioInteractor = studioInteractor;
        mAnalyticsManager = analyticsManager;
        mContext = context;
    }

    /**
     * Both the first load and loadMore use this, so they page through the same token in
     * mPaginationHandler.
     */
    private Maybe<List<BeatCategory>> requestObservable() {
        return mBeatsDataManager.getBeatCatalog(null, mPaginationHandler, null);
    }

    void loadHotBeatsAndBeatCategories() {

        if (isViewAttached())
            getMvpView().showSkeleton();

        // Reset before the first page so a reload starts the catalog from the beginning instead of
        // from the last token.
        mPaginationHandler.resetToken();

        BeatQuery newBeatQuery = new BeatQuery();
        newBeatQuery.setCategoryId("$new");

        // Uses its own fresh PaginationHandler, so this search never moves the catalog token. The
        // categories are requested in flatMap only after the beats arrive; if the search completes
        // with no value, neither step runs and no categories load.
        mBeatsDataManager.searchBeats(newBeatQuery, 3, new PaginationHandler())
                .map(BeatFacetedResults::getItems)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(beats -> {
                    if (isViewAttached())
                        getMvpView().setBeats(beats);

                    // Safe to call on every reload, because the method returns early once a
                    // subscription exists.
                    subscribeToBeatBus();
                })
                .flatMap(beats -> requestObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beatCategories -> {
                    if (isViewAttached()) {

                        getMvpView().displayCategories(beatCategories);

                        if (mPaginationHandler.getContinuationToken() != null)
                            getMvpView().addLoadingItem();
                    }
                }, e -> {

                    // A failure in either the beat search or the category request lands here; an
                    // unknown host also shows the no-connection message on top of the load error.
                    TalrevanLog.addLog(e);

                    if (isViewAttached()) {
                        getMvpView().showLoadError();

                        if (e instanceof UnknownHostException)
                            getMvpView().noConnectionError();
                    }
                });
    }

    void loadMoreBeatCategories() {

        // A null token means there is no further page to ask for, so no request is made.
        if (mPaginationHandler.getContinuationToken() == null)
            return;

        requestObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beatCategories -> {
                    if (isViewAttached()) {

                        getMvpView().displayMoreCategories(beatCategories);

                        if (mPaginationHandler.getContinuationToken() != null)
                            getMvpView().addLoadingItem();
                    }
                }, e -> {

                    TalrevanLog.addLog(e);

                    if (isViewAttached()) {

                        // On a paging failure, the screen keeps the categories it already shows;
                        // only the trailing loading item is removed.
                        getMvpView().removeLoadingItem();

                        if (e instanceof UnknownHostException)
                            getMvpView().noConnectionError();
                    }
                });
    }

    void setAcapella() {

        mStudioInteractor.setMediaProcessingAcapella();
    }

    void validateAndSetCustomBeat(final Uri uri) {
        try {
            // On API 21 and later, the file is transcoded with FFmpeg before validation; older
            // devices validate the picked file directly through FileUtils.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //api 21
                // Transcode custom beat file ( output .m4a)
                try (InputStream uriData = mContext.getContentResolver().openInputStream(uri)){

                    if (uriData != null) {
                        TalrevanLog.addLog("File Uri: " + uri.toString() + " size: " + uriData.available());
                    }

                    // Copy the picked data into a custombeat file
                    final File customBeatFile = FileUtils.createFile(uriData);

                    // Create empty tmp file where we will transcode the custombeat data
                    final File tmpAudioFile = FileUtils.createTmpCustomBeatFile(mContext, "custombeat");

                    // Re-encodes only the audio to AAC at 128k and 48000 Hz into the temp file,
                    // overwriting it if it exists.
                    String[] cmd = {
                            "-i", customBeatFile.getAbsolutePath(), // input audio file
                            "-map", "a", // only audio channel
                            "-map", "-v?", // exclude video streams, if any
                            "-c:a", "aac", // aac codec
                            "-b:a", "128k", // output bit rate
                            "-ar", "48000", // output sample rate
                            "-y", // overwrite output file
                            tmpAudioFile.getAbsolutePath() // output audio file
                    };

                    TalrevanLog.addLog(Arrays.toString(cmd));

                    FFmpeg mFFmpeg = FFmpeg.getInstance(mContext::getApplicationContext);

                    // execute returns at once; the result arrives in these callbacks. onStart and
                    // onFinish show and hide the progress indicator around the run.
                    mFFmpeg.execute(cmd, new FFmpegExecuteResponseHandler() {
                        @Override public void onSuccess(final String message) {
                            TalrevanLog.addLog("Successfully executed FFmpeg command; " + message);
                            // Create custombeat from the transcoded file and check if it's valid
                            final CustomBeat customBeat = FileUtils.createCustomBeat(mContext, uri, customBeatFile, tmpAudioFile);

                            if (customBeat.getDuration() <= 0) {
                                // It's a corrupt file, notify the user and refuse it.
                                TalrevanLog.addLog(new IllegalStateException("custom beat duration 0"));

                                if (isViewAttached())
                                    getMvpView().showInvalidFileError();
                            }
                            else {
                                // Only a valid beat is stored on the interactor, before the view
                                // moves to recording.
                                mStudioInteractor.setMediaProcessingCustomBeat(customBeat);

                                if (isViewAttached())
                                    getMvpView().goRecordingScreen();
                            }
                        }
                        @Override public void onProgress(String message) {
                            TalrevanLog.addLog(message);
                        }
                        // A failed transcode gives the same invalid-file error as a corrupt
                        // result; progress is hidden by onFinish, not here.
                        @Override public void onFailure(String message) {
                            TalrevanLog.addLog("Failed to execute FFmpeg command; " + message);
                            if (isViewAttached())
                                getMvpView().showInvalidFileError();
                        }
                        @Override public void onKilled(String message) {
                            TalrevanLog.addLog("Killed FFmpeg command; " + message);
                        }
                        @Override public void onStart() {
                            TalrevanLog.addLog("Time start ffmpeg: " + System.currentTimeMillis());
                            if (isViewAttached()) {
                                getMvpView().showCustombeatTranscodeProgress(true);
                            }
                        }
                        @Override public void onFinish() {
                            TalrevanLog.addLog("Time finish ffmpeg: " + System.currentTimeMillis());
                            if (isViewAttached())
                                getMvpView().showCustombeatTranscodeProgress(false);
                        }});
                    // Logged as soon as the transcode is started, before the callbacks know
                    // whether the file is valid.
                    logStudioCustomBeat();
                }
                catch (FFmpegCommandAlreadyRunningException e) {
                    TalrevanLog.addLog(e);
                    if (isViewAttached()) {
                        getMvpView().showCustombeatTranscodeProgress(false);
                        // The view gets the uri back so it can deal with this same file while
                        // another FFmpeg command is still running.
                        getMvpView().onCustomBeatTranscodeFFmpegAlreadyRunningError(uri);
                    }
                }
                catch (IOException e) {
                    TalrevanLog.addLog(e);
                    if (isViewAttached()) {
                        getMvpView().showCustombeatTranscodeProgress(false);
                        getMvpView().showInvalidFileError();
                    }
                }
            }
            else {
                try {
                    // Create custombeat file and validate it
                    final CustomBeat customBeat = FileUtils.validateAndSetCustomBeat(mContext, uri);

                    // A null result changes nothing and shows nothing.
                    if (customBeat != null) {
                        // On this path the interactor is only updated while a view is attached.
                        if (isViewAttached()) {
                            mStudioInteractor.setMediaProcessingCustomBeat(customBeat);
                            logStudioCustomBeat();
                            getMvpView().goRecordingScreen();
                        }
                    }
                } catch (SampleRateException e) {
                    if (isViewAttached()) {
                        getMvpView().showInvalidSampleRateError();
                    }
                } catch (MimeTypeException e) {
                    if (isViewAttached()) {
                        getMvpView().showCustomBeatFormatError();
                    }
                } catch (Exception e) {
                    TalrevanLog.addLog(e);
                    if (isViewAttached()) {
                        getMvpView().showCustombeatTranscodeProgress(false);
                        getMvpView().showInvalidFileError();
                    }
                }

            }
        }
        catch (Exception e) {
            TalrevanLog.addLog(e);
            if (isViewAttached()) {
                getMvpView().showCustombeatTranscodeProgress(false);
                getMvpView().showInvalidFileError();
            }
        }
    }

    /**
     * The first argument to showCatalog is always true. The second is false only when mode is
     * false and the current media processing is a MediaProcessingBattle; for example, mode true
     * with a battle still passes (true, true).
     */
    public void bindCatalogMode(boolean mode) {
        if (isViewAttached()) {
            if (mode) {
                getMvpView().showCatalog(true, true);
            }
            else {
                if (mStudioInteractor.getMediaProcessing() instanceof MediaProcessingBattle) {
                    getMvpView().showCatalog(true, false);
                }
                else {
                    getMvpView().showCatalog(true, true);
                }
            }
        }
    }

    public void subscribeToBeatBus() {

        // The null check keeps repeated calls from stacking subscriptions; detachView sets the
        // field back to null so the next load subscribes again.
        if (beatBusSubscription == null) {

            beatBusSubscription = BeatsEventBus.INSTANCE.listenOnEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(busEvent -> {

                        if (isViewAttached()) {

                            // 0: beat updated, 1: beat deleted
                            switch (busEvent.getEvent()) {
                                case 0:
                                    getMvpView().updateBeat(busEvent.getBeat());
                                    break;
                                case 1:
                                    getMvpView().deleteBeat(busEvent.getBeatId());
                                    break;
                            }
                        }

                    }, TalrevanLog::addLog);
        }
    }

    @Override
    public void detachView() {
        if (beatBusSubscription != null) {
            // Disposed before super.detachView, so no bus event reaches a detached view.
            beatBusSubscription.dispose();
            beatBusSubscription = null;
        }
        super.detachView();
    }


    // Analytics

    void logStudioCatalogClose() {

        mAnalyticsManager.logStudioCatalogClose();
    }

    private void logStudioCustomBeat() {
         mAnalyticsManager.logStudioCustomBeat();
    }

    void logStudioBeatCategory(String screenName, String categoryId) {
        // Passes categoryId before screenName, the reverse of this method's own parameter order.
        mAnalyticsManager.logStudioBeatCategory(categoryId, screenName);
    }

    public void logBeatCategorySelected(BeatCategory category) {

        mAnalyticsManager.logStudioSelectBeatCategory(category);
    }

    void logStudioAcapella() {

        mAnalyticsManager.logStudioAcapella();
    }

    /**
     * Returns false and asks the view to close the studio when there is no interactor or no media
     * processing to record against; callers should stop when it is false.
     */
    boolean checkMediaProcessingValid() {

        if (mStudioInteractor == null || mStudioInteractor.getMediaProcessing() == null) {

            TalrevanLog.addLog("media processing null (" + StudioCatalogPresenter.class.getSimpleName() + ")");

            if (isViewAttached()) {
                getMvpView().closeStudio();
            }

            return false;
        }

        return true;
    }

    public void onBeatChosen(Beat beat) {

        mStudioInteractor.setMediaProcessingBeat(beat);
    }

    void logBeatPlay(Context context, Beat beat) {
        // A single play records two events: a play from the studio in-cell player, and a listen
        // keyed by the beat's id.
        mAnalyticsManager.logBeatPlayed(
                beat,
                AnalyticsConstants.Origin.STUDIO,
                AnalyticsConstants.PlayerFormat.IN_CELL,
                false);

        mAnalyticsManager.logBeatListened(context, beat.getId());
    }

    public void logBeatValid(Beat beat) {

        mAnalyticsManager.logBeatValid(AnalyticsConstants.Origin.STUDIO, beat);
    }
}
