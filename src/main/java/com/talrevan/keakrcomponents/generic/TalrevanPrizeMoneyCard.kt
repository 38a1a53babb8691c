/*
 * Shows a prize image with a text label below it. `loadImage` hands the URL to Glide, which
 * center-crops the image and then rounds its corners. If the load fails, Glide shows a black
 * thumbnail instead. `updateLabelText` sets the label.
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
import com.talrevan.keakrcomponents.databinding.TalrevanPrizeMoneyCardBinding

class TalrevanPrizeMoneyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanPrizeMoneyCardBinding.inflate(LayoutInflater.from(context), this)

    fun loadImage(url: String?) {
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(resources.getDimensionPixelSize(R.dimen.rounded_corner_size))
                    )
            )
            .error(R.drawable.thumbnail_black_background)
            .into(binding.prizeCardImageView)
    }

    fun updateLabelText(labelText: String) {
        binding.prizeCardLabel.text = labelText
    }
}
