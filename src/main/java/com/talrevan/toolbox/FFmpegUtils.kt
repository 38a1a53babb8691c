/*
 * Runs FFmpeg jobs (WAV transcoding, volume change, muxing, audio replacement, stream offset,
 * silence generation, audio concatenation and image watermarking) and exposes each as an RxJava
 * result. The public methods build an FFmpeg argument array from file paths and pass it with the
 * application context to FFmpeg.getInstance().execute. They return a subject that the response
 * handler later succeeds or fails. The command starts when the method is called, not on
 * subscription, and the subject keeps the outcome for late subscribers. The four methods that use
 * genCommand succeed with an empty value, the other three runners emit their output File, and
 * addWatermark completes a Completable while turning FFmpeg's time= progress text into elapsed
 * milliseconds.
 */
package com.talrevan.toolbox

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.SingleSubject
import java.io.File
import java.time.Duration
import java.time.LocalTime
import java.util.Locale

/**
 * Holds no fields of its own; every job reaches the runner through FFmpeg.getInstance().
 */
object FFmpegUtils {

    /**
     * Converts the input's audio to 16-bit little-endian PCM, stereo, 48000 Hz, and emits
     * outputFile on success; a failure message is wrapped in a RuntimeException.
     */
    fun transcodeToWav(context: Context, inputFile: File, outputFile: File): Single<File> {
        val subject = SingleSubject.create<File>()

        try {
            // -map a takes every audio stream and -map -v? drops video streams, with the ? keeping
            // the command valid when the input has none; -y overwrites an existing output file.
            val command = arrayOf(
                "-i",
                inputFile.absolutePath,
                "-map",
                "a",
                "-map",
                "-v?",
                "-acodec",
                "pcm_s16le",
                "-ac",
                "2",
                "-b:a",
                "128k",
                "-ar",
                "48000",
                "-y",
                outputFile.absolutePath
            )
            // Logs the arguments in bracketed list form, e.g. [-i, /a.m4a, -map, ...], before the
            // run starts.
            TalrevanLog.addLog(command.contentToString())
            // Apart from the catch below, this handler is the only place that terminates the
            // subject; progress, start and finish only log.
            FFmpeg.getInstance().execute(context.applicationContext, command, object : FFmpegExecuteResponseHandler{
                override fun onSuccess(message: String) {
                    TalrevanLog.addLog("Successfully executed FFmpeg command; $message")
                    subject.onSuccess(outputFile)
                }

                override fun onProgress(message: String) {
                    TalrevanLog.addLog("Progress executing FFmpeg command; $message")
                }

                override fun onFailure(message: String) {
                    TalrevanLog.addLog("Failed to execute FFmpeg command; $message")
                    subject.onError(RuntimeException("Failed to execute FFmpeg command; $message"))
                }

                // A killed run only logs, so the returned Single receives no signal and
                // subscribers keep waiting.
                override fun onKilled(message: String) {
                    TalrevanLog.addLog("Killed FFmpeg command; $message")
                }

                override fun onStart() {
                    TalrevanLog.addLog("Time start ffmpeg: ${System.currentTimeMillis()}")
                }

                override fun onFinish() {
                    TalrevanLog.addLog("Time finish ffmpeg: ${System.currentTimeMillis()}")
                }

            })
        } catch (e: Exception) {
            // Anything execute throws while starting is delivered as the Single's error instead of
            // escaping to the caller.
            subject.onError(e)
        }

        return subject
    }

    /**
     * Scales the audio by 1.5 times the given factor, e.g. volume 2.0 gives the filter volume=3.0
     * and 0 gives silence; video streams are copied unchanged. Success carries an empty value, so
     * callers read the result from outputFile.
     */
    fun setAudioVolume(context: Context, inputFile: File, outputFile: File, volume: Float): Single<Any> {
        val subject = SingleSubject.create<Any>()
        genCommand(context, arrayOf(
            "-i",
            inputFile.absolutePath,
            "-filter:a",
            "volume=${volume * 1.5}",
            "-c:v",
            "copy",
            "-b:a",
            "128k",
            "-ar",
            "48000",
            "-y",
            outputFile.absolutePath
        ), subject)
        return subject
    }

