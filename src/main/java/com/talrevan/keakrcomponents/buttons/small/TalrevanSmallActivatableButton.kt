/*
 * Adds an on/off state to the small button. The constructor reads isActive, which defaults to
 * true, and passes it to setActive. setActive stores it in currentActive and asks the subclass to
 * redraw through updateActive.
 */
package com.talrevan.keakrcomponents.buttons.small

import android.content.Context
import android.util.AttributeSet
import com.talrevan.keakrcomponents.R

abstract class TalrevanSmallActivatableButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanSmallButton(context, attrs, defStyleAttr) {

    /**
     * Assigning this directly does not redraw, so go through setActive to keep the background and
     * text color in step.
     */
    var currentActive = true

    /**
     * Runs after TalrevanSmallButton's init, so updateActive in subclasses sees binding and
     * colorTheme already filled in.
     */
    init {
        val attributeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanActivatableButton, 0, 0)

        try {
            val active = attributeArray.getBoolean(R.styleable.TalrevanActivatableButton_isActive, true)
            setActive(active)
        } finally {
            attributeArray.recycle()
        }
    }

    open fun setActive(active: Boolean) {
        currentActive = active
        updateActive()
    }

    abstract fun updateActive()

}
