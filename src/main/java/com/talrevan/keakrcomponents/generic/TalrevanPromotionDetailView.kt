/*
 * Shows one promotion: a thumbnail, texts and a progress bar that animates up to the current
 * progress. `build` is the only entry point that fills the view. It resets both bar values to 0
 * and then animates just one of them. Passed promotions use the secondary progress with grey text,
 * others the primary progress with brand-coloured text.
 */
package com.talrevan.keakrcomponents.generic

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.databinding.WidgetPromotionDetailBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.px

class TalrevanPromotionDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class PromotionVideoData(
        val isPassed: Boolean,
        val progress: Int,
        val max: Int,
        val keakThumbnailUrl: String?,
        val beatThumbnailUrl: String?,
        val contentTitle: String,
        val username: String,
        val spentText: String,
        val appearingText: String,
    )

    private val binding = WidgetPromotionDetailBinding.inflate(LayoutInflater.from(context), this)

    init {
        /**
         * Adds horizontal padding of 20 and vertical padding of 10 through the `px` extension.
         */
        setPadding(20.px, 10.px, 20.px, 10.px)
    }

    fun build(data: PromotionVideoData) {
        binding.apply {
            promotionProgressBar.max = data.max

            // The beat thumbnail wins when both URLs are set. When both are blank, neither view's
            // visibility is changed, so whatever an earlier `build` left stays.
            if (!data.beatThumbnailUrl.isNullOrBlank()) {
                promotionKeakThumbnail.visibility = View.GONE
                promotionBeatThumbnail.visibility = View.VISIBLE
                promotionBeatThumbnail.loadThumbnail(Thumbnail(data.beatThumbnailUrl))
            } else if (!data.keakThumbnailUrl.isNullOrBlank()){
                promotionBeatThumbnail.visibility = View.GONE
                promotionKeakThumbnail.visibility = View.VISIBLE
                promotionKeakThumbnail.loadThumbnail(Thumbnail(data.keakThumbnailUrl))
            }
            promotionContentTitle.text = data.contentTitle
            promotionContentBody.text = data.username
            promotionSpentText.text = data.spentText
            // With progress 3 and max 10, this reads "3/10".
            promotionProgressText.text = "${data.progress}/${data.max}"
            promotionAppearingText.text = data.appearingText
            // Resetting both values makes the animator start from 0, because `ofInt` with one
            // value reads the current value as its start; it also empties the bar that is not
            // animated.
            promotionProgressBar.progress = 0
            promotionProgressBar.secondaryProgress = 0
            if (data.isPassed) {
                promotionProgressText.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
                animateUpdateSecondaryProgress(data.progress)
            } else {
                promotionProgressText.setTextColor(TalrevanTextView.TextColor.BRAND)
                animateUpdateProgress(data.progress)
            }
        }
    }


    fun animateUpdateProgress(progress: Int) {
        // Animates the primary `progress` from its current value to `progress` over 300 ms; the
        // bar's own `max` limits the result.
        val animation = ObjectAnimator.ofInt(binding.promotionProgressBar, "progress", progress)
        animation.duration = 300
        animation.start()
    }

    fun animateUpdateSecondaryProgress(progress: Int) {
        val animation = ObjectAnimator.ofInt(binding.promotionProgressBar, "secondaryProgress", progress)
        animation.duration = 300
        animation.start()
    }
}
