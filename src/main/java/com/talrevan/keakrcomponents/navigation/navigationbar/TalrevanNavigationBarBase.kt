/*
 * Shared behaviour for navigation bars whose views come from subclass layouts. The constructor
 * only reads XML attributes into fields. Each subclass must call onBindingInitialized once its
 * binding exists, and that call applies the title, left icon, background and status-bar spacing
 * through the abstract provide methods. The public setters use the same provide methods, so they
 * can change any of these values later.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView
import com.talrevan.keakrcomponents.tools.px

abstract class TalrevanNavigationBarBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * -1 marks that no leftIcon attribute was given.
     */
    private var leftIconRes = -1
    private var hasStatusSpace = true

    private var title: String? = null
    private var noBackground = false
    private var isTransparent = false

    init {
        // Attributes are copied into fields now because the views they target do not exist until
        // the subclass inflates its layout; the array is recycled even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanNavigationBar, 0, 0).apply {
            try {
                title = getString(R.styleable.TalrevanNavigationBar_title)
                leftIconRes = getResourceId(R.styleable.TalrevanNavigationBar_leftIcon, -1)
                noBackground = getBoolean(R.styleable.TalrevanNavigationBar_noBackground, false)
                isTransparent = getBoolean(R.styleable.TalrevanNavigationBar_isTransparent, false)
                hasStatusSpace = getBoolean(R.styleable.TalrevanNavigationBar_hasStatusSpace, true)
            } finally {
                recycle()
            }
        }
        isFocusable = true
        isClickable = true
    }

    protected open fun onBindingInitialized() {
        setTitle(title)
        setLeftIcon(leftIconRes)
        // noBackground wins over isTransparent when both are set, and the dark default applies
        // only when neither is set.
        if (noBackground) {
            showNoBackground()
        } else if (isTransparent) {
            showTransparent()
        } else {
            showDefault()
        }
        if (hasStatusSpace) {
            setStatusSpaceHeight(24.px)
        } else {
            // Without status space the spacer gets a height of 1 pixel instead of 24.px.
            setStatusSpaceHeight(1)
        }
    }

    fun setTitle(s: String?) {
        provideTitle()?.text = s
    }

    fun setTitle(i: Int) {
        provideTitle()?.setText(i)
    }

    fun setLeftIcon(@DrawableRes drawableRes: Int) {
        // The icon is made visible only for a real resource; with -1 its visibility stays as the
        // layout set it.
        drawableRes.takeIf { it != -1 }?.let {
            provideLeftIcon()?.visibility = View.VISIBLE
        }
        provideLeftIcon()?.setDefaultIcon(drawableRes)
    }

    fun setLeftIconClickListener(onClickListener: OnClickListener) {
        provideLeftIcon()?.setOnClickListener(onClickListener)
    }

    fun showLeftIcon(show: Boolean) {
        provideLeftIcon()?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showNoBackground() {
        setBackgroundResource(android.R.color.transparent)
    }

    fun showTransparent() {
        setBackgroundResource(R.drawable.navbar_gradient_background)
    }

    fun showDefault() {
        setBackgroundResource(R.color.black_dark)
    }

    fun setStatusSpaceHeight(height: Int) {
        // Reassigning the params instead of only mutating them makes the spacer request a new
        // layout with the new height.
        val params = provideStatusBarSpace().layoutParams.apply {
            this.height = height
        }
        provideStatusBarSpace().layoutParams = params
    }

    private fun getSystemStatusBarHeight(): Int {
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
    }

    /**
     * Clears only the icon and the title; the background and status spacing keep their last
     * values.
     */
    open fun reset() {
        provideLeftIcon()?.visibility = View.GONE
        provideTitle()?.text = ""
    }

    abstract fun provideTitle(): TalrevanTextView?
    abstract fun provideLeftIcon(): TalrevanIconView?
    abstract fun provideStatusBarSpace(): View
}
