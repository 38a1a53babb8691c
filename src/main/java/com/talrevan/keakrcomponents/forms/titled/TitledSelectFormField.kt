/*
 * Makes the inherited titled field act as a tappable selector. The right arrow icon is shown, and
 * the text field cannot take focus or show a cursor, so taps go to click listeners instead of
 * starting text entry.
 */
package com.talrevan.keakrcomponents.forms.titled

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.talrevan.keakrcomponents.R

open class TitledSelectFormField @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0): TitledFormField(context, attrs, defStyleAttr) {

    init {
        binding.rightIcon.visibility = View.VISIBLE
        binding.rightIcon.setDefaultIcon(R.drawable.styleguide_icon_24_px_arrow_right_inactive)

        binding.fieldEditText.isCursorVisible = false
        binding.fieldEditText.isFocusable = false

    }

    fun setRightIcon(@DrawableRes resId: Int) {

        // A value of -1 means no icon was given, and the current icon stays in place.
        if (resId == -1) {
            return
        }

        binding.rightIcon.setDefaultIcon(resId)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)

        binding.fieldEditText.setOnClickListener(listener)
    }
}
