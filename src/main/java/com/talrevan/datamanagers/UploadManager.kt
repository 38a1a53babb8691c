/*
 * Uploads a locally recorded media item (a keak, a battle or a clip) and publishes it to the
 * server, keeping its saved Realm record in step with the outcome. publishMediaProcessing marks
 * the record UPLOADING, then runs a chain that, for each file, asks the server for an upload
 * target, stores it on the object and uploads the file to Azure. The chain ends with the call that
 * creates the item from that object. On success cleanPublishing marks the record UPLOADED and
 * usually deletes it; on failure keakUploadFailed marks it FAILED with any server error code and
 * notifies the event bus and the server. Timing and file size go to analytics under the
 * "studio_upload" timer, which is started before the chain and stopped and finished in its
 * callbacks.
 */
package com.talrevan.datamanagers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talrevan.TalrevanApp
import com.talrevan.models.IKeakResponse
import com.talrevan.models.KeakResponse
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.network.QueuedActionsService
import com.talrevan.network.UploadFileToAzure
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.TimeSpentHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.profile.MediaProcessingEventBus
import com.talrevan.ui.profile.ProfileEventBus

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Injected as a single shared instance, so every upload started through it uses the same
 * uploadingScheduler and passes the same "studio_upload" timer name to timeSpentHelper.
 */
