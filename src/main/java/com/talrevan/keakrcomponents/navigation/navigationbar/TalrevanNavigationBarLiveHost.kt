/*
 * A navigation bar for the host of a live stream, with a link button, live label, viewer and coin
 * counts and a connection icon, all taken from its own binding. Like the audience bar, it gives
 * the base class no title or left icon. XML attributes for the link text and live label are
 * applied right after onBindingInitialized.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanNavigationBarLiveHostBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.keakrcomponents.icons.TalrevanIconView
import com.talrevan.keakrcomponents.textviews.TalrevanTextView

class TalrevanNavigationBarLiveHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanNavigationBarBase(context, attrs, defStyleAttr) {

    private val binding = TalrevanNavigationBarLiveHostBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        onBindingInitialized()

        // Because binding is already set, each attribute value goes straight to its view without
        // being stored.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanNavigationBarLiveHost, 0, 0)

        try {
            setLinkButtonText(typedArray.getString(R.styleable.TalrevanNavigationBarLiveHost_linkButtonText))
            setLiveLabelText(typedArray.getString(R.styleable.TalrevanNavigationBarLiveHost_liveLabelText))
        } finally {
            typedArray.recycle()
        }
    }

    override fun provideLeftIcon(): TalrevanIconView? {
        return null
    }

    override fun provideTitle(): TalrevanTextView? {
        return null
    }

    override fun provideStatusBarSpace(): View {
        return binding.spaceStatusBar
    }

    /**
     * Null is passed through as is, unlike the label setters below, which replace null with an
     * empty string.
     */
    fun setLinkButtonText(text: String?) {
        binding.linkButton.setText(text)
    }

    fun setLinkButtonClickListener(onClickListener: View.OnClickListener) {
        binding.linkButton.setOnClickListener(onClickListener)
    }

    fun setLiveLabelText(text: String?) {
        binding.liveLabel.setText(text ?: "")
    }

    fun setViewerCountLabelText(text: String?) {
        binding.viewerCountLabel.setText(text ?: "")
    }

    fun setCoinCountLabelText(text: String?) {
        binding.coinCountLabel.setText(text ?: "")
    }

    /**
     * Healthy maps to the icon's DEFAULT state and unhealthy maps to INACTIVE; no other states are
     * used.
     */
    fun setConnectionHealthy(healthy: Boolean) {
        binding.connectionStatIcon.setState(
            if(healthy)
                TalrevanIconTwoStateView.State.DEFAULT
            else
                TalrevanIconTwoStateView.State.INACTIVE)
    }

    fun setConnectionIconClickListener(l: View.OnClickListener) {
        binding.connectionStatIcon.setOnClickListener(l)
    }
}
