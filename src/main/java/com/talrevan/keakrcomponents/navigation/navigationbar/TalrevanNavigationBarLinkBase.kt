/*
 * Adds a link button to the navigation bar: XML attributes give its text and active flag, which
 * are held in fields and applied once the subclass reports its views are ready through
 * onBindingInitialized. Subclasses supply the actual button through provideLinkButton, and every
 * public setter forwards to that button.
 */
package com.talrevan.keakrcomponents.navigation.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.buttons.link.TalrevanLinkButton

abstract class TalrevanNavigationBarLinkBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TalrevanNavigationBarBase(context, attrs, defStyleAttr) {

    private var linkButtonText: String? = null
    private var linkButtonActive: Boolean = true

    /**
     * This block only stores the values, because it runs before the subclass assigns its binding,
     * so provideLinkButton cannot be called yet.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TalrevanNavigationBarLink, 0, 0)

        try {
            linkButtonText = typedArray.getString(R.styleable.TalrevanNavigationBarLink_linkButtonText)
            linkButtonActive = typedArray.getBoolean(R.styleable.TalrevanNavigationBarLink_linkButtonActive, true)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onBindingInitialized() {
        super.onBindingInitialized()

        setLinkButtonText(linkButtonText)
        setLinkButtonActive(linkButtonActive)
    }

    fun setLinkButtonText(text: String?) {
        provideLinkButton().setText(text)
    }

    fun setLinkButtonClickListener(onClickListener: View.OnClickListener) {
        provideLinkButton().setOnClickListener(onClickListener)
    }

    fun setLinkButtonActive(active: Boolean) {
        provideLinkButton().setActive(active)
    }

    /**
     * Enabling also switches the active look, so enableLinkButton(false) both blocks clicks and
     * shows the inactive state.
     */
    fun enableLinkButton(enable: Boolean) {
        provideLinkButton().isEnabled = enable
        setLinkButtonActive(enable)
    }

    fun showLinkButton(show: Boolean) {
        provideLinkButton().visibility = if(show) View.VISIBLE else View.GONE
    }

    abstract fun provideLinkButton(): TalrevanLinkButton

}
