package com.talrevan.toolbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talrevan.toolbox.logging.TalrevanLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * Retrieve a thumbnail for a video
 */
object ThumbnailUtils {

    /**
     * context must be non-null. The loaded drawable is set straight on thumbnailImage when Glide
     * delivers it.
     */
    fun loadThumbnail(videoUrl: String?, thumbnailImage: ImageView ,listener: OnImageDisplayedListener?, context:Context?) {
        // Cache thumbnail
        Glide.with(context!!)
            .load(videoUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    thumbnailImage.setImageDrawable(resource)
                }
            })
    }

    /**
     * Return first Frame of a video as a File
     * @param context needed to create image file
     * @param uri the video 's Uri
     */
    @Throws(IOException::class)
    fun getFirstFrameOfVideo(context: Context?, uri:Uri?): File? {
        // If either argument is null, this returns null and creates no file.
        if (uri != null && context != null) {
            Timber.d(uri.path)
            val retriever = MediaMetadataRetriever()
            var bitmap: Bitmap?
            try {
            // Only uri.path is used, so the uri must name a local file path.
            retriever.setDataSource(uri.path)
            // Asks for the frame at time 0, first trying the sync frame at or before it and then
            // the next one. bitmap can still be null after both.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC) // try to get a frame with sync option
            if (bitmap == null) {
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC) // try with the next sync frame
            }
            } finally {
            // Released before the file is written, since the bitmap is already decoded.
            retriever.release()
            }
            val newFile = createImageFile(context) ?: return null
            saveBitmapToFile(bitmap, newFile)
            return newFile
        }
        return null

    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.FRANCE).format(Date())
        val imageFileName = "JPEG_THUMB_$timeStamp" + "_"
        var storageDir: File? = null

        // Uses the app-specific external Pictures folder when writable, otherwise files/images in
        // internal storage.
        if (DeviceUtils.isExternalStorageWritable) {
            storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        } else {
            //if external storage not writable, folder inside application, not visible for other app (not in DCIM folder)
            storageDir = File(context.filesDir, "images")
            if (!storageDir.exists()) {
                storageDir!!.mkdir()
            }
        }
        // A missing directory is only logged. With null, File.createTempFile uses the system temp
        // directory; with a folder that does not exist, it throws IOException.
        if (storageDir == null || !storageDir.exists()) {
            TalrevanLog.addLog("FilesDir issue")
        }
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir      /* directory */
        )

    }

    /**
     * Writes JPEG at quality 90. Any exception, including a null bitmap, is logged and swallowed,
     * which can leave the file empty. The stream is closed in every case.
     */
    fun saveBitmapToFile(bitmap: Bitmap?, file: File) {
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file.absolutePath)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, out)
        } catch (e: Exception) {
            TalrevanLog.addLog(e)
        } finally {
            try {
                if (out != null) {
                    out.close()
                }
            } catch (e: IOException) {
                TalrevanLog.addLog(e)
            }

        }
    }

    interface OnImageDisplayedListener
}
