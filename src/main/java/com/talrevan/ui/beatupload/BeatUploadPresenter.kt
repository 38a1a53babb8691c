/*
 * Drives a screen that uploads a new beat or edits an existing one. setBeat copies the picked
 * audio into a local file, reads its duration and pre-fills a cleaned title. setBeatEdit instead
 * switches the presenter into edit mode. observeFieldValidation combines the cover-image processor
 * with three text views to enable or disable publishing. publishBeat then sends either an update
 * or a multipart creation with upload progress, and branches on the server's result codes.
 * Selected moods, genres, the cover file and the beat being edited are shared state that these
 * calls read and write.
 */
package com.talrevan.ui.beatupload

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import android.text.InputFilter
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.BeatGenre
import com.talrevan.models.BeatMood
import com.talrevan.models.BeatUpdate
import com.talrevan.models.BeatUploadV3
import com.talrevan.models.CopyrightViolation
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.ListenableInputStream
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class BeatUploadPresenter @Inject constructor(private val context: Context,
                                              private val analyticsManager: AnalyticsManager,
                                              private val beatsDataManager: BeatsDataManager) :
        BasePresenter<BeatUploadMvp>() {

    companion object {
        /**
         * Used as both the width and the height bound when building the cover thumbnail.
         */
        const val COVER_IMAGE_SIZE = 1024
    }

    /**
     * Local copy written by setBeat; create-mode publishing requires both this and coverImage to
     * be non-null.
     */
    private var beatFile: File? = null
    /**
     * Emits true when a cover thumbnail is ready and false when edit mode starts. A
     * PublishProcessor does not replay, so values emitted before observeFieldValidation subscribes
     * are not seen by the validator.
     */
    private val coverImageSubject = PublishProcessor.create<Boolean>()
    /**
     * setBeatEdit appends to this list without clearing it, while setSelectedBeatMoods replaces
     * its contents.
     */
    val selectedBeatMoods = ArrayList<BeatMood>()
    val selectedBeatGenres = ArrayList<BeatGenre>()
    /**
     * Chosen from a 407 response and read later by logSendCopyrightClaim.
     */
    private var copyrightViolation: CopyrightViolation? = null
    /**
     * Set only by a 407 response; sendCopyrightClaim does nothing while this is null.
     */
    private var beatId: String? = null
    private var participatePrizeMoneyId: String? = null
    private var beatToEdit: Beat? = null
    var coverImage: File? = null
    private var fieldsValidator: Disposable? = null
    /**
     * Whole seconds, truncated; 0 means unknown and triggers the MediaPlayer fallback in setBeat.
     */
    private var mediaDuration: Int = 0
    /**
     * Written inside the combineLatest combiner, which runs on the debounce scheduler's thread
     * after debounced input, and read on the main thread in setSelectedBeatMoods.
     */
    @Volatile
    private var fieldsValid = false
    // characters not allowed in a beat title
    private val titleInvalidRegex = Regex("[\\u0000-\\u001F]|[\\u0021-\\u0026]|[\\u002A-\\u002C]|[\\u002E-\\u002F]|[\\u003A-\\u0040]|[\\u005B-\\u0060]|[\\u007B-\\u00BF]|\\u00D7|\\u00F7|[\\u00FF-\\uFFFF]")


    /**
     * Copies the content URI into a timestamped file, derives the duration from it, then reads the
     * display name from the original URI to suggest a title.
     */
    fun setBeat(fileUri: Uri) {
        beatFile = File(FSManager.getBeatsFolder(), "uploadBeat_" + System.currentTimeMillis())

        try {
            context.contentResolver.openInputStream(fileUri).use { input ->
                FileOutputStream(beatFile).use {
                    // A null stream from the resolver is skipped here, which leaves the target
                    // file empty.
                    input?.copyTo(it)
                }
            }
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
            TalrevanLog.addLog(fileUri.path)
            mvpView?.beatFatalError()
        }

        val uri = Uri.fromFile(beatFile)
        val mmr = MediaMetadataRetriever()
        try {
            //throws IllegalArgumentException - if the data source is invalid or it failed to set the data source
            //throws RuntimeException - when it failed to call method setDataSource native method
            mmr.setDataSource(context, uri)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let {
                // Converts milliseconds to seconds by integer division, so 215480 becomes 215. A
                // non-numeric value throws NumberFormatException, which is an
                // IllegalArgumentException and so lands in the first catch.
                mediaDuration = it.toInt() / 1000
            }
        } catch (e: IllegalArgumentException) {
            // Only logged, so execution continues to the MediaPlayer fallback. This catch must
            // stay before the RuntimeException one because IllegalArgumentException is a subclass
            // of it.
            TalrevanLog.addLog("MediaMetadataRetriever can't retrieve $uri: $e }")
        } catch (e: RuntimeException) {
            // Any other runtime failure ends setBeat, so neither the fallback nor the title
            // pre-fill runs.
            TalrevanLog.addLog(e)
            mvpView?.beatFatalError()
            return
        } finally {
            // Runs on every path, including the early return above.
            mmr.release()
        }

        // Also reached for clips shorter than one second, since 800 ms truncates to 0.
        if (mediaDuration == 0) {
            // MediaPlayer.create returns null when the file cannot be prepared.
            val mp = MediaPlayer.create(context, uri)
            if (mp == null) {
                TalrevanLog.addLog("MediaPlayer can't create $uri}")
                mvpView?.beatFatalError()
            } else if (mp.duration == -1) {
                // the player could not determine the duration either
                TalrevanLog.addLog("MediaPlayer no duration is available $uri}")
                mp.release()
                mvpView?.beatFatalError()
            } else {
                mediaDuration = mp.duration / 1000
                mp.release()
            }
        }

        try {
            // Queries the original URI because the local copy's name is only the timestamped one.
            context.contentResolver.query(fileUri, null, null, null, null).use { cursor ->
                if (cursor != null) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.moveToFirst()
                    // Keeps the text before the first dot, so "my.beat.mp3" becomes "my".
                    val beatName = cursor.getString(nameIndex).substringBefore(".")
                    // Strips characters such as #, !, . and symbols at or above U+00FF, so "Beat
                    // #1!" is shown as "Beat 1". Failures in this block are only logged and are
                    // not treated as fatal.
                    mvpView?.showBeatName(titleInvalidRegex.replace(beatName, ""))
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Entering edit mode makes isEditMode true when the beat has a non-blank id, and validation
     * then accepts the existing poster in place of a new cover.
     */
    fun setBeatEdit(beat: Beat) {
        beatToEdit = beat
        mvpView?.setEditFileds(beat)
        if (!beat.beatMoods.isNullOrEmpty()) {
            // map is used only for its side effect of adding each non-null mood.
            beat.beatMoods.filterNotNull().map { selectedBeatMoods.add(it) }
        }
        // Gives the combineLatest cover source a value so the validator can emit without a new
        // image. This reaches the validator only if observeFieldValidation has already subscribed.
        coverImageSubject.onNext(false)
    }

    fun setPrizeMoneyId(prizeMoneyId: String) {
        this.participatePrizeMoneyId = prizeMoneyId
    }

    /**
     * bpm must be numeric, because toInt throws otherwise. The publish button is enabled only
     * after isBpmFieldValid has passed.
     */
    fun publishBeat(title: String, bpm: String) {
        if (isEditMode()) {
            beatToEdit?.let {
                // Analytics are logged before the request; each flag is true when the new value
                // differs from the stored one.
                logBeatEditSuccess(it.id, it.title != title, it.bpm != bpm)
            }

            mvpView?.showPublishingProcess(true)

            val updateBeatSingle = beatsDataManager.updateBeat(beatToEdit?.id, BeatUpdate(title, bpm.toInt(), null, selectedBeatMoods.map { it.id }), coverImage)
                    .observeOn(AndroidSchedulers.mainThread())


            // Three callbacks: the success value is ignored, and only completion updates the local
            // beat.
            updateBeatSingle.subscribe({}, { error ->
                TalrevanLog.addLog(error)
                mvpView?.showPublishingProcess(false)
                mvpView?.showBeatUploadError()


            }, {
                // Mirrors the accepted changes onto the local Beat so showEditSuccess receives the
                // updated object. A newly chosen cover is referenced by its local path with
                // variants marked unavailable.
                beatToEdit?.let { beat ->
                    beat.title = title
                    beat.bpm = bpm
                    beat.posterVariantsAvailable = false
                    coverImage?.let {
                        beat.posterUrl = it.absolutePath
                    }

                    //saving selected moods to update
                    beat.beatMoods.clear()
                    beat.beatMoods.addAll(selectedBeatMoods)

                    mvpView?.showPublishingProcess(false)
                    mvpView?.showEditSuccess(beat)
                }
            })

        } else {



            // Create mode needs both the audio copy and a cover; otherwise only the error is
            // shown.
            if (beatFile != null && coverImage != null)
            {
                mvpView?.showUploadPopupProgress(true)

                mvpView?.showPublishingProcess(true)

                val beatUploadV3 = BeatUploadV3().apply {
                    this.title = title
                    this.bpm = bpm.toInt()
                    this.duration = mediaDuration
                    this.genres = selectedBeatGenres.mapTo(arrayListOf()){ it.id}
                    this.moods = selectedBeatMoods.mapTo(arrayListOf()){ it.id }
                    this.prizeMoneyId = participatePrizeMoneyId
                }

                // Read once so every progress callback uses the same denominator.
                val fileLength: Long = beatFile!!.length()

                val streamListener = object : ListenableInputStream.ReadListener {
                    override fun onRead(inputStream: ListenableInputStream, bytesTotal: Long, bytesRead: Long) {
                        // Percentage of the local file size with bytesTotal ignored. For example,
                        // 2621440 bytes read of 10485760 gives 25.
                        val progress = (bytesRead.toFloat()/ fileLength * 100f).toInt()
                        mvpView?.updateUploadProgress(progress)
                    }
                }

                val createBeatSingle = beatsDataManager.createBeatV3(beatFile!!, beatUploadV3, coverImage!!, streamListener).observeOn(AndroidSchedulers.mainThread())

                compositeDisposable.add(createBeatSingle.subscribe({ response ->
                    when {
                        // Checked first, so a blank error means success whatever the code; 407 and
                        // 406 are reached only with a non-blank error.
                        response.error.isNullOrBlank() -> {
                            mvpView?.showPublishingProcess(false)
                            mvpView?.showUploadPopupProgress(false)

                            val genresString = selectedBeatGenres.joinToString { it.name }
                            val moodsString = selectedBeatMoods.joinToString { it.name }
                            logBeatSuccess(title, bpm, genresString, moodsString, beatFile?.length().toString(), AnalyticsConstants.FALSE)
                            mvpView?.showUploadSuccess(response.beatId)
                        }
                        response.code == 407 -> {
                            beatId = response.beatId
                            copyrightViolation = null
                            response.greatestMatch?.let {
                                when {
                                    it.size == 1 -> copyrightViolation = it[0]
                                    it.size > 1 -> {
                                        //picking one. Spotify first, YouTube second
                                        for (cViolation in it) {
                                            if ("spotify".equals(cViolation.platform, true)) {
                                                copyrightViolation = cViolation
                                                break
                                            } else if ("youtube".equals(cViolation.platform, true)) {
                                                copyrightViolation = cViolation
                                            }
                                        }
                                        if (copyrightViolation == null) copyrightViolation = it[0]
                                    }
                                }
                            }
                            mvpView?.showPublishingProcess(false)
                            mvpView?.showUploadPopupProgress(false)
                            // A null score is passed on as null rather than the text "null".
                            mvpView?.showCopyrightViolation(response.score?.toString(), copyrightViolation?.url)

                            val genresString = selectedBeatGenres.joinToString { it.name }
                            val moodsString = selectedBeatMoods.joinToString { it.name }
                            logBeatSuccess(title, bpm, genresString, moodsString, beatFile?.length().toString(), AnalyticsConstants.TRUE)
                        }

                        // Treated as uploaded for the user, but logged with a verification-failed
                        // status.
                        response.code == 406 -> {
                            mvpView?.showPublishingProcess(false)
                            mvpView?.showUploadPopupProgress(false)
                            mvpView?.showUploadSuccess(response.beatId)

                            val genresString = selectedBeatGenres.joinToString { it.name }
                            val moodsString = selectedBeatMoods.joinToString { it.name }
                            logBeatSuccess(title, bpm, genresString, moodsString, beatFile?.length().toString(), AnalyticsConstants.VERIFICATION_FAILED)
                        }

                        else -> {
                            TalrevanLog.addLog("publishBeat unknown error: ${response.code}")
                            mvpView?.showBeatUploadError()

                            mvpView?.showPublishingProcess(false)
                            mvpView?.showUploadPopupProgress(false)
                        }
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                    mvpView?.showBeatUploadError()
                    mvpView?.showPublishingProcess(false)
                    mvpView?.showUploadPopupProgress(false)
                }))
            } else {
                mvpView?.showBeatUploadError()
            }
        }
    }

    /**
     * Only meaningful after a 407 response has stored beatId; on completion it reports the same id
     * as a successful upload.
     */
    fun sendCopyrightClaim() {
        beatId?.let { beatId ->
            mvpView?.showPublishingProcess(true)

            val updateBeatSingle = beatsDataManager.updateBeatAsPendingApproval(beatId).observeOn(AndroidSchedulers.mainThread())

            updateBeatSingle.subscribe({}, { error ->
                TalrevanLog.addLog(error)
                mvpView?.showBeatUploadError()
                mvpView?.showPublishingProcess(false)
            }, {
                mvpView?.showUploadSuccess(beatId)
                mvpView?.showPublishingProcess(false)
            })
        }
    }

    /**
     * combineLatest emits only after every source has produced a value. The text views emit their
     * current text on subscribe, but the cover source needs setBeatEdit or a new cover. Title and
     * BPM are debounced by 500 ms while genres are not, and calling this again disposes the
     * previous validator.
     */
    fun observeFieldValidation(titleTextView: TextView, genresTextView: TextView, bpmtextView: TextView, lifecycleTransformer: LifecycleTransformer<Boolean>) {
        val titleObservable = RxTextView.textChangeEvents(titleTextView).debounce(500, TimeUnit.MILLISECONDS).map { it.text().toString() }
        val genresObservable = RxTextView.textChangeEvents(genresTextView).map { it.text().toString() }
        val bpmObservable = RxTextView.textChangeEvents(bpmtextView).debounce(500, TimeUnit.MILLISECONDS).map { it.text().toString() }
        val hasCoverImageObservable = coverImageSubject.toObservable()

        fieldsValidator?.dispose()

        // fieldsValid checks completeness only. The emitted value also requires a change in edit
        // mode: in create mode beatToEdit is null, so title != true holds and the result equals
        // fieldsValid. Editing a beat "Night" at "90" with nothing changed emits false, while
        // changing BPM to "95" emits true.
        fieldsValidator = Observable.combineLatest(hasCoverImageObservable, titleObservable, genresObservable, bpmObservable, Function4 { hasCoverImage: Boolean, title: String, genres: String, bpm: String ->
            fieldsValid = (hasCoverImage || !beatToEdit?.posterUrl.isNullOrBlank()) && !title.isBlank() && !genres.isBlank() && isBpmFieldValid(bpm)
            fieldsValid && ((hasCoverImage && !beatToEdit?.posterUrl.isNullOrBlank()) || (title != beatToEdit?.title ?: true) || (bpm != beatToEdit?.bpm ?: true))
        })
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isValidated ->
                    mvpView?.enablePublish(isValidated)
                }, {
                    TalrevanLog.addLog(it)
                })
    }

    /**
     * Inclusive range: "50" and "300" pass, while "49", "301" and "1e2" fail.
     */
    private fun isBpmFieldValid(s: String): Boolean {
        return !s.isBlank() && s.toIntOrNull() != null && s.toInt() >= 50 && s.toInt() <= 300
    }

    /**
     * The filter returns null to accept the typed text unchanged, or returns the text with
     * disallowed characters removed and raises the alert. The length filter caps the title at 30
     * characters.
     */
    fun observeTitleChanges(titleTextView: TextView) {
        titleTextView.filters = arrayOf(InputFilter { source: CharSequence?, _, _, _, _, _ ->
            return@InputFilter source?.takeIf { titleInvalidRegex.containsMatchIn(it) }?.let {
                mvpView?.showNameInvalidAlert(true)
                it.replace(titleInvalidRegex, "")
            } ?: let {
                mvpView?.showNameInvalidAlert(false)
                null
            }
        }, InputFilter.LengthFilter(30))
    }

    /**
     * Builds the thumbnail on the IO scheduler and updates state on the main thread. A null
     * thumbnail URI leaves coverImage and the validator untouched.
     */
    fun createImageFileFromUri(uri: Uri?) {
        Single.just(uri).subscribeOn(Schedulers.io())
                .map { GraphicUtils.createThumbnailWithCorrectRotation(it, COVER_IMAGE_SIZE, COVER_IMAGE_SIZE, context) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ thumbnailUri ->
                    thumbnailUri?.let {
                        coverImage = File(it.path)
                        coverImageSubject.onNext(true)
                        mvpView?.showCoverImage(coverImage!!)
                    }
                }) {
                    TalrevanLog.addLog(it)
                }
    }

    fun isEditMode(): Boolean {
        // A beat with a blank id keeps the presenter in create mode.
        return beatToEdit != null && !beatToEdit?.id.isNullOrBlank()
    }

    /**
     * Replaces the contents in place so the list instance exposed by the public property stays the
     * same.
     */
    fun setSelectedBeatGenres(selectedGenres: List<BeatGenre>) {
        selectedBeatGenres.clear()
        selectedBeatGenres.addAll(selectedGenres)
    }

    private fun logBeatSuccess(title: String, bpm: String, genres: String, moods: String, fileSize: String, status: String) {
        analyticsManager.logBeatSuccess(title, bpm, genres, moods, fileSize, status)
        analyticsManager.logContentCreated()
    }

    private fun logBeatEditSuccess(id: String?, titleChanged: Boolean, bpmChanged: Boolean) {
        analyticsManager.logBeatEditSuccess(id, titleChanged, bpmChanged)
    }

    fun logSendCopyrightClaim() {
        analyticsManager.logSendClaimForCopyrightedBeat(beatId, copyrightViolation?.url)
    }

    fun logCancelCopyrightClaim() {
        analyticsManager.logCancelClaimForCopyrightedBeat()
    }

    /**
     * Compares as sets through equals, ignoring order: [chill, dark] against [dark, chill] is
     * unchanged. Adding moods to a beat that had none counts as a change.
     */
    private fun moodsHasChanged(): Boolean {
       return  if (beatToEdit?.beatMoods.isNullOrEmpty() && !selectedBeatMoods.isEmpty())
            true
        else
            beatToEdit?.beatMoods?.let {
                !it.containsAll(selectedBeatMoods) || !selectedBeatMoods.containsAll(it)
            } ?:false
    }

    fun setSelectedBeatMoods(selectedMoods: List<BeatMood>) {
        selectedBeatMoods.clear()
        selectedBeatMoods.addAll(selectedMoods)

        // Moods are not part of the combineLatest validator, so a mood change in edit mode enables
        // publishing when the other fields are valid.
        if (isEditMode() && moodsHasChanged() && fieldsValid){
            mvpView?.enablePublish(true)
        }

        // Each name is capitalized, so chill and dark are shown as "Chill, Dark".
        mvpView?.showSelectedMoods(selectedMoods.joinToString { it.name.capitalize() })
    }

    /**
     * Uses the same 50 to 300 bounds as isBpmFieldValid, but blank or non-numeric input hides
     * errors instead of flagging them.
     */
    fun checkBpmValidation(bpm: String) {
        if (bpm.isBlank() || bpm.toIntOrNull() == null){
            mvpView?.hideBpmErrors()
        } else if (bpm.toInt() < 50){
            mvpView?.showBpmLowError()
        } else if (bpm.toInt() > 300){
            mvpView?.showBpmHighError()
        } else {
            mvpView?.hideBpmErrors()
        }
    }

    override fun detachView() {
        // The validator is held in its own field rather than in compositeDisposable, so it is
        // disposed explicitly here.
        fieldsValidator?.dispose()
        super.detachView()
    }
}
