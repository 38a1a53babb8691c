/*
 * A navigation bar with a right icon button. It inflates its layout into itself and gives the base
 * classes the subtitle text view, left icon, status bar space and right icon from that layout.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarButtonBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanNavigationBarRightButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TalrevanNavigationBarRightButtonBase(context, attrs, defStyleAttr) {

    private val binding = TalrevanNavigationBarButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This runs once binding exists, so the base can apply the rightIcon attribute it stored
     * earlier.
     */
    init {
        onBindingInitialized()
    }

    override fun provideTitle(): TalrevanTextView? {
        return binding.subtitleTextView
    }

    override fun provideLeftIcon(): TalrevanIconView? {
        return binding.leftIconView
    }

    override fun provideStatusBarSpace(): View {
        return binding.spaceStatusBar
    }

    override fun provideRightIcon(): TalrevanIconView {
        return binding.rightIconView
    }

}
