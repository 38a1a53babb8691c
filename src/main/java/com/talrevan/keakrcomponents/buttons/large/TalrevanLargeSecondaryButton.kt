/*
 * Text-only button on the stroked black_dark rectangle in both states. Its active state changes
 * only the text color, WHITE when active and GREY_DARK when inactive, and its progress spinner is
 * tinted white.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLargeSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TalrevanLargeActivatableButton(context, attrs, defStyle) {

    override fun updateActive() {
        if (this.currentActive) {
            this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
        } else {
            this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }

    /**
     * Tints the spinner white before the base toggle shows or hides it, so it is already colored
     * when it becomes visible. The tint is reapplied on every call and is not undone when progress
     * ends.
     */
    override fun setProgress(inProgress: Boolean) {
        binding.buttonProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        super.setProgress(inProgress)
    }
}