    /**
     * Copies the video stream and encodes audio to AAC, stereo, 48000 Hz. With no -map, FFmpeg's
     * automatic selection picks one video and one audio stream across both inputs, so the audio
     * may come from either file; -shortest ends the output with the shorter chosen stream.
     */
    fun muxVideo(context: Context, inputFile: File, audioFile: File, outputFile: File): Single<Any> {
        val subject = SingleSubject.create<Any>()
        genCommand(context, arrayOf(
            "-i",
            inputFile.absolutePath,
            "-i",
            audioFile.absolutePath,
            "-c:v",
            "copy",
            "-c:a",
            "aac",
            "-b:a",
            "128k",
            "-ac",
            "2",
            "-ar",
            "48000",
            "-shortest",
            "-y",
            outputFile.absolutePath
        ), subject)
        return subject
    }

    /**
     * Same encoding as muxVideo, but the maps pin the first video stream of the first input and
     * the first audio stream of the second, so any audio already in the video file is dropped.
     */
    fun replaceAudioForVideo(context: Context, inputFile: File, audioFile: File, outputFile: File): Single<Any> {
        val subject = SingleSubject.create<Any>()
        genCommand(context, arrayOf(
            "-i",
            inputFile.absolutePath,
            "-i",
            audioFile.absolutePath,
            "-c:v",
            "copy",
            "-c:a",
            "aac",
            "-b:a",
            "128k",
            "-ac",
            "2",
            "-ar",
            "48000",
            "-map",
            "0:v:0",
            "-map",
            "1:a:0",
            "-shortest",
            "-y",
            outputFile.absolutePath
        ), subject)
        return subject
    }

    /**
     * Opens the same file twice, with -itsoffset shifting the timestamps of the second opening by
     * offset seconds. It keeps stream 0 of the first opening and stream 1 of the shifted one,
     * copying both without re-encoding, so the file needs at least two streams. Locale.US keeps a
     * dot separator: 0.25 becomes 0.250 and 1.23456 becomes 1.235.
     */
    fun applyReverseLatency(context: Context, videoFile: File, videoOutputFile: File, offset: Float): Single<*> {
        val subject = SingleSubject.create<Any>()
        genCommand(context, arrayOf(
            "-i",
            videoFile.absolutePath,
            "-itsoffset",
            String.format(Locale.US, "%.3f", offset),
            "-i",
            videoFile.absolutePath,
            "-map",
            "0:0",
            "-map",
            "1:1",
            "-c",
            "copy",
            "-y",
            videoOutputFile.absolutePath
        ), subject)
        return subject
    }

    /**
     * Writes durationMillis as seconds with two decimals, so 1500 becomes 1.50 and 1234 becomes
     * 1.23, and emits outputFile once the silent clip exists.
     */
    fun createSilence(context: Context, outputFile: File, durationMillis: Long): Single<File> {
        val subject = SingleSubject.create<File>()

        try {
            // aevalsrc=0 has one expression, so it yields one channel whose every sample is zero
            // at 48000 Hz; no codec is forced, so the format follows from outputFile's extension.
            val command = arrayOf(
                "-f",
                "lavfi",
                "-i",
                "aevalsrc=0:s=48000:duration=${String.format(Locale.US, "%.2f", durationMillis.toFloat() / 1000F)}",
                "-y",
                outputFile.absolutePath
            )
            TalrevanLog.addLog(command.contentToString())
            FFmpeg.getInstance().execute(context.applicationContext, command, object : FFmpegExecuteResponseHandler{
                override fun onSuccess(message: String) {
                    TalrevanLog.addLog("Successfully executed FFmpeg command; $message")
                    subject.onSuccess(outputFile)
                }

                override fun onProgress(message: String) {
                    TalrevanLog.addLog("Progress executing FFmpeg command; $message")
                }

                override fun onFailure(message: String) {
                    TalrevanLog.addLog("Failed to execute FFmpeg command; $message")
                    subject.onError(RuntimeException("Failed to execute FFmpeg command; $message"))
                }

                override fun onKilled(message: String) {
                    TalrevanLog.addLog("Killed FFmpeg command; $message")
                }

                override fun onStart() {
                    TalrevanLog.addLog("Time start ffmpeg: ${System.currentTimeMillis()}")
                }

                override fun onFinish() {
                    TalrevanLog.addLog("Time finish ffmpeg: ${System.currentTimeMillis()}")
                }

            })
        } catch (e: Exception) {
            subject.onError(e)
        }

        return subject
    }

