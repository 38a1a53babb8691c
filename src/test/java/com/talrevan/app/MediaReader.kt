package com.talrevan.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * The phone's media reader (named in robolectric.properties): MediaMetadataRetriever reads a file's length, type,
 * title and artist with the machine's `ffprobe` and decodes its frames with `ffmpeg`, where Robolectric's answers only
 * what a test registered.
 */
@Implements(MediaMetadataRetriever::class)
class MediaReader : ShadowMediaMetadataRetriever() {
    private var file: String? = null
    private var info = emptyMap<Int, String>()

    @Implementation
    override fun setDataSource(path: String) { read(path); super.setDataSource(path) }

    @Implementation
    override fun setDataSource(context: Context, uri: Uri) {
        read(if (uri.scheme == "content") File.createTempFile("media", null, context.cacheDir).also { f ->
            context.contentResolver.openInputStream(uri)!!.use { i -> f.outputStream().use { i.copyTo(it) } } }.path else uri.path!!)
        super.setDataSource(context, uri)
    }

    private fun read(path: String) {
        require(File(path).canRead()) { "no file $path" }
        val lines = run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration:format_tags=title,artist:stream=codec_type",
            "-of", "default=noprint_wrappers=1", path).decodeToString().lines().map { it.substringBefore('=') to it.substringAfter('=') }
        val format = lines.firstOrNull { it.first == "format_name" }?.second ?: throw RuntimeException("setDataSource failed: status = 0x80000000")
        val kind = if (("codec_type" to "video") in lines) "video" else "audio"
        val tags = lines.toMap()
        file = path
        info = listOfNotNull(
            lines.firstOrNull { it.first == "duration" }?.second?.toDoubleOrNull()?.let { MediaMetadataRetriever.METADATA_KEY_DURATION to (it * 1000).toLong().toString() },
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE to when { "mp4" in format -> "$kind/mp4"; format == "mp3" -> "audio/mpeg"; format == "wav" -> "audio/x-wav"; else -> "$kind/${format.substringBefore(',')}" },
            tags["TAG:title"]?.let { MediaMetadataRetriever.METADATA_KEY_TITLE to it },
            tags["TAG:artist"]?.let { MediaMetadataRetriever.METADATA_KEY_ARTIST to it },
        ).toMap()
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? = if (file != null) info[keyCode] else super.extractMetadata(keyCode)

    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? = if (file != null) frame(timeUs) else super.getFrameAtTime(timeUs, option)

    /** The frame fitted into [dstWidth] x [dstHeight], its proportions kept, as the phone scales it. */
    @Implementation
    override fun getScaledFrameAtTime(timeUs: Long, option: Int, dstWidth: Int, dstHeight: Int): Bitmap? =
        if (file != null) frame(timeUs, "-vf", "scale=$dstWidth:$dstHeight:force_original_aspect_ratio=decrease")
        else super.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight)

    /** The frame shown at [timeUs] as a PNG from ffmpeg, decoded; none past the end. */
    private fun frame(timeUs: Long, vararg filter: String): Bitmap? =
        run("ffmpeg", "-nostdin", "-v", "error", "-ss", "${timeUs / 1e6}", "-i", file!!, "-frames:v", "1", *filter, "-f", "image2pipe", "-vcodec", "png", "-")
            .takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    companion object {
        private fun run(vararg command: String): ByteArray = ProcessBuilder(*command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
            .let { p -> p.inputStream.use { it.readBytes() }.also { p.waitFor() } }

        /** A media file's length in ms as ffprobe reads it (a path or file: uri, or the backend stand-in's url), null when it reads none. */
        fun durationMs(source: String): Int? = (source.takeIf { url -> System.getProperty("talrevan.api.url")?.let { url.startsWith(it) } == true }
            ?: Uri.parse(source).path?.takeIf { File(it).canRead() })?.let {
            run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", it).decodeToString().trim().toDoubleOrNull()?.times(1000)?.toInt()
        }
    }
}