@Singleton
class UploadManager @Inject constructor(private val mContext: Context,
                                        private val mTalrevanApiHelper: TalrevanApiHelper,
                                        private val mTalrevanService: TalrevanService,
                                        internal val mAnalyticsManager: AnalyticsManager,
                                        private val platformManager: PlatformManager,
                                        internal val timeSpentHelper: TimeSpentHelper) {

    /**
     * newThread gives each subscription its own thread, so the blocking Azure uploads done inside
     * map steps run off the caller's thread, and separate uploads do not wait for each other.
     */
    private val uploadingScheduler: Scheduler = Schedulers.newThread()

    /**
     * The record is switched to UPLOADING and saved as soon as this is called, before anyone
     * subscribes; the network work starts only when the returned Completable is subscribed.
     */
    fun publishMediaProcessing(mediaProcessing: MediaProcessing): Completable {
        // Already uploading: nothing more to do
        if (MediaProcessing.State.UPLOADING == mediaProcessing.state) {
            // An already completed Completable means a second call for an item in flight starts no
            // second upload and reports success at once.
            return Completable.complete()
        }

        // The timer is stopped and finished only in the success and error callbacks below, so the
        // returned Completable must be subscribed for it to be closed.
        timeSpentHelper.startTimer("studio_upload")
        mediaProcessing.progress = 0
        mediaProcessing.state = MediaProcessing.State.UPLOADING
        // Saving progress 0 and UPLOADING before any network work keeps the stored record in step
        // with the in-memory state that the check above reads.
        mediaProcessing.saveToRealm()

        TalrevanLog.addLog(UploadManager::class.java.simpleName + " Start Publish : \n" + mediaProcessing)

        return if (mediaProcessing is MediaProcessingKeak) {

            if (mediaProcessing.isConvertBattleToKeak) {
                // Converting a battle into a keak uploads no files. The server call gets the
                // existing battle id and the object, and the outcome goes straight to
                // cleanPublishing, or to keakUploadFailed with no error code.
                mTalrevanApiHelper.call(mTalrevanService.convertBattleToKeak(mediaProcessing.convertBattleId, mediaProcessing))
                        .subscribeOn(uploadingScheduler)
                        .doOnSuccess { cleanPublishing(mediaProcessing.id, mediaProcessing.type) }
                        .doOnError { throwable ->
                            TalrevanLog.addLog(throwable)
                            keakUploadFailed(mediaProcessing.id, mediaProcessing.type)
                        }
                        .ignoreElement()
            } else {
                // Runs the full keak chain (video, thumbnail, audio, create) on the upload
                // scheduler. Both the success and failure handlers below close the timer and log
                // the upload time with the video file's size.
                publishKeak(mediaProcessing)
                        .subscribeOn(uploadingScheduler)
                        .doOnSuccess { keakResponse: KeakResponse? ->
                            Timber.d("Successfully uploaded Keak")
                            timeSpentHelper.stopTimer("studio_upload")
                            // finishTimer's result is the elapsed upload time, logged together
                            // with the video file's length in bytes.
                            mAnalyticsManager.logUploadTime(timeSpentHelper.finishTimer("studio_upload"),
                                    File(mediaProcessing.localVideoPath).length(), AnalyticsConstants.UploadStatus.SUCCESS)
                            TalrevanLog.addLog(UploadManager::class.java.simpleName + " Done Publish :\n" + mediaProcessing)

                            // A null response leaves no keak id to store. The update runs in an
                            // async transaction that looks the record up again by Id in that
                            // transaction's own Realm.
                            if (keakResponse != null) {
                                val id = mediaProcessing.id
                                val realm = Realm.getDefaultInstance()
                                realm.use { realm ->
                                    (realm.executeTransactionAsync { realm ->
                                        val keak = realm
                                                .where(MediaProcessingKeak::class.java)
                                                .equalTo("Id", id)
                                                .findFirst()

                                        // The server's keak id is written to the saved record, not
                                        // to the object passed in.
                                        keak?.setKeakId(keakResponse.keakId)
                                    })
                                }
                            }

                            // A null code, or any code other than the two handleErrorCode knows,
                            // sends nothing. The item is still treated as published, cleaned up,
                            // and ProfileEventBus gets event 4.
                            handleErrorCode(keakResponse?.errorCode)
                            cleanPublishing(mediaProcessing.id, mediaProcessing.type)
                            ProfileEventBus.sendEvent(4)
                        }
                        .doOnError { throwable: Throwable ->
                            timeSpentHelper.stopTimer("studio_upload")
                            // On failure the size falls back to 0 when the path is null or empty,
                            // so building the File cannot fail on a missing path.
                            mAnalyticsManager.logUploadTime(timeSpentHelper.finishTimer("studio_upload"),
                                    if (mediaProcessing.localVideoPath.isNullOrEmpty()) 0L else File(mediaProcessing.localVideoPath!!).length(),
                                    AnalyticsConstants.UploadStatus.FAILURE)
                            TalrevanLog.addLog(throwable)
                            // Server errors are sorted by code. Codes 7, 204 and 201 are handled
                            // as if the item were published, so cleanPublishing marks it UPLOADED
                            // and removes the local record. Code 202 drops the beat and then marks
                            // it failed with that code, and any other code marks it failed with
                            // the code.
                            if (throwable is TalrevanApiHelper.RXHttpException) {
                                val errorCode = throwable.talrevanApiError.code
                                if (errorCode == 7 || errorCode == 204 || errorCode == 201) {
                                    cleanPublishing(mediaProcessing.id, mediaProcessing.type)
                                } else if (errorCode == 202) {
                                    // The beat is cleared and saved before the record is marked
                                    // failed, so the stored item no longer carries a beat.
                                    changeMediaProcessingToACapella(mediaProcessing)
                                    keakUploadFailed(mediaProcessing.id, mediaProcessing.type, errorCode)
                                } else {
                                    keakUploadFailed(mediaProcessing.id, mediaProcessing.type, errorCode)
                                }
                            } else if (throwable.cause is FileNotFoundException) {
                                // A missing video file is thrown as a checked
                                // FileNotFoundException in uploadVideoFileAzure and wrapped in a
                                // RuntimeException by Exceptions.propagate, which is why the cause
                                // is inspected; such an item is cleaned up instead of marked
                                // failed.
                                cleanPublishing(mediaProcessing.id, mediaProcessing.type)
                            } else {
                                // Any other failure marks the record failed with a null error
                                // code.
                                keakUploadFailed(mediaProcessing.id, mediaProcessing.type)
                            }
                            Exceptions.propagate(throwable)
                        }.ignoreElement()
            }
        } else if (mediaProcessing is MediaProcessingBattle) {
            Timber.d("Starting upload of Battle %s", mediaProcessing.title)

            // Battles run the same upload order as keaks but end in a Completable. Every server
            // error code, with no special cases, goes to keakUploadFailed.
            return publishOrRespondBattle(mediaProcessing)
                    .subscribeOn(uploadingScheduler)
                    .doOnComplete {
                        Timber.d("Successfully uploaded Battle")
                        timeSpentHelper.stopTimer("studio_upload")
                        mAnalyticsManager.logUploadTime(timeSpentHelper.finishTimer("studio_upload"),
                                File(mediaProcessing.localVideoPath).length(), AnalyticsConstants.UploadStatus.SUCCESS)

                        TalrevanLog.addLog(UploadManager::class.java.simpleName + " Done Publish :\n" + mediaProcessing)
                        cleanPublishing(mediaProcessing.id, mediaProcessing.type)
                    }
                    .doOnError { throwable: Throwable ->
                        timeSpentHelper.stopTimer("studio_upload")
                        mAnalyticsManager.logUploadTime(timeSpentHelper.finishTimer("studio_upload"),
                                if (mediaProcessing.localVideoPath.isNullOrEmpty()) 0L else File(mediaProcessing.localVideoPath!!).length(),
                                AnalyticsConstants.UploadStatus.FAILURE)
                        TalrevanLog.addLog(throwable)
                        if (throwable is TalrevanApiHelper.RXHttpException) {
                            keakUploadFailed(mediaProcessing.id, mediaProcessing.type, throwable.talrevanApiError.code)
                        } else if (throwable.cause is FileNotFoundException) {
                            // As for keaks, a wrapped FileNotFoundException cleans the item up
                            // instead of marking it failed.
                            cleanPublishing(mediaProcessing.id, mediaProcessing.type)
                        } else {
                            keakUploadFailed(mediaProcessing.id, mediaProcessing.type)
                        }
                    }
        } else if (mediaProcessing is MediaProcessingClip) {
            Timber.d("Starting upload of Clip %s state %s ", mediaProcessing.title, mediaProcessing.state)
            // Clips skip the audio step. Here success only stops the timer and cleans up, logging
            // no upload time. Failures split only into server errors with a code and everything
            // else, with no FileNotFoundException case.
            publishClip(mediaProcessing)
                    .observeOn(uploadingScheduler) //Change thread
                    .doOnSuccess {
                        timeSpentHelper.stopTimer("studio_upload")
                        cleanPublishing(mediaProcessing.id, mediaProcessing.type)
                    }
                    .doOnError { e ->
                        timeSpentHelper.stopTimer("studio_upload")
                        mAnalyticsManager.logUploadTime(timeSpentHelper.finishTimer("studio_upload"),
                                if (mediaProcessing.localVideoPath.isNullOrEmpty()) 0L else File(mediaProcessing.localVideoPath!!).length(),
                                AnalyticsConstants.UploadStatus.FAILURE)
                        Timber.e(e)
                        if (e is TalrevanApiHelper.RXHttpException) {
                            keakUploadFailed(mediaProcessing.id, mediaProcessing.type, e.talrevanApiError.code)
                        } else {
                            keakUploadFailed(mediaProcessing.id, mediaProcessing.type)
                        }
                    }.ignoreElement()

        } else {
            // An unsupported subtype throws at call time, not as an error of a returned
            // Completable, after the record has already been saved as UPLOADING.
            throw IllegalArgumentException("MediaProcessing unknown")
        }
    }

    /**
     * Each step passes the same object along after filling in one more upload target, so
     * createKeak at the end sends it with every target set. If a request completes without a
     * value, later steps are skipped and the Maybe completes empty, so neither doOnSuccess nor
     * doOnError in publishMediaProcessing runs.
     */
    private fun publishKeak(mediaProcessing: MediaProcessing): Maybe<KeakResponse> {
        return Maybe.just(mediaProcessing)
                .observeOn(uploadingScheduler)
                .doOnSuccess { Timber.d("publishKeak : %s", mediaProcessing.id) }
                .doOnSuccess { Timber.d("uploading video file") }
                .flatMap { media -> uploadVideoFile(media) }
                .doOnSuccess { Timber.d("uploading thumbnail") }
                .flatMap { media -> uploadThumbnail(media) }
                .doOnSuccess { Timber.d("uploading audio file") }
                .flatMap { media -> uploadAudioFile(media) }
                .doOnSuccess { Timber.d("publishing media") }
                .flatMap { media -> publishMedia(media) }
                .doOnSuccess { Timber.d("media published") }
                .map { keakResponse -> keakResponse as KeakResponse }
    }

    /**
     * Has no observeOn, so the work runs on the thread chosen by the caller's subscribeOn. The
     * cast back to MediaProcessingBattle holds because every step returns the object it received.
     */
    private fun publishOrRespondBattle(battle: MediaProcessingBattle): Completable =
            Maybe.just(battle)
                    .doOnSuccess { Timber.d("publishOrRespondBattle : %s", battle.id) }
                    .doOnSuccess { Timber.d("uploading video file") }
                    .flatMap { media -> uploadVideoFile(media) }
                    .doOnSuccess { Timber.d("uploading thumbnail") }
                    .flatMap { media -> uploadThumbnail(media) }
                    .doOnSuccess { Timber.d("uploading audio file") }
                    .flatMap { media -> uploadAudioFile(media) }
                    .doOnSuccess { Timber.d("publishing battle media") }
                    .flatMapCompletable { mediaProcessingBattle -> publishBattleMedia(mediaProcessingBattle as MediaProcessingBattle) }
                    .doOnComplete { TalrevanLog.addLog(UploadManager::class.java.simpleName + " publish Battle Media success") }

    /**
     * Uploads only video and thumbnail before createClip. The cast holds because
     * publishMediaProcessing calls this only for a MediaProcessingClip and each step returns the
     * object it was given.
     */
    private fun publishClip(clip: MediaProcessing): Maybe<KeakResponse> =
            Maybe.just(clip)
                    .observeOn(uploadingScheduler)
                    .doOnSuccess { Timber.d("publishClip : %s", clip.id) }
                    .doOnSuccess { Timber.d("uploading video file") }
                    .flatMap { media -> uploadVideoFile(media) }
                    .doOnSuccess { Timber.d("uploading thumbnail") }
                    .flatMap { media -> uploadThumbnail(media) }
                    .doOnSuccess { Timber.d("publishing clip media") }
                    .flatMap { clipMediaProcessing -> publishClipMedia(clipMediaProcessing as MediaProcessingClip) }
                    .doOnSuccess { Timber.d("clip media published") }
                    .map { keakResponse -> keakResponse as KeakResponse }

    /**
     * Used when the server answers code 202: clearing the beat and saving stores the item without
     * one.
     */
    private fun changeMediaProcessingToACapella(mediaProcessing: MediaProcessing) {
        mediaProcessing.beat = null;
        mediaProcessing.saveToRealm();
    }

    /*
         MediaUpload upload functions
     */

    //Gets an Upload URL from PlatformServer, then uploads the file to azure
    private fun uploadVideoFile(mediaProcessing: MediaProcessing): Maybe<MediaProcessing> {
        // A fresh upload target is requested for each file. The blocking Azure upload then runs
        // inside map, so an exception it throws becomes this Maybe's error and stops the chain.
        return mTalrevanApiHelper.call(mTalrevanService.getMediaUpload(null))
                .map { mediaUpload ->
                    mediaProcessing.mediaUpload = mediaUpload
                    mediaProcessing
                }
                .map { videoMediaProcessing: MediaProcessing ->
                    uploadVideoFileAzure(videoMediaProcessing)
                    videoMediaProcessing
                }
    }

    private fun uploadThumbnail(mediaProcessing: MediaProcessing): Maybe<MediaProcessing> {
        // Works like uploadVideoFile but stores the target in thumbnailMediaUpload. A missing
        // thumbnail does not fail this step, because uploadThumbnailFileAzure only logs and
        // returns.
        return mTalrevanApiHelper.call(mTalrevanService.getMediaUpload(null))
                .map { mediaUpload ->
                    mediaProcessing.thumbnailMediaUpload = mediaUpload
                    mediaProcessing
                }
                .map { thumbnailMediaProcessing: MediaProcessing ->
                    uploadThumbnailFileAzure(thumbnailMediaProcessing)
                    thumbnailMediaProcessing
                }
    }

    private fun uploadAudioFile(mediaProcessing: MediaProcessing): Maybe<MediaProcessing> {
        // With no final audio file the object passes through unchanged and no target is requested,
        // so audioMediaUpload keeps whatever it held before.
        if (!FSManager.getFinalAudioFile(mediaProcessing.id).exists()) {
            TalrevanLog.addLog(UploadManager::class.java.simpleName + " skip upload audio. No audio file exists.")
            return Maybe.just(mediaProcessing)
        }
        return mTalrevanApiHelper.call(mTalrevanService.getMediaUpload(null))
                .map { mediaUpload ->
                    mediaProcessing.audioMediaUpload = mediaUpload
                    mediaProcessing
                }
                .map { audioMediaProcessing: MediaProcessing ->
                    uploadAudioFileAzure(audioMediaProcessing)
                    audioMediaProcessing
                }
    }

    /*
        Upload File Functions
     */
    private fun uploadVideoFileAzure(mediaProcessing: MediaProcessing) {
        // Uploads the file at localVideoPath to the stored upload URL and writes progress onto the
        // object. A null, empty or missing path throws FileNotFoundException, which the catch
        // below wraps.
        Timber.d("starting video file upload")
        // The read listener is given this processor; the subscriber below reads its values as the
        // number of bytes uploaded so far.
        val uploadFileProcessor = PublishProcessor.create<Long>()

        var uploadFileToAzureObserver: Disposable? = null

        try {
            val file = if (!mediaProcessing.localVideoPath.isNullOrEmpty()) File(mediaProcessing.localVideoPath!!) else throw FileNotFoundException("video file path null or empty")
            if (!file.exists()) {
                throw FileNotFoundException("video file not exists")
            }
            // fileSize is read once for the percentage, computed in long arithmetic: 500,000 of
            // 2,000,000 bytes gives 500000 * 100 / 2000000 = 25. A zero-length file reports 0
            // instead of dividing by zero.
            val fileSize = file.length()
            val startTime = System.currentTimeMillis()
            val mediaProcessingId = mediaProcessing.id
            TalrevanLog.addLog("MediaProcessingId:$mediaProcessingId, Upload File size: $fileSize")
            // Progress updates are sampled so that only the latest value in each period is handled
            uploadFileToAzureObserver = uploadFileProcessor
                    .onBackpressureDrop()
                    .sample(300, TimeUnit.MILLISECONDS, true)
                    .subscribe({ uploadedBytes ->
                        val progress = if (fileSize > 0) (uploadedBytes * 100 / fileSize).toInt() else 0
                        TalrevanLog.addLog("MediaProcessingId:$mediaProcessingId, uploaded $uploadedBytes/$fileSize bytes in ${System.currentTimeMillis() - startTime} ms")
                        // Progress is set only on the in-memory object; nothing here saves it to
                        // Realm.
                        mediaProcessing.progress = progress
                    }, { error -> Timber.e(error) })

            // The URL comes from the target stored by uploadVideoFile. A null target or URL throws
            // NullPointerException, which is caught and rethrown below.
            UploadFileToAzure.uploadFile(
                    mediaProcessing.mediaUpload!!.uploadUrl!!,
                    file,
                    "video/mp4",
                    VideoReadListener(uploadFileProcessor))

        } catch (error: OutOfMemoryError) {
            System.gc()
            TalrevanLog.addLog(error)
            // Exceptions.propagate rethrows errors and runtime exceptions unchanged and wraps
            // checked ones in a RuntimeException, so the outer throw is never reached.
            throw Exceptions.propagate(error)

        } catch (e: Exception) {
            // A FileNotFoundException from above arrives here and leaves as a RuntimeException
            // that carries it as the cause, which publishMediaProcessing checks.
            TalrevanLog.addLog(e)
            throw Exceptions.propagate(e)

        } finally {
            // Completing the processor and disposing the subscription in finally stop the sampling
            // timer whether the upload succeeded or threw.
            uploadFileProcessor.onComplete()
            uploadFileToAzureObserver?.dispose()
        }
    }

    private fun uploadThumbnailFileAzure(mediaProcessing: MediaProcessing) {
        Timber.d("starting thumbnail file upload")
        try {
            var thumbnailFile: File?
            if (mediaProcessing.thumbnailPath.isNullOrEmpty()) {
                // Without a stored thumbnail path, the first frame of the final video file is
                // extracted. A missing video or thumbnail file only logs and returns, so the
                // publish continues without a thumbnail upload.
                val videoFile = FSManager.getFinalVideoFile(mediaProcessing.id)
                if (!videoFile.exists()) {
                    TalrevanLog.addLog(FileNotFoundException("Can't upload thumbnail. Video file not exists"))
                    return;
                }
                thumbnailFile = ThumbnailUtils.getFirstFrameOfVideo(mContext, Uri.fromFile(videoFile))
            } else {
                thumbnailFile = File(mediaProcessing.thumbnailPath!!)
            }

            // A null result from frame extraction skips the upload without logging anything.
            if (thumbnailFile != null) {
                if (!thumbnailFile.exists()) {
                    TalrevanLog.addLog(FileNotFoundException("Can't upload thumbnail. Thumbnail file not exists"))
                    return;
                }

                // The URL comes from thumbnailMediaUpload set by uploadThumbnail.
                // ThumbnailReadListener gets no processor, so no thumbnail progress reaches the
                // object.
                UploadFileToAzure.uploadFile(
                        mediaProcessing.thumbnailMediaUpload!!.uploadUrl!!,
                        thumbnailFile,
                        "image/jpeg",
                        ThumbnailReadListener())

                TalrevanLog.addLog(UploadManager::class.java.simpleName + " thumbnail file uploaded")
            }

        } catch (error: OutOfMemoryError) {
            System.gc()
            TalrevanLog.addLog(error)
            throw Exceptions.propagate(error)
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
            throw Exceptions.propagate(e)
        }
    }

    private fun uploadAudioFileAzure(mediaProcessing: MediaProcessing) {
        Timber.d("starting audio file upload")
        try {
            val audioFile = FSManager.getFinalAudioFile(mediaProcessing.id)
            // The file is checked again here, so an audio file removed after uploadAudioFile's
            // check is skipped instead of failing. Its URL is the target that uploadAudioFile just
            // stored.
            if (audioFile.exists()) {
                val audioMediaUrl = mediaProcessing.audioMediaUpload!!.uploadUrl!!
                UploadFileToAzure.uploadFile(
                        audioMediaUrl,
                        audioFile,
                        "audio/mp4a-latm",
                        AudioReadListener())

                TalrevanLog.addLog(UploadManager::class.java.simpleName + " audio file uploaded")
            }

        } catch (error: OutOfMemoryError) {
            System.gc()
            TalrevanLog.addLog(error)
            throw Exceptions.propagate(error)
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
            throw Exceptions.propagate(e)
        }
    }

    /*
        Publish to PlatformServer Functions
     */
    private fun publishMedia(mediaProcessing: MediaProcessing): Maybe<IKeakResponse> {
        Timber.d("publishMedia : %s", mediaProcessing.toString())
        // The cast holds because publishKeak is reached only for a MediaProcessingKeak. The
        // response is widened to IKeakResponse here and narrowed back to KeakResponse in
        // publishKeak.
        return (mediaProcessing as MediaProcessingKeak)
                .let {
                    mTalrevanApiHelper.call(mTalrevanService.createKeak(it))
                            .map { keakResponse -> keakResponse as IKeakResponse }
                }
    }

    private fun publishBattleMedia(mediaProcessing: MediaProcessingBattle): Completable {
        Timber.d("publishBattleMedia : %s", mediaProcessing.toString())
        // isResponse picks the call: a new battle is created, while a response joins the battle
        // given by getBattleId. Either response body is dropped; only completion or error matters.
        return mediaProcessing.let {
            if (!it.isResponse()) { // case New Battle
                mTalrevanApiHelper.call(mTalrevanService.createBattle(it)).ignoreElement()
            } else { // case BattleResponse
                mTalrevanApiHelper.call(mTalrevanService.participateBattle(it.getBattleId(), it)).ignoreElement()
            }
        }
    }

    private fun publishClipMedia(mediaProcessing: MediaProcessingClip): Maybe<IKeakResponse> {
        Timber.d("publishClipMedia : %s", mediaProcessing.toString())
        // Sends the clip, with its video and thumbnail targets filled in, to createClip.
        return mediaProcessing.let { mTalrevanApiHelper.call(mTalrevanService.createClip(it)).map { keakResponse -> keakResponse as IKeakResponse } }
    }

    @SuppressLint("CheckResult")
    fun cleanPublishing(mediaProcessingId: String?, type: MediaProcessing.Type?) {
        // An empty id or null type is a no-op. The lookup and update run in an async transaction,
        // so this returns before the record changes and callers cannot expect it to be UPLOADED
        // yet.
        if (TextUtils.isEmpty(mediaProcessingId) || type == null) {
            return
        }

        Timber.d("start cleanPublishing")
        val realm = Realm.getDefaultInstance()
        realm.use { realm ->
            realm.executeTransactionAsync { realm ->
                val mediaProcessing = when (type) {
                    // BATTLE and BATTLE_RESPONSE share the MediaProcessingBattle table. Because
                    // this when is used as a value over the enum, a new Type needs its own branch
                    // here and in keakUploadFailed.
                    MediaProcessing.Type.KEAK -> realm
                            .where(MediaProcessingKeak::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                    MediaProcessing.Type.BATTLE,
                    MediaProcessing.Type.BATTLE_RESPONSE -> realm
                            .where(MediaProcessingBattle::class.java)
                            .equalTo("Id", mediaProcessingId).findFirst()
                    MediaProcessing.Type.CLIP -> realm
                            .where(MediaProcessingClip::class.java)
                            .equalTo("Id", mediaProcessingId).findFirst()
                }

                // A record that is already gone is ignored, and no UPLOADED event is sent for it.
                if (mediaProcessing != null) {
                    // Notify we are done uploading
                    mediaProcessing.state = MediaProcessing.State.UPLOADED
                    // The event is sent from inside the transaction, before it commits.
                    MediaProcessingEventBus.sendEvent(MediaProcessingEventBus.Event(mediaProcessingId!!, type, MediaProcessing.State.UPLOADED))

                    Timber.d("Deleting")
                    // Keaks that are still being shared are kept
                    if (mediaProcessing !is MediaProcessingKeak || !mediaProcessing.isSharing()) {
                        mediaProcessing.deleteLocalFromRealm()
                        Timber.d("Deleted MP")
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun keakUploadFailed(mediaProcessingId: String?, type: MediaProcessing.Type?, errorCode: Int? = null) {
        // Uses the same guard and type-to-table lookup as cleanPublishing. The default null
        // errorCode means a failure without a server code overwrites any earlier code with null.
        if (TextUtils.isEmpty(mediaProcessingId) || type == null) {
            return
        }

        val realm = Realm.getDefaultInstance()

        realm.use { realm ->
            realm.executeTransactionAsync { realm ->
                val mediaProcessing = when (type) {
                    MediaProcessing.Type.KEAK -> realm
                            .where(MediaProcessingKeak::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                    MediaProcessing.Type.BATTLE,
                    MediaProcessing.Type.BATTLE_RESPONSE -> realm
                            .where(MediaProcessingBattle::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                    MediaProcessing.Type.CLIP -> realm
                            .where(MediaProcessingClip::class.java)
                            .equalTo("Id", mediaProcessingId)
                            .findFirst()
                }

                // A record that is missing or no longer valid in Realm is left alone, so no
                // failure event or server notice is sent for it.
                if (mediaProcessing == null || !mediaProcessing.isRealmValid) {
                    return@executeTransactionAsync
                }
                mediaProcessing.state = MediaProcessing.State.FAILED
                mediaProcessing.errorCode = errorCode
                // The broadcast runs inside the transaction, on its background thread, using the
                // record's own id and title.
                broadcastUploadFailed(mediaProcessing.title, mediaProcessing.id, type)
            }
        }
    }

    private fun broadcastUploadFailed(title: String?, mediaProcessingId: String?, type: MediaProcessing.Type?) {
        // Broadcast Failure
        MediaProcessingEventBus.sendEvent(MediaProcessingEventBus.Event(mediaProcessingId!!, type!!, MediaProcessing.State.FAILED))

        notifyServerUploadFailed(title, mediaProcessingId)

        TalrevanLog.addLog(UploadManager::class.java.simpleName + " broadcastUploadFailed\n" + mediaProcessingId)
    }

    private fun notifyServerUploadFailed(title: String?, mediaProcessingId: String) {
        // The server notice is not awaited. If it fails and the context is a TalrevanApp in the
        // foreground, it is queued with QueuedActionsService as an "uploadFailed" action with the
        // id and title. Otherwise the failure is only logged.
        platformManager.notificationUploadFailed(title)
                .subscribe(Action { TalrevanLog.addLog("notifyServerUploadFailed done ") },
                        Consumer { error ->
                            TalrevanLog.addLog(error)
                            val contextApp = mContext
                            if (contextApp is TalrevanApp && !contextApp.isAppBackground) {
                                QueuedActionsService.addAction(mContext,
                                        "uploadFailed", 1,
                                        mediaProcessingId, title)
                            }
                        })
    }

    fun handleErrorCode(errorCode: Int?) {
        // Only 2302 and 2306 send a local broadcast, each to its own MainActivity action; null and
        // any other code do nothing. The keak success path calls this with the response's code.
        when (errorCode) {
            2302 -> {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("MainActivity.action.alert_quest_participation_fail"))
            }
            2306 -> {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("MainActivity.action.alert_quest_has_participated"))
            }
        }
    }

}