    /**
     * Prepends the silence clip to the input audio: concat joins the first stream of each input in
     * order, silence first, into one audio stream written as 16-bit PCM at 48000 Hz. Paired with
     * createSilence, this shifts audio later by that clip's length.
     */
    fun addDelay(context: Context, silence: File, inputFile: File, outputFile: File): Single<File> {
        val subject = SingleSubject.create<File>()

        try {
            val command = arrayOf(
                "-i",
                silence.absolutePath,
                "-i",
                inputFile.absolutePath,
                "-filter_complex",
                "[0:0][1:0]concat=n=2:v=0:a=1[out]",
                "-map",
                "[out]",
                "-c:a",
                "pcm_s16le",
                "-ar",
                "48000",
                "-y",
                outputFile.absolutePath
            )
            TalrevanLog.addLog(command.contentToString())
            FFmpeg.getInstance().execute(context.applicationContext, command, object : FFmpegExecuteResponseHandler{
                override fun onSuccess(message: String) {
                    TalrevanLog.addLog("Successfully executed FFmpeg command; $message")
                    subject.onSuccess(outputFile)
                }

                override fun onProgress(message: String) {
                    TalrevanLog.addLog("Progress executing FFmpeg command; $message")
                }

                override fun onFailure(message: String) {
                    TalrevanLog.addLog("Failed to execute FFmpeg command; $message")
                    subject.onError(RuntimeException("Failed to execute FFmpeg command; $message"))
                }

                override fun onKilled(message: String) {
                    TalrevanLog.addLog("Killed FFmpeg command; $message")
                }

                override fun onStart() {
                    TalrevanLog.addLog("Time start ffmpeg: ${System.currentTimeMillis()}")
                }

                override fun onFinish() {
                    TalrevanLog.addLog("Time finish ffmpeg: ${System.currentTimeMillis()}")
                }

            })
        } catch (e: Exception) {
            subject.onError(e)
        }

        return subject
    }

    /** [addWatermark] with the progress logged as a share of the video length (ms). */
    fun watermarkVideo(context: Context, inputFilePath: String, outputFilePath: String, watermarks: Array<File>,
                       type: FFmpegConfig, videoLength: Int): Completable =
        addWatermark(context, inputFilePath, outputFilePath, watermarks, type, object : FFmpegProgressListener {
            // Logs an integer percentage: progress 15000 with videoLength 60000 gives 25%. A parse
            // failure's -1 gives -100 / 60000, which truncates to 0%.
            override fun progressUpdate(progress: Long) {
                // The guard skips logging when videoLength is 0 or negative, which would otherwise
                // divide by zero or give a negative share.
                if (videoLength > 0) TalrevanLog.addLog("Watermark progress: ${progress * 100 / videoLength}%")
            }
        })

