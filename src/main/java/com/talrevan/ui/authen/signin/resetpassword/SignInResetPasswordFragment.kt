/*
 * Lets the user request a password-reset email as a passive MVP view, driven by
 * SignInResetPasswordPresenter and hosted by an activity that implements SignInFragmentListener.
 * newInstance can prefill the address. onViewCreated injects the presenter through the
 * BaseActivity component, attaches it, and sets up the email field and the activity's buttons.
 * Typing goes to onEmailChanges, and both the primary button and the keyboard's Go action send the
 * trimmed address to resetPassword. The presenter replies through the view methods, which show
 * field errors, a retry dialog or a success popup; onDestroyView detaches it.
 */
package com.talrevan.ui.authen.signin.resetpassword

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.talrevan.app.R
import com.talrevan.databinding.FragmentSignInResetPasswordBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.ui.authen.signin.SignInFragmentListener
import com.trello.rxlifecycle3.components.support.RxFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import javax.inject.Inject

class SignInResetPasswordFragment : RxFragment(),
    SignInResetPasswordMvpView {

    private var _binding: FragmentSignInResetPasswordBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding
        get() = _binding!!

    companion object {
        val TAG: String = SignInResetPasswordFragment::class.java.simpleName
        private const val ARG_EMAIL = "arg_email"
        /**
         * With a null email no arguments are set at all, so onViewCreated leaves the field empty
         * and the primary button disabled.
         */
        fun newInstance(email: String?): SignInResetPasswordFragment {
            val fragment = SignInResetPasswordFragment()
            if (null != email) {
                val args = Bundle()
                args.putString(ARG_EMAIL, email)
                fragment.arguments = args
            }
            return fragment
        }
    }

    private var mListener: SignInFragmentListener? = null

    /**
     * Injected in onViewCreated, so it is still null in onAttach and onCreateView; every use goes
     * through ?.
     */
    @Inject
    @JvmField
    var mPresenter: SignInResetPasswordPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = context as SignInFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement SignInFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSignInResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        mPresenter?.attachView(this)

        // setup UI
        // get email fom arguments if provided
        val email = arguments?.getString(ARG_EMAIL)
        // Only emptiness is checked here: "abc" enables the button and "" keeps it off; the format
        // is checked only when the address is sent.
        if (null != email) {
            binding.resetPasswordEmailForm
                .setFieldText(email)
            mListener?.enablePrimaryButton(email.isNotEmpty())
        }
        else {
            mListener?.enablePrimaryButton(false)
        }

        binding.resetPasswordEmailForm
            .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.resetPasswordEmailForm
            .setIME(EditorInfo.IME_ACTION_GO)
        binding.resetPasswordEmailForm
            .setOnFieldEditorActionListener(object : TitledFormFieldBase.OnFieldEditorActionListener {
                override fun onFieldEditorAction(text: String) {
                    onPrimaryClick()
                }
            })
        binding.resetPasswordEmailForm
            .setOnFieldTextChangeListener(object : TitledFormFieldBase.OnFieldTextChangeListener {
                override fun onFieldTextChange(text: String) {
                    mPresenter?.onEmailChanges(text)
                }
            })
        binding.resetPasswordEmailForm
            .requestFocus()

        mListener?.updatePrimaryButtonText(getString(R.string.signin_resetpassword_button_send))
        mListener?.showSecondaryButton(false)
        mListener?.showNavigationBackInsteadOfExit(true)
        mListener?.saveCurrentFragmentTag(TAG)
    }

    override fun onDestroyView() {
        // The presenter disposes its pending reset request here, before the view goes away.
        mPresenter?.detachView()
        super.onDestroyView()
    }

    fun onPrimaryClick() {
        mPresenter?.resetPassword(binding.resetPasswordEmailForm
            .getFieldText()
            .trim())
        // The button stays disabled after a format error as well, until the next text change
        // re-enables it through the presenter.
        mListener?.enablePrimaryButton(false)
    }

    override fun enablePrimaryButton(enable: Boolean) {
        mListener?.enablePrimaryButton(enable)
    }

    override fun hideErrors() {
        binding.resetPasswordEmailForm
            .hideErrorMessage()
    }

    override fun showSystemError() {
        // With no context the error is not shown at all; the dialog's positive button retries with
        // whatever text the field holds at that moment.
        context?.let {
            val dialog: PopupOneButton = SystemErrorDialog.newInstance(it)
            dialog.setOnClickListener(object :
                PopupClickListener {
                override fun onPositiveClicked() {
                    onPrimaryClick()
                }
            })
            // The dialog is skipped when the fragment is not added or its state has already been
            // saved.
            if (isAdded && !isStateSaved)
                dialog.show(parentFragmentManager, dialog.tag)
        }
    }

    override fun showResetPasswordBadEmail() {
        binding.resetPasswordEmailForm.showErrorMessage(getString(R.string.landing_signin_forgotten_password_error))
    }

    override fun showEmailFormatError() {
        binding.resetPasswordEmailForm.showErrorMessage(getString(R.string.landing_signin_error_email_format))
    }

    override fun showPopupResetPasswordSent() {
        if (isAdded && !isStateSaved) {
            PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback,
                getString(R.string.landing_signin_forgotten_password_mail_sent),
                parentFragmentManager,
                object : PopupDismissListener {
                    override fun onDismiss() {
                        // Dismissing the success popup finishes the host activity.
                        activity?.finish()
                    }
                }
            )
        }
        // The button text changes even when the popup was skipped, and the button stays disabled
        // from onPrimaryClick.
        mListener?.updatePrimaryButtonText(getString(R.string.signin_resetpassword_button_successful_send))
    }
}
