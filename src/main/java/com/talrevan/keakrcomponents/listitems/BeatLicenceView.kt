/*
 * Shows one purchasable beat licence tier. setBeatLicence picks the tier's disk image, gradient
 * and info background by type, fills the title and prices, and rebuilds the details list with one
 * inflated row per line of text. expandDetails then toggles that list and its arrow icon, fading
 * the list in when it opens. The layout is inflated into this view on construction, so the binding
 * is ready before either method is called.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.WidgetBeatLicenceBinding
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView
import com.talrevan.keakrcomponents.tools.px

class BeatLicenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the root attaches the layout's views directly to this
     * ConstraintLayout, and the public binding lets callers reach the child views.
     */
    val binding: WidgetBeatLicenceBinding = WidgetBeatLicenceBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(20.px, 0.px, 20.px, 10.px)
    }

    fun setBeatLicence(beatLicence: BeatLicence) {
        // Only the three companion constants are matched, and there is no else branch: any other
        // type keeps the disk, square and background set by an earlier call or by the layout.
        when (beatLicence.type) {
            GOLD -> {
                binding.beatLicenceDisk.setImageResource(R.drawable.styleguide_illustration_discgold)
                binding.beatLicenceSquare.background = AppCompatResources.getDrawable(context, R.drawable.beat_licence_gradient_gold)
                binding.beatLicenceInfoLayout.setBackgroundResource(R.drawable.beat_licence_background_selector_gold)
            }
            PLATINUM -> {
                binding.beatLicenceDisk.setImageResource(R.drawable.styleguide_illustration_discplatinum)
                binding.beatLicenceSquare.background = AppCompatResources.getDrawable(context, R.drawable.beat_licence_gradient_platinum)
                binding.beatLicenceInfoLayout.setBackgroundResource(R.drawable.beat_licence_background_selector_platinum)
            }
            DIAMOND -> {
                binding.beatLicenceDisk.setImageResource(
                    R.drawable.styleguide_illustration_discdiamond)
                binding.beatLicenceSquare.background = AppCompatResources.getDrawable(context, R.drawable.beat_licence_gradient_diamond)
                binding.beatLicenceInfoLayout.setBackgroundResource(R.drawable.beat_licence_background_selector_diamond)
            }
        }
        binding.beatLicenceTitle.text = beatLicence.titleText
        binding.beatLicenceSeeDetails.text = beatLicence.seeDetailsText
        binding.beatLicencePrice.text = beatLicence.priceText

        // A null coin price hides both the coin icon and its text, so a licence without coins
        // shows only the regular price.
        if (beatLicence.coinPriceText != null) {
            binding.beatLicenceCoinIcon.visibility = View.VISIBLE
            binding.beatLicenceCoinPrice.visibility = View.VISIBLE
            binding.beatLicenceCoinPrice.text = beatLicence.coinPriceText
        } else {
            binding.beatLicenceCoinIcon.visibility = View.GONE
            binding.beatLicenceCoinPrice.visibility = View.GONE
        }

        // Clearing first stops repeated calls on the same view from stacking old detail rows under
        // the new ones.
        binding.beatLicenceDetailsLayout.removeAllViews()

        // Details are split on the system line separator, so text with two lines gives two rows.
        // An empty details string still yields one row with empty text, and a trailing separator
        // adds an empty last row.
        beatLicence.details.split(System.getProperty("line.separator") ?: "\\r?\\n").forEach {
            val detailsTextLayout =
                LayoutInflater.from(context).inflate(R.layout.listitem_beat_licence_details, binding.beatLicenceDetailsLayout, false)
            detailsTextLayout.findViewById<TalrevanParagraphTextView>(R.id.beatLicenceDetailsItemText).text = it
            binding.beatLicenceDetailsLayout.addView(detailsTextLayout)
        }
    }

    fun expandDetails(expand: Boolean) {
        binding.beatLicenceDetailsDropdown.setImageResource(if (expand) R.drawable.styleguide_icon_24_px_arrow_up_default
        else R.drawable.styleguide_icon_24_px_arrow_down_default)
        binding.beatLicenceDetailsLayout.visibility = if (expand) View.VISIBLE else View.GONE

        // Opening always restarts from alpha 0 and fades to full opacity over 300 ms. Closing
        // hides the list at once with no animation.
        if (expand) {
            binding.beatLicenceDetailsLayout.visibility = View.VISIBLE
            binding.beatLicenceDetailsLayout.alpha = 0f
            binding.beatLicenceDetailsLayout.animate()
                .alpha(1.0f)
                .setDuration(300)
                .start()
        } else {
            binding.beatLicenceDetailsLayout.visibility = View.GONE
        }
    }

    /**
     * The type is matched against GOLD, PLATINUM and DIAMOND. A null coinPriceText hides the coin
     * price.
     */
    data class BeatLicence(
        val type: Int,
        val titleText: String,
        val seeDetailsText: String,
        val details: String,
        val priceText: String,
        val coinPriceText: String?
    )

    companion object {
        const val GOLD = 0
        const val PLATINUM = 1
        const val DIAMOND = 2
    }
}
