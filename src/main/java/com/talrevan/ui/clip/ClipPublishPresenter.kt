/*
 * Imports a video picked by the user into an app-owned file, reads its duration and mime type,
 * checks them, and fills a MediaProcessingClip record that is later saved and handed to an upload
 * job. checkVideoFileValid must run first, because it creates the record and the file that the
 * later methods use. Those methods use safe calls, so before that they do nothing. File copying,
 * metadata reads and thumbnail extraction run on the io scheduler, while record updates and view
 * calls run on the main thread. A separate timer loops playback of a chosen extract by pausing at
 * its end and seeking back to its start.
 */
package com.talrevan.ui.clip

import android.app.job.JobScheduler
import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils

import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.CustomBeat
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.PublishAfterProcessing
import com.talrevan.network.UploadJobService
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Keeps the clip under preparation across view callbacks. Async work goes through
 * compositeDisposable from BasePresenter, and the extract timer goes through playDisposable.
 */
class ClipPublishPresenter @Inject constructor(
        private val mAnalyticsManager: AnalyticsManager,
        private val mContext: Context
) : BasePresenter<ClipPublishMvpView>() {

    /**
     * Copy of the picked video made by FSManager. It stays null when the copy fails.
     */
    private var mVideoFile: File? = null
    /**
     * Becomes true once publish gets past job scheduling without an exception, and
     * deleteImportedFiledIfNeeded then leaves the copy in place.
     */
    private var mKeepImportedVideo: Boolean = false
    private var mMediaProcessing: MediaProcessingClip? = null
    /**
     * Written on the io thread, either from the copy's metadata or from the source uri fallback,
     * and read in the main-thread subscriber.
     */
    private var mimeType: String? = ""

    /**
     * When a prize money id or quest id is set, the clip is tied to it and privacy editing is
     * hidden. The prize id wins if both are set.
     */
    private var mQuestId: String? = null
    private var mPrizeMoneyId: String? = null

    fun setPrizeMoneyId(prizeMoneyId: String?) {
        mPrizeMoneyId = prizeMoneyId
    }

    fun setQuestId(questId: String?) {
        mQuestId = questId
    }

    /**
     * A null uri is reported with the wrong-type message.
     */
    fun checkVideoFileValid(fileUri: Uri?) {
        if (fileUri == null) {
            mvpView?.showVideoFileError(R.string.clip_publish_video_file_error_wrong_type)
            return
        }

        // A new record is made on each call, and it must exist before the copy because its id
        // names the imported file.
        mMediaProcessing = MediaProcessingClip(PrefsManager.getTalrevanUserId())

        mvpView?.showPreparing(true)

        // If the copy fails, doOnError shows the error, and the error then skips the metadata map
        // and reaches onErrorReturn. The fallback duration from there arrives at the subscriber,
        // which returns early when mVideoFile is null.
        compositeDisposable.add(
                Single.just(0).observeOn(Schedulers.io())
                        .map {
                            val contentResolver = mContext.contentResolver
                            val videoInput =
                                contentResolver.openInputStream(fileUri) ?: throw IOException()
                            mVideoFile =
                                FSManager.createImportedVideoFile(videoInput, mMediaProcessing?.id!!)
                            return@map it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { e ->
                            Timber.e(e)
                            mvpView?.showPreparing(false)
                            mvpView?.showVideoFileError(R.string.clip_publish_video_file_error)
                        }
                        .observeOn(Schedulers.io())
                        .map {
                            // The retriever is released in finally, even when the data source or
                            // parsing throws.
                            val mmr = MediaMetadataRetriever()
                            try {
                                mmr.setDataSource(mContext, Uri.fromFile(mVideoFile))
                                mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)

                                val durationStr =
                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                // A null or non-numeric duration throws here, which moves control
                                // to the fallback below.
                                return@map Integer.valueOf(durationStr)
                            } finally {
                                mmr.release()
                            }
                        }
                        // Fall back to the source uri when the imported file's metadata can't be read
                        .onErrorReturn { e ->
                            Timber.e(e)
                            mimeType = FileUtils.getMimeType(mContext, fileUri)
                            // MediaPlayer.create can return null, so the duration becomes 0 and
                            // the clip is then rejected as too short.
                            val player = MediaPlayer.create(mContext, fileUri)
                            val fallbackDuration = player?.duration ?: 0
                            player?.release()
                            fallbackDuration
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ duration ->
                            mvpView?.showPreparing(false)
                            if (mVideoFile == null) {
                                return@subscribe
                            }
                            // Durations are in milliseconds, so clips under 30 s or over 15 min
                            // are rejected. For example, 45000 passes and 920000 fails.
                            if (duration < 30000) {
                                mvpView?.showVideoFileError(R.string.clip_publish_video_file_error_too_short)
                                return@subscribe
                            } else if (duration > 900000) {
                                mvpView?.showVideoFileError(R.string.clip_publish_video_file_error_too_long)
                                return@subscribe
                            }

                            // The check matches substrings. For example, "video/mp4" is accepted
                            // through "mp4", and "video/quicktime" is rejected.
                            if (TextUtils.isEmpty(mimeType) || !containsMimeType(
                                    MIME_TYPES,
                                    mimeType!!
                                )
                            ) {
                                mvpView?.showVideoFileError(R.string.clip_publish_video_file_error_wrong_type)
                                return@subscribe
                            }

                            // Defaults for an imported clip: no progress yet, the CREATING state,
                            // and no video or audio effect.
                            mMediaProcessing?.progress = 0
                            mMediaProcessing?.setState(
                                MediaProcessing.State.CREATING)
                            mMediaProcessing?.setVideoEffectId("NoFilter")
                            mMediaProcessing?.setAudioEffectId("0")
                            mMediaProcessing?.setLocalVideoPath(
                                mVideoFile!!.path
                            )

                            if (!TextUtils.isEmpty(mPrizeMoneyId)) {
                                mMediaProcessing?.setPrizeMoneyId(mPrizeMoneyId)
                                mvpView?.showEditPrivacyStatus(false)
                            } else if (!TextUtils.isEmpty(mQuestId)) {
                                mMediaProcessing?.setQuestId(mQuestId)
                                mvpView?.showEditPrivacyStatus(false)
                            } else {
                                mvpView?.showEditPrivacyStatus(true)
                            }

                            // Runs on its own. The cover and the publish enabling arrive later,
                            // when the thumbnail is ready.
                            generateVideoCover()

                            //Force setting the deafult privacy status
                            if (mMediaProcessing?.privacyStatus == null) {
                                mMediaProcessing?.privacyStatus = "public"
                            }

                            // Shows the label for the stored status, so the label always matches
                            // the record.
                            setPrivacyStatus(mMediaProcessing?.privacyStatus)

                            mvpView?.initPlayer(mVideoFile)
                        }, { e ->
                            Timber.e(e)
                        })
        )
    }

    /**
     * Returns true on the first entry found inside mimeType. An empty array returns false.
     */
    private fun containsMimeType(mimes: Array<String>, mimeType: String): Boolean {
        for (mime in mimes) {
            if (mimeType.contains(mime)) {
                return true
            }
        }
        return false
    }

    /**
     * Takes the first frame of the imported file as the cover. Publish is enabled only here, so if
     * extraction fails, publishing stays off until some other caller enables it.
     */
    private fun generateVideoCover() {
        compositeDisposable.add(Single.just(Uri.fromFile(mVideoFile))
                .observeOn(Schedulers.io())
                .map { uri ->
                    try {
                        val thumbnail =
                            ThumbnailUtils.getFirstFrameOfVideo(mContext, uri)
                        if (thumbnail != null) {
                            return@map thumbnail.path
                        }
                    } catch (e: IOException) {
                        TalrevanLog.addLog(e)
                    }
                    ""
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ path ->
                    if (!TextUtils.isEmpty(path)) {
                        mMediaProcessing?.replaceThumbnail(path)
                        mMediaProcessing?.setKeepOriginalThumbnail(false)
                        mvpView?.showVideoCover(path)
                        mvpView?.enablePublishActive(true)
                    }
                },
                        { TalrevanLog.addLog(it) }))
    }

    /**
     * Checks the title first and shows only the first error it finds.
     */
    fun validateInput(videoName: String?, videoMessage: String?): Boolean {
        if (TextUtils.isEmpty(videoName)) {
            mvpView?.showVideoTitleError()
            return false
        }
        if (TextUtils.isEmpty(videoMessage)) {
            mvpView?.showVideoMessageError()
            return false
        }
        return true
    }

    /**
     * Sets state, beat, title and description before saveToRealm, so the saved record carries
     * them. The upload job gets only the record id.
     */
    fun publish(videoName: String?, videoMessage: String?, beatTitle: String?) {
        mMediaProcessing?.publishAfterProcessing =
            PublishAfterProcessing()
        mMediaProcessing?.setState(
            MediaProcessing.State.PENDING_START)

        // A custom beat is attached only when a title is given, and a blank title leaves the
        // existing beat unchanged.
        if (!TextUtils.isEmpty(beatTitle)) {
            val beat = CustomBeat()
            beat.title = beatTitle
            mMediaProcessing?.customBeat = beat
        }

        mMediaProcessing?.title = videoName
        mMediaProcessing?.description = videoMessage
        mMediaProcessing?.saveToRealm()

        mAnalyticsManager.logStudioPublish(mMediaProcessing)
        mAnalyticsManager.logContentCreated()
        TalrevanLog.addLog(" Click Publish " + mMediaProcessing)
        try {
            val jobScheduler = mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE)
            // If the service is not a JobScheduler, no job starts, but the flag below is still
            // set.
            if (jobScheduler is JobScheduler) {
                UploadJobService.startJobService(
                        mContext,
                        jobScheduler,
                        mMediaProcessing?.id!!
                )
            }
            // Skipped when scheduling throws, so the copy is deleted later unless something else
            // keeps it.
            mKeepImportedVideo = true
        } catch (exception: Exception) {
            TalrevanLog.addLog(exception)
        }

        // The studio closes whether or not scheduling succeeded.
        mvpView?.closeStudio()
    }

    /**
     * Returns null when the copy was never made or no longer exists on disk.
     */
    fun getVideoFilePath(): String? {
        if (mVideoFile?.exists() == true) {
            return mVideoFile?.path
        }
        return null
    }

    fun saveCoverPath(path: String?) {
        mMediaProcessing?.replaceThumbnail(path)
        mMediaProcessing?.setKeepOriginalThumbnail(true)
    }

    /**
     * Removes the copy unless a publish has claimed it.
     */
    fun deleteImportedFiledIfNeeded() {
        if (!mKeepImportedVideo && mVideoFile?.exists() == true) {
            mVideoFile?.delete()
        }
    }

    /**
     * Maps the stored status to a label, and null or unknown values show the public label.
     */
    private fun setPrivacyStatus(privacyStatus: String?) {
        when (privacyStatus) {
            "public" -> mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_public_title))
            "unlisted" -> mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_unlisted_title))
            "private" -> mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_private_title))
            else -> mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_public_title))
        }
    }

    fun onEditPrivacyStatus() {
        mvpView?.startEditPrivacyStatus(mMediaProcessing?.privacyStatus)
    }

    /**
     * Updates the record and the label together, so they cannot drift apart.
     */
    fun updateVideoPrivacyStatus(privacyStatus: String?) {
        mMediaProcessing?.privacyStatus = privacyStatus
        setPrivacyStatus(privacyStatus)
    }

    fun saveDuration(duration: Int) {
        // Converts milliseconds to whole seconds by truncation. For example, 45900 becomes 45.
        mMediaProcessing?.duration = duration / 1000
    }


    companion object {
        /**
         * Substrings matched against the detected mime type by containsMimeType.
         */
        private val MIME_TYPES = arrayOf("mp4", "video/mpeg")
    }

    /**
     * Kept apart from compositeDisposable so the timer can be cancelled and restarted alone. It is
     * disposed in detachView.
     */
    private var playDisposable: Disposable? = null
    /**
     * Last known player position in milliseconds, used as the starting point of the timer.
     */
    private var lastPlayingTimeStamp = 0

    override fun detachView() {
        playDisposable?.dispose()
        super.detachView()
    }

    fun saveVideoExtract(startTimestampMs: Long, endTimestampMs: Long) {
        // Extract bounds are stored as Int milliseconds.
        mMediaProcessing?.setHighlightMarkin(startTimestampMs.toInt())
        mMediaProcessing?.setHighlightMarkout(endTimestampMs.toInt())
    }

    fun saveCurrentPosition(lastTimeStamp: Int) {
        lastPlayingTimeStamp = lastTimeStamp
    }

    fun seekToExtractStart() {
        // Falls back to 0 when no record exists.
        lastPlayingTimeStamp = mMediaProcessing?.extractFromMs() ?: 0
        mvpView?.seekExtractPlayer(lastPlayingTimeStamp)
    }

    /**
     * Waits for the time left until the extract end, then pauses and seeks back to the start. For
     * example, an end of 20000 and a position of 12500 give a 7500 ms delay. Any earlier timer is
     * cancelled first, so only one runs at a time.
     */
    fun startPlayingTimer() {
        cancelPlayingTimer()
        val msUntilExtractEnd = (mMediaProcessing?.extractToMs() ?: 0) - lastPlayingTimeStamp
        playDisposable = Single.just(true)
            .delay( msUntilExtractEnd.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mvpView?.pauseExtractPlayer()
                    seekToExtractStart()
                },
                { TalrevanLog.addLog(it) }
            )
    }

    /**
     * Stops a pending pause. The position saved through saveCurrentPosition is then used by the
     * next startPlayingTimer call.
     */
    fun cancelPlayingTimer() {
        playDisposable?.dispose();
    }
}
