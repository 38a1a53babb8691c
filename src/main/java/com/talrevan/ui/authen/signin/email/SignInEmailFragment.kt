/*
 * Email-and-password sign-in screen that hands its form logic to an injected presenter and its
 * buttons to the host activity. The host must implement SignInFragmentListener, which owns the
 * primary and secondary buttons. When the view is created, the fragment sets up those buttons and
 * later sends sign-in and reset-password requests to the host. The presenter is injected and
 * attached in onViewCreated, watches both fields and calls back through SignInEmailMvpView until
 * onDestroyView detaches it.
 */
package com.talrevan.ui.authen.signin.email

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSigninEmailPasswordBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.keakrcomponents.forms.titled.TitledPasswordFormField
import com.talrevan.ui.authen.signin.SignInFragmentListener
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class SignInEmailFragment : RxFragment(), SignInEmailMvpView {

    companion object {
        /**
         * Passed to the host through saveCurrentFragmentTag when the view is created.
         */
        val TAG: String = SignInEmailFragment::class.java.simpleName
    }

    /**
     * Stays null until injection in onViewCreated, so every call goes through ?. and is skipped
     * before then.
     */
    @Inject @JvmField var mPresenter: SignInEmailPresenter? = null
    private var mListener: SignInFragmentListener? = null
    private var _binding: FragmentSigninEmailPasswordBinding? = null
    /**
     * Non-null accessor for _binding; valid only between onCreateView and onDestroyView, and it
     * throws anywhere else.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a SignInFragmentListener fails at once, with a message naming the
        // context.
        try {
            mListener = context as SignInFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement SignInFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSigninEmailPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)

        mPresenter?.observeFieldsNotEmpty(binding.signInEmailForm.getFieldEditText(), binding.signInPasswordForm.getFieldEditText())

        binding.signInEmailForm.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.signInEmailForm.setIME(EditorInfo.IME_ACTION_NEXT)
        binding.signInPasswordForm.setIME(EditorInfo.IME_ACTION_GO)
        // Pressing Go on the keyboard runs the same path as the primary button, whether or not
        // that button is enabled.
        binding.signInPasswordForm.setOnFieldEditorActionListener(object : TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(text: String) {
                onPrimaryClick()
            }
        })
        binding.signInForgotPassword.setOnClickListener({
            mPresenter?.logLoginForgotPasswordClick()
            // The email is passed untrimmed here, unlike in onPrimaryClick.
            mListener?.goToResetPassword(binding.signInEmailForm.getFieldText())
        })
        binding.signInPasswordForm.setPasswordStateChangedListener(object : TitledPasswordFormField.PasswordStateChangedListener {
            override fun onPasswordVisible(show: Boolean) {
                mPresenter?.logLoginPasswordShow(show)
            }
        })

        binding.signInEmailForm.requestFocus()

        // Runs after the watcher has started, so a saved email filled in here also reaches the
        // non-empty check.
        mPresenter?.checkAndFillEmail()

        // Disables the button now; the watcher's debounced result arrives later and enables it
        // once both fields have text.
        mListener?.enablePrimaryButton(false)
        mListener?.updatePrimaryButtonText(getString(R.string.signin_button_connect_text))
        mListener?.showSecondaryButton(true)
        mListener?.updateSecondaryButtonText(getString(R.string.signin_button_connectbyphone_text))
        mListener?.showNavigationBackInsteadOfExit(false)
        mListener?.saveCurrentFragmentTag(TAG)
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        super.onDestroyView()
    }

    fun onPrimaryClick() {
        mPresenter?.validateEmailFormatAndSignIn(binding.signInEmailForm.getFieldText().trim())
    }

    fun saveEnteredEmail() {
        mPresenter?.saveEnteredEmail(binding.signInEmailForm.getFieldText().trim())
    }

    override fun enablePrimaryButton(enable: Boolean) {
        mListener?.enablePrimaryButton(enable)
    }

    override fun hideErrors() {
        binding.signInEmailForm.hideErrorMessage()
        binding.signInPasswordForm.hideErrorMessage()
    }

    override fun showEmailFormatError() {
        binding.signInEmailForm.showErrorMessage(getString(R.string.landing_signin_error_email_format))
    }

    override fun fillEmailForm(email: String) {
        binding.signInEmailForm.setFieldText(email)
    }

    /**
     * Not declared in SignInEmailMvpView, so it can be reached only through a direct reference to
     * this fragment.
     */
    fun showPasswordWrongError() {
        binding.signInPasswordForm.showErrorMessage(getString(R.string.signin_errorlogin_text))
    }

    override fun performSignIn() {
        // The email is trimmed, but the password is passed exactly as typed.
        mListener?.performSignIn(binding.signInEmailForm.getFieldText().trim(), binding.signInPasswordForm.getFieldText())
    }
}
