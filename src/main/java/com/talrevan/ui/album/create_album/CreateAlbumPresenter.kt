/*
 * Runs the create-album screen: it filters the title as it is typed, enables publishing only while
 * all fields and a cover are valid, turns a picked image into a cover file, and sends the album to
 * playlistManager. createImageFileFromUri sets coverImage and pushes true into coverImageSubject,
 * which feeds the validator and is read again by createAlbum. setSelectedBeatGenres fills the list
 * that createAlbum turns into genre ids. observeFieldValidation should be subscribed before a
 * cover is picked, because a PublishProcessor does not replay earlier values.
 */
package com.talrevan.ui.album.create_album

import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.models.BeatGenre
import com.talrevan.models.Playlist
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.Single

class CreateAlbumPresenter @Inject constructor(private val context: Context, private val analyticsManager: AnalyticsManager,
    private val playlistManager: PlaylistManager) : BasePresenter<CreateAlbumMvp>() {

    var coverImage: File? = null

    val selectedBeatGenres = ArrayList<BeatGenre>()

    // Characters that are not allowed in an album title
    private val titleInvalidRegex = """[\u0000-\u001F]|[\u0021-\u0026]|[\u002A-\u002C]|[\u002E-\u002F]|[\u003A-\u0040]|[\u005B-\u0060]|[\u007B-\u00BF]|\u00D7|\u00F7|[\u00FF-\uFFFF]""".toRegex()
    /**
     * Until this emits once, combineLatest emits nothing, so the view's publish state stays
     * unchanged until a cover has been chosen.
     */
    private val coverImageSubject = PublishProcessor.create<Boolean>()
    private var fieldsValidator: Disposable? = null

    fun observeTitleChanges(titleTextView: TextView) {

        // Filters run in array order, so forbidden characters are stripped before the 30-character
        // cap applies. Returning null keeps the typed text unchanged, and returning the cleaned
        // text replaces it. For example, pasting "a!b" inserts "ab" and shows the alert.
        titleTextView.filters = arrayOf(
                InputFilter({ source, start, end, dest, dstart, dend ->
                    if (titleInvalidRegex.containsMatchIn(source)) {
                        mvpView?.showNameInvalidAlert(true)
                        titleInvalidRegex.replace(source, "")
                    } else {
                        mvpView?.showNameInvalidAlert(false)
                        null
                    }
                }),
                InputFilter.LengthFilter(30)
        )
    }

    /**
     * combineLatest waits for all four sources. The text sources emit the current text when
     * subscribed. The title waits 500 ms after typing stops, so publish is re-enabled slightly
     * later than the other fields.
     */
    fun observeFieldValidation(titleTextView: TextView, genresTextView: TextView, yearTextView: TextView, lifecycleTransformer: LifecycleTransformer<Boolean>) {

        val titleObservable = RxTextView.textChangeEvents(titleTextView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map { it.text().toString() }
        val genreObservable = RxTextView.textChangeEvents(genresTextView)
                .map { it.text().toString() }
        val yearObservable = RxTextView.textChangeEvents(yearTextView)
                .map { it.text().toString() }
        val coverObservable = coverImageSubject.toObservable()

        // Disposing the previous validator keeps repeated calls from leaving several subscriptions
        // driving enablePublish.
        fieldsValidator?.dispose()

        // The year must parse to an integer strictly between 1930 and 2099, so "1931" through
        // "2098" pass. "1930" and non-numeric text give false, because a null from toIntOrNull is
        // not equal to true.
        fieldsValidator = Observable.combineLatest(coverObservable, titleObservable, genreObservable, yearObservable,
                Function4 { isCoverChosen: Boolean, name: String, genre: String, year: String ->
                    isCoverChosen && !name.isBlank() && !genre.isBlank() && !year.isBlank() && year.toIntOrNull()?.let { it > 1930 && it < 2099 } == true
                })
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.enablePublish(it)
                }, { TalrevanLog.addLog(it) })
    }

    /**
     * The thumbnail is built on the io scheduler at most 1024 by 1024. Its file becomes coverImage
     * on the main thread, and any error is only logged.
     */
    fun createImageFileFromUri(uri: Uri) {
        Single.just(uri)
                .subscribeOn(Schedulers.io())
                .map { GraphicUtils.createThumbnailWithCorrectRotation(it, 1024, 1024, context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it?.let {
                        coverImage = File(it.path)
                        coverImageSubject.onNext(true)
                        mvpView?.showCoverImage(coverImage!!)
                    }
                }, { TalrevanLog.addLog(it) })
    }

    /**
     * The progress indicator is shown first and hidden on both success and failure.
     */
    fun createAlbum(title: String, year: String) {

        mvpView?.showPublishingProcess(true)

        val releaseDate = Playlist.releaseDateFromYearText(year)

        val genres = ArrayList<String>(selectedBeatGenres.size)

        selectedBeatGenres.forEach { genre ->
            genres.add(genre.id)
        }

        // coverImage is passed as it stands, so it is null if no cover was chosen.
        val albumCreation = playlistManager.createAlbum(title, genres, releaseDate.toString(), coverImage)
                .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(
                albumCreation.subscribe({ createdAlbumResponse ->

                    mvpView?.showPublishingProcess(false)

                    // The local Playlist is built from the server's playlistId together with the
                    // values sent, so the view gets it without another fetch.
                    val album = Playlist.myNewAlbum(createdAlbumResponse.playlistId, title, releaseDate, coverImage?.absolutePath, selectedBeatGenres)

                    mvpView?.onAlbumChosen(album)

                }, {
                    TalrevanLog.addLog(it)

                    mvpView?.showPublishingProcess(false)

                    // Only UnknownHostException reaches the view as an internet error. Other
                    // failures are only logged.
                    if (it is UnknownHostException) mvpView?.onInternetError()
                })
        )
    }

    /**
     * The list is changed in place, so the same list object is kept.
     */
    fun setSelectedBeatGenres(selectedGenres: List<BeatGenre>) {
        selectedBeatGenres.clear()
        selectedBeatGenres.addAll(selectedGenres)
    }

    override fun detachView() {
        // fieldsValidator is not in compositeDisposable, so it has to be disposed here.
        fieldsValidator?.dispose()
        super.detachView()
    }
}
