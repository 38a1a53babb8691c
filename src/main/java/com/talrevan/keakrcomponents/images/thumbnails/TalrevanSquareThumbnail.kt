/*
 * Shows a square thumbnail with rounded corners, loaded through Glide from a Thumbnail's small
 * URL, a resource id, a bitmap, a drawable or a URI. Thumbnail loads go through loadThumbnail with
 * a size, which fixes the decode size. The named size methods only pick a dimension resource, and
 * the one-argument loadThumbnail uses the large one. Every path ends in the private load, which
 * adds the cache signature, the crop and corner transforms and the error drawable. Height must be
 * wrap_content, checked after layout.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetSquareThumbnailBinding

open class TalrevanSquareThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = WidgetSquareThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        post {
            if (layoutParams.height != LayoutParams.WRAP_CONTENT) {
                throw RuntimeException("${this::class.java.name} height and width must be identical")
            }
        }
    }

    /**
     * Open so subclasses can change the corner radius; it is called on every load.
     */
    protected open fun provideCornerTransform(): RoundedCorners {
        val radius = resources.getDimensionPixelSize(R.dimen.rounded_corner_size)
        return RoundedCorners(radius)
    }

    fun loadThumbnail(thumbnail: Thumbnail) {
        // Defaults to the large size, thumbnail_square_big_size in both width and height.
        loadLargeThumbnail(thumbnail)
    }

    fun loadThumbnail(thumbnail: Thumbnail, size: Int) {
        val request = if (thumbnail.smallUrl == null) {
            Glide.with(context).load(0)
        } else {
            Glide.with(context).load(thumbnail.smallUrl)
        }

        // The size is applied before load adds its own options; those set no size, so the override
        // carries through.
        load(request.apply(RequestOptions().override(size, size)))
    }

    fun loadLargeThumbnail(thumbnail: Thumbnail) {
        loadThumbnail(thumbnail, resources.getDimensionPixelSize(R.dimen.thumbnail_square_big_size))
    }

    fun loadMediumThumbnail(thumbnail: Thumbnail) {
        loadThumbnail(thumbnail, resources.getDimensionPixelSize(R.dimen.thumbnail_square_medium_size))
    }

    fun loadSmallThumbnail(thumbnail: Thumbnail) {
        loadThumbnail(thumbnail, resources.getDimensionPixelSize(R.dimen.thumbnail_square_small_size))
    }

    fun loadXSmallThumbnail(thumbnail: Thumbnail) {
        loadThumbnail(thumbnail, resources.getDimensionPixelSize(R.dimen.thumbnail_square_xsmall_size))
    }

    /**
     * The setThumbnail overloads set no size, so Glide sizes the image from the view itself.
     */
    fun setThumbnail(resourceId: Int) {
        val request = Glide.with(context).load(resourceId)
        load(request)
    }

    fun setThumbnail(bitmap: Bitmap?) {
        val request = Glide.with(context).load(bitmap)
        load(request)
    }

    fun setThumbnail(drawable: Drawable) {
        val request = Glide.with(context).load(drawable)
        load(request)
    }

    fun setThumbnail(uri: Uri) {
        val request = Glide.with(context).load(uri)
        load(request)
    }

    private fun load(request: RequestBuilder<Drawable>) {
        request
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions()
                    .signature(ObjectKey("talrevan1546"))
                    .transforms(
                        CenterCrop(),
                        provideCornerTransform()
                    )
            )
            .error(R.drawable.thumbnail_black_background)
            .into(binding.squareThumbnailImageView)
    }
}
