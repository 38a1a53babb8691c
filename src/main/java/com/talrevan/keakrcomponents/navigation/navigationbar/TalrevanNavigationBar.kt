/*
 * A plain navigation bar that inflates its layout and hands the base class its subtitle text view,
 * left icon and status-bar spacer.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TalrevanNavigationBarBase(context, attrs, defStyleAttr) {

    private val binding = TalrevanNavigationBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Called here rather than in the base init because binding is assigned only after the base
        // constructor finishes, so the provide methods would see it unset any earlier.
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
}
