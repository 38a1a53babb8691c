/*
 * Adds a right icon to the navigation bar. An XML resource id is stored at construction and
 * applied through onBindingInitialized once the subclass has inflated its views, since
 * provideRightIcon reads the subclass binding.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.icons.TalrevanIconView

abstract class TalrevanNavigationBarRightButtonBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TalrevanNavigationBarBase(context, attrs, defStyleAttr) {

    // -1 means no icon was set
    private var rightIcon = -1

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanNavigationBarRightButton, 0, 0)

        try {
            rightIcon = typedArray.getResourceId(R.styleable.TalrevanNavigationBarRightButton_rightIcon, -1)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onBindingInitialized() {
        super.onBindingInitialized()
        setRightIcon(rightIcon)
    }

    /**
     * Only a real id makes the icon visible. With -1 the icon keeps its current visibility, but
     * the value is still passed to setDefaultIcon.
     */
    fun setRightIcon(icon: Int) {
        if (icon != -1) {
            provideRightIcon().visibility = VISIBLE
        }
        provideRightIcon().setDefaultIcon(icon)
    }

    fun setRightIconClickListener(onClickListener: View.OnClickListener) {
        provideRightIcon().setOnClickListener(onClickListener)
    }

    fun enableRightIcon(enable: Boolean) {
        provideRightIcon().isEnabled = enable
    }

    fun showRightIcon(show: Boolean) {
        provideRightIcon().visibility = if(show) VISIBLE else GONE
    }

    /**
     * After the base reset, the right icon is hidden again; setRightIcon or showRightIcon must be
     * called to show it.
     */
    override fun reset() {
        super.reset()
        provideRightIcon().visibility = GONE
    }

    abstract fun provideRightIcon(): TalrevanIconView

}
