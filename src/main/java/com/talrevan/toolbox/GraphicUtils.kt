/*
 * Loads, scales, rotates and stores bitmaps. Images from a content Uri are read in two passes: a
 * bounds-only decode feeds calculateInSampleSize, then a fresh stream is decoded at that
 * power-of-two reduction. rotateBitmap then turns the result upright from its EXIF orientation,
 * and the thumbnail builders write it as a JPEG into the app's internal files directory and return
 * a file Uri, or null when a step fails. No state is kept between calls.
 */
package com.talrevan.toolbox

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.talrevan.toolbox.logging.TalrevanLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import timber.log.Timber

object GraphicUtils {
    /**
     * Converts a Drawable to bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned without drawing
        // anything.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Drawables without an intrinsic size report -1 and createBitmap rejects sizes below 1, so
        // each side is raised to at least one pixel.
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // Bounds match the canvas so the drawable fills the bitmap; this also changes the
        // drawable's own bounds for any later drawing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Returns a bitmap object from a file in asset.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getBitmapFromAsset(context: Context?, filePath: String?): Bitmap? {
        // A null context leaves no asset manager and no stream, while a null filePath with a
        // context throws at the !! assertion.
        val assetManager = context?.assets
        val istr = assetManager?.open(filePath!!)
        val bitmap = BitmapFactory.decodeStream(istr)
        if (istr != null) istr.close()
        return bitmap
    }

    fun decodeSampledBitmapFromResource(res: Resources?, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight without
        // allocating pixels, which calculateInSampleSize needs; the flag is then cleared so the
        // next decode builds the downsampled bitmap.
        val options = BitmapFactory.Options().apply {
            // First decode with inJustDecodeBounds=true to check dimensions
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(res, resId, this)

            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

            // Decode bitmap with inSampleSize set
            inJustDecodeBounds = false
        }
        return decodeSampledBitmapFromResource(res, resId, options)
    }

    /**
     * Decodes with the caller's options, so those options alone decide between a bounds-only and a
     * full sampled decode.
     */
    fun decodeSampledBitmapFromResource(res: Resources?, resId: Int, options: BitmapFactory.Options): Bitmap {
        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * Returns a power of two, doubling while both sides divided by it stay above the request:
     * 4000×3000 asked at 1000×1000 goes 1 → 2 (2000×1500) → 4 (1000×750 ends the loop), giving 4.
     * An image already within the request, or zero bounds, gives 1.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            // Double inSampleSize while both sampled height and width stay larger
            // than the requested height and width.
            while (height / inSampleSize > reqHeight && width / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Creates a bitmap from an image Uri
     */
    @Throws(IOException::class)
    fun getBitmapFromImageUri(selectedImage: Uri, reqWidth: Int, reqHeight: Int, context: Context): Bitmap? {
        val input: InputStream?
        val options: BitmapFactory.Options?
        var bitmap: Bitmap? = null
        // The Uri is opened twice because the bounds pass reads through the first stream; a fresh
        // stream is needed for the pixel decode.
        input = context.contentResolver.openInputStream(selectedImage)

        // First decode with inJustDecodeBounds=true to check dimensions
        options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(input, null, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        input?.close()

        val input2: InputStream? = context.contentResolver.openInputStream(selectedImage)
        options.inJustDecodeBounds = false
        // Uses the sample size computed from the first pass, so the bitmap comes back reduced by
        // that factor on each side.
        bitmap = BitmapFactory.decodeStream(input2, null, options)
        input2?.close()

        return bitmap
    }

    /**
     * Creates a file for the thumbnail of the profile picture with a fixed size
     * and a correct orientation.
     */
    fun createThumbnailWithCorrectRotation(imageUri: Uri, reqWidth: Int, reqHeight: Int, context: Context): Uri? {

        var thumbUri: Uri? = null

        try {
            var bitmap: Bitmap? = getBitmapFromImageUri(imageUri, reqWidth, reqHeight, context)
            bitmap = rotateBitmap(context, imageUri, bitmap)
            if (bitmap == null) return null

            // The millisecond timestamp gives each call its own file in filesDir instead of
            // overwriting an earlier thumbnail.
            val file: File = saveBitmap(bitmap, "profile_thumb_" + System.currentTimeMillis(), context)
            // saveBitmap deletes the file when writing throws, so a missing file signals that
            // failure and yields null.
            if (!file.exists()) return null
            thumbUri = Uri.fromFile(file)
        } catch (e: IOException) {
            // IOExceptions from opening or decoding the Uri are logged and the method returns
            // null.
            TalrevanLog.addLog(e)
        }

        return thumbUri
    }

    /**
     * Creates a file for the custom thumbnail of a playlist with a fixed size
     * and a correct orientation.
     */
    fun createPlaylistThumbnailWithCorrectRotation(imageUri: Uri, reqWidth: Int, reqHeight: Int, context: Context): Uri? {

        var thumbUri: Uri? = null

        try {
            var bitmap: Bitmap? = getBitmapFromImageUri(imageUri, reqWidth, reqHeight, context)
            bitmap = rotateBitmap(context, imageUri, bitmap)
            if (bitmap == null) return null

            // Same decode, rotate and save path as the profile thumbnail; only the file name
            // prefix differs.
            val file: File = saveBitmap(bitmap, "playlist_customThumbnail_" + System.currentTimeMillis(), context)
            if (!file.exists()) return null
            thumbUri = Uri.fromFile(file)
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
        }

        return thumbUri
    }

    /**
     * Writes the bitmap as JPEG at quality 90 into the app's internal files directory under the
     * given name, replacing any file with that name.
     */
    fun saveBitmap(bitmap: Bitmap, name: String, context: Context): File {
        val file = File(context.filesDir, name)

        Timber.d("saveBitmap: %s", file.path)

        var outputStream: OutputStream? = null
        try {
            outputStream = BufferedOutputStream(FileOutputStream(file)) // configuracion del buffer, default 8192 bytes
            // The boolean returned by compress is only logged; a false result still leaves the
            // file in place and returns it.
            Timber.d("bitmap.compress: %s", bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream))
            outputStream.flush()
        } catch (e: IOException) {
            TalrevanLog.addLog(e)
            // Removing the partial file is what lets callers detect the failure with exists().
            file.delete()
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    TalrevanLog.addLog(e)
                }
            }
        }
        // The file is returned even when writing failed; it is deleted in that case.
        return file
    }

