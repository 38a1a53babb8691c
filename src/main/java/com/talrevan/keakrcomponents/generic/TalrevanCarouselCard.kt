/*
 * Displays one carousel card image that Glide loads into the bound image view, cropped to fill it
 * and drawn with rounded corners.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCarouselCardBinding

class TalrevanCarouselCard @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr){

    private val binding = TalrevanCarouselCardBinding.inflate(LayoutInflater.from(context), this)

    fun loadImage(image: String?){
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the bitmap after
        // cropping. The radius comes from a dimension resource converted to pixels. If the load
        // fails, the black thumbnail drawable is shown instead.
        Glide.with(context)
            .load(image)
            .apply(
                RequestOptions().transforms(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.rounded_corner_size))))
            .error(R.drawable.thumbnail_black_background)
            .into(binding.cardImageView)
    }
}
