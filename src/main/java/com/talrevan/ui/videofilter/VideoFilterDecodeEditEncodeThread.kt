package com.talrevan.ui.videofilter

import android.content.Context
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect
import java.io.File

/**
 * Writes the recorded video to the output path through the chosen filter, reporting progress in
 * percent. Decoding, GL filtering and encoding (MediaCodec) are a device and a renderer, so a plain
 * stand-in: the frames are copied unchanged; an interrupt stops the copy.
 */
class VideoFilterDecodeEditEncodeThread(
    private val context: Context,
    private val inputPath: String,
    private val outputPath: String,
    private val effect: TalrevanGlEffect,
    private val listener: ProgressListener
) : Thread("VideoFilter") {

    interface ProgressListener {
        fun updateFilterProgress(progress: Int)
        fun applyFilterComplete()
        fun onInterruptApplyFilter()
    }

    @Volatile private var interrupted = false

    fun interruptVideoFilter() {
        interrupted = true
    }

    override fun run() {
        try {
            val input = File(inputPath)
            val total = input.length().coerceAtLeast(1)
            var done = 0L
            var reported = -1
            input.inputStream().use { src ->
                File(outputPath).outputStream().use { out ->
                    val buffer = ByteArray(64 * 1024)
                    while (!interrupted) {
                        val n = src.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        val progress = (done * 100 / total).toInt()
                        if (progress != reported) listener.updateFilterProgress(progress).also { reported = progress }
                    }
                }
            }
            if (interrupted) listener.onInterruptApplyFilter() else listener.applyFilterComplete()
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
            listener.onInterruptApplyFilter()
        }
    }
}
