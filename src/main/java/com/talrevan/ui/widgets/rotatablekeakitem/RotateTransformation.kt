/*
 * Rotates a bitmap by a fixed angle for Glide, keying the disk cache, equality and hash on that
 * angle so that loads with different angles are cached apart.
 */
package com.talrevan.ui.widgets.rotatablekeakitem

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that turns a bitmap by the given degrees (the landscape thumbnail).
 */
class RotateTransformation(private val degree: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degree) }
        // The matrix turns the whole source bitmap with filtering, and outWidth and outHeight are
        // not used, so turning a 200x100 bitmap by 90 degrees yields 100x200.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("rotate$degree".toByteArray())
    }

    override fun equals(other: Any?) = other is RotateTransformation && other.degree == degree

    override fun hashCode() = degree.hashCode()
}
