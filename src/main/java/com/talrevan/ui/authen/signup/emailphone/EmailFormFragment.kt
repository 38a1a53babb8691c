/*
 * Shows the e-mail page of sign-up. It sends typing and the keyboard Go action to
 * EmailFormPresenter and passes the results to an EmailFormListener set by the pager adapter. Each
 * text change clears errors, sets the primary button and notifies the listener. Go trims the text
 * and asks the presenter to check its format. A valid address reaches the listener through
 * onEmailFormatValid, and an invalid one shows a format error. showEmailTakenError is public so
 * the host can report a taken address after its own check.
 */
package com.talrevan.ui.authen.signup.emailphone

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.talrevan.app.R
import com.talrevan.databinding.FragmentEmailFormBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * The e-mail page of the sign-up e-mail/phone step.
 */
class EmailFormFragment : RxFragment(), EmailFormMvpView {

    companion object {
        val TAG: String = EmailFormFragment::class.java.simpleName
    }

    private var _binding: FragmentEmailFormBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Any call to a view method outside that
     * window, such as fillEmailForm or showEmailTakenError, throws.
     */
    private val binding get() = _binding!!

    @Inject
    @JvmField
    var mPresenter: EmailFormPresenter? = null

    /**
     * Set by the pager adapter rather than in onAttach. Until then, the calls through it below do
     * nothing.
     */
    private var emailFormListener: EmailFormListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmailFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // The injection call just above must run first, or mPresenter is null and the prefill and
        // checks below are skipped.
        mPresenter?.attachView(this)
        binding.emailForm.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.emailForm.setIME(EditorInfo.IME_ACTION_GO)
        // The saved e-mail is prefilled before the text listener is registered, so this prefill
        // does not reach onEmailChanges through it. onResume covers the button state instead.
        mPresenter?.checkAndFillEmail()
        binding.emailForm.setOnFieldTextChangeListener(object : TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(currentText: String) {
                mPresenter?.onEmailChanges(currentText)
                // The listener is told after the presenter has already cleared errors and set the
                // button. For example, the listener can reset its own state on every keystroke.
                emailFormListener?.onEmailChanges()
            }
        })
        binding.emailForm.setOnFieldEditorActionListener(object : TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(text: String) {
                // Pressing Go runs the same format check a host can start by calling
                // checkIfEmailAddressIsTaken.
                checkIfEmailAddressIsTaken()
            }
        })
        binding.emailForm.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // The host's primary button is shared between pages, and only the current page resumes.
        // Re-evaluating here sets the button from this page's current text whenever it becomes
        // active.
        mPresenter?.onEmailChanges(binding.emailForm.getFieldText())
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        super.onDestroyView()
    }

    fun setEmailFormListener(emailFormListener: EmailFormListener?) {
        this.emailFormListener = emailFormListener
    }

    fun checkIfEmailAddressIsTaken() {
        mPresenter?.validateEmailFormat(binding.emailForm.getFieldText().trim())
    }

    fun showEmailTakenError() {
        binding.emailForm.showErrorMessage(getString(R.string.landing_signup_error_email_taken))
    }

    override fun fillEmailForm(email: String) {
        binding.emailForm.setFieldText(email)
    }

    override fun hideErrors() {
        binding.emailForm.hideErrorMessage()
    }

    override fun enablePrimaryButton(enabled: Boolean) {
        // Only forwards the state. The host owns the button, which is shared with the phone number
        // page.
        emailFormListener?.enablePrimaryButton(enabled)
    }

    override fun showEmailFormatError() {
        binding.emailForm.showErrorMessage(getString(R.string.landing_signin_error_email_format))
    }

    override fun onEmailFormatValid(email: String) {
        emailFormListener?.onEmailFormatValid(email)
    }

    interface EmailFormListener {
        fun onEmailFormatValid(email: String)
        fun onEmailChanges()
        fun enablePrimaryButton(enabled: Boolean)
    }
}
