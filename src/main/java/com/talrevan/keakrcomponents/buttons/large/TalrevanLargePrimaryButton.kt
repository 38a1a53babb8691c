/*
 * Text-only button that swaps its background and text color with its active state. When active it
 * shows the green rectangle with BLACK_DARK text; when inactive, the black_light rectangle with
 * GREY_DARK text. Its progress spinner is tinted black_dark.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLargePrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : TalrevanLargeActivatableButton(context, attrs, defStyle) {

    override fun updateActive() {
        if (this.currentActive) {
            this.setBackgroundResource(R.drawable.background_rectangle_green)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
        } else {
            this.setBackgroundResource(R.drawable.background_rectangle_black_light)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
        }
    }

    /**
     * Runs the base toggle first, then tints the spinner drawable black_dark with SRC_IN. The tint
     * is applied on every call, including when the spinner is being hidden.
     */
    override fun setProgress(inProgress: Boolean) {
        super.setProgress(inProgress)
        binding.buttonProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, R.color.black_dark),
            PorterDuff.Mode.SRC_IN
        )
    }
}