    /**
     * Rotates a bitmap to get it to the correct orientation
     */
    private fun rotateBitmap(context: Context, uri: Uri?, bitmap: Bitmap?): Bitmap? {
        // Reads the EXIF orientation from its own stream on the same Uri, since the decode streams
        // have already been closed.
        var rotatedBitmap: Bitmap? = null
        var orientation = 0
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri!!)
            val ei = ExifInterface(inputStream!!)
            // Exif orientation converted to degrees of rotation
            orientation = when (
                ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            ) {
                // Only the three pure rotations are mapped; flipped or transposed orientations
                // fall through to 0 and leave the bitmap as it is.
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            // When the EXIF read fails, orientation stays 0 and the input bitmap is returned
            // unchanged.
            TalrevanLog.addLog(e)
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    TalrevanLog.addLog(e)
                }
            }
        }
        if (orientation.toFloat() == 0f) return bitmap
        val matrix = Matrix()
        matrix.setRotate(orientation.toFloat())
        // Builds a new filtered bitmap through the rotation matrix; for 90 or 270 degrees its
        // width and height are swapped.
        rotatedBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
        return rotatedBitmap
    }

    @Throws(IOException::class)
    fun getRotatedBitmapFromImageUri(imageUri: Uri, reqWidth: Int, reqHeight: Int, context: Context): Bitmap? {
        // Decode and rotate as the thumbnail builders do, but the bitmap is returned in memory
        // instead of being saved.
        var rotatedBitmap: Bitmap? = getBitmapFromImageUri(imageUri, reqWidth, reqHeight, context)
        rotatedBitmap = rotateBitmap(context, imageUri, rotatedBitmap)
        return rotatedBitmap
    }
}
