/*
 * A two-page pager adapter for the sign-up e-mail/phone step. Fragments are created in getItem and
 * given their listener in instantiateItem. The adapter keeps a reference to each page it has
 * handed out so the host can reach it later. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * page on screen reaches resumed, and EmailFormFragment relies on that to reset the shared primary
 * button. Any position other than 0 gives the phone number page, so getCount must stay at 2.
 */
package com.talrevan.ui.authen.signup.emailphone

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrevan.app.R
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment

/**
 * Page 0 is the e-mail form, page 1 the phone number form; each hands its callbacks to its listener.
 */
class SignUpEmailPhoneAdapter(private val context: Context,
                              fragmentManager: FragmentManager,
                              private val emailFormListener: EmailFormFragment.EmailFormListener,
                              private val phoneNumberFormListener: PhoneNumberFormFragment.PhoneNumberFormListener)
    : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var emailFormFragment: EmailFormFragment? = null
    private var phoneNumberFormFragment: PhoneNumberFormFragment? = null

    override fun getCount() = 2

    /**
     * Called by the base class only when the fragment manager holds no fragment for that position.
     * A restored page skips this call.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) EmailFormFragment() else PhoneNumberFormFragment()

    // Also called for pages the fragment manager restored, so the listeners are set on those too.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The stored references are replaced each time a page is instantiated, so they point to
        // the page most recently handed out.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is EmailFormFragment -> {
                fragment.setEmailFormListener(emailFormListener)
                emailFormFragment = fragment
            }
            is PhoneNumberFormFragment -> {
                fragment.setPhoneNumberFormListener(phoneNumberFormListener)
                phoneNumberFormFragment = fragment
            }
        }
        return fragment
    }

    /**
     * The page titles reuse the sign-in button labels for e-mail and phone.
     */
    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.signin_button_connectbymail_text else R.string.signin_button_connectbyphone_text)

    /**
     * Returns null until page 0 has been instantiated.
     */
    fun getEmailFormFragment() = emailFormFragment

    /**
     * Returns null until page 1 has been instantiated.
     */
    fun getPhoneNumberFormFragment() = phoneNumberFormFragment
}
