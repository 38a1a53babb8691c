/*
 * Collects a national phone number and region for sign-up verification, runs a SafetyNet reCAPTCHA
 * check on submit, and hands the token with the entered text to the injected presenter. The
 * presenter answers through the PhoneNumberMvpView methods below, which set field text, errors,
 * progress and button state. The hosting context, cast to VerificationListener, handles moving to
 * country selection or code entry. The presenter is injected and attached in onViewCreated and
 * detached in onDestroyView before the binding is cleared.
 */
package com.talrevan.ui.verification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.google.android.gms.safetynet.SafetyNet
import com.talrevan.app.R
import com.talrevan.databinding.FragmentVerificationPhoneNumberBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

class PhoneNumberFragment : RxFragment(), PhoneNumberMvpView {
    private var _binding: FragmentVerificationPhoneNumberBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every view callback depends on
     * running inside that window.
     */
    private val binding: FragmentVerificationPhoneNumberBinding get() = _binding!!
    private var listener: VerificationListener? = null

    @JvmField
    @Inject
    var presenter: PhoneNumberPresenter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement VerificationListener, the cast fails, the exception
            // is logged and listener stays null, so country selection and code entry then do
            // nothing.
            listener = context as VerificationListener
        } catch (e: ClassCastException) {
            TalrevanLog.addLog(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentVerificationPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)
        //Setup UI and listeners
        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }
        binding.enterPhonePrimary.setOnClickListener {
            requestPhoneVerification()
        }
        binding.enterPhoneForm.setOnFlagClickListener {
            onClickCountryFlag()
        }
        binding.enterPhoneForm.setOnFieldTextChangeListener(object :
                TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                presenter?.onPhoneNumberChanges(text)
            }
        })
        binding.enterPhoneForm.setIME(EditorInfo.IME_ACTION_GO)
        binding.enterPhoneForm.setOnFieldEditorActionListener(object :
                TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(text: String) {
                requestPhoneVerification()
            }
        })
        binding.enterPhoneForm.requestFocus()
        // The presenter reads the saved region and number and pushes them back through
        // displayRegionRelatedInfo and displayNationalNumber.
        updateRegionAndPhoneNumber()
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears errors and recomputes the button state from the current field text.
        presenter?.onPhoneNumberChanges(binding.enterPhoneForm.getFieldText())
    }

    override fun onDestroyView() {
        // Detaching before the binding is nulled keeps presenter callbacks from reaching a cleared
        // binding through this path.
        presenter?.detachView()
        super.onDestroyView()
        _binding = null
    }

    fun updateRegionAndPhoneNumber() {
        presenter?.checkAndSetRegion()
        presenter?.checkAndSetPhoneNumber()
    }

    /**
     * Reached from both the primary button and the keyboard GO action; does nothing when the
     * fragment has no activity.
     */
    fun requestPhoneVerification() {
        val activity = activity
        if (activity != null) {
            val task = SafetyNet.getClient(activity).verifyWithRecaptcha(getString(R.string.recaptcha_site_key));
            // Listeners are registered with the activity, so the Tasks API drops them when that
            // activity stops.
            task.addOnSuccessListener(activity) { lastResponse ->
                if (lastResponse.tokenResult?.length ?: 0 > 0) {
                    // The verify API call succeeded.
                    presenter?.verifyRecaptchaResponse(
                        getString(R.string.recaptcha_secret_key),
                        lastResponse.tokenResult!!,
                        binding.enterPhoneForm.getFieldText()
                    )
                } else {
                    // A null or empty token never reaches the presenter; the user only sees a
                    // toast.
                    Toast.makeText(this.activity, "RECAPTCHA token empty", Toast.LENGTH_SHORT)
                        .show()
                    TalrevanLog.addLog("RECAPTCHA error: token empty");
                }
            }
                .addOnFailureListener(activity) { e ->
                    // An error occurred while communicating with the service.
                    Toast.makeText(this.activity, e.toString(), Toast.LENGTH_SHORT).show()
                    TalrevanLog.addLog("RECAPTCHA error: $e");
                }
        }
    }

    private fun onClickCountryFlag() {
        DeviceUtils.hideSoftKeyboard(activity)
        listener?.goToChooseCountry()
    }

    override fun hideErrors() {
        binding.enterPhoneForm.hideErrorMessage()
    }

    override fun displayRegionRelatedInfo(regionCode: String) {
        binding.enterPhoneForm.setRegion(regionCode)
    }

    override fun displayNationalNumber(nationalNumber: String) {
        binding.enterPhoneForm.setFieldText(nationalNumber)
    }

    override fun showInvalidPhoneNumberError() {
        binding.enterPhoneForm.showErrorMessage(getString(R.string.verification_error_invalid_phone_number))
    }

    override fun showPhoneNumberAlreadyAssociatedError() {
        binding.enterPhoneForm.showErrorMessage(getString(R.string.verification_error_already_associated))
    }

    override fun showPhoneNumberAlreadyRegisteredError() {
        binding.enterPhoneForm.showErrorMessage(getString(R.string.verification_error_already_registered))
    }

    override fun showProgress(inProgress: Boolean) {
        binding.enterPhonePrimary.setProgress(inProgress)
        // Ending progress always re-enables the button, whatever the field text.
        if (!inProgress) enablePrimaryButton(true)
    }

    override fun enablePrimaryButton(enabled: Boolean) {
        binding.enterPhonePrimary.setActive(enabled)
        binding.enterPhonePrimary.setEnabled(enabled)
    }

    override fun goToEnterCode() {
        listener?.goToEnterCode()
    }

    override fun toastError(msg: String) {
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        val TAG = "javaClass"

        /**
         * The bundle is empty; the fragment reads no arguments.
         */
        fun newInstance(): PhoneNumberFragment {
            val bundle = Bundle()
            val fragment = PhoneNumberFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
