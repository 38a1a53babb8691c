/*
 * Hosts a two-tab pager for signing up by email or by phone and passes every form event up to the
 * host's SignUpFragmentListener. The host is captured in onAttach, the layout is inflated in
 * onCreateView, and onViewCreated injects the presenter, builds the adapter and wires the tabs.
 * The host's primary click is routed to the form on the selected page. That form answers through
 * onEmailFormatValid or onPhoneNumberFormatted, which forward to the host. Errors reported by the
 * host are sent back down to the matching child form through the adapter.
 */
package com.talrevan.ui.authen.signup.emailphone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSignupEmailPhoneBinding
import com.talrevan.ui.authen.signup.SignUpFragmentListener
import com.talrevan.ui.authen.verification.phonenumber.PhoneNumberFormFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.MvpView
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Locale
import javax.inject.Inject

class SignUpEmailPhoneFragment : RxFragment(), MvpView, EmailFormFragment.EmailFormListener,
    PhoneNumberFormFragment.PhoneNumberFormListener {

    companion object {
        val TAG: String = SignUpEmailPhoneFragment::class.java.simpleName
    }

    private var _binding: FragmentSignupEmailPhoneBinding? = null
    /**
     * Non-null access to the binding; it throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated; while it is null, every forwarding method below does nothing.
     */
    private var mAdapter: SignUpEmailPhoneAdapter? = null
    private var mListener: SignUpFragmentListener? = null

    @Inject @JvmField var mPresenter: SignUpEmailPhonePresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try{
            // The host must implement SignUpFragmentListener; a failed cast is rethrown with a
            // message naming the context.
            mListener = context as SignUpFragmentListener
        }catch (e: ClassCastException){
            throw ClassCastException(context.toString() + " must implement SignUpFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSignupEmailPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        // Runs after the injection above, so mPresenter is set before the page listener can use it
        // for logging.
        mPresenter?.attachView(this)

        context?.let { context ->
            mAdapter = SignUpEmailPhoneAdapter(context, childFragmentManager, this, this)
            binding.signUpEmailPhonePager.adapter = mAdapter

            val tab = binding.signUpEmailPhoneTab
            binding.signUpEmailPhonePager.let {
                // The tab strip takes its tabs and selection from the pager and its adapter.
                tab.setupWithViewPager(it)
            }

            binding.signUpEmailPhonePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Page order matches onPrimaryClick: 0 is the email form and 1 the phone form;
                    // any other position logs nothing.
                    when(position) {
                        0 -> {
                            mPresenter?.logSignUpMailTabClick()
                        }
                        1 -> {
                            mPresenter?.logSignUpPhoneTabClick()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }

        // Resets the host's shared controls for this step: button disabled until a form reports
        // valid input, exit instead of back, and progress set to 33.
        mListener?.enablePrimaryButton(false)
        mListener?.updatePrimaryButtonText(getString(R.string.signup_button_next_text))
        mListener?.showNavigationBackInsteadOfExit(false)
        mListener?.saveCurrentFragmentTag(TAG)
        mListener?.animateUpdateProgress(33)
        mListener?.showBackground(true)
    }

    public fun onPrimaryClick() {
        // Sends the host's shared button to the visible form, which then calls back
        // onEmailFormatValid or onPhoneNumberFormatted.
        when(binding.signUpEmailPhonePager.currentItem){
            0 -> mAdapter?.getEmailFormFragment()?.checkIfEmailAddressIsTaken()
            1 -> mAdapter?.getPhoneNumberFormFragment()?.requestPhoneVerification()
        }
    }

    public fun updatePhoneCountry(selectedLocale: Locale) {
        mAdapter?.getPhoneNumberFormFragment()?.updateRegionAndPhoneNumber()
    }

    public fun showInvalidPhoneNumberError() {
        mAdapter?.getPhoneNumberFormFragment()?.showInvalidPhoneNumberError()
    }

    public fun showPhoneNumberAlreadyRegisteredError() {
        mAdapter?.getPhoneNumberFormFragment()?.showPhoneNumberAlreadyRegisteredError()
    }

    //<editor-fold desc="Interface: PhoneNumberFormListener">
    override fun enablePrimaryButton(enabled: Boolean) {
        // Passes the phone form's validity straight to the host's button.
        mListener?.enablePrimaryButton(enabled)
    }

    override fun goToChooseCountry() {
        mListener?.goToChooseCountry()
    }

    override fun onPhoneNumberFormatted(formattedPhoneNumber: String) {
        // The host receives the formatted number and starts verification.
        mListener?.requestPhoneVerificationForSignUp(formattedPhoneNumber)
    }

    override fun onPhoneNumberChanges() {
        // Any edit to the number hides the host's secondary button.
        mListener?.showSecondaryButton(false)
    }
    //</editor-fold>

    //<editor-fold desc="Interface: EmailFormListener">
    override fun onEmailFormatValid(email: String) {
        // Only format-valid addresses arrive here; the host checks whether the address is taken
        // and may answer through showEmailTakenError.
        mListener?.checkEmailExists(email)
    }

    override fun onEmailChanges() {
        mListener?.showSecondaryButton(false)
    }
    //</editor-fold>

    fun showEmailTakenError() {
        // Reaches the email form through the adapter and does nothing if the adapter is not yet
        // built.
        mAdapter?.getEmailFormFragment()?.showEmailTakenError()
    }
}
