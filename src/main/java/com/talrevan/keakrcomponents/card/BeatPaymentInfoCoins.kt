/*
 * Works like BeatPaymentInfo but shows the price as a coin amount. Building the card inflates its
 * layout into this view. load fills the title, beat maker, licence and coin price labels and loads
 * the cover as a medium thumbnail.
 */
package com.talrevan.keakrcomponents.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.WidgetBeatPaymentInfoCoinsBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail

class BeatPaymentInfoCoins @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this card as the parent, so the layout's views exist as soon as the card is
     * constructed.
     */
    val binding = WidgetBeatPaymentInfoCoinsBinding.inflate(LayoutInflater.from(context), this)


    fun load(data: BeatPaymentData) {
        binding.beatCover.loadMediumThumbnail(Thumbnail(data.thumbnailUrl))
        binding.beatTitle.text = data.title
        binding.beatMakerName.text = data.beatMakerName
        binding.beatLicence.text = data.licence
        binding.beatPriceLabelCoins.text = data.priceInCoins
    }


    /**
     * This class is separate from BeatPaymentInfo.BeatPaymentData. priceInCoins is text that is
     * shown unchanged, not a number.
     */
    data class BeatPaymentData(
        val title: String,
        val beatMakerName: String,
        val licence: String,
        val priceInCoins: String,
        val thumbnailUrl: String
    )

}
