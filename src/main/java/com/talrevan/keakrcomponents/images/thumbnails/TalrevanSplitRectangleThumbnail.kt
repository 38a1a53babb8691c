/*
 * Shows two images in one view, each cut by its own diagonal mask drawable. loadThumbnails runs
 * two independent Glide requests. The top URL goes into the first ImageView with the left mask,
 * and the bottom URL goes into the second with the right mask. A black background sits behind
 * both, and the view's height must be wrap_content, checked after layout.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetSplitRectangleThumbnailBinding

class TalrevanSplitRectangleThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding =
        WidgetSplitRectangleThumbnailBinding.inflate(LayoutInflater.from(context), this)

    init {
        post {
            if (layoutParams.height != LayoutParams.WRAP_CONTENT) {
                throw RuntimeException("${this::class.java.name} height must be wrap_content")
            }
        }

        setBackgroundResource(R.drawable.thumbnail_black_background)
        // Clips the children to the background's outline, so the masked images follow its shape.
        clipToOutline = true
    }

    fun loadThumbnails(thumbnail: SplitThumbnail) {
        // Unlike the rectangle and square views, an empty string here also takes the load(0)
        // branch, not only null.
        val request = if (thumbnail.usernameTopUrl.isNullOrEmpty()) {
            Glide.with(context).load(0)
        } else {
            Glide.with(context).load(thumbnail.usernameTopUrl)
        }

        request
            .apply(RequestOptions().override(200, 250))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(MaskTransformation(context, R.drawable.left_diagonal_mask)))
            .into(binding.firstThumbnailImageView)

        val secondRequest = if (thumbnail.usernameBottomUrl.isNullOrEmpty()) {
            Glide.with(context).load(0)
        } else {
            Glide.with(context).load(thumbnail.usernameBottomUrl)
        }

        secondRequest
            .apply(RequestOptions().override(200, 250))
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.bitmapTransform(MaskTransformation(context, R.drawable.right_diagonal_mask)))
            .into(binding.secondThumbnailImageView)
    }
}
