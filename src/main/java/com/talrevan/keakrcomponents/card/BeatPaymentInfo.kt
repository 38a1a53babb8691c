/*
 * Shows a beat purchase summary card. Building the card inflates its layout into this view. load
 * then copies each BeatPaymentData field into its label and loads the cover as a medium thumbnail.
 */
package com.talrevan.keakrcomponents.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.WidgetBeatPaymentInfoBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail

class BeatPaymentInfo @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this card as the parent, so the layout's views are attached during
     * construction and load can be called any time after.
     */
    val binding = WidgetBeatPaymentInfoBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Every value is set as given, with no formatting, so the caller must pass the licence and
     * price as ready-to-show text.
     */
    fun load(data: BeatPaymentData) {
        binding.beatCover.loadMediumThumbnail(Thumbnail(data.thumbnailUrl))
        binding.beatTitle.text = data.title
        binding.beatMakerName.text = data.beatMakerName
        binding.beatLicence.text = data.licence
        binding.beatPrice.text = data.price
    }


    data class BeatPaymentData(
            val title: String,
            val beatMakerName: String,
            val licence: String,
            val price: String,
            val thumbnailUrl: String
    )

}
