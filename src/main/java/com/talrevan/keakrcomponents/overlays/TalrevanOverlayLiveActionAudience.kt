/*
 * Puts the audience's live action buttons (valid, gift, share) over a stream and animates floating
 * hearts for valid reactions. Callers attach click listeners, show or hide the gift button, and
 * dim any button to mark it inactive. emitValid(qty) schedules one heart every 100 ms. Each heart
 * is a new ImageView added to the floating layout, pinned bottom-centre with a ConstraintSet,
 * moved and faded, and then removed when its animation ends.
 */
package com.talrevan.keakrcomponents.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayLiveActionAudienceBinding
import com.talrevan.keakrcomponents.tools.px
import kotlin.random.Random

class TalrevanOverlayLiveActionAudience @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanOverlayLiveActionAudienceBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Making the overlay clickable means touches on its empty areas are consumed here rather
        // than reaching the views behind it.
        setClickable(true)
        setFocusable(true)
    }

    fun setOnValidClickListener(l: OnClickListener) {
        binding.overlayLiveValid.setOnClickListener(l)
    }

    fun setOnGiftClickListener(l: OnClickListener) {
        binding.overlayLiveGift.setOnClickListener(l)
    }

    fun setOnShareClickListener(l: OnClickListener) {
        binding.overlayLiveShare.setOnClickListener(l)
    }

    fun showGiftButton(visible: Boolean) {
        binding.overlayLiveGift.visibility = if (visible) VISIBLE else GONE
    }

    fun setGiftInactive(inactive: Boolean) {
        binding.overlayLiveGift.apply {
            // Only the look changes, to 30% opacity when inactive. The click listener stays
            // attached.
            alpha = if (inactive) {0.3f} else {1f}
        }
    }

    fun setShareInactive(inactive: Boolean) {
        binding.overlayLiveShare.apply {
            alpha = if (inactive) {0.3f} else {1f}
        }
    }

    fun setValidInactive(inactive: Boolean) {
        binding.overlayLiveValid.apply {
            alpha = if (inactive) {0.3f} else {1f}
        }
    }

    fun emitValid(qty: Int) {
        // Ends the recursion, and also makes zero or negative counts emit nothing.
        if (qty <= 0) {
            return
        }
        emitValid()
        // Each step posts the next one 100 ms later on this view's queue. For example, qty 3 gives
        // hearts at about 0, 100 and 200 ms, then qty 0 stops.
        postDelayed({
            emitValid(qty - 1)
        }, 100)
    }

    // Floats a randomly sized and coloured heart up from the bottom of the layout, then removes it
    fun emitValid() {
        val r = Random(System.currentTimeMillis())
        // Scales 30.px by a random factor in [0.4, 1.2), so hearts range from 40% to just under
        // 120% of that base, truncated to whole pixels.
        val size = (30.px * r.nextDouble(0.4, 1.2)).toInt()
        val colorArray = arrayOf(
            R.drawable.styleguide_icon_30_px_misc_heart_blue,
            R.drawable.styleguide_icon_30_px_misc_heart_green,
            R.drawable.styleguide_icon_30_px_misc_heart_purple,
            R.drawable.styleguide_icon_30_px_misc_heart_red
        )
        val iv = ImageView(context)
        // A generated id is required because ConstraintSet connects views by id.
        iv.id = View.generateViewId()
        // nextInt(4) yields 0 to 3, matching the four colour drawables.
        iv.setImageResource(colorArray[r.nextInt(4)])
        iv.layoutParams = LayoutParams(size, size)
        binding.overlayLiveValidFloatingLayout.addView(iv)
        // Cloning the current constraints keeps the hearts that are already floating. The new
        // connections centre this heart horizontally and pin it to the bottom.
        ConstraintSet().apply {
            clone(binding.overlayLiveValidFloatingLayout)
            connect(iv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(iv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(iv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }.applyTo(binding.overlayLiveValidFloatingLayout)

        val xsign = if (r.nextBoolean()) -1 else 1
        // Integer arithmetic: with height 400 and size 50, yDistance is 350 and half is 175. The
        // heart then rises between 175 and 350 pixels.
        val yDistance = binding.overlayLiveValidFloatingLayout.height - size
        val translationY = -yDistance / 2 - yDistance / 2 * r.nextFloat()
        // With width 300 and size 50, the drift is up to 125 pixels left or right. This keeps the
        // heart inside the layout.
        val translationX = (binding.overlayLiveValidFloatingLayout.width - size) / 2 * r.nextFloat() * xsign
        iv.animate()
            .translationX(translationX)
            .translationY(translationY)
            .alpha(0f)
            .setDuration(1000)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // Removing the heart once it has faded stops finished hearts from piling up in the
                // floating layout.
                binding.overlayLiveValidFloatingLayout?.removeView(iv)
            }
            .start()
    }

}
