/*
 * A compact beat cell with a playable cover, a title, a maker name, and either a price button or a
 * free button. load resets the whole cell to a baseline: play icon shown, both buttons hidden,
 * full opacity and grey maker text. Because of that, setPriceButtonText, setFreeButtonText,
 * setPendingReview and showCoverPlayIcon(false) take effect only when called after load. play and
 * pause pass straight through to the cover. The price and free setters keep at most one of the two
 * buttons visible.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCellBeatMinifiedBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.getPx

class TalrevanCellBeatMinified @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * This is set only by load, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var beatData: BeatDataMinified
    private val binding = TalrevanCellBeatMinifiedBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(20.getPx(), 10.getPx(), 20.getPx(), 10.getPx())
    }

    fun load(beatData: BeatDataMinified) {
        this.beatData = beatData
        // load turns the play icon back on every time, which undoes any earlier
        // showCoverPlayIcon(false).
        binding.beatCover.showCoverPlayIcon(true)
        binding.beatCover.loadSmallThumbnail(beatData.thumbnailUrl)
        binding.beatTitle.text = beatData.title
        binding.beatMakerName.text = beatData.beatMakerName
        binding.beatMakerName.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        // Both buttons stay hidden until setPriceButtonText or setFreeButtonText chooses one of
        // them.
        binding.beatPriceButton.visibility = View.GONE
        binding.beatFreeButton.visibility = View.GONE

        // These lines restore full opacity after setPendingReview has dimmed the views to 0.4, so
        // a reused cell does not stay faded.
        binding.beatCover.alpha = 1f
        binding.beatTitle.alpha = 1f
        binding.beatPriceButton.alpha = 1f
        binding.beatFreeButton.alpha = 1f

        // This uses the same mapping as the download cell: VALID gives DEFAULT, PENDING gives
        // INACTIVE, and null or anything else sets the icon to GONE.
        when (beatData.certificationStatus) {
            TalrevanCellBeatDefault.CertificationStatus.VALID -> {
                binding.beatProtectionIconView.visibility = View.VISIBLE
                binding.beatProtectionIconView.setState(TalrevanIconTwoStateView.State.DEFAULT)
            }
            TalrevanCellBeatDefault.CertificationStatus.PENDING -> {
                binding.beatProtectionIconView.visibility = View.VISIBLE
                binding.beatProtectionIconView.setState(TalrevanIconTwoStateView.State.INACTIVE)
            }
            else -> binding.beatProtectionIconView.visibility = View.GONE
        }
    }

    fun pause() {
        binding.beatCover.pause()
    }

    fun play() {
        binding.beatCover.play()
    }

    fun setOnBeatOverlayClickListener(l: View.OnClickListener) {
        binding.beatCover.setOnClickListener(l)
    }

    fun setOnMoreClickListener(l: View.OnClickListener) {
        binding.beatMoreIcon.setOnClickListener(l)
    }

    fun showMoreIcon(visible: Boolean) {
        // GONE removes the icon from the layout rather than just hiding it.
        binding.beatMoreIcon.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnPriceClickListener(l: View.OnClickListener) {
        binding.beatPriceButton.setOnClickListener(l)
    }

    /**
     * Showing the price also hides the free button, so the two never appear together. For example,
     * calling setFreeButtonText and then this leaves only the price visible.
     */
    fun setPriceButtonText(text: String) {
        binding.beatPriceButton.visibility = View.VISIBLE
        binding.beatPriceButton.text = text
        binding.beatFreeButton.visibility = View.GONE
    }

    fun setPriceButtonActive(active: Boolean) {
        binding.beatPriceButton.setActive(active)
    }

    fun setFreeButtonText(text: String) {
        binding.beatPriceButton.visibility = View.GONE
        binding.beatFreeButton.visibility = View.VISIBLE
        binding.beatFreeButton.text = text
    }

    fun setOnTextLayoutClickListener(l: View.OnClickListener) {
        binding.beatTextLayout.setOnClickListener(l)
    }

    fun showCoverPlayIcon(show: Boolean) {
        binding.beatCover.showCoverPlayIcon(show)
    }

    /**
     * Dims the cover, title and both buttons to 0.4 alpha and replaces the maker name with the
     * given text in the brand colour. The maker name is not restored until the next load.
     */
    fun setPendingReview(pendingReviewText: String) {
        binding.beatCover.alpha = 0.4f
        binding.beatTitle.alpha = 0.4f
        binding.beatPriceButton.alpha = 0.4f
        binding.beatFreeButton.alpha = 0.4f

        binding.beatMakerName.text = pendingReviewText
        binding.beatMakerName.setTextColor(TalrevanTextView.TextColor.BRAND)
    }

    /**
     * Swaps the more icon's drawable for a drag icon and attaches the touch listener. load never
     * touches beatMoreIcon, so this state persists across later load calls.
     */
    fun showDragMode(onTouchListener: OnTouchListener) {
        binding.beatMoreIcon.setDefaultIcon(R.drawable.styleguide_icon_24_px_action_drag_default)
        binding.beatMoreIcon.setOnTouchListener(onTouchListener)
    }

    /**
     * Unlike BeatDataDownload, certificationStatus has no default here, so callers must pass it,
     * even if only as null.
     */
    data class BeatDataMinified(val title: String, val beatMakerName: String, val thumbnailUrl: String?,
                                val certificationStatus: TalrevanCellBeatDefault.CertificationStatus?)
}
