/*
 * Shows an image as a circle that can spin, loading a URL string or a bitmap through Glide into
 * the inflated ImageView. Both loadThumbnail overloads feed the private load, which fixes the
 * decode size and crops the image to a circle. A single ObjectAnimator drives the rotation:
 * startOrResumeRotation creates it on first use and resumes it afterwards, pauseRotation pauses
 * it, and detaching from the window pauses it and drops it. Height must be wrap_content, checked
 * after layout.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetRoundThumbnailBinding

class TalrevanRoundThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding =
        WidgetRoundThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        post {
            if (layoutParams.height != LayoutParams.WRAP_CONTENT) {
                throw RuntimeException("${this::class.java.name} height must be wrap_content")
            }
        }

        // Gradient behind the image, visible wherever the circular crop leaves the square area
        // transparent.
        setBackgroundResource(R.drawable.round_thumbnail_gradient_background)
    }

    fun loadThumbnail(thumbnailUrl: String?) {
        val request = Glide.with(context).load(thumbnailUrl)
        load(request)
    }

    fun loadThumbnail(bitmap: Bitmap) {
        val request = Glide.with(context).load(bitmap)
        load(request)
    }

    private fun load(request: RequestBuilder<Drawable>) {
        val size = resources.getDimensionPixelSize(R.dimen.thumbnail_square_big_size)

        request
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions()
                    .override(size, size)
                    .signature(ObjectKey("talrevan1546"))
                    .transforms(
                        CenterCrop(),
                        CircleCrop()
                    )
            )
            .into(binding.roundThumbnailImageView)
    }

    private var rotateAnimator: ObjectAnimator? = null

    fun startOrResumeRotation() {
        // A paused animator keeps its current angle, so resuming continues from there instead of
        // restarting at 0 degrees.
        rotateAnimator?.apply {
            resume()
        } ?: let {
            // One full turn every 5000 ms, linear and repeating forever, so the speed stays
            // constant.
            rotateAnimator = ObjectAnimator.ofFloat(binding.roundThumbnailImageView, "rotation", 0f, 360f).apply {
                duration = 5000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    fun pauseRotation() {
        rotateAnimator?.apply {
            pause()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnimator?.apply {
            pause()
        }
        // Dropping the reference makes the next startOrResumeRotation build a fresh animator that
        // starts from 0 degrees.
        rotateAnimator = null
    }
}
