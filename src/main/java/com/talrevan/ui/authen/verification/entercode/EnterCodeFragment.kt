/*
 * Runs the verification-code entry step shared by the sign-up and sign-in flows. Each keystroke
 * goes to the presenter, which clears errors and sets the host's primary button through
 * enablePrimaryButton. The keyboard Go action sends the typed code to whichever host listener is
 * set. Host listeners must be set before onViewCreated so that their button text, back navigation
 * and progress get configured. Resend only logs the event and goes back to the previous screen.
 */
package com.talrevan.ui.authen.verification.entercode

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPhoneNumberEnterCodeBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.ui.authen.signin.SignInFragmentListener
import com.talrevan.ui.authen.signup.SignUpFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class EnterCodeFragment : RxFragment(), EnterCodeMvpView {

    companion object {
        val TAG: String = EnterCodeFragment::class.java.simpleName
        /**
         * The title is stored only when given, so a null title leaves the fragment with no
         * arguments and the section title as laid out.
         */
        fun newInstance(sectiontTitle: String?): EnterCodeFragment {
            val enterCodeFragment = EnterCodeFragment()
            if (sectiontTitle != null) {
                val bundle = Bundle()
                bundle.putString("arg_section_title", sectiontTitle)
                enterCodeFragment.arguments = bundle
            }
            return enterCodeFragment
        }
    }

    private var _binding: FragmentPhoneNumberEnterCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private val binding get() = _binding!!

    @JvmField
    @Inject
    var mPresenter: EnterCodePresenter? = null
    private var signInFragmentListener: SignInFragmentListener? = null
    private var signUpFragmentListener: SignUpFragmentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        _binding = FragmentPhoneNumberEnterCodeBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        (activity as BaseActivity).activityComponent().inject(this)

        mPresenter?.attachView(this)

        if (arguments != null) {
            val sectionTitle = arguments!!.getString("arg_section_title")
            if (sectionTitle != null) binding.phoneNumberEnterCodeTitle.setSectionTitle(sectionTitle)
        }
        binding.phoneNumberEnterCodeDescription.text =
            getString(R.string.verification_enter_code_description, "")
        binding.phoneNumberEnterCodeForm.setOnFieldTextChangeListener(object :
            TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                mPresenter?.onEnterCodeChanges(text)
            }
        })
        // Numeric keypad and a Go key, whose action submits the code through sendVerificationCode.
        binding.phoneNumberEnterCodeForm.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.phoneNumberEnterCodeForm.setIME(EditorInfo.IME_ACTION_GO)
        binding.phoneNumberEnterCodeForm.setOnFieldEditorActionListener(object :
            TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(text: String) {
                sendVerificationCode()
            }
        })
        binding.phoneNumberEnterCodeForm.requestFocus()
        binding.phoneNumberEnterCodeResend.setOnClickListener { onClickResendCode() }
        // Fills the phone number label if the presenter finds a saved national number.
        mPresenter?.checkAndSetPhoneNumber()

        // The primary button starts disabled until the presenter sees a non-empty code; sign-up
        // also moves its progress to 50.
        if (signUpFragmentListener != null) {
            // Screen specific customizations
            signUpFragmentListener!!.enablePrimaryButton(false)
            val text = getString(R.string.signup_button_next_text)
            signUpFragmentListener!!.updatePrimaryButtonText(text)
            signUpFragmentListener!!.showNavigationBackInsteadOfExit(true)
            signUpFragmentListener!!.saveCurrentFragmentTag(TAG)
            signUpFragmentListener!!.animateUpdateProgress(50)
        }
        // Sign-in gets its own button text and hides the secondary button; if both listeners are
        // set, both blocks run.
        if (signInFragmentListener != null) {
            signInFragmentListener!!.enablePrimaryButton(false)
            val text = getString(R.string.signin_button_connect_text)
            signInFragmentListener!!.updatePrimaryButtonText(text)
            signInFragmentListener!!.showSecondaryButton(false)
            signInFragmentListener!!.showNavigationBackInsteadOfExit(true)
            signInFragmentListener!!.saveCurrentFragmentTag(TAG)
        }
    }

    override fun onDestroyView() {
        // Detached first so presenter callbacks stop before the binding is cleared.
        mPresenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    fun setSignUpFragmentListener(listener: SignUpFragmentListener) {
        signUpFragmentListener = listener
    }

    fun setSignInFragmentListener(listener: SignInFragmentListener) {
        signInFragmentListener = listener
    }

    /**
     * Hides the keyboard, then passes the field's current text unchanged to every host listener
     * that is set; no length check is made here.
     */
    fun sendVerificationCode() {
        DeviceUtils.hideSoftKeyboard(activity)
        signUpFragmentListener?.sendVerificationCode(binding.phoneNumberEnterCodeForm.fieldText)
        signInFragmentListener?.sendVerificationCode(binding.phoneNumberEnterCodeForm.fieldText)
    }

    /**
     * Logs the resend request with each set listener and goes back; no new code is requested from
     * this class.
     */
    private fun onClickResendCode() {
        signUpFragmentListener?.logPhoneCodeResend()
        signInFragmentListener?.logPhoneCodeResend()
        activity?.onBackPressed()
    }

    override fun displayNationalNumber(nationalNumber: String) {
        binding.phoneNumberEnterCodePhoneNumber.text = nationalNumber
    }

    /**
     * Shown only while the fragment is visible, so a failure reported after leaving the screen is
     * ignored.
     */
    fun showVerificationFailedError() {
        if (isVisible && binding.phoneNumberEnterCodeForm != null)
            binding.phoneNumberEnterCodeForm.showErrorMessage(getString(R.string.verification_error_enter_code))
    }

    override fun hideErrors() {
        binding.phoneNumberEnterCodeForm.hideErrorMessage()
    }

    /**
     * Forwards the presenter's decision to both hosts, since the button belongs to the hosting
     * screen.
     */
    override fun enablePrimaryButton(enabled: Boolean) {
        signUpFragmentListener?.enablePrimaryButton(enabled)
        signInFragmentListener?.enablePrimaryButton(enabled)
    }
}
