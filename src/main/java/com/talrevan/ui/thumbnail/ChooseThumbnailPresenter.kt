/*
 * Lets the user pick a video thumbnail. A single MediaMetadataRetriever is opened on the video,
 * and five evenly spaced preview frames are sent to the view. A chosen frame time, or an imported
 * image Uri, is turned into a bitmap, written to a new image file, and its path is handed back.
 * Decoding and file work run on the computation scheduler, and results reach the attached view on
 * the main thread. Each subscription is kept in compositeDisposable. bindFile must run before
 * saveThumbnail so the retriever has a data source.
 */
package com.talrevan.ui.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.toolbox.GraphicUtils
import com.talrevan.toolbox.ThumbnailUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class ChooseThumbnailPresenter @Inject constructor(
    val context: Context,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<ChooseThumbnailMvpView>() {

    /**
     * Shared by bindFile and saveThumbnail from computation threads, and released only in
     * detachView.
     */
    private val mRetriever = MediaMetadataRetriever()

    fun bindFile(videoFilePath: String) {
        try {
            this.mRetriever.setDataSource(videoFilePath)
            // Duration metadata is in milliseconds, so multiplying by 1000 gives the microseconds
            // getFrameAtTime takes. Missing metadata gives 0, so every frame is requested at time
            // 0.
            val durationUs = (this.mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) * 1000
            // A 10000 ms video gives durationUs 10,000,000 and step 2,000,000, so frames come from
            // 0, 2, 4, 6 and 8 seconds and the last one stops short of the end.
            val step = durationUs / 5

            (0..4).forEach { i ->
                Single.just(i)
                    .observeOn(Schedulers.computation())
                    .map { this.mRetriever.getFrameAtTime(it * step, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap: Bitmap? ->
                        bitmap?.let { mvpView?.displayThumbnail(i, it) }
                    }, {
                        // Each frame fails on its own, so one bad video can call showLoadError up
                        // to five times.
                        TalrevanLog.addLog(it)
                        mvpView?.showLoadError()
                    })
                    .apply { compositeDisposable.add(this) }
            }
        } catch (e: Throwable) {
            // Catches synchronous failures such as setDataSource rejecting the path; then no frame
            // jobs are started.
            TalrevanLog.addLog(e)
            mvpView?.showLoadError()
        }
    }

    fun saveThumbnail(frameTimeUs: Long) {
        mvpView?.showProgress(true)
        Single.just(true)
            .observeOn(Schedulers.computation())
            .map {
                // Tries the exact frame first, then falls back to the nearest sync frame before
                // giving up.
                mRetriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST) ?:
                mRetriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?:
                throw RuntimeException("retrieve thumbnail bitmap failed")
            }.map { bitmap ->
                val imageFile = ThumbnailUtils.createImageFile(context) ?: throw RuntimeException("create thumbnail file failed")
                ThumbnailUtils.saveBitmapToFile(bitmap, imageFile)

                // An empty file counts as a failed save.
                if (imageFile.length() > 0) {
                    imageFile.path
                } else {
                    throw RuntimeException("save bitmap file failed")
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView?.showProgress(false)
                mvpView?.onThumbnailSaved(it)
            }, {
                Timber.e(it)

                mvpView?.showProgress(false)
                mvpView?.showSaveError()
            })
            .apply { compositeDisposable.add(this) }
    }

    /**
     * Does not use the retriever, so it works without bindFile; a null uri reports an error
     * without starting work.
     */
    fun saveImportedThumbnail(uri: Uri?) {
        if (uri == null) {
            mvpView?.showSaveError()
            return
        }
        Single.just(true)
            .observeOn(Schedulers.computation())
            .map {
                GraphicUtils.getRotatedBitmapFromImageUri(uri, 720, 1280, context)
                    ?: throw RuntimeException("retrieve thumbnail bitmap failed")
            }.map { bitmap ->
                val imageFile = ThumbnailUtils.createImageFile(context) ?: throw RuntimeException("create thumbnail file failed")
                ThumbnailUtils.saveBitmapToFile(bitmap, imageFile)

                if (imageFile.length() > 0) {
                    imageFile.path
                } else {
                    throw RuntimeException("save bitmap file failed")
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView?.showProgress(false)
                mvpView?.onThumbnailSaved(it)
            }, {
                Timber.e(it)

                mvpView?.showProgress(false)
                mvpView?.showSaveError()
            })
            .apply { compositeDisposable.add(this) }
    }

    override fun detachView() {
        super.detachView()
        // Runs after the base detach, and the retriever is never reopened, so this instance cannot
        // extract frames again.
        mRetriever.release()
    }
}
