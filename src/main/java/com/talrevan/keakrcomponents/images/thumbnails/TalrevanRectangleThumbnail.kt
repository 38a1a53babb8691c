/*
 * Shows one rectangular thumbnail in the inflated ImageView. The image can come from a Thumbnail's
 * small URL, a bitmap, a drawable or a URI. Every entry point builds a Glide request and hands it
 * to the private load. That method picks the scaling and transforms from the isLandscape flag:
 * landscape images are fitted whole on a black background, and all others are center-cropped with
 * rounded corners. After layout the view checks that its height is wrap_content and throws
 * otherwise.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetRectangleThumbnailBinding

open class TalrevanRectangleThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding =
        WidgetRectangleThumbnailBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only loadThumbnail sets this, so the bitmap, drawable and URI setters reuse the orientation
     * of the last Thumbnail, or false if none was loaded.
     */
    private var isLandscape = false

    init {
        // Posted so the check runs after the parent has assigned layoutParams, which are not yet
        // set while the constructor runs.
        post {
            if (layoutParams.height != LayoutParams.WRAP_CONTENT) {
                throw RuntimeException("${this::class.java.name} height must be wrap_content")
            }
        }
    }

    /**
     * Open so subclasses can change the corner radius; it is read again on every non-landscape
     * load.
     */
    protected open fun provideCornerTransform(): RoundedCorners {
        val radius = resources.getDimensionPixelSize(R.dimen.rounded_corner_size)
        return RoundedCorners(radius)
    }

    fun loadThumbnail(thumbnail: Thumbnail) {
        isLandscape = thumbnail.isLandscape

        val request = if (thumbnail.smallUrl == null) {
            Glide.with(context).load(0)
        } else {
            Glide.with(context).load(thumbnail.smallUrl)
        }

        load(request)
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        val request = Glide.with(context).load(bitmap)
        load(request)
    }

    fun setImageBackground(drawable: Drawable) {
        val request = Glide.with(context).load(drawable)
        load(request)
    }

    fun setImageUri(uri: Uri) {
        val request = Glide.with(context).load(uri)
        load(request)
    }

    private fun load(request: RequestBuilder<Drawable>) {
        binding.rectangleThumbnailImageView.apply {
            // The ImageView scale type is set to match the Glide transform chosen below, so both
            // treat the image the same way.
            if (isLandscape) {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundResource(R.drawable.thumbnail_black_background)
            } else {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setBackgroundResource(0)
            }
        }
        request
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                if (isLandscape) RequestOptions().transforms(FitCenter()) else RequestOptions()
                    .transforms(
                        CenterCrop(),
                        provideCornerTransform()
                    )
            )
            .error(R.drawable.thumbnail_black_background)
            .into(binding.rectangleThumbnailImageView)
    }
}
