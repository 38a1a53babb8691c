/*
 * Maps the app's named private folders and file names to File locations through SimpleFS, and
 * copies finished media into the public Downloads location. init registers each folder name with
 * SimpleFS, and the getters look the same constants up again through SimpleFS.getPrivateFolder.
 * The name helpers join one of those folders with a fixed or id-based file name.
 * saveToDownloadFolder uses MediaStore on Android Q and later, and otherwise copies the file
 * directly and asks the media scanner to index it.
 */
package com.talrevan.datamanagers

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import com.google.common.io.Files
import com.talrevan.models.Beat
import com.talrevan.toolbox.FileUtils
import com.talrevan.toolbox.SimpleFS
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FSManager {

    private val beatsFolderName = "Beats"
    private val customBeatsFolderName = "CustomBeats"

    private val audioFolderName = "audio"

    private val voiceAudioFileName = "fileVoice.wav"

    /**
     * Contains a slash, so it names a nested path: Keaks inside Studio, the same parent the
     * Superpowered folder below uses.
     */
    private val keaksFolderName = "Studio/Keaks"
    private val tmpFolderName = "tmp"
    private val superpoweredWorkingFolderName = "Studio/Superpowered"

    /**
     * Registers every folder constant above, so each later getPrivateFolder call passes a name
     * that was registered here.
     */
    @JvmStatic
    fun init() {
        SimpleFS.addPrivateFolder(audioFolderName)
        SimpleFS.addPrivateFolder(beatsFolderName)
        SimpleFS.addPrivateFolder(customBeatsFolderName)
        SimpleFS.addPrivateFolder(superpoweredWorkingFolderName)
        SimpleFS.addPrivateFolder(keaksFolderName)
        SimpleFS.addPrivateFolder(tmpFolderName)
    }

    @JvmStatic
    fun getBeatsFolder(): File {
        return SimpleFS.getPrivateFolder(beatsFolderName)
    }

    @JvmStatic
    fun getCustomBeatsFolder(): File {
        return SimpleFS.getPrivateFolder(customBeatsFolderName)
    }

    @JvmStatic
    fun getBeatFile(beat: Beat?): File? {
        // A null beat yields null, and the beat's id is used as the file name with no extension
        // added.
        return if (beat == null) null else File(getBeatsFolder(), beat.id)
    }

    @JvmStatic
    fun getSilencedBeatFile(id: String?): File? {
        return if (id == null) {
            null
        } else {
            // For example, id abc gives abc_silenced.wav in the audio folder, while a null id
            // returns null rather than a path.
            File(SimpleFS.getPrivateFolder(audioFolderName), "${id}_silenced.wav")
        }
    }

    @JvmStatic
    fun getSuperpoweredWorkingFolder(): File {
        return SimpleFS.getPrivateFolder(superpoweredWorkingFolderName)
    }

    @JvmStatic
    fun getStudioKeaksFolder(): File {
        return SimpleFS.getPrivateFolder(keaksFolderName)
    }

    @JvmStatic
    fun getTmpFolder(): File {
        return SimpleFS.getPrivateFolder(tmpFolderName)
    }

    @JvmStatic
    fun getVoiceAudioFile(): File {
        return File(getSuperpoweredWorkingFolder(), voiceAudioFileName)
    }

    @JvmStatic
    fun getFinalAudioFile(id: String?): File {
        // The id is interpolated without a null check, so a null id becomes the text null in the
        // file name.
        return File(getStudioKeaksFolder(), "$id.m4a")
    }

    @JvmStatic
    fun getKeakVideoFile(): File {
        // The name is fixed, so every call returns the same working path.
        return File(getSuperpoweredWorkingFolder(), "keakvideo.mp4")
    }

    @JvmStatic
    fun getFinalVideoFile(id: String?): File {
        return File(getStudioKeaksFolder(), "$id.mp4")
    }

    @JvmStatic
    fun getFilteredVideoFile(): File {
        return File(getSuperpoweredWorkingFolder(), "keakFilteredVideo.mp4")
    }

    @JvmStatic
    @JvmOverloads
    @TargetApi(18)
    fun checkIfSufficientSpace(path: String?, minAvailableBytes: Long = 500 * 1024 * 1024): Boolean {
        // StatFs.availableBytes needs API 18, which matches the TargetApi mark; the default limit
        // is 500 × 1024 × 1024 = 524,288,000 bytes.
        val stat = StatFs(path)
        val availableBytes = stat.availableBytes
        // The comparison is strict, so exactly the limit in free space returns false.
        return availableBytes > minAvailableBytes
    }

    /**
     * Returns a file where a video with the given [name] should be saved.
     */
    fun createKeakVideoFile(name: String): File {
        return File(getStudioKeaksFolder(), "$name.mp4")
    }

    fun createKeakWatermarkVideoFile(context: Context?, prefix: String, name: String): File {
        // For example, prefix a and name b give a_b.mp4 in the tmp folder.
        return File(getTmpFolder(), "${prefix}_$name.mp4")
    }

    /**
     * Creates a new file in the place where all created and imported videos are located.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createImportedVideoFile(inputStream: InputStream, name: String): File {
        // Writes into Studio/Keaks as name.mp4, the same path createKeakVideoFile builds for that
        // name.
        return FileUtils.createFile(inputStream, File(getStudioKeaksFolder(), "$name.mp4"))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun saveToDownloadFolder(
        context: Context,
        fromFile: File,
        displayName: String
    ): Uri {

        // The MIME type is found once from the source file's URI; the pre-Q branch passes it to
        // the media scanner.
        val mimeType = FileUtils.getMimeType(context, Uri.fromFile(fromFile))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val relativePath = Environment.DIRECTORY_DOWNLOADS
            val resolver = context.contentResolver

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, FileUtils.getMimeType(context, Uri.fromFile(fromFile)))
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
            }

            // Looks up an existing Downloads row with the same display name, so a repeated save
            // updates that row instead of adding a second one; only the first match is used.
            val cursor = resolver.query(collection, null, "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf(displayName), null)
            val existingImageUri: Uri?

            if (cursor != null && cursor.count >= 1) {
                cursor.moveToFirst()
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val id = cursor.getLong(idIndex)
                existingImageUri = ContentUris.withAppendedId(collection, id)
            } else {
                existingImageUri = null
            }

            // The cursor is closed before any writing, whether or not a row was found.
            cursor?.close()

            var outputStream: OutputStream? = null
            // Starts from the existing URI, so the catch block can tell an inserted row from one
            // that was found.
            var newImageUri: Uri? = existingImageUri
            try {
                if (newImageUri != null) {
                    resolver.update(newImageUri, contentValues, null, null)
                } else {
                    newImageUri = resolver.insert(collection, contentValues) ?: throw IOException("Failed to create new MediaStore record.")
                }

                // Mode wt truncates, so writing a shorter file over a longer one leaves no old
                // bytes behind.
                outputStream = resolver.openOutputStream(newImageUri, "wt")
                if (outputStream == null) {
                    throw IOException("Failed to get output stream.")
                }

                Files.copy(fromFile, outputStream)
                return newImageUri
            } catch (ex: Exception) {
                // Drop the MediaStore record that could not be written
                if (newImageUri != null && existingImageUri == null) {
                    // Only a record inserted here is deleted; one that existed before this call
                    // is kept.
                    resolver.delete(newImageUri, null, null)
                }
                // The original exception is rethrown after cleanup, so callers see the real cause.
                throw ex
            } finally {
                // The stream is closed on both success and failure.
                outputStream?.close()
            }
        } else {
            val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val imageFile = File(downloadsFolder, displayName)
            // Guava's Files.copy replaces any file that already has this display name in
            // Downloads.
            Files.copy(fromFile, imageFile)

            // The scan makes the new file visible to media apps; the callback does nothing.
            MediaScannerConnection.scanFile(context,
                arrayOf(imageFile.absolutePath), arrayOf(mimeType)) { _, _ -> }

            // This branch returns a file URI, while the Q branch returns a MediaStore content URI.
            return Uri.fromFile(imageFile)
        }
    }
}
