/*
 * Turns FFmpeg progress into a percentage of duration for the presenter's view.
 */
package com.talrevan.ui.share

import com.talrevan.toolbox.FFmpegProgressListener

import timber.log.Timber

internal class WatermarkProgressListener(
    private val duration: Int,
    private val presenter: ShareVideoPresenter
) : FFmpegProgressListener {
    override fun progressUpdate(progress: Long) {
        // Progress 1500 of duration 3000 gives 50f, and 4500 gives 150f, which is clamped below.
        var currentProgress: Float = 100f * progress / duration
        Timber.d("MediaProgress: $currentProgress")
        if (currentProgress > 100) currentProgress = 100f
        presenter.mvpView?.updateProgress(currentProgress)
    }
}
