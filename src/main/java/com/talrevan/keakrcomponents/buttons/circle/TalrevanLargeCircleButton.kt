/*
 * Draws a round icon button. The layout is inflated into this frame and padded equally on every
 * side, then given the black icon-button background, and finally the icon is taken from the
 * TalrevanShadowIconButton icon attribute. Both setIcon overloads write to the same image view in
 * the binding and do nothing if binding has been cleared.
 */
package com.talrevan.keakrcomponents.buttons.circle

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanLargeCircleButtonBinding
import com.talrevan.keakrcomponents.tools.px

class TalrevanLargeCircleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public and nullable, and each use goes through safe calls, so setting it to null turns both
     * setIcon methods into no-ops.
     */
    var binding: TalrevanLargeCircleButtonBinding? = null

    init {

        binding = TalrevanLargeCircleButtonBinding.inflate(LayoutInflater.from(context), this)

        // Give it some padding
        val padding = 10.px
        setPadding(padding, padding, padding, padding)

        // Default background
        setBackgroundResource(R.drawable.icon_button_black_background)

        // Shares the TalrevanShadowIconButton attributes. Padding and the black background are set
        // first, so an icon attribute only changes the image.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanShadowIconButton, 0, 0).run {
            try {
                // Set icon
                setIcon(getResourceId(R.styleable.TalrevanShadowIconButton_icon, 0))
            } finally {
                recycle()
            }
        }
    }

    fun setIcon(iconResId: Int) {
        // A resource id of -1 is ignored and leaves the current image in place.
        if (iconResId == -1) return

        binding?.iconImageView?.setImageResource(iconResId)
    }

    /**
     * Passing null clears the image shown.
     */
    fun setIcon(drawable: Drawable?) {
        binding?.iconImageView?.setImageDrawable(drawable)
    }
}
