/*
 * Holds the state of a track upload or edit screen and turns it into a network request. setBeat
 * copies the picked audio into local storage, reads its length in seconds and proposes a cleaned
 * title. setBeatEdit switches to edit mode instead, and publishBeat then sends an update rather
 * than a full upload. Cover, title, genres and album choice feed observeFieldValidation through
 * two PublishProcessors and two text views, which decides when the view may enable publishing.
 * Genre and mood lists are plain mutable lists that the setters replace and publishBeat reads.
 */
package com.talrevan.ui.track.track_upload

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import android.text.InputFilter
import android.text.Spanned
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.BeatGenre
import com.talrevan.models.BeatMood
import com.talrevan.models.BeatUploadV3
import com.talrevan.models.Playlist
import com.talrevan.models.TrackUpdate
import com.talrevan.models.TrackUpload
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.ListenableInputStream
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class TrackUploadPresenter @Inject constructor(private val context: Context, private val analyticsManager: AnalyticsManager, private val beatsDataManager: BeatsDataManager, private val playlistManager: PlaylistManager) : BasePresenter<TrackUploadMvp>() {

    /**
     * Track length in whole seconds, filled by setBeat and sent with a new upload.
     */
    private var mediaDuration: Int = 0
    private var beatFile: File? = null
    private var coverImage: File? = null

    /**
     * Emits whether a fresh cover was picked; one of the four sources the publish validation
     * combines.
     */
    private val coverImageSubject = PublishProcessor.create<Boolean>()

    private var beatToEdit: Beat? = null

    /**
     * Shared by the title input filter and by the file-name cleanup in setBeat, so both strip the
     * same characters.
     */
    private val titleInvalidRegex = Regex("[\\u0000-\\u001F]|[\\u0021-\\u0026]|[\\u002A-\\u002C]|[\\u002E-\\u002F]|[\\u003A-\\u0040]|[\\u005B-\\u0060]|[\\u007B-\\u00BF]|\\u00D7|\\u00F7|[\\u00FF-\\uFFFF]")

    private var filedsValidator: Disposable? = null

    private var album: Playlist? = null

    private var participatePrizeMoneyId: String? = null

    val selectedBeatGenres = ArrayList<BeatGenre>()
    val selectedBeatMoods = ArrayList<BeatMood>()

    /**
     * Emits the album toggle; while it holds true, validation fails until an album has been
     * chosen.
     */
    private val albumToggleSubject = PublishProcessor.create<Boolean>()

    /**
     * The picked content is first copied to a file in the beats folder with a timestamped name, so
     * the duration readers and the upload work on a plain file URI.
     */
    fun setBeat(fileUri: Uri) {
        beatFile = File(FSManager.getBeatsFolder(), "uploadBeat_" + System.currentTimeMillis())

        try {
            context.contentResolver.openInputStream(fileUri).use { input ->
                FileOutputStream(beatFile).use { output ->
                    input?.copyTo(output)
                }
            }
        } catch (ex: Exception) {
            TalrevanLog.addLog(ex)
            TalrevanLog.addLog(fileUri.path)
            mvpView?.beatFatalError()
        }

        val beatUri = Uri.fromFile(beatFile)
        val mediaMetadataRetriever = MediaMetadataRetriever()
        var mediaPlayer: MediaPlayer? = null

        try {
            mediaMetadataRetriever.setDataSource(context, beatUri)
            val durationMediaRetriever = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            if (durationMediaRetriever != null) {
                // Metadata duration is in milliseconds and integer division truncates, e.g.
                // "183500" becomes 183.
                mediaDuration = durationMediaRetriever.toInt() / 1000
            }
        } catch (iArgEx: IllegalArgumentException) {
            TalrevanLog.addLog("MediaMetadataRetriever can't retrieve $beatUri: $iArgEx }")
        } catch (ex: java.lang.RuntimeException) {
            TalrevanLog.addLog(ex)
            mvpView?.beatFatalError()
            return
        } finally {
            mediaMetadataRetriever.release()
        }

        //Fall back to MediaPlayer when the metadata has no duration
        if (mediaDuration == 0) {
            mediaPlayer = MediaPlayer.create(context, beatUri)

            if (mediaPlayer == null) {
                TalrevanLog.addLog("MediaPlayer can't create $beatUri}")
                mvpView?.beatFatalError()
            } else {
                // A duration of -1 from MediaPlayer means none is known, which is treated as a
                // fatal error.
                if (mediaPlayer.duration == -1) {
                    TalrevanLog.addLog("MediaPlayer no duration is available $beatUri}")
                    mediaPlayer.release()
                    mvpView?.beatFatalError()
                } else {
                    mediaDuration = mediaPlayer.duration / 1000
                    mediaPlayer.release()
                }
            }
        }

        try {
            // Reads the display name from the original URI; for "Sunset.mp3" substringBefore gives
            // "Sunset", then any characters matched by titleInvalidRegex are removed.
            context.contentResolver.query(fileUri, null, null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                var trackFullName = cursor.getString(index)
                val trackNameBuilder = StringBuilder()
                trackNameBuilder.append(trackFullName.substringBefore("."))
                mvpView?.showTrackName(trackNameBuilder.toString().replace(titleInvalidRegex, ""))
            }
        } catch (ex: Exception) {
            Timber.e( ex)
        }
    }

    /**
     * Enters edit mode: existing non-null moods preload the selection, and the cover source is
     * seeded with false so validation falls back to the beat's existing posterUrl.
     */
    fun setBeatEdit(beat: Beat) {
        beatToEdit = beat
        mvpView?.setEditFields(beat)
        beat.beatMoods?.takeIf { it.isNotEmpty() }?.let {
            for (mood in it) {
                if (mood != null) selectedBeatMoods.add(mood)
            }
        }
        coverImageSubject.onNext(false)
    }

    /**
     * The id is attached to a new upload; the album section is hidden for this flow.
     */
    fun setPrizeMoneyId(prizeMoneyId: String) {
        participatePrizeMoneyId = prizeMoneyId
        mvpView?.hideAlbumSection()
    }

    /**
     * Edit mode sends only title, moods and an optional new cover; create mode needs both a copied
     * audio file and a cover, else it shows an error.
     */
    fun publishBeat(title: String) {
        if (isEditMode()) {
            // The analytics event is sent when publishing starts, before the request result is
            // known.
            beatToEdit?.let {
                logBeatEditSuccess(it.id, it.title != title)
            }
            mvpView?.showPublishingProcess(true)

            val moods = selectedBeatMoods.map { mood -> mood.id }
            val beatUpdate = TrackUpdate(title, null, moods)

            // Items emitted to the first callback are ignored; the local Beat is changed only in
            // the completion callback.
            compositeDisposable.add(beatsDataManager.updateBeat(beatToEdit?.id, beatUpdate, coverImage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {
                        TalrevanLog.addLog(it)
                        mvpView?.showPublishingProcess(false)
                        mvpView?.showBeatUploadError()

                    }, {
                        beatToEdit?.let {
                            //Apply the edit to the local copy
                            it.title = title
                            // A new cover is given as a local path, so prebuilt poster variants
                            // are flagged as unavailable.
                            it.posterVariantsAvailable = false
                            coverImage?.let {
                                beatToEdit?.posterUrl = it.absolutePath
                            }
                            it.beatMoods.clear()
                            it.beatMoods.addAll(selectedBeatMoods)

                            mvpView?.showPublishingProcess(false)
                            mvpView?.showEditSuccess(it)
                        }
                    }
            ))

        } else {
            // Copied into locals so the null check smart-casts; the fields are mutable vars.
            val beatFile = beatFile
            val coverImage = coverImage

            if (beatFile == null || coverImage == null) {
                mvpView?.showBeatUploadError()
            } else {
                mvpView?.showUploadPopupProgress(true)
                mvpView?.showPublishingProcess(true)

                val beatUpload: BeatUploadV3 = TrackUpload()
                beatUpload.title = title
                beatUpload.duration = mediaDuration

                val genres = selectedBeatGenres.map { genre -> genre.id }
                beatUpload.genres = genres

                val moods = selectedBeatMoods.map { mood -> mood.id }
                beatUpload.moods = moods
                beatUpload.prizeMoneyId = participatePrizeMoneyId
                // Progress is measured against the copied file's length rather than the listener's
                // totalBytes, e.g. 2,500,000 of 10,000,000 bytes read gives 25.
                val fileSize = beatFile.length()
                compositeDisposable.add(beatsDataManager.createBeatV3(beatFile, beatUpload, coverImage, object: ListenableInputStream.ReadListener {
                    override fun onRead(inputStream: ListenableInputStream, totalBytes: Long, bytesRead: Long) {
                        var uploadProgress = ((bytesRead.toFloat() / fileSize.toFloat() * 100)).toInt()
                        mvpView?.updateUploadProgress(uploadProgress)
                    }

                })
                        .flatMapCompletable { beatUploadResponse ->
                            album?.let {
                                playlistManager.addContentToPlaylist(it.id, "beat", beatUploadResponse.beatId)
                            } ?: Completable.complete()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mvpView?.showPublishingProcess(false)
                            mvpView?.showUploadPopupProgress(false)
                            logBeatSuccess(title, selectedBeatGenres.joinToString { beatGenre -> beatGenre.name }, selectedBeatMoods.joinToString { beatMood -> beatMood.name })
                            mvpView?.showUploadSuccess()
                        }, {
                            TalrevanLog.addLog(it)
                            mvpView?.showBeatUploadError()
                            mvpView?.showPublishingProcess(false)
                            mvpView?.showUploadPopupProgress(false)
                        })
                )
            }

        }
    }

    /**
     * combineLatest emits only after all four sources have emitted since subscription; the
     * processors do not replay, so cover and album states pushed earlier are not seen. Only the
     * title is debounced by 500 ms.
     */
    fun observeFieldValidation(titleTextView: TextView, genresTextView: TextView, lifecycleTransformer: LifecycleTransformer<Boolean>) {
        val titleTextChangesObservable: Observable<String> = RxTextView.textChangeEvents(titleTextView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map { it.text().toString() }
        val genresTextChangesObservable: Observable<String> = RxTextView.textChangeEvents(genresTextView)
                .map { it.text().toString() }

        val coverImageObservable = coverImageSubject.toObservable()
        val uploadAsAlbumObservable = albumToggleSubject.toObservable()

        // Any earlier validator is disposed so repeat calls do not stack subscriptions.
        filedsValidator?.dispose()

        // A cover is required unless the edited beat already has a poster; an album toggle with no
        // album selected fails; both texts must be non-blank.
        val combinedObservables: Observable<Boolean> = Observable.combineLatest(coverImageObservable, titleTextChangesObservable, genresTextChangesObservable, uploadAsAlbumObservable, Function4 { hasCoverImage: Boolean, titleText: String, genresText: String, isAnAlbum: Boolean ->
            if (!hasCoverImage && beatToEdit?.posterUrl.isNullOrBlank()) {
                return@Function4 false
            } else if (isAnAlbum && album == null) {
                return@Function4 false
            } else if (titleText.isNotBlank() && genresText.isNotBlank()) {
                var hasChanged = true
                if (hasCoverImage && !beatToEdit?.posterUrl.isNullOrBlank()) {
                    hasChanged = true
                } else if (titleText == beatToEdit?.title ?: true) {
                    hasChanged = false
                }
                return@Function4 hasChanged
            } else {
                return@Function4 false
            }
        })

        filedsValidator = combinedObservables.compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isValidated ->
                    mvpView?.enablePublish(isValidated)
                }, {
                    TalrevanLog.addLog(it)
                })
    }

    /**
     * Android runs these filters in array order: invalid characters are cut from each inserted
     * piece first, then the title is capped at 30 characters.
     */
    fun observeTitleChanges(titleTextView: TextView) {
        titleTextView.filters = arrayOf<InputFilter>(InputFilter { source: CharSequence, start: Int, end: Int, destinationString: Spanned?, destinationStart: Int, destinationEnd: Int ->
            if (titleInvalidRegex.containsMatchIn(source)) {
                mvpView?.showNameInvalidAlert(true)

                return@InputFilter source.replace(titleInvalidRegex, "")
            } else {
                mvpView?.showNameInvalidAlert(false)
                // Returning null keeps the inserted text unchanged.
                return@InputFilter null
            }
        }, InputFilter.LengthFilter(30))
    }

    /**
     * The thumbnail, bounded by 1024 by 1024, is built on the IO scheduler; a null result leaves
     * the cover and validation untouched.
     */
    fun createImageFileFromUri(uri: Uri?) {
        Single.just<Uri>(uri)
                .subscribeOn(Schedulers.io())
                .map { uri: Uri -> GraphicUtils.createThumbnailWithCorrectRotation(uri, 1024, 1024, context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        coverImage = File(it.path)
                        coverImageSubject.onNext(true)
                        mvpView?.showCoverImage(coverImage!!)
                    }
                }, { throwable: Throwable -> TalrevanLog.addLog(throwable) })
    }

    /**
     * True only when the edited beat has a non-blank id.
     */
    fun isEditMode(): Boolean = !beatToEdit?.id.isNullOrBlank()

    fun setSelectedBeatGenres(selectedGenres: List<BeatGenre>) {
        selectedBeatGenres.clear()
        selectedBeatGenres.addAll(selectedGenres)
    }

    private fun logBeatSuccess(title: String, genres: String, moods: String) {
        analyticsManager.logTrackAddSuccess(title, genres, moods)
        analyticsManager.logContentCreated()
    }

    private fun logBeatEditSuccess(id: String?, titleChanged: Boolean) {
        analyticsManager.logTrackEditSuccess(id, titleChanged)
    }

    /**
     * Compares mood ids as sets, ignoring order and repeats: old [a, b] against new [b, a] is
     * unchanged, new [a] is changed.
     */
    private fun moodsHasChanged(): Boolean {
        val oldMoods = beatToEdit?.beatMoods?.map { it?.id } ?: ArrayList()
        val newMoods = selectedBeatMoods.map { it.id }
        return !oldMoods.containsAll(newMoods) || !newMoods.containsAll(oldMoods)
    }

    fun setSelectedBeatMoods(selectedMoods: List<BeatMood>) {
        selectedBeatMoods.clear()
        selectedBeatMoods.addAll(selectedMoods)

        // Mood changes are not one of the validator's sources, so in edit mode publishing is
        // enabled directly here.
        if (isEditMode() && moodsHasChanged()) {
            mvpView?.enablePublish(true)
        }
        // Each mood name gets its first letter title-cased, e.g. "chill" and "dark" show as
        // "Chill, Dark".
        mvpView?.showSelectedMoods(selectedMoods.joinToString { it.name.replaceFirstChar { firstChar -> if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString() } })
    }

    /**
     * Sets the file without emitting on coverImageSubject, so validation is not updated by this
     * call.
     */
    fun setCoverImage(file: File?) {
      coverImage = file
    }

    fun getCoverImage(): File? = coverImage

    /**
     * The validator is disposed here because it is kept outside compositeDisposable.
     */
    override fun detachView() {
        filedsValidator?.dispose()
        super.detachView()
    }

    /**
     * False lets validation skip the album check; true requires setSelectedAlbum before
     * publishing.
     */
    fun markAsAlbum(isUploadingAsAlbum: Boolean) {
        albumToggleSubject.onNext(isUploadingAsAlbum)
    }

    /**
     * Storing the album before emitting true means the album check in validation passes on this
     * emission.
     */
    fun setSelectedAlbum(playlist: Playlist) {
        album = playlist
        albumToggleSubject.onNext(true)
        mvpView?.showSelectedAlbum(playlist.title ?: "")
    }

}
