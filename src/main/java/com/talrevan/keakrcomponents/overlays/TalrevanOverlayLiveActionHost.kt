/*
 * Spawns heart images at the bottom centre of a container and animates each one upward, sideways
 * and to transparent over one second, removing it when the animation ends. The counted emit chains
 * single emits through postDelayed, so the hearts appear one after another on the UI thread.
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
import com.talrevan.keakrcomponents.databinding.TalrevanOverlayLiveActionHostBinding
import com.talrevan.keakrcomponents.tools.getPx
import kotlin.random.Random

class TalrevanOverlayLiveActionHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TalrevanOverlayLiveActionHostBinding =
        TalrevanOverlayLiveActionHostBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Emits the given number of floating hearts, one every 100 ms.
     */
    fun emitValid(count: Int) {
        // Recursion stops here; for example, count 3 emits at 0, 100 and 200 ms, and the fourth
        // call, with 0, returns.
        if (count <= 0) return
        emitValid()

        postDelayed({emitValid(count - 1)}, 100)
    }

    fun emitValid() {

        val random = Random(System.currentTimeMillis())

        // The base size is scaled by a factor in [0.3, 1.1); if getPx(30) returns 90, the side
        // falls between 27 and 98.
        val size = (getPx(30) * random.nextDouble(0.3, 1.1)).toInt()

        val heartRes = arrayOf(
            R.drawable.styleguide_icon_30_px_misc_heart_blue,
            R.drawable.styleguide_icon_30_px_misc_heart_green,
            R.drawable.styleguide_icon_30_px_misc_heart_purple,
            R.drawable.styleguide_icon_30_px_misc_heart_red)

        val imageView = ImageView(context)
        imageView.id = View.generateViewId()
        imageView.setImageResource(heartRes[random.nextInt(4)])

        LayoutParams(size, size).let {
            imageView.layoutParams = it
            binding.overlayLiveValidFloatingLayout.addView(imageView)
        }

        val constraintSet = ConstraintSet()
        // Cloning after addView captures the new heart by its generated id, together with the
        // constraints of hearts still animating.
        constraintSet.clone(binding.overlayLiveValidFloatingLayout)

        constraintSet.apply {
            connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(imageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(imageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }

        constraintSet.applyTo(binding.overlayLiveValidFloatingLayout)

        val randomDirection = if (random.nextBoolean()) -1 else 1

        // The rise target lies between half and all of the height minus getPx(30); with a height
        // of 600 and 90, bottomBias is 510 and top ranges from -255 to -510.
        val bottomBias = binding.overlayLiveValidFloatingLayout.height - getPx(30)
        val top = -bottomBias / 2 - (bottomBias / 2 * random.nextFloat())
        // The heart starts centred, so a shift of at most half the free width keeps it inside
        // horizontally; a width of 400 and a size of 60 allow up to ±170.
        val leftOrRight = (binding.overlayLiveValidFloatingLayout.width - size) / 2 * random.nextFloat() * randomDirection


        imageView.animate().translationX(leftOrRight).translationY(top).alpha(0f).setDuration(1000)
            .setInterpolator(DecelerateInterpolator()).withEndAction {
                // Removing the heart at the end stops finished hearts from piling up in the
                // layout.
                binding.overlayLiveValidFloatingLayout?.removeView(imageView)
            }.start()
    }
}
