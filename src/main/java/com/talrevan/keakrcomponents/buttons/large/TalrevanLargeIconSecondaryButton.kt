/*
 * Open icon button on the stroked background. It hides the icon view when there is no icon and
 * owns a number badge that starts hidden. Icon and text share one tint, WHITE when active and
 * GREY_DARK when inactive. updateActive applies this tint during parent construction, before this
 * init block loads the icon. Subclasses can override updateActive to leave the icon untinted.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

open class TalrevanLargeIconSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TalrevanLargeActivatableButton(context, attrs, defStyle) {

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
        // The badge is hidden after the icon is read, so callers must call showNumberBadge(true)
        // to reveal it; setting its text alone does not show it.
        binding.buttonNumberBadge.visibility = GONE
    }

    /**
     * Visibility follows the argument. With no icon attribute, getDrawable returns null and the
     * image view becomes GONE.
     */
    fun setIcon(drawable: Drawable?) {
        if (drawable != null) {
            binding.buttonImageView.visibility = View.VISIBLE
        } else {
            binding.buttonImageView.visibility = View.GONE
        }
        binding.buttonImageView.setImageDrawable(drawable)
    }

    /**
     * Any id of 0 or below hides the image view; a positive id shows it.
     */
    fun setIcon(id: Int) {
        if (id > 0) {
            binding.buttonImageView.visibility = View.VISIBLE
        } else {
            binding.buttonImageView.visibility = View.GONE

        }
        binding.buttonImageView.setImageResource(id)
    }

    /**
     * This only toggles visibility and leaves the badge text as it was.
     */
    fun showNumberBadge(show: Boolean) {
        binding.buttonNumberBadge.visibility = (if (show) View.VISIBLE else View.GONE)
    }

    fun setNumberBadgeText(numberText: String) {
        binding.buttonNumberBadge.text = numberText
    }

    /**
     * The background is the same in both states; only the text color and the SRC_IN icon tint
     * change.
     */
    override fun updateActive() {
        if (this.currentActive) {
            this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.WHITE)
            binding.buttonImageView.setColorFilter(
                ContextCompat.getColor(
                    this.context, TalrevanTextView.TextColor.WHITE.resourceId()
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            this.setBackgroundResource(R.drawable.background_rectangle_black_dark_black_light_stroke)
            binding.buttonTextView.setTextColor(TalrevanTextView.TextColor.GREY_DARK)
            binding.buttonImageView.setColorFilter(
                ContextCompat.getColor(
                    this.context, TalrevanTextView.TextColor.GREY_DARK.resourceId()
                ), PorterDuff.Mode.SRC_IN
            )
        }

    }
}
