/*
 * Drives the screen for re-publishing a video: it loads a stored media-processing record, or
 * builds a new keak record from a battle, fills the view from it, checks the user's input and then
 * saves the edits and queues the upload. setMediaProcessing or setBattle must run first, because
 * every other method reads and writes the shared mediaProcessing field, and both end by calling
 * generateVideoInfo and initPlayer. Edits from the view stay on that in-memory object until
 * publish writes it to Realm and starts the upload job. While mediaProcessing is null, the safe
 * calls make most steps do nothing.
 */
package com.talrevan.ui.profile.republishnew

import android.app.job.JobScheduler
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UploadManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.models.Battle
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.Mention
import com.talrevan.models.PublishAfterProcessing
import com.talrevan.network.QueuedActionsService
import com.talrevan.network.UploadJobService
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class RePublishPresenter @Inject
constructor(private val mUploadManager: UploadManager,
            private val mBattleManager: BattleManager,
            private val mAnalyticsManager: AnalyticsManager,
            private val mContext: Context) : BasePresenter<RePublishMvpView>() {

    // Holds a detached copy made by copyFromRealm, so setters here do not touch the database until
    // saveToRealm is called in publish.
    var mediaProcessing: MediaProcessing? = null
        private set


    fun setMediaProcessing(mediaProcessingId: String?, type: MediaProcessing.Type?) {
        // The Realm instance is closed when use returns, so the record is copied out first. If the
        // type is null or matches no branch, the field keeps its previous value.
        Realm.getDefaultInstance().use { realm ->
            if (type == MediaProcessing.Type.KEAK) {
                val result = realm
                        .where(MediaProcessingKeak::class.java)
                        .equalTo("Id", mediaProcessingId)
                        .findFirst()
                // An id with no match leaves the field null, and the view is still set up from it.
                mediaProcessing = if (result != null) realm.copyFromRealm(result) else null
            } else if (type == MediaProcessing.Type.BATTLE) {
                val result = realm
                        .where(MediaProcessingBattle::class.java)
                        .equalTo("Id", mediaProcessingId)
                        .findFirst()
                mediaProcessing = if (result != null) realm.copyFromRealm(result) else null
            } else if (type == MediaProcessing.Type.CLIP) {
                val result = realm
                        .where(MediaProcessingClip::class.java)
                        .equalTo("Id", mediaProcessingId)
                        .findFirst()
                mediaProcessing = if (result != null) realm.copyFromRealm(result) else null
            }
        }

        generateVideoInfo()
        mvpView?.initPlayer()

        // Mentions are pushed to the view only when at least one exists. showMentions repeats the
        // check.
        if (mediaProcessing?.mentions?.isNotEmpty()== true) {
            showMentions(mediaProcessing)
        }
    }

    fun setBattle(battleId: String?) {
        // The battle is loaded and cast, then on the main thread a new keak record is built for
        // the current user from the battle creator's keak and marked for conversion. A failed load
        // is only logged, so the player is never set up in that case.
        compositeDisposable.add(mBattleManager.getBattle(battleId)
                .map { battle -> battle as Battle }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ battle ->
                    mediaProcessing = MediaProcessingKeak(PrefsManager.getTalrevanUserId())
                    (mediaProcessing as MediaProcessingKeak).setKeak(battle.creator!!.keak!!)
                    (mediaProcessing as MediaProcessingKeak).convertBattleId = battle.id
                    (mediaProcessing as MediaProcessingKeak).isConvertBattleToKeak = true

                    generateVideoInfo()
                    mvpView?.initPlayer()
                }) { throwable -> TalrevanLog.addLog(throwable) })
    }

    // Battles lock the title and privacy fields, and a response battle also hides the message
    // field. Every other type gets editable fields and a privacy label.
    fun generateVideoInfo() {
        val isBattle = mediaProcessing is MediaProcessingBattle
        if (isBattle) {
            mvpView?.enableEditVideoTitle(false)
            mvpView?.showEditPrivacyStatus(false)

            val battle = mediaProcessing as MediaProcessingBattle
            if (battle.isResponse()) {
                mvpView?.showMessageField(false)
            }
        } else {
            mvpView?.enableEditVideoTitle(true)
            mvpView?.showEditPrivacyStatus(true)

            // A missing privacy status becomes "public" on the record itself, so publish later
            // carries that value.
            if (mediaProcessing?.privacyStatus == null) {
                mediaProcessing?.privacyStatus= "public"
            }
            setPrivacyStatus(mediaProcessing?.privacyStatus)
        }

        mvpView?.setVideoTitle(mediaProcessing?.title)

        mvpView?.setMessage(mediaProcessing?.description)

        // A custom beat gets an editable label. With artist "A" and an empty title it reads "A -
        // ", with both set it reads "A - T", and with no artist it is the title alone. Null counts
        // as empty here.
        val customBeat = mediaProcessing?.customBeat
        if (customBeat != null) {
            mvpView?.showBeatSection(true)
            mvpView?.enableEditBeatTitle(true)
            if (TextUtils.isEmpty(customBeat.artist)) {
                mvpView?.setBeatTitle(customBeat.title)
            } else if (TextUtils.isEmpty(customBeat.title)) {
                mvpView?.setBeatTitle("%s - ".format(customBeat.artist))
            } else {
                mvpView?.setBeatTitle("%s - %s".format(customBeat.artist, customBeat.title))
            }
        } else if (mediaProcessing?.beatId != null) {
            // A beat known only by id is shown through a localized template and cannot be edited.
            mvpView?.showBeatSection(true)
            mvpView?.enableEditBeatTitle(false)
            mvpView?.setBeatTitle(String.format(Locale.getDefault(),
                    mContext.getString(R.string.localbeat_artist_title),
                    mediaProcessing?.beatArtist,
                    mediaProcessing?.beatTitle))
        } else {
            mvpView?.showBeatSection(false)
            mvpView?.enableEditBeatTitle(false)
            mvpView?.setBeatTitle("")
        }


        // A stored thumbnail is used at once, with no background work.
        if (!TextUtils.isEmpty(mediaProcessing?.thumbnailPath)) {
            mvpView?.showVideoCover(mediaProcessing?.thumbnailPath)
            mvpView?.onInfoLoaded()
        } else {
            // With no stored thumbnail, the first frame of the final video is pulled on the io
            // scheduler. RxJava 2 forbids null items, so "" marks failure. In that case the cover
            // is not shown, but onInfoLoaded is still called.
            compositeDisposable.add(Single.just(Uri.fromFile(FSManager.getFinalVideoFile(mediaProcessing?.id)))
                    .subscribeOn(Schedulers.io())
                    .map { uri ->
                        try {
                            val firstFrame = ThumbnailUtils.getFirstFrameOfVideo(mContext, uri)
                            if (firstFrame != null) {
                                return@map firstFrame.path
                            }
                        } catch (e: IOException) {
                            TalrevanLog.addLog(e)
                        }

                        ""
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ path ->
                        if (!TextUtils.isEmpty(path)) {
                            // A generated frame replaces the thumbnail with
                            // isKeepOriginalThumbnail false, while a cover picked through
                            // saveCoverPath sets it to true.
                            mediaProcessing?.replaceThumbnail(path)
                            mediaProcessing?.isKeepOriginalThumbnail= false

                            mvpView?.showVideoCover(path)
                        }
                        mvpView?.onInfoLoaded()
                    }, { throwable ->
                        TalrevanLog.addLog(throwable)
                        // Both the success and error paths end in onInfoLoaded, so the view is
                        // told loading finished whatever the outcome.
                        mvpView?.onInfoLoaded()
                    }))
        }
    }


    /**
     * Validate user input, display an error for the first required field that is empty.
     * @param videoTitle Captured video title text
     * @param message Captured video message
     * @param beatTitle Captured beat title text
     * @return if there's any error then return false, else true.
     */
    fun validateInput(videoTitle: String?, message: String?, beatTitle: String?): Boolean {
        // Checks run in order and stop at the first failure, so at most one error shows. A title
        // is required only for keaks, and a null record passes every check.
        if (TextUtils.isEmpty(videoTitle) && mediaProcessing is MediaProcessingKeak) {
            mvpView?.showVideoTitleError()
            return false
        }

        // Only response battles, and any type not listed, may publish with an empty message.
        if (TextUtils.isEmpty(message) &&
                (mediaProcessing is MediaProcessingKeak
                        || (mediaProcessing is MediaProcessingBattle && !(mediaProcessing as MediaProcessingBattle).isResponse())
                        || mediaProcessing is MediaProcessingClip)) {
            mvpView?.showVideoMessageError()
            return false
        }

        // A beat title is required only when the beat label was editable, that is, when there is a
        // custom beat.
        if (mediaProcessing?.customBeat != null && TextUtils.isEmpty(beatTitle)) {
            mvpView?.showBeatTitleError()
            return false
        }

        return true
    }


    fun publish(videoTitle: String?, message: String?, mentionList: ArrayList<Mention>, beatTitle: String?) {
        val processedMediaProcessing = mediaProcessing

        // Each publish attaches a fresh PublishAfterProcessing object.
        processedMediaProcessing?.publishAfterProcessing = PublishAfterProcessing()
        
        // The whole edited beat label becomes the title and the artist is cleared. A label such as
        // "A - T" is therefore stored entirely as the title.
        processedMediaProcessing?.customBeat?.title = beatTitle
        processedMediaProcessing?.customBeat?.artist = null

        processedMediaProcessing?.title = videoTitle
        processedMediaProcessing?.description = message

        processedMediaProcessing?.setAudioEffectVolume(100f)

        // Hashtags are extracted and stored only when the message contains at least one.
        if (com.talrevan.toolbox.TextUtils.containHashTag(message)) {
            processedMediaProcessing?.setUsedHashtag(com.talrevan.toolbox.TextUtils.findHashtags(message))
        }

        // The mentions from the view replace any mentions the record already had.
        val list = RealmList<Mention>()
        list.addAll(mentionList)
        processedMediaProcessing?.mentions = list

        // The edits are saved before the analytics events are logged. The second save stores the
        // PENDING_START state, so the stored record ends in that state.
        processedMediaProcessing?.saveToRealm()
        logStudioPublish(processedMediaProcessing)

        TalrevanLog.addLog(" Click Publish " + processedMediaProcessing)

        processedMediaProcessing?.state= MediaProcessing.State.PENDING_START
        processedMediaProcessing?.saveToRealm()

        // The queued action is keyed by the record id and video title, and it is added before the
        // upload job is started.
        QueuedActionsService.addAction(mContext, "revokeUploadFailed", 1, processedMediaProcessing?.id, videoTitle)

        try {
            // A failure here, including the NullPointerException from a null id, is only logged,
            // and the studio still closes.
            UploadJobService.startJobService(mContext,
                    mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler,
                    processedMediaProcessing?.id!!)
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        }


        // The view receives the same object that was just saved.
        mvpView?.closeStudio(processedMediaProcessing)
    }


    /**
     * Logs the studio publish and content created analytics events
     * @param mediaProcessing MediaProcessing object
     */
    private fun logStudioPublish(mediaProcessing: MediaProcessing?) {
        // Two analytics events are sent for every publish: the studio publish event for this
        // record and a content-created event.
        mAnalyticsManager.logStudioPublish(mediaProcessing)
        mAnalyticsManager.logContentCreated()
    }


    private fun showMentions(mediaProcessing: MediaProcessing?) {
        if (mediaProcessing?.mentions?.isNotEmpty()== true) {
            // The mentions are copied into a plain ArrayList before they are handed to the view.
            mvpView?.addMentions(ArrayList(mediaProcessing?.mentions!!))
        }
    }


    fun saveCoverPath(path: String?) {
        // A cover chosen by the user is marked to keep, unlike a frame taken automatically in
        // generateVideoInfo.
        mediaProcessing?.replaceThumbnail(path)
        mediaProcessing?.isKeepOriginalThumbnail= true
    }


    private fun setPrivacyStatus(privateStatus: String?) {
        // Any value other than "unlisted" or "private", including null, shows the public label.
        // This updates only the label, not the record.
        val resId = when (privateStatus) {
            "unlisted" -> {
                R.string.studio_publish_video_privacy_status_unlisted_title
            }
            "private" -> {
                R.string.studio_publish_video_privacy_status_private_title
            }
            else -> {
                R.string.studio_publish_video_privacy_status_public_title
            }
        }
        mvpView?.setPrivacyStatus(mContext.getString(resId))
    }


    fun onEditPrivacyStatus() {
        // The editor opens with the record's current status, which may be null for a battle.
        mvpView?.startEditPrivacyStatus(mediaProcessing?.privacyStatus)
    }


    fun updateVideoPrivacyStatus(privateStatus: String?) {
        // The choice is stored only on the in-memory record and reaches Realm when publish saves
        // it.
        mediaProcessing?.privacyStatus= privateStatus
        setPrivacyStatus(privateStatus)
    }
}
