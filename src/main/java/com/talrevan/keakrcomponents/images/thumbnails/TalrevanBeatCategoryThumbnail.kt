/*
 * Shows a beat category as a rounded image with a name label. load picks a Glide source from
 * thumbnailUrl, center-crops the image, rounds its corners by the rounded_corner_size dimension
 * and cross-fades it in. If the load fails, a black background drawable is shown instead. load
 * then sets the name text, clearing it when the name is missing.
 */
package com.talrevan.keakrcomponents.images.thumbnails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetBeatCategoryThumbnailBinding

class TalrevanBeatCategoryThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetBeatCategoryThumbnailBinding =
        WidgetBeatCategoryThumbnailBinding.inflate(LayoutInflater.from(context), this)

    fun load(data: BeatCategoryData) {
        // Thumbnail
        val glideRequest = if (data.thumbnailUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(0)
        } else {
            Glide.with(context).load(data.thumbnailUrl)
        }

        glideRequest.transition(
            DrawableTransitionOptions
                .withCrossFade()
        )
            .apply(
                RequestOptions()
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(
                            resources
                                .getDimensionPixelSize(R.dimen.rounded_corner_size)
                        )
                    )
            )
            .error(R.drawable.thumbnail_black_background)
            .into(binding.beatCategoryThumbnailImageView)

        // Name
        if (data.name.isNullOrEmpty()) {
            // Clearing the text on a null or empty name keeps a reused view from showing a name
            // left over from an earlier load.
            binding.beatCategoryNameTextView.text = ""
        } else {
            binding.beatCategoryNameTextView.text = data.name
        }
    }
}
