/*
 * Presenter for the studio publish screen, working on the one MediaProcessing object held by
 * StudioInteractor. generateVideoInfo must run first: it sets mVideoFile, fills the view from that
 * object and starts making a cover. startMuxing then reads mVideoFile to build the final video
 * file, and the cover, extract and publish steps all point at that file. validateInput and
 * observeFieldsNotEmpty apply the same three required-field rules, on submit and while typing.
 * publish copies the inputs onto the object, saves it to Realm as PENDING_START and schedules the
 * upload job.
 */
package com.talrevan.ui.studio.publish

import android.app.job.JobScheduler
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FSManager
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.Mention
import com.talrevan.models.PublishAfterProcessing
import com.talrevan.network.UploadJobService
import com.talrevan.toolbox.FFmpegUtils
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.studio.StudioInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Every method reads mStudioInteractor.mediaProcessing when it is called rather than keeping a
 * copy, so changes made elsewhere show up in the next call.
 */
class StudioPublishPresenter @Inject constructor(
        private val mStudioInteractor: StudioInteractor,
        private val mAnalyticsManager: AnalyticsManager,
        private val mContext: Context) : BasePresenter<StudioPublishMvpView>() {

    /**
     * Running muxing chain; unsubscribeMuxing disposes it before a new run, so two chains never
     * write the final file at the same time.
     */
    private var mSubscribeMuxing: Disposable? = null
    /**
     * Set only by generateVideoInfo; startMuxing and generateVideoCover throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var mVideoFile: File
    /**
     * Player position in milliseconds, read by startPlayingTimer to work out how much of the
     * extract is left to play.
     */
    private var lastPlayingTimeStamp = 0

    /**
     * Combined text-watch subscription, disposed before it is replaced and in detachView.
     */
    private var fieldsNotEmptyValidator: Disposable? = null

    fun generateVideoInfo(videoFilePath: String) {

        mVideoFile = File(videoFilePath)

        val mediaProcessing = mStudioInteractor.mediaProcessing

        // Battles get a fixed title and no privacy choice; the privacy default and label below are
        // only applied to other media.
        if (mediaProcessing is MediaProcessingBattle) {
            mvpView?.enableEditVideoTitle(false)
            if (!mediaProcessing.isResponse()) {
                // A non-response battle gets its title from a string resource filled with both
                // usernames; the !! throws if either user is missing.
                mediaProcessing.title = mContext.getString(R.string.battle_publish_versus, mediaProcessing.getBattleCreator()!!.username, mediaProcessing.getBattleOpponent()!!.username)
            } else {
                mvpView?.showMessageField(false)
            }
            mvpView?.showEditPrivacyStatus(false)
        } else {
            mvpView?.enableEditVideoTitle(true)
            // A prize money id or a quest id hides the privacy editor; only media with neither may
            // change it.
            if (!TextUtils.isEmpty(mStudioInteractor.mediaProcessing.prizeMoneyId)) {
                mvpView?.showEditPrivacyStatus(false)
            } else if (!TextUtils.isEmpty(mStudioInteractor.mediaProcessing.questId)) {
                mvpView?.showEditPrivacyStatus(false)
            } else {
                mvpView?.showEditPrivacyStatus(true)
            }

            // The default is written back to the object, so a later publish sends "public" rather
            // than null.
            if (mediaProcessing.privacyStatus == null) {
                mediaProcessing.privacyStatus = "public"
            }
            setPrivacyStatus(mediaProcessing.privacyStatus)
        }

        mvpView?.setVideoTitle(mediaProcessing.title)

        mvpView?.setMessage(mediaProcessing.description)
        // Runs after setMessage, so the view already holds the stored description when the hashtag
        // is added.
        if (!TextUtils.isEmpty(mStudioInteractor.hashtag)) {
            mvpView?.addHashTagToDescription(mStudioInteractor.hashtag)
        }

        val customBeat = mediaProcessing.customBeat

        // A custom beat title can be edited. With artist "X" and title "Y" it shows "X - Y"; with
        // no title it shows "X - "; with no artist it shows the title alone.
        if (customBeat != null) {
            mvpView?.showBeatSection(true)
            mvpView?.enableEditBeatTitle(true)
            if (TextUtils.isEmpty(customBeat.artist)) {
                mvpView?.setBeatTitle(customBeat.title)
            } else {
                if (TextUtils.isEmpty(customBeat.title)) {
                    val beatName = String.format("%s - ", customBeat.artist)


                    mvpView?.setBeatTitle(beatName)
                } else {
                    val beatName = String.format("%s - %s", customBeat.artist, customBeat.title)
                    mvpView?.setBeatTitle(beatName)
                }
            }

        } else {
            val beatId = mediaProcessing.beatId
            // A catalog beat shows a localized artist/title label that cannot be edited; with no
            // beat at all the section is hidden and its title cleared.
            if (beatId != null) {
                mvpView?.showBeatSection(true)
                mvpView?.enableEditBeatTitle(false)
                val beatName = String.format(Locale.getDefault(), mContext.getString(R.string.localbeat_artist_title),
                        mediaProcessing.beatArtist,
                        mediaProcessing.beatTitle)
                mvpView?.setBeatTitle(beatName)

            } else {
                mvpView?.showBeatSection(false)
                mvpView?.enableEditBeatTitle(false)
                mvpView?.setBeatTitle("")
            }
        }

        // Runs asynchronously after the fields are set; the cover shows up later.
        generateVideoCover()
    }

    fun startMuxing() {
        val mediaProcessing = mStudioInteractor.mediaProcessing

        // Any earlier chain is cancelled first, because the new run deletes and rewrites the same
        // final file.
        unsubscribeMuxing()
        try {
            // These temp-file calls can throw IOException; the catch at the end only logs it, and
            // neither view callback runs.
            val audioVoiceFile = FileUtils.createTmpAudioFile(mContext, "audioVoicefile", ".wav")
            val mixedVideo = FileUtils.createTmpVideoFile(mContext, "video")
            val finalFile = FSManager.getFinalVideoFile(mediaProcessing.id)
            // Old output is removed before the chain writes to the same path.
            finalFile.delete()


            if (!mediaProcessing.isAudio) {
                // Wrapping the call in flatMap delays the FFmpeg call until subscription. Voice
                // gain is voiceVolume/100*3, so 50 gives 1.5 and 100 gives 3.0.
                var volumeObservable: Single<Any> = Single.just(true).flatMap {
                    FFmpegUtils.setAudioVolume(mContext, mVideoFile, FSManager.getFinalVideoFile(mediaProcessing.id), (mediaProcessing.voiceVolume.toFloat() / 100f) * 3f)
                }   //set volume
                //apply effect if needed
                if (!TextUtils.isEmpty(mediaProcessing.audioEffectId) && mediaProcessing.audioEffectId != "0") {

                    // With an effect, the audio is pulled into a wav, the effect is applied to
                    // that wav in place, and the wav goes back into mixedVideo before the volume
                    // step. A non-numeric effect id makes parseInt throw inside map, which ends in
                    // displayMuxingFailed.
                    volumeObservable = FFmpegUtils.transcodeToWav(mContext, mVideoFile, audioVoiceFile).map {
                        mStudioInteractor.talrevanAudioEngineThread.audioEngineBridge
                            .applyEffect(audioVoiceFile.absolutePath, Integer.parseInt(mediaProcessing.audioEffectId!!))
                    }.flatMap {
                        //mix the voice file with the effect applied into the video
                        FFmpegUtils.replaceAudioForVideo(mContext, mVideoFile, audioVoiceFile, mixedVideo)
                    }.flatMap {
                        FFmpegUtils.setAudioVolume(mContext, mixedVideo, FSManager.getFinalVideoFile(mediaProcessing.id), (mediaProcessing.voiceVolume.toFloat() / 100f) * 3f)
                    }
                }

                // The result is delivered on the main thread because the success and failure
                // handlers call the view.
                mSubscribeMuxing = volumeObservable.delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mvpView?.initPlayer(FSManager.getFinalVideoFile(mediaProcessing.id))
                            mvpView?.displayMuxingCompleted()
                        }, {

                            TalrevanLog.addLog(it)
                            mvpView?.displayMuxingFailed()
                        })
            } else {
                // In audio mode the video has no usable track: the beat and the voice are mixed
                // into audioFile, and that file is muxed onto the video.
                val audioFile = FileUtils.createTmpAudioFile(mContext, "audiofile", ".wav")
                val silencedBeatAudioFile = FileUtils.createTmpAudioFile(mContext, "audioBeatfile", ".wav")
                // Each beat source prefers its silenced version when one exists. With neither beat
                // the value is null, and the !! below throws a NullPointerException out of
                // startMuxing that the IOException catch does not handle.
                val beatAudioFile = if (mediaProcessing.beat != null)
                    if (FSManager.getSilencedBeatFile(mStudioInteractor.mediaProcessing.beat!!.id)!!.exists()) FSManager.getSilencedBeatFile(mStudioInteractor.mediaProcessing.beat!!.id) else FSManager.getBeatFile(mediaProcessing.beat)
                else if (mediaProcessing.customBeat != null)
                    if (FSManager.getSilencedBeatFile(mStudioInteractor.mediaProcessing.customBeat!!.id)!!.exists()) FSManager.getSilencedBeatFile(mStudioInteractor.mediaProcessing.customBeat!!.id) else File(FileUtils.getPath(mContext, Uri.parse(mediaProcessing.customBeat!!.mediaUri)))
                else
                    null


                // Steps in order: beat to wav, voice to wav, apply effect, mix, mux onto video,
                // then shift by latency. Each step reads the files the step before it wrote, and
                // the whole chain runs on the io scheduler.
                mSubscribeMuxing = FFmpegUtils.transcodeToWav(mContext, beatAudioFile!!, silencedBeatAudioFile)
                        .flatMap { FFmpegUtils.transcodeToWav(mContext, FSManager.getVoiceAudioFile(), audioVoiceFile) }
                        .map {
                            mStudioInteractor.talrevanAudioEngineThread.audioEngineBridge
                                    .applyEffect(audioVoiceFile.absolutePath, Integer.parseInt(mediaProcessing.audioEffectId!!))
                        }
                        .map {
                            // Beat gain is beatVolume/100*2, so 50 gives 1.0. The offset adds 48
                            // for a catalog beat or 24 for a custom one, so a latency of 100
                            // becomes 148.
                            mStudioInteractor.talrevanAudioEngineThread.audioEngineBridge
                                    .mixAudioFiles(audioVoiceFile.absolutePath, silencedBeatAudioFile.absolutePath, audioFile.absolutePath, ((mediaProcessing.voiceVolume.toFloat() / 100f) * 3f), (mediaProcessing.beatVolume.toFloat() / 100f) * 2f, mediaProcessing.latency + if (mediaProcessing.beat != null) 48 else 24, 0)
                        }
                        .flatMap {
                            //create video with recorded audio
                            FFmpegUtils.muxVideo(
                                    mContext,
                                    mVideoFile,
                                    audioFile,
                                    mixedVideo
                            )
                        }
                        .flatMap {

                            //apply latency
                            FFmpegUtils.applyReverseLatency(mContext, mixedVideo, FSManager.getFinalVideoFile(mediaProcessing.id), mediaProcessing.latency.toFloat() / 1000)
                        }

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mvpView?.initPlayer(FSManager.getFinalVideoFile(mediaProcessing.id))
                            mvpView?.displayMuxingCompleted()
                        }, {
                            TalrevanLog.addLog(it)
                            mvpView?.displayMuxingFailed()
                        })


            }


        } catch (e: IOException) {
            // Only temp-file creation reaches this catch; errors inside the chain go to its error
            // handler.
            TalrevanLog.addLog(e)
        }

    }

    /**
     * On the io scheduler, grabs the first frame of mVideoFile as the cover. An empty string
     * stands for both "no frame" and an IOException, so the subscriber skips them. The disposable
     * is not kept, so the work cannot be cancelled.
     */
    private fun generateVideoCover() {
        val muxedVideoUri = Uri.fromFile(mVideoFile)
        Single.just(muxedVideoUri)
                .subscribeOn(Schedulers.io())
                .map { uri ->
                    try {
                        val thumbFile = ThumbnailUtils.getFirstFrameOfVideo(mContext, uri)
                        if (thumbFile != null) {
                            return@map thumbFile.path
                        }
                    } catch (e: IOException) {
                        TalrevanLog.addLog(e)
                    }

                    ""
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ thumbFileName ->
                    if (!TextUtils.isEmpty(thumbFileName)) {
                        mStudioInteractor.mediaProcessing.replaceThumbnail(thumbFileName)
                        // A generated cover clears isKeepOriginalThumbnail; saveCoverPath sets it
                        // to true for a cover the user picked.
                        mStudioInteractor.mediaProcessing.isKeepOriginalThumbnail = false
                        mvpView?.showVideoCover(thumbFileName)
                    }
                }, {
                    throwable -> TalrevanLog.addLog(throwable)
                })

    }

    /**
     * Checks run in order and only the first failure shows its error. The title is needed only for
     * Keak, the message for Keak or a non-response battle, and the beat title whenever there is a
     * custom beat.
     */
    fun validateInput(title: String?, message: String?, beatTitle: String?): Boolean {

        if (TextUtils.isEmpty(title) && mStudioInteractor.mediaProcessing is MediaProcessingKeak) {
            mvpView?.showVideoTitleError()
            return false
        }

        // && binds tighter than ||, so this reads as Keak || (Battle && !isResponse).
        if (TextUtils.isEmpty(message) && (mStudioInteractor.mediaProcessing is MediaProcessingKeak || mStudioInteractor.mediaProcessing is MediaProcessingBattle && !(mStudioInteractor.mediaProcessing as MediaProcessingBattle).isResponse())) {
            mvpView?.showVideoMessageError()
            return false
        }

        if (mStudioInteractor.mediaProcessing.customBeat != null && TextUtils.isEmpty(beatTitle)) {
            mvpView?.showBeatTitleError()
            return false
        }

        return true
    }

    /**
     * Order matters: the fields are written and saved, analytics is logged, then the state becomes
     * PENDING_START and is saved again before the upload job is scheduled. closeStudio runs even
     * if scheduling fails.
     */
    fun publish(title: String, description: String, mentions: ArrayList<Mention>, customTitle: String) {
        val mediaProcessing = mStudioInteractor.mediaProcessing
        // A new PublishAfterProcessing replaces any earlier one.
        mediaProcessing.publishAfterProcessing = PublishAfterProcessing()

        if (mediaProcessing.customBeat != null) {
            // customTitle holds the whole edited text, which may still contain "artist - ".
            // Clearing artist means a later generateVideoInfo shows that text as it is.
            mediaProcessing.customBeat!!.title = customTitle
            mediaProcessing.customBeat!!.artist = null
        }

        //video title
        mediaProcessing.title = title

        mediaProcessing.description = description
        val mentionsList = RealmList<Mention>()
        // Mentions are copied into a new RealmList, which replaces the object's list.
        mentionsList.addAll(mentions)
        mediaProcessing.mentions = mentionsList
        mediaProcessing.setAudioEffectVolume(100f)

        //set used hashtag
        if (com.talrevan.toolbox.TextUtils.containHashTag(description)) {
            mediaProcessing.setUsedHashtag(com.talrevan.toolbox.TextUtils.findHashtags(description))
        }

        // Points at the file startMuxing wrote; cleanUnfinished keeps this file while the state is
        // PENDING_START.
        mediaProcessing.localVideoPath = FSManager.getFinalVideoFile(mediaProcessing.id).path

        mediaProcessing.saveToRealm()

        // Analytics sees the object after the first save and before its state changes.
        mAnalyticsManager.logStudioPublish(mediaProcessing)
        mAnalyticsManager.logContentCreated()

        TalrevanLog.addLog(" Click Publish " + mediaProcessing.toString())

        mediaProcessing.state = MediaProcessing.State.PENDING_START
        mediaProcessing.saveToRealm()

        try {
            val jobScheduler = mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // A null id throws here; the catch logs it and the studio still closes.
            UploadJobService.startJobService(mContext, jobScheduler, mediaProcessing.id!!)
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        }
        mvpView?.closeStudio(mediaProcessing)
    }

    /**
     * Milliseconds to whole seconds by integer division, so 61999 becomes 61.
     */
    fun saveDuration(duration: Int) {
        mStudioInteractor.mediaProcessing.duration = duration / 1000
    }

    private fun unsubscribeMuxing() {
        if (mSubscribeMuxing != null) {
            mSubscribeMuxing!!.dispose()
            mSubscribeMuxing = null
        }
    }

    /**
     * The other methods dereference mediaProcessing without a check, so callers use this first; on
     * null it logs, closes the studio and returns false.
     */
    fun checkMediaProcessingValid(): Boolean {
        if (mStudioInteractor.mediaProcessing == null) {
            TalrevanLog.addLog("media processing null (" + StudioPublishPresenter::class.java!!.getSimpleName() + ")")
            mvpView?.closeStudio()
            return false
        }
        return true
    }

    fun saveCoverPath(coverPath: String?) {
        mStudioInteractor.mediaProcessing.replaceThumbnail(coverPath)
        mStudioInteractor.mediaProcessing.isKeepOriginalThumbnail = true
    }

    fun onEditCover() {
        // Hands the picker the output path of startMuxing; before muxing finishes, that file may
        // not exist yet.
        mvpView?.startChooseThumbnail(FSManager.getFinalVideoFile(mStudioInteractor.mediaProcessing.id).path)
    }

    fun onEditExtract() {
        mvpView?.startChooseExtract(FSManager.getFinalVideoFile(mStudioInteractor.mediaProcessing.id).path)
    }

    /**
     * Deletes the final video unless publish queued it (PENDING_START) or it is saved for later
     * (PUBLISH_LATER), because in those states the file is still needed.
     */
    fun cleanUnfinished() {
        if (mStudioInteractor.mediaProcessing != null
                && MediaProcessing.State.PENDING_START != mStudioInteractor.mediaProcessing.state
                && MediaProcessing.State.PUBLISH_LATER != mStudioInteractor.mediaProcessing.state) {
            val finalVideoFile = FSManager.getFinalVideoFile(mStudioInteractor.mediaProcessing.id)
            if (finalVideoFile.exists()) {
                finalVideoFile.delete()
            }
        }
    }


    /**
     * Maps the three known values to their labels; null or any other value shows the public label
     * but leaves the stored value as it is.
     */
    private fun setPrivacyStatus(privacyStatus: String?) {
        if (privacyStatus != null) {
            when (privacyStatus) {
                "public" -> {
                    mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_public_title))
                    return
                }
                "private" -> {
                    mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_private_title))
                    return
                }
                "unlisted" -> {
                    mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_unlisted_title))
                    return
                }
            }
        }

        mvpView?.setPrivacyStatus(mContext.getString(R.string.studio_publish_video_privacy_status_public_title))
    }

    fun onEditPrivacyStatus() {
        mvpView?.startEditPrivacyStatus(mStudioInteractor.mediaProcessing.privacyStatus)
    }

    fun updateVideoPrivacyStatus(privacyStatus: String?) {
        // The raw value is stored, even null, while the label falls back to public.
        mStudioInteractor.mediaProcessing.privacyStatus = privacyStatus

        setPrivacyStatus(privacyStatus)
    }

    /**
     * The !! throws if any view is null. RxBinding's textChangeEvents emits the current text on
     * subscribe, so after the 200 ms debounce combineLatest has all three values and checks at
     * once. The rules match validateInput, minus the error messages.
     */
    fun observeFieldsNotEmpty(videoTitle: TextView?, videoDescription: TextView?, beatTitle: TextView?) {
        val videoTitleObservable = RxTextView.textChangeEvents(videoTitle!!)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map {
                    textViewTextChangeEvent -> textViewTextChangeEvent.text().toString() }
        val videoDescriptionObservable = RxTextView.textChangeEvents(videoDescription!!)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { textViewTextChangeEvent -> textViewTextChangeEvent.text().toString() }
        val beatTitleObservable = RxTextView.textChangeEvents(beatTitle!!)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { textViewTextChangeEvent -> textViewTextChangeEvent.text().toString() }

        // Disposes any earlier subscription so that repeat calls leave only one watcher.
        fieldsNotEmptyValidator?.dispose()

        fieldsNotEmptyValidator = Observable.combineLatest(videoTitleObservable, videoDescriptionObservable, beatTitleObservable, Function3<CharSequence, CharSequence, CharSequence, Boolean> { title, message, customBeatTitle ->
            if (TextUtils.isEmpty(title) && mStudioInteractor.mediaProcessing is MediaProcessingKeak) {
                return@Function3 false
            }

            if (TextUtils.isEmpty(message) && (mStudioInteractor.mediaProcessing is MediaProcessingKeak || mStudioInteractor.mediaProcessing is MediaProcessingBattle && !(mStudioInteractor.mediaProcessing as MediaProcessingBattle).isResponse())) {
                return@Function3 false
            }

            if (mStudioInteractor.mediaProcessing.customBeat != null && TextUtils.isEmpty(customBeatTitle)) {
                return@Function3 false
            }
            true
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ areFieldsValid -> mvpView?.enablePrimaryButton(areFieldsValid) },
                        { error -> TalrevanLog.addLog(error) })
    }

    /**
     * Disposes the field watcher and the extract timer before the view is released.
     */
    override fun detachView() {
        fieldsNotEmptyValidator?.dispose()
        playDisposable?.dispose()
        super.detachView()
    }

    /**
     * toInt keeps only the low 32 bits, so values beyond Int range wrap around.
     */
    fun saveVideoExtract(extractFrom: Long, extractTo: Long) {
        mStudioInteractor.mediaProcessing.setHighlightMarkin(extractFrom.toInt())
        mStudioInteractor.mediaProcessing.setHighlightMarkout(extractTo.toInt())
    }

    fun saveCurrentPosition(currentPosition: Int) {
        lastPlayingTimeStamp = currentPosition
    }

    /**
     * Moves the saved position back to the extract start, so the next startPlayingTimer waits for
     * the full extract length.
     */
    fun seekToExtractStart() {
        lastPlayingTimeStamp = mStudioInteractor.mediaProcessing.extractFromMs()
        mvpView?.seekExtractPlayer(lastPlayingTimeStamp)
    }

    private var playDisposable: Disposable? = null

    /**
     * Waits for the rest of the extract, then pauses and rewinds. With extractToMs 15000 and a
     * position of 9000, it fires after 6000 ms.
     */
    fun startPlayingTimer() {
        cancelPlayingTimer()
        playDisposable = Single.just(true)
                .delay(mStudioInteractor.mediaProcessing.extractToMs() - lastPlayingTimeStamp.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.pauseExtractPlayer()
                    seekToExtractStart()
                }) { throwable -> TalrevanLog.addLog(throwable) }
    }

    /**
     * Disposes without clearing the field; startPlayingTimer calls this first, so only one timer
     * is ever live.
     */
    fun cancelPlayingTimer() {
        playDisposable?.dispose()
    }
}
