/*
 * Adds an active/inactive state to the large button. setActive stores the flag in currentActive
 * and calls the subclass's updateActive to restyle the view; writing currentActive directly does
 * not restyle. The starting state comes from the isActive XML attribute, or true when the
 * attribute is absent.
 */
package com.talrevan.keakrcomponents.buttons.large

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R

abstract class TalrevanLargeActivatableButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TalrevanLargeButton(context, attrs, defStyle) {

    var currentActive = true
    open fun setActive(active: Boolean) {
        this.currentActive = active
        updateActive()
    }

    abstract fun updateActive()

    /**
     * This runs inside the base constructor, before any subclass init block, so updateActive can
     * only rely on state that TalrevanLargeButton has already set up, such as binding and
     * colorTheme.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TalrevanActivatableButton, 0, 0
        )
        try {
            setActive(typedArray.getBoolean(R.styleable.TalrevanActivatableButton_isActive, true))
        } finally {
            typedArray.recycle()
        }
    }
}
