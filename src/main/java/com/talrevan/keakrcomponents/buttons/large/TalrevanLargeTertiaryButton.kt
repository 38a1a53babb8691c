/*
 * Text-only button on the black_light rectangle in both states, with WHITE text when active and
 * GREY_DARK text when inactive. Its progress spinner is tinted white.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLargeTertiaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TalrevanLargeActivatableButton(context, attrs, defStyle) {

    override fun updateActive() {
        if (this.currentActive) {
            this.setBackgroundResource(R.drawable.background_rectangle_black_light)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            this.setBackgroundResource(R.drawable.background_rectangle_black_light)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }

    /**
     * The tint is applied first, and then the base class swaps spinner and text visibility. The
     * white tint is reapplied on each call and stays on the drawable after progress ends.
     */
    override fun setProgress(inProgress: Boolean) {
        binding.buttonProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        super.setProgress(inProgress)
    }
}
