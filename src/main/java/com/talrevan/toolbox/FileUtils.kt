package com.talrevan.toolbox

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.talrevan.datamanagers.FSManager
import com.talrevan.models.CustomBeat
import com.talrevan.toolbox.logging.TalrevanLog
import java.io.File
import java.io.InputStream

object FileUtils {

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun createTmpAudioFile(context: Context, name: String, extension: String = ".m4a"): File =
            File.createTempFile(name, extension, context.cacheDir)

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun createTmpVideoFile(context: Context, name: String): File = File.createTempFile(name, ".mp4", context.cacheDir)

    @JvmStatic
    fun createTmpImageFile(context: Context, extension: String): File =
            File.createTempFile("image", extension, context.cacheDir)

    /** The custom beat stays in its own folder while the studio uses it. */
    @JvmStatic
    fun createTmpCustomBeatFile(context: Context, name: String): File =
            File.createTempFile(name, ".m4a", FSManager.getCustomBeatsFolder())

    /** Copies the stream (closed afterwards) into a new file of the tmp folder. */
    @JvmStatic
    fun createFile(inputStream: InputStream?): File =
            createFile(inputStream, File.createTempFile("file", null, FSManager.getTmpFolder()))

    @JvmStatic
    fun createFile(inputStream: InputStream?, file: File): File {
        file.parentFile?.mkdirs()
        inputStream?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    @JvmStatic
    fun getMimeType(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) return context.contentResolver.getType(uri)
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    @JvmStatic
    fun deleteDirectory(directory: File?) {
        directory?.deleteRecursively()
    }

    /** The file behind a uri; content that is no plain file is copied into the cache first. */
    @JvmStatic
    fun getFile(context: Context, uri: Uri?): File? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it) }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val name = getDisplayName(context, uri)?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            createFile(input, File(context.cacheDir, name ?: "file"))
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
            null
        }
    }

    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? = getFile(context, uri)?.absolutePath

    private fun getDisplayName(context: Context, uri: Uri): String? =
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }

    /**
     * The beat made from a picked file: the transcoded [output] is its media, the title and artist
     * come from its tags (the picked file's name else), the duration in seconds (as the recorder's
     * countdown reads it) from the output. The untranscoded [source] copy is deleted.
     */
    @JvmStatic
    fun createCustomBeat(context: Context, uri: Uri, source: File?, output: File): CustomBeat {
        val retriever = MediaMetadataRetriever()
        var title: String? = null
        var artist: String? = null
        var duration = 0
        try {
            retriever.setDataSource(output.absolutePath)
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
            duration = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0) / 1000
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        } finally {
            retriever.release()
        }
        source?.delete()
        return CustomBeat(Uri.fromFile(output), title ?: getDisplayName(context, uri) ?: uri.lastPathSegment, artist, duration)
    }
}