    /**
     * Runs the layout chosen by type over the input video and completes when FFmpeg succeeds.
     * Progress lines are parsed into elapsed milliseconds for progressListener, or -1 when the
     * time text cannot be read.
     */
    fun addWatermark(
        context: Context,
        inputFilePath: String,
        outputFilePath: String,
        watermarks: Array<File>,
        type: FFmpegConfig,
        progressListener: FFmpegProgressListener
    ): Completable {
        val subject = CompletableSubject.create()
        // Empty paths or an empty watermark array fail at once without starting FFmpeg. The check
        // does not count files: the plain layouts read two entries and the beat layouts three, and
        // fewer makes getConfig throw inside the try below, which surfaces as the Completable's
        // error.
        if (TextUtils.isEmpty(inputFilePath) || TextUtils.isEmpty(outputFilePath) || watermarks.isEmpty()) {
            subject.onError(IllegalArgumentException())
            return subject
        }
        try {
            FFmpeg.getInstance().execute(context.applicationContext, getConfig(type, inputFilePath, outputFilePath, watermarks), object : FFmpegExecuteResponseHandler{
                override fun onSuccess(message: String) {
                    TalrevanLog.addLog("Successfully executed FFmpeg command; $message")
                    subject.onComplete()
                }

                override fun onProgress(message: String) {
                    TalrevanLog.addLog("FFmpeg progress: $message")
                    // Takes the first time= token up to whitespace, e.g. time=00:01:02.50 from a
                    // line like frame=... time=00:01:02.50 bitrate=...; lines without one produce
                    // no update.
                    val time = Regex("time=[^\\s]*").find(message)
                    if (time != null) {
                        // java.time needs API 26, so older devices use the manual split below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                // 00:01:02.50 parses to 00:01:02.5, and the Duration from midnight
                                // gives 62500 ms; an hour field of 24 or more is not a valid
                                // LocalTime and reports -1.
                                val localTime = LocalTime.parse(time.value.removePrefix("time="))
                                progressListener.progressUpdate(Duration.between(LocalTime.MIN, localTime).toMillis())
                            } catch (e: Exception) {
                                TalrevanLog.addLog(e)
                                progressListener.progressUpdate(-1)
                            }
                        } else {
                            // Split as "HH", "MM", "SS.xx": "01:02:03.xx" gives 3600000 + 120000 +
                            // 3000 ms, and the digits after the dot are then added as a fraction of a second.
                            try {
                                val data = time.value.removePrefix("time=").split(":")
                                val h = data[0].toInt() * 60 * 60 * 1000L
                                val m = data[1].toInt() * 60 * 1000L
                                val s = data[2].split(".")
                                val ss = s[0].toInt() * 1000L
                                // The fraction becomes milliseconds by padding or cutting to three
                                // digits: .5 and .50 give 500, .123456 gives 123. A time without a
                                // dot throws on s[1] and reports -1.
                                val sss = s[1].padEnd(3, '0').take(3).toInt()
                                progressListener.progressUpdate(h + m + ss + sss)
                            } catch (e: Exception) {
                                TalrevanLog.addLog(e)
                                progressListener.progressUpdate(-1)
                            }
                        }
                    }
                }

                override fun onFailure(message: String) {
                    TalrevanLog.addLog("Failed to execute FFmpeg command; $message")
                    subject.onError(RuntimeException("Failed to execute FFmpeg command; $message"))
                }

                override fun onStart() {
                    TalrevanLog.addLog("Time start ffmpeg: ${System.currentTimeMillis()}")
                }

                override fun onFinish() {
                    TalrevanLog.addLog("Time finish ffmpeg: ${System.currentTimeMillis()}")
                }

                // Empty, so a killed run neither completes nor fails the Completable.
                override fun onKilled(message: String) {
                }

            })
        } catch (e: Exception) {
            subject.onError(e)
        }

        return subject
    }

    /**
     * Shared runner for setAudioVolume, muxVideo, replaceAudioForVideo and applyReverseLatency:
     * logs the command, starts it and signals the caller's subject. Success is an empty string,
     * since the result is the output file the caller chose.
     */
    private fun genCommand(context: Context, command: Array<String>, subject: SingleSubject<Any>) {
        try {
            TalrevanLog.addLog(command.contentToString())
            FFmpeg.getInstance().execute(context.applicationContext, command, object : FFmpegExecuteResponseHandler{
                override fun onSuccess(message: String) {
                    TalrevanLog.addLog("Successfully executed FFmpeg command; $message")
                    subject.onSuccess("")
                }

                override fun onProgress(message: String) {
                    TalrevanLog.addLog("Progress executing FFmpeg command; $message")
                }

                override fun onFailure(message: String) {
                    TalrevanLog.addLog("Failed to execute FFmpeg command; $message")
                    subject.onError(RuntimeException("Failed to execute FFmpeg command; $message"))
                }

                override fun onKilled(message: String) {
                    TalrevanLog.addLog("Killed FFmpeg command; $message")
                }

                override fun onStart() {
                    TalrevanLog.addLog("Time start ffmpeg: ${System.currentTimeMillis()}")
                }

                override fun onFinish() {
                    TalrevanLog.addLog("Time finish ffmpeg: ${System.currentTimeMillis()}")
                }

            })
        } catch (e: Exception) {
            subject.onError(e)
        }
    }

    /**
     * files[0] is a directory read as a numbered image sequence at 25 frames per second
     * (watermark00001.png, watermark00002.png, ...), scaled to 40% and overlaid on the video.
     * files[1] and, in the beat layouts, files[2] are further overlaid images. Output is H.264
     * main profile, and -shortest stops at the end of the shortest input.
     */
    private fun getConfig(config: FFmpegConfig, inputFilePath: String, outputFilePath: String, files: Array<File>) = when (config) {
        // Overlay expressions use W/H for the video and w/h for the overlay. For a 720x1280 video
        // H/2+W/2 is 1000, so the sequence's bottom edge sits 20 px above y 1000 and x = W-w+20
        // lets it run 20 px past the right edge; files[1] sits 75 px above that line and 20 px in
        // from the right.
        FFmpegConfig.F16_9THS -> {
            arrayOf(
                "-i",
                inputFilePath,
                "-framerate",
                "25",
                "-i",
                "${files[0].absolutePath}/watermark%05d.png",
                "-i",
                files[1].absolutePath,
                "-filter_complex",
                "[1]scale=w=iw*0.4:h=ih*0.4[logo];[0][logo]overlay=W-w+20:H/2+W/2-h-20[bg];[bg][2]overlay=W-w-20:H/2+W/2-h-75",
                "-c:v",
                "h264",
                "-profile:v",
                "main",
                "-shortest",
                "-y",
                outputFilePath
            )
        }
        // Adds files[2] as a fourth input: files[1] moves to 95 px above the line and files[2]
        // takes the 75 px slot, stacking the two images.
        FFmpegConfig.F16_9THS_BEAT -> {
            arrayOf(
                "-i",
                inputFilePath,
                "-framerate",
                "25",
                "-i",
                "${files[0].absolutePath}/watermark%05d.png",
                "-i",
                files[1].absolutePath,
                "-i",
                files[2].absolutePath,
                "-filter_complex",
                "[1]scale=w=iw*0.4:h=ih*0.4[logo];[0][logo]overlay=W-w+20:H/2+W/2-h-20[bg];[bg][2]overlay=W-w-20:H/2+W/2-h-95[bg];[bg][3]overlay=W-w-20:H/2+W/2-h-75",
                "-c:v",
                "h264",
                "-profile:v",
                "main",
                "-shortest",
                "-y",
                outputFilePath
            )
        }
        // Crops a 720x720 region from x 0, y 280 before overlaying, so positions are measured from
        // the crop's bottom-right and the source must be at least 720 wide and 1000 tall; 280 +
        // 720 ends the crop at y 1000.
        FFmpegConfig.F_SQUARE_CROP -> {
            arrayOf(
                "-i",
                inputFilePath,
                "-framerate",
                "25",
                "-i",
                "${files[0].absolutePath}/watermark%05d.png",
                "-i",
                files[1].absolutePath,
                "-filter_complex",
                "[1]scale=w=iw*0.4:h=ih*0.4[logo];[0]crop=720:720:0:280[bg];[bg][logo]overlay=W-w+20:H-h-20[bg];[bg][2]overlay=W-w-20:H-h-75",
                "-c:v",
                "h264",
                "-profile:v",
                "main",
                "-shortest",
                "-y",
                outputFilePath
            )
        }
        // Square crop with the extra files[2] overlay, using the same 95 and 75 px offsets as
        // F16_9THS_BEAT.
        FFmpegConfig.F_SQUARE_BEAT_CROP -> {
            arrayOf(
                "-i",
                inputFilePath,
                "-framerate",
                "25",
                "-i",
                "${files[0].absolutePath}/watermark%05d.png",
                "-i",
                files[1].absolutePath,
                "-i",
                files[2].absolutePath,
                "-filter_complex",
                "[1]scale=w=iw*0.4:h=ih*0.4[logo];[0]crop=720:720:0:280[bg];[bg][logo]overlay=W-w+20:H-h-20[bg];[bg][2]overlay=W-w-20:H-h-95[bg];[bg][3]overlay=W-w-20:H-h-75",
                "-c:v",
                "h264",
                "-profile:v",
                "main",
                "-shortest",
                "-y",
                outputFilePath
            )
        }
    }

    /**
     * Selects the command in getConfig; the BEAT entries read three watermark files, the others
     * two.
     */
    enum class FFmpegConfig {
        F16_9THS,
        F16_9THS_BEAT,
        F_SQUARE_CROP,
        F_SQUARE_BEAT_CROP
    }
}
