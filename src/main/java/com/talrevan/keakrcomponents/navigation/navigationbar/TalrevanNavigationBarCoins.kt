/*
 * A navigation bar variant that adds a coins counter with a right icon, alongside the base
 * handling of title, left icon and status spacer.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarCoinsBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanNavigationBarCoins @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TalrevanNavigationBarBase(context, attrs, defStyleAttr) {

    private val binding = TalrevanNavigationBarCoinsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs only after binding is assigned, since the base init runs first and the provide
        // methods read this binding.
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

    /**
     * The text is shown exactly as passed in; no formatting is applied here.
     */
    fun setCoinsCount(coinsCountText: String) {
        binding.navigationCoinsCount.text = coinsCountText
    }

    /**
     * The count and the right icon are toggled together, and GONE lets the layout reclaim their
     * space.
     */
    fun showCoinsCount(show: Boolean) {
        binding.navigationCoinsCount.visibility = if (show) View.VISIBLE else View.GONE
        binding.rightIconView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
