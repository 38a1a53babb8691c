/*
 * A concrete link-button navigation bar that inflates its own layout into itself. From that layout
 * it hands the base classes the subtitle text view, left icon, status bar space and link button.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.buttons.link.TalrevanLinkButton
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarLinkPrimaryBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanNavigationBarLinkPrimary @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanNavigationBarLinkBase(context, attrs, defStyleAttr) {

    private val binding = TalrevanNavigationBarLinkPrimaryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This must run after binding is assigned, since the provide methods read it. The base init
     * blocks run before this, so their pending attributes are applied here.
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

    override fun provideLinkButton(): TalrevanLinkButton {
        return binding.linkButton
    }
}
