/*
 * Center-crops an image through Glide, then cuts it to the shape of a drawable mask. The mask is
 * drawn onto a bitmap from the pool, and the cropped image is drawn over it with SRC_IN, so the
 * image keeps its pixels only where the mask is opaque. Equality, hash and disk cache key depend
 * only on the mask id. Glide therefore treats two instances with the same mask as the same
 * transformation.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.security.MessageDigest

/**
 * Transforms a bitmap image onto a mask.
 */
class MaskTransformation : CenterCrop {
    private val mContext: Context

    @DrawableRes
    private val mMaskId: Int

    private val mBitmapPool: BitmapPool

    constructor(context: Context, @DrawableRes maskId: Int) : this(context, Glide.get(context).bitmapPool, maskId)

    constructor(context: Context, mBitmapPool: BitmapPool, @DrawableRes mMaskId: Int) {
        // Keeping only the application context means the transformation holds no reference to an
        // Activity.
        mContext = context.applicationContext
        this.mBitmapPool = mBitmapPool
        this.mMaskId = mMaskId
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = super.transform(pool, toTransform, outWidth, outHeight)

        val width = source.width
        val height = source.height

        // The output matches the cropped size, and ARGB_8888 with alpha lets areas outside the
        // mask stay transparent.
        val bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)


        val mask = ContextCompat.getDrawable(mContext, mMaskId)
        val canvas = Canvas(bitmap)
        // The mask is stretched over the whole cropped size. If the drawable is null, nothing is
        // drawn, and SRC_IN over the empty bitmap leaves the result fully transparent.
        mask?.setBounds(0, 0, width, height)
        mask?.draw(canvas)

        canvas.drawBitmap(source, 0f, 0f, sMaskingPaint)
        return BitmapResource.obtain(bitmap, mBitmapPool)!!.get()
    }

    override fun equals(other: Any?): Boolean = other is MaskTransformation && other.mMaskId == mMaskId

    override fun hashCode(): Int = 31 * ID.hashCode() + mMaskId

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + mMaskId).toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val ID = "com.talrevan.keakrcomponents.images.thumbnails.MaskTransformation"

        private val sMaskingPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }

}
