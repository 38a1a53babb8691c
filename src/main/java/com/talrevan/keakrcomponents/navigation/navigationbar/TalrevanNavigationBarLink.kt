/*
 * Inflates the default link layout and exposes its subtitle, left icon and status spacer to the
 * shared navigation-bar base methods.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.buttons.link.TalrevanLinkButton
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarLinkDefaultBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

/**
 * Also supplies the link button that TalrevanNavigationBarLinkBase asks for through
 * provideLinkButton.
 */
class TalrevanNavigationBarLink @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TalrevanNavigationBarLinkBase(context, attrs, defStyleAttr) {

    private val binding = TalrevanNavigationBarLinkDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Must come after binding is initialized, because the base applies XML attributes through
        // these provide methods, which read binding.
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
     * Returns a non-null button, unlike the nullable title and icon providers.
     */
    override fun provideLinkButton(): TalrevanLinkButton {
        return binding.linkButton
    }
}
