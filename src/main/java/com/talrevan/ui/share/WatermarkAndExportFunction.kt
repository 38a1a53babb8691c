/*
 * Runs FFmpeg to write the watermarked video from inFilePath to outFilePath, overlaying the given
 * images. Progress goes through WatermarkProgressListener and is forced to 100 on success. On
 * success or error, the image files and the watermark folder under filesDir are deleted.
 */
package com.talrevan.ui.share

import android.content.Context

import com.talrevan.toolbox.FFmpegUtils
import com.talrevan.toolbox.FileUtils

import io.reactivex.CompletableSource

import java.io.File

internal class WatermarkAndExportFunction(
    private val context: Context,
    private val inFilePath: String,
    private val outFilePath: String,
    private val type: FFmpegUtils.FFmpegConfig,
    private val duration: Int,
    private val presenter: ShareVideoPresenter
) : Function1<Array<File>, CompletableSource> {
    override fun invoke(watermarkImages: Array<File>): CompletableSource {
        return FFmpegUtils.addWatermark(
            context,
            inFilePath,
            outFilePath,
            watermarkImages, type,
            WatermarkProgressListener(duration, presenter)
        ).doOnComplete {
            presenter.mvpView?.updateProgress(100f)
        }.doOnTerminate {
            for (watermarkImage in watermarkImages) {
                watermarkImage.delete()
            }
            FileUtils.deleteDirectory(File(context.filesDir, "watermark"))
        }
    }
}
