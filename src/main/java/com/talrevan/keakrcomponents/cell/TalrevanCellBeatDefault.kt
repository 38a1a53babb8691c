/*
 * Renders one beat row inside a swipe-reveal container, with action buttons revealed by swiping.
 * load resets the core content from a BeatData snapshot, while separate setters control the like
 * state, price button, promotion, crown and which actions appear. load never touches those extras,
 * so a caller reusing the view should set them after every load. Clicks are wired by the caller
 * through the listener setters; only the more icon is wired internally.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.talrevan.keakrcomponents.databinding.TalrevanCellBeatDefaultBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView

class TalrevanCellBeatDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Input for load; counts arrive as preformatted strings, a null or blank notPublicText shows
     * the stream info, and a null certificationStatus hides the protection icon.
     */
    data class BeatData(
        val title: String,
        val beatMakerName: String,
        val streamNumber: String,
        val genres: List<String>,
        val isLiked: Boolean,
        val likeNumber: String,
        val thumbnailUrl: String?,
        val notPublicText: String?,
        val certificationStatus: CertificationStatus?
    )

    /**
     * VALID and PENDING both show the protection icon, in its DEFAULT and INACTIVE state
     * respectively.
     */
    enum class CertificationStatus { VALID, PENDING }

    /**
     * Inflated with attachToParent true, so the layout root becomes this FrameLayout's child.
     */
    private val binding: TalrevanCellBeatDefaultBinding = TalrevanCellBeatDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    fun load(beatData: BeatData) {
        with(binding) {
            beatCover.loadSmallThumbnail(beatData.thumbnailUrl)
            beatTitle.text = beatData.title
            beatMakerName.text = beatData.beatMakerName
            beatStreamCount.text = beatData.streamNumber
            // Reuses the public setters so load and later like updates render the same way.
            setIsLiked(beatData.isLiked)
            setBeatLikedCount(beatData.likeNumber)

            if (beatData.genres.isEmpty()) {
                beatGenres.visibility = View.GONE
            } else {
                beatGenres.visibility = View.VISIBLE
                // Only the first two genres are shown, e.g. [trap, drill, lofi] becomes "trap ·
                // drill"; a single genre is shown alone.
                val firstTwoGenres = beatData.genres.take(2).joinToString(" · ")
                beatGenres.text = firstTwoGenres
            }

            // This block must stay after the genre block: a non-blank notPublicText hides genres
            // even when some exist, while the else branch leaves the genre visibility chosen above
            // untouched.
            if(!beatData.notPublicText.isNullOrBlank()){
                beatGenres.visibility = View.GONE
                beatStreamIcon.visibility = View.GONE
                beatStreamCount.visibility = View.GONE
                beatNotPublicText.visibility = VISIBLE
                beatNotPublicText.text = beatData.notPublicText
            } else {
                beatStreamIcon.visibility = View.VISIBLE
                beatStreamCount.visibility = View.VISIBLE
                beatNotPublicText.visibility = View.GONE
            }

            // A null status falls to else and hides the icon.
            when (beatData.certificationStatus) {
                CertificationStatus.VALID -> {
                    beatProtectionIconView.visibility = View.VISIBLE
                    beatProtectionIconView.setState(TalrevanIconTwoStateView.State.DEFAULT)
                }
                CertificationStatus.PENDING -> {
                    beatProtectionIconView.visibility = View.VISIBLE
                    beatProtectionIconView.setState(TalrevanIconTwoStateView.State.INACTIVE)
                }
                else -> beatProtectionIconView.visibility = View.GONE
            }

            // Hidden on every load; call setPriceButtonText afterwards to show it.
            beatPriceButton.visibility = View.GONE

            // Replaced on each load, so a reused view keeps a single listener that opens the swipe
            // layout with animation.
            beatMoreIcon.setOnClickListener {
                openSwipeLayout(true)
            }
        }
    }

    /**
     * Exposes the inner swipe container so callers can drive it directly, beyond openSwipeLayout.
     */
    fun provideSwipeRevealLayout(): SwipeRevealLayout {
        return binding.beatSwipeRevealLayout
    }

    fun pause(){
        binding.beatCover.pause()
    }

    fun play(){
        binding.beatCover.play()
    }

    /**
     * true maps to the DEFAULT icon state and false to INACTIVE; the like count is set separately
     * through setBeatLikedCount.
     */
    fun setIsLiked(isLiked: Boolean) {
        binding.beatLikeIcon.setState(
            if (isLiked) {
                TalrevanIconTwoStateView.State.DEFAULT
            } else {
                TalrevanIconTwoStateView.State.INACTIVE
            }
        )
    }

    fun setBeatLikedCount(likeNumber: String) {
        binding.beatLikeCount.text = likeNumber
    }

    /**
     * Each listener setter replaces any earlier listener on its target view.
     */
    fun setOnBeatOverlayClickListener(listener: OnClickListener) {
        binding.beatCover.setOnClickListener(listener)
    }

    fun setOnLikeClickListener(listener: OnClickListener) {
        binding.beatLikeIcon.setOnClickListener(listener)
    }

    fun setOnAddToPlaylistClickListener(listener: OnClickListener) {
        binding.beatActionAddToPlaylist.setOnClickListener(listener)
    }

    fun setOnAddToAlbumClickListener(listener: OnClickListener) {
        binding.beatActionAddToAlbum.setOnClickListener(listener)
    }

    fun setOnShareClickListener(listener: OnClickListener) {
        binding.beatActionShare.setOnClickListener(listener)
    }

    fun setOnLinkClickListener(listener: OnClickListener) {
        binding.beatActionLink.setOnClickListener(listener)
    }

    fun setOnInfoClickListener(listener: OnClickListener) {
        binding.beatActionInfo.setOnClickListener(listener)
    }

    fun setOnPriceClickListener(listener: OnClickListener) {
        binding.beatPriceButton.setOnClickListener(listener)
    }

    /**
     * Setting text also makes the button visible, undoing the hiding done by load, so call it
     * after load.
     */
    fun setPriceButtonText(text: String){
        binding.beatPriceButton.visibility = View.VISIBLE
        binding.beatPriceButton.text = text
    }

    fun setPriceButtonActive(active: Boolean){
        binding.beatPriceButton.setActive(active)
    }

    fun openSwipeLayout(animation: Boolean) {
        binding.beatSwipeRevealLayout.open(animation)
    }

    fun setOnTextLayoutClickListener(listener: OnClickListener) {
        binding.beatTextLayout.setOnClickListener(listener)
    }

    /**
     * Toggles only the crown image, which keeps its last state across load calls.
     */
    fun isPrizeWinner(isPrizeWinner: Boolean) {
        if (isPrizeWinner) {
            binding.beatCrownImageView.visibility = View.VISIBLE
        } else {
            binding.beatCrownImageView.visibility = View.GONE
        }
    }

    /**
     * Sets the label text without changing visibility; isPromotion decides whether the label is
     * shown.
     */
    fun setPromoteLabelText(label: String?) {
        binding.beatPromoteLabel.text = label
    }

    /**
     * The label and the green stick are switched together here.
     */
    fun isPromotion(isPromotion: Boolean) {
        if (isPromotion) {
            binding.beatPromoteLabel.visibility = View.VISIBLE
            binding.beatPromoteGreenStick.visibility = View.VISIBLE
        } else {
            binding.beatPromoteLabel.visibility = View.GONE
            binding.beatPromoteGreenStick.visibility = View.GONE
        }
    }

    /**
     * Like the other show methods, switches one action button between VISIBLE and GONE; GONE also
     * removes it from layout.
     */
    fun showInfoButton(shouldShowInfoButton: Boolean) {
        if (shouldShowInfoButton) {
            binding.beatActionInfo.visibility = View.VISIBLE
        } else {
            binding.beatActionInfo.visibility = View.GONE
        }
    }

    fun showAddToAlbumButton(shouldShowAddToAlbumButton: Boolean) {
        if (shouldShowAddToAlbumButton) {
            binding.beatActionAddToAlbum.visibility = View.VISIBLE
        } else {
            binding.beatActionAddToAlbum.visibility = View.GONE
        }
    }

    fun showShareButton(shouldShowShareButton: Boolean) {
        if (shouldShowShareButton) {
            binding.beatActionShare.visibility = View.VISIBLE
        } else {
            binding.beatActionShare.visibility = View.GONE
        }
    }

    fun showLinkButton(shouldShowLinkButton: Boolean) {
        if (shouldShowLinkButton) {
            binding.beatActionLink.visibility = View.VISIBLE
        } else {
            binding.beatActionLink.visibility = View.GONE
        }
    }

}
