/*
 * Shows an icon next to the text and tints it with the same color as the text, so icon and label
 * change together whenever setActive runs. The icon comes from the icon XML attribute.
 * updateActive runs from the parent constructor before this init block, so the tint is already on
 * the image view when the icon is loaded; the view keeps its color filter across drawable changes.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanLargeIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TalrevanLargeActivatableButton(context, attrs, defStyle) {

    /**
     * Forces the image view visible and the progress bar hidden, whatever the inflated layout set.
     */
    init {
        binding.buttonImageView.visibility = VISIBLE
        binding.buttonProgressBar.visibility = GONE
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanLargeImageButton, 0, 0
        )
        try {
            setIcon(typedArray.getDrawable(R.styleable.TalrevanLargeImageButton_icon))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A null drawable clears the image but leaves the view VISIBLE, unlike the secondary icon
     * button.
     */
    fun setIcon(drawable: Drawable?) {
        binding.buttonImageView.setImageDrawable(drawable)
    }

    fun setIcon(id: Int) {
        binding.buttonImageView.setImageResource(id)
    }

    /**
     * When active, the button uses the green background resource with BLACK_DARK text and icon;
     * when inactive, it uses black_light with GREY_DARK. SRC_IN keeps the icon's shape but
     * replaces its colors with the tint.
     */
    override fun updateActive() {
        if (this.currentActive) {
            this.setBackgroundResource(R.drawable.background_rectangle_green)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.BLACK_DARK)
            binding.buttonImageView.setColorFilter(
                ContextCompat.getColor(
                    this.context, TalrevanTextView.TextColor.BLACK_DARK.resourceId()
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            this.setBackgroundResource(R.drawable.background_rectangle_black_light)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
            binding.buttonImageView.setColorFilter(
                ContextCompat.getColor(
                    this.context, TalrevanTextView.TextColor.GREY_DARK.resourceId()
                ), PorterDuff.Mode.SRC_IN
            )
        }

    }
}
