/*
 * Screen where the user types the numeric code for sign-up verification. Input flows to
 * EnterCodePresenter, which calls back through EnterCodeMvpView to toggle the primary button, show
 * progress or errors, and report success. Success and the toolbar's link button are forwarded to
 * the host activity as a VerificationListener, while back navigation serves both for resending and
 * after the final failure popup. The presenter is injected and attached in onViewCreated and
 * detached in onDestroyView.
 */
package com.talrevan.ui.verification

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.talrevan.app.R
import com.talrevan.databinding.FragmentVerificationCodeBinding
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class EnterCodeFragment : RxFragment(), EnterCodeMvpView {

    /**
     * Filled by activity injection in onViewCreated and null before that, so every use goes
     * through ?.
     */
    @JvmField
    @Inject
    var presenter: EnterCodePresenter? = null

    private var _binding: FragmentVerificationCodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private var listener: VerificationListener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Null when the host activity does not implement VerificationListener: the cast
            // failure is only logged, and onLater and onVerified are then dropped.
            listener = activity as VerificationListener
        } catch (e: ClassCastException) {
            TalrevanLog.addLog(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerificationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //INJECTION
        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        //TOOLBAR
        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        binding.navigationBar.setLinkButtonClickListener {
            listener?.onLater()
        }

        binding.verificationEnterCodeDescription.setText(
            getString(
                R.string.verification_enter_code_description,
                ""
            )
        )

        binding.verificationEnterCodeForm.setOnFieldTextChangeListener(object :
            TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                presenter?.onEnterCodeChanges(text)
            }
        })

        binding.verificationEnterCodeForm.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.verificationEnterCodeForm.setIME(EditorInfo.IME_ACTION_GO)
        // Any editor action sends the current text; unlike the primary button, this path is not
        // gated by the button's enabled state.
        binding.verificationEnterCodeForm.setOnFieldEditorActionListener(object :
            TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(action: String) {
                sendVerificationCode()
            }
        })
        binding.verificationEnterCodeForm.requestFocus()

        binding.verificationEnterCodeResend.setOnClickListener {
            onClickResendCode()
        }

        binding.verificationEnterCodePrimary.setOnClickListener {
            sendVerificationCode()
        }

        // Runs after the listeners are set; the button starts disabled until onEnterCodeChanges
        // sees non-empty text.
        presenter?.checkAndSetPhoneNumber()
        enablePrimaryButton(false)
    }

    override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
        // Cleared after super so the binding does not outlive the view hierarchy.
        _binding = null
    }

    private fun sendVerificationCode() {
        presenter?.sendVerificationCode(binding.verificationEnterCodeForm.getFieldText());
    }

    /**
     * Resending is done by going back to the previous screen rather than by a request from here.
     */
    private fun onClickResendCode() {
        activity?.onBackPressed()
    }

    override fun displayNationalNumber(nationalNumber: String) {
        binding.verificationEnterCodePhoneNumber.text = nationalNumber
    }

    override fun onVerificationFailed(maxFailed: Boolean) {
        // The inline error is only set while the fragment is visible; the max-failure popup below
        // is shown regardless.
        if (isVisible) {
            binding.verificationEnterCodeForm.showErrorMessage(getString(R.string.verification_error_enter_code))
        }
        if (maxFailed) {
            val popup = PopupOneButton.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.alert_common_error),
                getString(R.string.verification_error_max_failed),
                getString(R.string.commun_ok)
            )
            // Closing the popup navigates back, so after too many failures the user leaves this
            // screen.
            popup.setOnDismissListener {
                activity?.onBackPressed()
            }

            if (!parentFragmentManager.isStateSaved) {
                popup.show(parentFragmentManager, popup.tag)
            }
        }
    }

    override fun hideErrors() {
        binding.verificationEnterCodeForm.hideErrorMessage()
    }

    override fun enablePrimaryButton(active: Boolean) {
        binding.verificationEnterCodePrimary.setActive(active)
        binding.verificationEnterCodePrimary.isEnabled = active
    }

    override fun showProgress(loading: Boolean) {
        binding.verificationEnterCodePrimary.setProgress(loading)
        // Ending progress always re-enables the button, on success and on any failure.
        if (!loading) {
            enablePrimaryButton(true)
        }
    }

    override fun onVerified() {
        listener?.onVerified()
    }

    companion object {
        val TAG: String = EnterCodeFragment::class.java.simpleName

        fun newInstance(): EnterCodeFragment {
            val args = Bundle()
            val fragment = EnterCodeFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
