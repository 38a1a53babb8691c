/*
 * Shows a phone number form, passes each edit to the injected presenter and to an optional host
 * listener, and runs a reCAPTCHA check before the number is formatted. onCreateView inflates the
 * binding. onViewCreated then injects the presenter, attaches it, wires the field callbacks and
 * loads the saved region and number. onDestroyView detaches the presenter and drops the binding,
 * so the view may only be touched between those two calls. Pressing Go asks SafetyNet for a token,
 * and a non-empty token goes to the presenter. If the presenter accepts it, the number in E.164
 * form comes back through onPhoneNumberFormatted to the listener.
 */
package com.talrevan.ui.authen.verification.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPhoneNumberFormBinding
import com.talrevan.keakrcomponents.forms.titled.TitledFormFieldBase
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class PhoneNumberFormFragment : RxFragment(), PhoneNumberFormMvpView {

    companion object {
        val TAG: String = PhoneNumberFormFragment::class.java.simpleName
    }

    private var _binding: FragmentPhoneNumberFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until onViewCreated injects it, so every call goes through ?. and does nothing
     * before then.
     */
    @Inject
    @JvmField
    var mPresenter: PhoneNumberFormPresenter? = null

    /**
     * Set by the host; while it is null, button, format and country-picker events go nowhere.
     */
    private var phoneNumberFormListener: PhoneNumberFormListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhoneNumberFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        mPresenter?.attachView(this)
        binding.phoneNumberForm.setOnFlagClickListener { onClickCountryFlag() }
        // Each edit clears errors, sets the button state in the presenter, then tells the
        // listener.
        binding.phoneNumberForm.setOnFieldTextChangeListener(object : TitledFormFieldBase.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                mPresenter?.onPhoneNumberChanges(text)
                phoneNumberFormListener?.onPhoneNumberChanges()
            }
        })
        // Sets the keyboard action to Go so the editor-action listener below starts verification.
        binding.phoneNumberForm.setIME(EditorInfo.IME_ACTION_GO)
        binding.phoneNumberForm.setOnFieldEditorActionListener(object : TitledFormFieldBase.OnFieldEditorActionListener {
            override fun onFieldEditorAction(text: String) {
                requestPhoneVerification()
            }
        })
        binding.phoneNumberForm.requestFocus()
        updateRegionAndPhoneNumber()
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the button state from the field's current text each time the fragment
        // resumes.
        mPresenter?.onPhoneNumberChanges(binding.phoneNumberForm.fieldText)
        phoneNumberFormListener?.onPhoneNumberChanges()
    }

    /**
     * Region goes first, then the saved national number; both come from AuthenticationManager.
     */
    fun updateRegionAndPhoneNumber() {
        mPresenter?.checkAndSetRegion()
        mPresenter?.checkAndSetPhoneNumber()
    }

    fun setPhoneNumberFormListener(phoneNumberFormListener: PhoneNumberFormListener?) {
        this.phoneNumberFormListener = phoneNumberFormListener
    }

    fun requestPhoneVerification() {
        // Ask reCAPTCHA for a token, then let the presenter verify it
        val text = binding.phoneNumberForm.fieldText
        val safeActivity = activity
        // With no attached activity nothing happens and no message is shown.
        if (safeActivity != null) {
            val verifyTask = SafetyNet.getClient(safeActivity).verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
            // Listeners registered with the activity are removed by the Play services Task API
            // when that activity stops, so a late result can be dropped.
            verifyTask.addOnSuccessListener(safeActivity) { recaptchaTokenResponse: SafetyNetApi.RecaptchaTokenResponse ->
                val tokenResult = recaptchaTokenResponse.tokenResult
                if (tokenResult != null && tokenResult.isNotEmpty()) { // token was generated
                    // verify the token
                    mPresenter?.verifyRecaptchaResponse(
                            getString(R.string.recaptcha_secret_key),
                            tokenResult,
                            text
                    )
                } else {
                    // Call to recaptcha was successful but cannot get Token
                    Toast.makeText(safeActivity, "RECAPTCHA token empty", Toast.LENGTH_SHORT).show()
                    TalrevanLog.addLog("RECAPTCHA error: token empty")
                }
            }.addOnFailureListener(safeActivity) { e: Exception ->
                // Call to reCaptcha Failed
                Toast.makeText(safeActivity, e.toString(), Toast.LENGTH_SHORT).show()
                TalrevanLog.addLog("RECAPTCHA error: $e")
            }
        }
    }


    override fun onPhoneNumberFormatted(formattedPhoneNumber: String) {
        phoneNumberFormListener?.onPhoneNumberFormatted(formattedPhoneNumber)
    }

    private fun onClickCountryFlag() {
        DeviceUtils.hideSoftKeyboard(activity)
        phoneNumberFormListener?.goToChooseCountry()
    }

    override fun hideErrors() {
        binding.phoneNumberForm.hideErrorMessage()
    }

    override fun displayRegionRelatedInfo(regionCode: String) {
        binding.phoneNumberForm.setRegion(regionCode)
    }

    override fun displayNationalNumber(nationalNumber: String) {
        binding.phoneNumberForm.fieldText = nationalNumber
    }

    override fun showInvalidPhoneNumberError() {
        binding.phoneNumberForm.showErrorMessage(getString(R.string.verification_error_invalid_phone_number))
    }

    /**
     * Not part of PhoneNumberFormMvpView, so only code holding this fragment can call it, not the
     * presenter.
     */
    fun showPhoneNumberAlreadyRegisteredError() {
        binding.phoneNumberForm.showErrorMessage(getString(R.string.signup_phone_already_existing_title))
    }

    override fun enablePrimaryButton(enabled: Boolean) {
        phoneNumberFormListener?.enablePrimaryButton(enabled)
    }

    /**
     * Stores the raw field text without parsing or validation.
     */
    fun saveEnteredPhone() {
        mPresenter?.saveEnteredPhone(binding.phoneNumberForm.fieldText)
    }

    /**
     * Implemented by the host; onPhoneNumberChanges has an empty default, so implementers may
     * leave it out.
     */
    interface PhoneNumberFormListener {
        fun goToChooseCountry()
        fun onPhoneNumberFormatted(formattedPhoneNumber: String)
        fun onPhoneNumberChanges() {}
        fun enablePrimaryButton(enabled: Boolean)
    }

    override fun toastError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
