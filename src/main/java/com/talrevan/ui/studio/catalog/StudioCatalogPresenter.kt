/*
 * Runs the studio's beat catalog screen. It loads a few new beats, then the first page of beat
 * categories, and loads further category pages on demand. It also turns a user-picked audio file
 * into a custom beat by transcoding it with FFmpeg. The category paging state lives in
 * mPaginationHandler: loadHotBeatsAndBeatCategories resets it, and loadMoreBeatCategories does
 * nothing until a request has left a continuation token. Beat choices go to studioInteractor, and
 * analytics events go to analyticsManager.
 */
package com.talrevan.ui.studio.catalog

import android.content.Context
import android.net.Uri
import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.Beat
import com.talrevan.models.BeatCategory
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.beatupload.BeatsEventBus
import com.talrevan.ui.studio.StudioInteractor
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.util.Arrays
import javax.inject.Inject

class StudioCatalogPresenter @Inject constructor(
    private val beatsDataManager: BeatsDataManager,
    private val studioInteractor: StudioInteractor,
    private val analyticsManager: AnalyticsManager,
    private val context: Context
) :
    BasePresenter<StudioCatalogMvpView>() {
    /**
     * The first category load and every later page share this handler, and its continuation token
     * decides whether another page is requested and whether a loading item is added.
     */
    private val mPaginationHandler: PaginationHandler = PaginationHandler()
    private var beatBusSubscription: Disposable? = null

    /**
     * Each call asks for the page that mPaginationHandler currently points at and passes null for
     * the other two arguments.
     */
    private fun requestObservable(): Maybe<List<BeatCategory>> {
        return beatsDataManager.getBeatCatalog(
            null,
            mPaginationHandler,
            null
        )
    }

    fun loadHotBeatsAndBeatCategories() {
        mvpView?.showSkeleton()

        // Resetting first makes the category request start from the first page again, even if an
        // earlier load had paged further.
        mPaginationHandler.resetToken()
        val query = BeatQuery()
        // The backslash makes this the literal text "$new" rather than a string template.
        query.categoryId = "\$new"
        // The beats search gets 3 and its own new PaginationHandler, so it never moves the
        // category token. Categories are requested through flatMap only after the beats arrive, so
        // a failed beats search skips the categories and goes straight to the error branch.
        compositeDisposable.add(
            beatsDataManager.searchBeats(query, 3, PaginationHandler())
                .map { it.items }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { beats ->
                    mvpView?.setBeats(beats)
                    // Only subscribes once the first beats are shown. The guard in
                    // subscribeToBeatBus keeps repeated loads from adding more subscriptions.
                    subscribeToBeatBus()
                }
                .flatMap { requestObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ beatCategories ->
                    mvpView?.displayCategories(beatCategories)
                    // A loading item is added only when a token remains, which signals that more
                    // pages exist.
                    if (mPaginationHandler.continuationToken != null) mvpView?.addLoadingItem()
                }, { e ->
                    TalrevanLog.addLog(e)
                    // Either failing stage shows the general load error, and an
                    // UnknownHostException also shows the no-connection error.
                    mvpView?.showLoadError()
                    if (e is UnknownHostException) {
                        mvpView?.noConnectionError()
                    }
                })
        )

    }

    fun loadMoreBeatCategories() {
        // A null token means nothing has been loaded yet or no more pages remain, so no request is
        // made.
        if (mPaginationHandler.continuationToken == null) {
            return
        }
        compositeDisposable.add(requestObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ beatCategories ->
                mvpView?.displayMoreCategories(beatCategories)
                if (mPaginationHandler.continuationToken != null) {
                    mvpView?.addLoadingItem()
                }
            }, { e ->
                TalrevanLog.addLog(e)
                // On failure the loading item is removed so the list does not keep a spinner for a
                // page that will not arrive.
                mvpView?.removeLoadingItem()
                if (e is UnknownHostException) {
                    mvpView?.noConnectionError()
                }
            }))
    }

    fun setAcapella() {
        studioInteractor.setMediaProcessingAcapella()
    }

    /**
     * The result is the value of the try expression, so a catch branch yields null when no view is
     * attached. Success or failure of the transcode is reported later through the handler
     * callbacks and the view.
     */
    fun validateAndSetCustomBeat(fileUri: Uri): Unit? {
        return try {


            // The use block closes the stream when the block exits, which happens once execute has
            // returned.
            context.contentResolver.openInputStream(fileUri).use { customBeatInputStream ->

                customBeatInputStream?.let {
                    // available() is only an estimate of readable bytes, and here it is used just
                    // for the log.
                    val available = customBeatInputStream.available()
                    TalrevanLog.addLog("File Uri: $fileUri size: $available")
                }

                // source is the file FFmpeg reads, and output is the temporary file it writes.
                val source = FileUtils.createFile(customBeatInputStream)
                val output: File = FileUtils.createTmpCustomBeatFile(
                    context,
                    "custombeat"
                )

                // The command keeps the audio, encodes it as AAC at 128k and 48000 Hz, and lets -y
                // overwrite an existing output file.
                val cmd = arrayOf(
                    "-i",
                    source.absolutePath,
                    "-map",
                    "a",
                    "-map",
                    "-v?",
                    "-c:a",
                    "aac",
                    "-b:a",
                    "128k",
                    "-ar",
                    "48000",
                    "-y",
                    output.absolutePath
                )
                TalrevanLog.addLog(Arrays.toString(cmd))

                // The outcome is not returned here; it comes back only through the callbacks of
                // the handler object.
                val ffmpeg = FFmpeg.getInstance()
                ffmpeg.execute(
                    context.applicationContext,
                    cmd,
                    object :
                        FFmpegExecuteResponseHandler {
                        override fun onSuccess(message: String) {
                            TalrevanLog.addLog("Successfully executed FFmpeg command; $message")

                            val beat =
                                FileUtils.createCustomBeat(context, fileUri, source, output)
                            // A transcode that succeeds but gives a beat with zero or negative
                            // duration is still treated as an invalid file, and no beat is set.
                            if (beat.duration <= 0) {
                                TalrevanLog.addLog(IllegalStateException("custom beat duration 0"))
                                mvpView?.showInvalidFileError()
                            } else {
                                studioInteractor.setMediaProcessingCustomBeat(beat)
                                mvpView?.goRecordingScreen()
                            }
                        }

                        override fun onProgress(message: String) {
                            TalrevanLog.addLog(message)
                        }

                        override fun onFailure(message: String) {
                            TalrevanLog.addLog("Failed to execute FFmpeg command; $message")
                            mvpView?.showInvalidFileError()
                        }

                        override fun onKilled(message: String) {
                            TalrevanLog.addLog("Killed FFmpeg command; $message")
                        }

                        override fun onStart() {
                            TalrevanLog.addLog("Time start ffmpeg: " + System.currentTimeMillis())
                            // The progress indicator is shown in onStart and hidden in onFinish.
                            mvpView?.showCustombeatTranscodeProgress(true)
                        }

                        override fun onFinish() {
                            TalrevanLog.addLog("Time finish ffmpeg: " + System.currentTimeMillis())
                            mvpView?.showCustombeatTranscodeProgress(false)
                        }
                    })

                // This event is logged once execute has returned without throwing, before the
                // transcode result is known.
                logStudioCustomBeat()
            }

        } catch (e: FFmpegCommandAlreadyRunningException) {
            // The already-running case passes fileUri to the view so that the same file can be
            // offered again later.
            TalrevanLog.addLog(e)
            mvpView?.showCustombeatTranscodeProgress(false)
            mvpView?.onCustomBeatTranscodeFFmpegAlreadyRunningError(fileUri)
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
            // Each catch branch hides the progress indicator because onStart may already have
            // shown it.
            mvpView?.showCustombeatTranscodeProgress(false)
            mvpView?.showInvalidFileError()
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
            mvpView?.showCustombeatTranscodeProgress(false)
            mvpView?.showInvalidFileError()
        }
    }

    fun bindCatalogMode(catalogMode: Boolean) {
        if (catalogMode) {
            mvpView?.showCatalog(true, true)
        } else {
            // The second argument is false only outside catalog mode when the current media
            // processing is a MediaProcessingBattle. In every other case both arguments are true.
            if (studioInteractor.mediaProcessing is MediaProcessingBattle)
                mvpView?.showCatalog(true, false)
            else mvpView?.showCatalog(true, true)
        }
    }

    fun subscribeToBeatBus() {
        // A new subscription is made only when none is active, so one presenter holds at most
        // one.
        if (beatBusSubscription?.isDisposed != false) {
            // The subscription is also added to compositeDisposable, so clearing the presenter
            // disposes it, and a later call then sees isDisposed as true and subscribes again. The
            // !! on beat and beatId throws if an event of that type arrives without the field.
            beatBusSubscription = BeatsEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (type, beat, beatId) ->
                    // 0: beat updated, 1: beat deleted
                    when (type) {
                        0 -> mvpView?.updateBeat(beat!!)
                        1 -> mvpView?.deleteBeat(beatId!!)
                    }
                }, { error ->
                    TalrevanLog.addLog(error)
                }).also { compositeDisposable.add(it) }
        }
    }

    fun logStudioCatalogClose() {
        analyticsManager.logStudioCatalogClose()
    }

    private fun logStudioCustomBeat() {
        analyticsManager.logStudioCustomBeat()
    }

    /**
     * The analytics call receives `categoryId` before `categoryName`, which is the reverse of this
     * method's parameter order.
     */
    fun logStudioBeatCategory(categoryName: String?, categoryId: String?) {
        analyticsManager.logStudioBeatCategory(categoryId, categoryName)
    }

    fun logBeatCategorySelected(category: BeatCategory?) {
        // A null category throws here before any analytics call is made.
        analyticsManager.logStudioSelectBeatCategory(category!!)
    }

    fun logStudioAcapella() {
        analyticsManager.logStudioAcapella()
    }

    fun checkMediaProcessingValid(): Boolean {
        // When no media processing is set, the studio is closed and false is returned, so callers
        // should check this before acting on a beat choice.
        if (studioInteractor.mediaProcessing == null) {
            TalrevanLog.addLog("media processing null (" + StudioCatalogPresenter::class.java.simpleName + ")")
            mvpView?.closeStudio()
            return false
        }
        return true
    }

    fun onBeatChosen(beat: Beat?) {
        studioInteractor.setMediaProcessingBeat(beat)
    }

    fun logBeatPlay(context: Context?, beat: Beat) {
        analyticsManager.logBeatPlayed(
            beat,
            AnalyticsConstants.Origin.STUDIO,
            AnalyticsConstants.PlayerFormat.IN_CELL,
            false
        )
        // Each play logs two events. The given context, which may be null, is passed on unchanged
        // rather than the presenter's own context.
        analyticsManager.logBeatListened(context, beat.id)
    }

    fun logBeatValid(beat: Beat?) {
        analyticsManager.logBeatValid(AnalyticsConstants.Origin.STUDIO, beat)
    }

}
