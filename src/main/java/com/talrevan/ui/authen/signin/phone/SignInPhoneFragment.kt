/*
 * Hosts the phone-number form as a child fragment and relays calls between it and the hosting
 * activity, which must implement SignInFragmentListener. When the view is created, it adds the
 * form, sets up the activity's primary and secondary buttons and records its own tag. Calls from
 * the activity (primary click, country update, save, error display) go to the child, found by its
 * tag. Callbacks from the child (country picker, button enabling, formatted number) go up to the
 * activity listener.
 */
package com.talrevan.ui.authen.signin.phone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.ui.authen.signin.SignInFragmentListener
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale

class SignInPhoneFragment : RxFragment(),
    PhoneNumberFormFragment.PhoneNumberFormListener {

    /**
     * Set in onAttach, so it is null only before the fragment is attached.
     */
    private var mListener: SignInFragmentListener? = null

    companion object {
        val TAG: String = SignInPhoneFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast makes a host without the listener fail at attach time with a clear message,
            // not later at the first callback.
            mListener = context as SignInFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement SignInFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signin_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup fragment
        val childFragment
                = PhoneNumberFormFragment()
        // The listener is set before the commit, so the child can call back as soon as it starts.
        childFragment.setPhoneNumberFormListener(this)
        // The fixed tag is what every later findFragmentByTag lookup relies on. Because commit
        // runs asynchronously, a lookup made before it executes finds nothing.
        childFragmentManager.beginTransaction()
            .replace(R.id.signInPhoneFormContainer, childFragment, PhoneNumberFormFragment.TAG)
            .commit()

        // setup buttons
        mListener?.enablePrimaryButton(false)
        // The primary button, disabled just above, stays off until the child calls
        // enablePrimaryButton.
        mListener?.updatePrimaryButtonText(getString(R.string.signup_button_next_text))
        mListener?.showSecondaryButton(true)
        mListener?.updateSecondaryButtonText(getString(R.string.signin_button_connectbymail_text))
        mListener?.showNavigationBackInsteadOfExit(false)

        // tag current fragment
        mListener?.saveCurrentFragmentTag(SignInPhoneFragment.TAG)
    }

    /**
     * The result comes back asynchronously through onPhoneNumberFormatted, which asks the activity
     * to verify that number for sign-in.
     */
    fun onPrimaryClick() {
        // If the child is missing or of another type, the as? cast yields null and the call does
        // nothing; the same holds for the lookups below.
        val phoneNumberFormFragment = childFragmentManager.findFragmentByTag(PhoneNumberFormFragment.TAG)
                as? PhoneNumberFormFragment
        phoneNumberFormFragment?.requestPhoneVerification()
    }

    override fun goToChooseCountry() {
        mListener?.goToChooseCountry()
    }

    override fun enablePrimaryButton(enable: Boolean) {
        mListener?.enablePrimaryButton(enable)
    }

    override fun onPhoneNumberFormatted(formattedPhoneNumber: String) {
        mListener?.requestPhoneVerificationForSignIn(formattedPhoneNumber)
    }

    fun updatePhoneCountry(selectedLocale: Locale) {
        // simple update dial code and format phone number
        val fragment = childFragmentManager.findFragmentByTag(PhoneNumberFormFragment.TAG)
                as? PhoneNumberFormFragment
        fragment?.updateRegionAndPhoneNumber()
    }

    fun saveEnteredPhone() {
        val fragment = childFragmentManager.findFragmentByTag(PhoneNumberFormFragment.TAG)
                as? PhoneNumberFormFragment
        fragment?.saveEnteredPhone()
    }

    fun showInvalidPhoneNumberError() {
        val fragment = childFragmentManager.findFragmentByTag(PhoneNumberFormFragment.TAG)
                as? PhoneNumberFormFragment
        fragment?.showInvalidPhoneNumberError()
    }
}
