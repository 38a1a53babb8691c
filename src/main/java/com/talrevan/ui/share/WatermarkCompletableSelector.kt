/*
 * Picks how to obtain the watermarked video and ignores its Boolean input. It reuses a non-empty
 * watermarkFile, otherwise downloads the Keak's prewatermarked MP4, and otherwise watermarks the
 * local keakFile.
 */
package com.talrevan.ui.share

import com.talrevan.toolbox.FFmpegUtils

import io.reactivex.Completable
import io.reactivex.CompletableSource

import java.io.File

internal class WatermarkCompletableSelector(
    private val watermarkFile: File,
    private val presenter: ShareVideoPresenter,
    private val ffmpegConfig: FFmpegUtils.FFmpegConfig
) : Function1<Boolean, CompletableSource?> {
    override fun invoke(it: Boolean): CompletableSource? {
        return when {
            watermarkFile.exists() && watermarkFile.length() > 0 ->
                Completable.complete()
            !presenter.keak?.watermarkedMp4VideoUrl.isNullOrBlank() ->
                presenter.downloadWatermarkedFile(watermarkFile)
            presenter.keakFile != null ->
                presenter.downloadKeakWhenNeededAndWatermarkIt(presenter.keakFile!!, watermarkFile, ffmpegConfig)
            else -> null
        }
    }
}
