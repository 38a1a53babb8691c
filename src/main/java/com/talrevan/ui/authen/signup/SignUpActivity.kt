/*
 * Runs a sign-up wizard in one activity. It starts on the conditions step, then goes to the
 * email/phone entry, or straight to username when a Facebook or Google token was passed in. Later
 * steps cover the code check, password, username and birth date, and a cohort choice closes the
 * flow by asking the presenter to convert the account. Every step fragment reports its tag through
 * saveCurrentFragmentTag, and the shared primary button uses that tag to decide which step's
 * action to run. The injected presenter is attached in onCreate and detached in onDestroy, and
 * each call to it is null-safe. The activity ends with RESULT_OK when the conversion succeeds or
 * when a request-code-40 result comes back OK.
 */
package com.talrevan.ui.authen.signup

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.talrevan.app.R
import com.talrevan.databinding.ActivitySignUpBinding
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargeTertiaryButton
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupHolder
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.popups.TalrevanPopupButtons
import com.talrevan.ui.authen.signin.SignInActivity
import com.talrevan.ui.authen.signup.birthdate.SignUpBirthDateFragment
import com.talrevan.ui.authen.signup.condition.SignUpConditionFragment
import com.talrevan.ui.authen.signup.emailphone.SignUpEmailPhoneFragment
import com.talrevan.ui.authen.signup.password.SignUpPasswordFragment
import com.talrevan.ui.authen.signup.username.SignUpUsernameFragment
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment
import com.talrevan.ui.authen.verification.entercode.EnterCodeFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ContentDetailEventBus
import com.talrevan.ui.player.PlayerEventBus

import java.util.Locale

import javax.inject.Inject

import org.joda.time.LocalDate

/**
 * Acts as the presenter's view, the listener that step fragments call back into, and the receiver
 * of the country picker's choice.
 */
class SignUpActivity: BaseActivity(), SignUpFragmentListener, SignUpMvpView, ChooseCountryFragment.ChooseCountryListener {

    /**
     * Assigned in onCreate before any view access; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySignUpBinding

    /**
     * Tag of the step now on screen, written only by saveCurrentFragmentTag. While it is null or
     * an unlisted tag, the primary button does nothing.
     */
    private var currentFragment: String? = null

    /**
     * A public nullable field so the injector can set it. It stays null until
     * activityComponent().inject runs, so every use goes through ?.
     */
    @JvmField
    @Inject
    var presenter: SignUpPresenter? = null

    companion object {
        /**
         * Intent extra keys shared by the show overloads and onCreate/clickPrimaryOnCondition.
         */
        private const val PARAM_IDENTITY_TYPE = "extra_identity_type"
        private const val PARAM_TOKEN = "extra_token"
        private const val PARAM_ONLY_SIGN_UP = "extra_only_sign_up"

        /**
         * Plain email/phone sign-up with onlySignUp defaulting to false.
         */
        fun show(fragment: Fragment) {
            show(fragment, false)
        }

        /**
         * Starts the activity for a result with request code 30. The slide-up enter animation is
         * applied only when the fragment's context is an Activity.
         */
        fun show(fragment: Fragment, onlySignUp: Boolean) {
            val intent = Intent(fragment.context, SignUpActivity::class.java)
            intent.putExtra(PARAM_ONLY_SIGN_UP, onlySignUp)
            fragment.startActivityForResult(intent, 30)
            if (fragment.context is Activity) {
                (fragment.context as Activity).overridePendingTransition(R.anim.enter_from_bottom, 0)
            }
        }

        /**
         * Social sign-up entry point with onlySignUp defaulting to false.
         */
        fun show(fragment: Fragment, identityType: String, token: String?) {
            show(fragment, identityType, token, false)
        }

        /**
         * identityType is compared to "facebook" and "google" in clickPrimaryOnCondition; any
         * other value falls back to the email/phone path. The token may be null.
         */
        fun show(fragment: Fragment, identityType: String, token: String?, onlySignUp: Boolean) {
            val intent = Intent(fragment.context, SignUpActivity::class.java)
            intent.putExtra(PARAM_IDENTITY_TYPE, identityType)
            intent.putExtra(PARAM_TOKEN, token)
            intent.putExtra(PARAM_ONLY_SIGN_UP, onlySignUp)
            fragment.startActivityForResult(intent, 30)
            if (fragment.context is Activity) {
                (fragment.context as Activity).overridePendingTransition(R.anim.enter_from_bottom, 0)
            }
        }
    }

    /**
     * Binding and content view are set before injection, and the presenter is attached before the
     * first step is committed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before any presenter use, because the field is null until this call.
        activityComponent().inject(this)

        presenter?.attachView(this)

        // The conditions step is committed with no back-stack entry, so back from later steps
        // eventually returns here.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, SignUpConditionFragment(), SignUpConditionFragment.TAG)
                .commit()

        // On the first step the left icon is the exit icon, which finishes the activity.
        showNavigationBackInsteadOfExit(false)

        binding.signUpPrimary.setOnClickListener { onClickPrimary() }
        binding.signUpSecondary.setOnClickListener { onClickConnect() }

        // A missing extra reads as false.
        presenter?.onlySignUp = intent.getBooleanExtra(PARAM_ONLY_SIGN_UP, false)

        PlayerEventBus.sendServiceEvent(3)
        ContentDetailEventBus.sendEvent(0, "id_all_content_instances")
    }

    /**
     * The view is detached before super so the presenter stops calling into a dying activity.
     */
    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    /**
     * Every finish, including result-bearing ones, slides the screen out to the bottom.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun showBackground(value: Boolean) {
        binding.signUpBackground.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Animates the progress bar from its current value to the target over 300 ms, using the view's
     * "progress" property.
     */
    override fun animateUpdateProgress(progress: Int) {
        val anim = ObjectAnimator.ofInt(binding.signUpProgress, "progress", progress)
        anim.duration = 300
        anim.start()
    }

    /**
     * true shows a back arrow that calls onBackPressed; false shows the exit icon that calls
     * finish.
     */
    override fun showNavigationBackInsteadOfExit(value: Boolean) {
        if (value) {
            binding.navigationBar.setLeftIcon(R.drawable.styleguide_icon_24_px_arrow_left_default)
            binding.navigationBar.setLeftIconClickListener { onBackPressed() }
        } else {
            binding.navigationBar.setLeftIcon(R.drawable.styleguide_icon_24_px_nav_exit_default)
            binding.navigationBar.setLeftIconClickListener { finish() }
        }
    }

    override fun updatePrimaryButtonText(text: String) {
        binding.signUpPrimary.setText(text)
    }

    /**
     * Sets both the styled active look and the real enabled flag, so a disabled button neither
     * looks nor acts clickable.
     */
    override fun enablePrimaryButton(value: Boolean) {
        binding.signUpPrimary.setActive(value)
        binding.signUpPrimary.isEnabled = value
    }

    override fun showSecondaryButton(value: Boolean) {
        binding.signUpSecondary.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Called by each step so onClickPrimary knows which step's action to trigger.
     */
    override fun saveCurrentFragmentTag(tag: String) {
        currentFragment = tag
    }

    /**
     * Dispatches the shared primary button by step tag. ChooseCountryFragment has no branch, and a
     * null or unknown tag is ignored.
     */
    private fun onClickPrimary() {
        when(currentFragment) {
            SignUpConditionFragment.TAG -> clickPrimaryOnCondition()
            SignUpEmailPhoneFragment.TAG -> clickPrimaryOnEmailPhone()
            EnterCodeFragment.TAG -> clickPrimaryOnEnterCode()
            SignUpPasswordFragment.TAG -> clickPrimaryOnPassword()
            SignUpUsernameFragment.TAG -> clickPrimaryOnUsername()
            SignUpBirthDateFragment.TAG -> clickPrimaryOnBirthDate()
        }
    }

    private fun onClickConnect() {
        presenter?.onClickConnect()
    }

    /**
     * Only request code 40 with RESULT_OK is handled. It passes OK up to the launcher and closes;
     * other results leave the wizard open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Fragment listeners
     */

    override fun onPasswordCollected(password: String) {
        // The value is saved before navigating, so the presenter holds it even if the user later
        // goes back.
        presenter?.savePassword(password)
        goToUsername()
    }

    /**
     * The username is both saved and handed to the birth date step as an argument.
     */
    override fun onUsernameCollected(username: String) {
        presenter?.saveUsername(username)
        goToBirthDate(username)
    }

    /**
     * Birth date is the last field collected; the cohort popup then decides the cohort and
     * triggers the conversion.
     */
    override fun onBirthDateCollected(birthDate: LocalDate) {
        presenter?.saveBirthDate(birthDate)
        showChooseCohortPopup()
    }

    /**
     * Non-cancelable first cohort choice. Fan saves ["FAN"] and converts right away; creator opens
     * a second popup with finer options.
     */
    private fun showChooseCohortPopup() {

        val popup = PopupHolder.newInstance()

        val content = TalrevanPopupButtons(this)
        content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        content.setIcon(R.drawable.styleguide_illustration_valid)
        content.setTitle(getString(R.string.signup_choose_cohort_alert_title))
        content.setNoContent()

        val buttonFan = TalrevanLargeTertiaryButton(this)
        buttonFan.setText(getString(R.string.signup_choose_cohort_fan_text))
        buttonFan.setOnClickListener {
            presenter?.logSignUpMusicFanCompleted()
            // The cohort is saved as a list, so one choice can carry several values (see the
            // artist-producer button).
            presenter?.saveCohort(arrayListOf("FAN"))
            presenter?.performConvertAccount()
            popup.dismiss()
        }

        val buttonCreator = TalrevanLargeTertiaryButton(this)
        buttonCreator.setText(getString(R.string.signup_choose_cohort_creator_text))
        buttonCreator.setOnClickListener {
            // The details popup is shown before this one is dismissed; both use PopupHolder.TAG.
            showChooseCohortCreatorDetailsPopup()
            popup.dismiss()
        }

        content.addButtons(buttonFan, buttonCreator)

        content.updateTheme(0)

        popup.setPopupContentListener(object : PopupHolder.PopupContentListener {
            override fun provideContentView(): View = content
        })

        // Not cancelable, so the user must pick a cohort; with no pick, performConvertAccount is
        // never called.
        popup.isCancelable = false
        // Showing is skipped once state is saved, which avoids the FragmentManager exception for a
        // dialog shown after onSaveInstanceState.
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, PopupHolder.TAG)
        }
    }

    /**
     * Second cohort popup. Artist, producer, or both, and each choice logs, saves its cohort list
     * and converts the account.
     */
    private fun showChooseCohortCreatorDetailsPopup() {

        val popup = PopupHolder.newInstance()

        val content = TalrevanPopupButtons(this)
        content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        content.setIcon(R.drawable.styleguide_illustration_valid)
        content.setTitle(getString(R.string.signup_choose_cohort_alert_title))
        content.setNoContent()

        val buttonArtist = TalrevanLargeTertiaryButton(this)
        buttonArtist.setText(getString(R.string.signup_choose_cohort_artist_text))
        buttonArtist.setOnClickListener {
            presenter?.logSignUpArtistCompleted()
            presenter?.saveCohort(arrayListOf("ARTIST"))
            presenter?.performConvertAccount()
            popup.dismiss()
        }

        val buttonProducer = TalrevanLargeTertiaryButton(this)
        buttonProducer.setText(getString(R.string.signup_choose_cohort_producer_text))
        buttonProducer.setOnClickListener {
            presenter?.logSignUpProducerCompleted()
            presenter?.saveCohort(arrayListOf("PRODUCER"))
            presenter?.performConvertAccount()
            popup.dismiss()
        }

        val buttonProdArtist = TalrevanLargeTertiaryButton(this)
        buttonProdArtist.setText(getString(R.string.signup_choose_cohort_prod_artist_text))
        buttonProdArtist.setOnClickListener {
            presenter?.logSignUpArtistProducerCompleted()
            // The combined choice sends a two-element list: ["ARTIST", "PRODUCER"].
            presenter?.saveCohort(arrayListOf("ARTIST", "PRODUCER"))
            presenter?.performConvertAccount()
            popup.dismiss()
        }

        content.addButtons(buttonArtist, buttonProducer, buttonProdArtist)

        content.updateTheme(0)

        popup.setPopupContentListener(object : PopupHolder.PopupContentListener {
            override fun provideContentView(): View = content
        })

        popup.isCancelable = false
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, PopupHolder.TAG)
        }
    }

    /**
     * Navigation
     */

    private fun clickPrimaryOnCondition() {
        // A missing identity type becomes "", which takes the else branch to the email/phone step.
        presenter?.logSignUpCGUAcceptNext()
        when(intent.getStringExtra(PARAM_IDENTITY_TYPE) ?: "") {
            "facebook" -> {
                // A missing token is passed as "". Social sign-ups skip the email/phone and
                // password steps.
                presenter?.saveFacebookToken(intent.getStringExtra(PARAM_TOKEN) ?: "")
                goToUsername()
            }
            "google" -> {
                presenter?.saveGoogleToken(intent.getStringExtra(PARAM_TOKEN) ?: "")
                goToUsername()
            }
            else -> {
                goToEmailPhone()
            }
        }
    }

    /**
     * Delegates to the fragment's own primary action. The type check skips the call if the tag is
     * missing or maps to another class.
     */
    private fun clickPrimaryOnEmailPhone() {
        val signUpEmailFragment = supportFragmentManager.findFragmentByTag(SignUpEmailPhoneFragment.TAG)
        if (signUpEmailFragment is SignUpEmailPhoneFragment) {
            signUpEmailFragment.onPrimaryClick()
        }
    }

    private fun clickPrimaryOnPassword() {
        val signUpPasswordFragment = supportFragmentManager.findFragmentByTag(SignUpPasswordFragment.TAG)
        if (signUpPasswordFragment is SignUpPasswordFragment) {
            signUpPasswordFragment.onPrimaryClick()
        }
    }

    private fun clickPrimaryOnUsername() {
        val signUpUsernameFragment = supportFragmentManager.findFragmentByTag(SignUpUsernameFragment.TAG)
        if (signUpUsernameFragment is SignUpUsernameFragment) {
            signUpUsernameFragment.onPrimaryClick()
        }
    }

    private fun clickPrimaryOnBirthDate() {
        val signUpBirthDateFragment = supportFragmentManager.findFragmentByTag(SignUpBirthDateFragment.TAG)
        if (signUpBirthDateFragment is SignUpBirthDateFragment) {
            signUpBirthDateFragment.onPrimaryClick()
        }
    }

    /**
     * On the code step the primary button submits the entered code instead of advancing directly.
     */
    private fun clickPrimaryOnEnterCode() {
        val enterCodeFragment = supportFragmentManager.findFragmentByTag(EnterCodeFragment.TAG)
        if (enterCodeFragment is EnterCodeFragment) {
            enterCodeFragment.sendVerificationCode()
        }
    }

    /**
     * The back stack is named by tag so the error popups can popBackStack to this step.
     * commitAllowingStateLoss lets the transition commit after onSaveInstanceState.
     */
    private fun goToEmailPhone() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, SignUpEmailPhoneFragment(), SignUpEmailPhoneFragment.TAG)
                .addToBackStack(SignUpEmailPhoneFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * Not called in this activity; used through SignUpMvpView/SignUpFragmentListener by code that
     * triggers the password step.
     */
    override fun goToPassword() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, SignUpPasswordFragment(), SignUpPasswordFragment.TAG)
                .addToBackStack(SignUpPasswordFragment.TAG)
                .commitAllowingStateLoss()
    }

    override fun goToUsername() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, SignUpUsernameFragment(), SignUpUsernameFragment.TAG)
                .addToBackStack(SignUpUsernameFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * The username is passed into the fragment's arguments via newInstance.
     */
    private fun goToBirthDate(username: String) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, SignUpBirthDateFragment.newInstance(username), SignUpBirthDateFragment.TAG)
                .addToBackStack(SignUpBirthDateFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * A completed conversion returns RESULT_OK to whoever started the activity.
     */
    override fun onConvertAccountSucceed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * If the sign-in screen returns with request code 40 and RESULT_OK, onActivityResult closes
     * this wizard too.
     */
    override fun startSignInActivity(isPhoneNumber: Boolean) {
        SignInActivity.show(this, isPhoneNumber)
    }

    /**
     * The country picker is added over the fullscreen container instead of replacing the step.
     * This keeps SignUpEmailPhoneFragment alive to receive onCountryChosen, and back pops only the
     * picker.
     */
    override fun goToChooseCountry() {

        val chooseCountryFragment = ChooseCountryFragment()
        // Registers this activity so the picker's choice comes back through onCountryChosen.
        chooseCountryFragment.setChooseCountryListener(this)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom)
                .add(R.id.fragmentContainerFullscreen, chooseCountryFragment, ChooseCountryFragment.TAG)
                .addToBackStack(ChooseCountryFragment.TAG)
                .commitAllowingStateLoss()
    }

    override fun goToEnterCode() {

        // The code screen gets the sign-in title string and reports back to this activity as its
        // SignUpFragmentListener.
        val enterCodeFragment = EnterCodeFragment.newInstance(getString(R.string.landing_signin_title))
        enterCodeFragment.setSignUpFragmentListener(this)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, enterCodeFragment, EnterCodeFragment.TAG)
                .addToBackStack(EnterCodeFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * The selected country is forwarded to the email/phone step. If that step is not in the
     * manager, the choice is dropped.
     */
    override fun onCountryChosen(selectedLocale: Locale) {

        supportFragmentManager.findFragmentByTag(SignUpEmailPhoneFragment.TAG)?.let {
            (it as? SignUpEmailPhoneFragment)?.updatePhoneCountry(selectedLocale)
        }
    }

    /**
     * Fragment-to-presenter relay; the result comes back through showEmailTakenError or the
     * navigation callbacks.
     */
    override fun checkEmailExists(email: String) {
        presenter?.checkEmailExists(email)
    }

    override fun requestPhoneVerificationForSignUp(formattedPhoneNumber: String) {
        presenter?.requestPhoneVerificationForSignUp(formattedPhoneNumber)
    }

    override fun showInvalidPhoneNumberError() {
        supportFragmentManager.findFragmentByTag(SignUpEmailPhoneFragment.TAG)?.let {
            (it as? SignUpEmailPhoneFragment)?.showInvalidPhoneNumberError()
        }
    }

    override fun showPhoneNumberAlreadyRegisteredError() {
        supportFragmentManager.findFragmentByTag(SignUpEmailPhoneFragment.TAG)?.let {
            (it as? SignUpEmailPhoneFragment)?.showPhoneNumberAlreadyRegisteredError()
        }
    }

    /**
     * The typed code is forwarded as the challenge for sign-up verification.
     */
    override fun sendVerificationCode(challenge: String) {
        presenter?.sendVerificationCodeForSignUp(challenge)
    }

    override fun logPhoneCodeResend() {
        presenter?.logSignUpPhoneCodeResend()
    }

    /**
     * The code screen always shows its inline error. When maxAttempts is true, an alert is also
     * shown, and closing it steps back.
     */
    override fun showPhoneVerificationFailed(maxAttempts: Boolean) {
        supportFragmentManager.findFragmentByTag(EnterCodeFragment.TAG)?.let {
            (it as? EnterCodeFragment)?.showVerificationFailedError()
        }
        if (maxAttempts) {
            val alert = PopupOneButton.newInstance(
                    R.drawable.styleguide_illustration_info,
                    getString(R.string.alert_common_error),
                    getString(R.string.verification_error_max_failed),
                    getString(R.string.commun_ok))
            // Any dismissal, not just the OK button, triggers onBackPressed, leaving the code
            // step.
            alert.setOnDismissListener{ onBackPressed() }
            if (!supportFragmentManager.isStateSaved) {
                alert.show(supportFragmentManager, alert.tag)
            }
        }
    }

    override fun showEmailTakenError() {
        supportFragmentManager.findFragmentByTag(SignUpEmailPhoneFragment.TAG)?.let {
            (it as? SignUpEmailPhoneFragment)?.showEmailTakenError()
        }
    }

    /**
     * Hiding the spinner re-enables the primary button; showing it does not disable the button
     * here.
     */
    override fun showProgress(value: Boolean) {
        binding.signUpPrimary.setProgress(value)
        if (!value) {
            enablePrimaryButton(true)
        }
    }

    /**
     * Confirming pops back to the username step. Flag 0 keeps that step's own entry, so the
     * username screen is shown for editing.
     */
    override fun showConvertErrorUsernameExists() {
        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                getString(R.string.landing_profilesignup_username_already_taken_message),
                getString(R.string.alert_common_confirm))
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                supportFragmentManager.popBackStack(SignUpUsernameFragment.TAG, 0)
            }
        })
        popup.isCancelable = false
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, PopupOneButton.TAG)
        }
    }

    /**
     * Like the username case, but returns to the email/phone step so a different email can be
     * entered.
     */
    override fun showConvertErrorEmailExists() {
        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                getString(R.string.landing_signup_error_email_taken),
                getString(R.string.alert_common_confirm))
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                supportFragmentManager.popBackStack(SignUpEmailPhoneFragment.TAG, 0)
            }
        })
        popup.isCancelable = false
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, PopupOneButton.TAG)
        }
    }

    /**
     * A taken phone number also returns to the email/phone step, since phone entry lives in that
     * same fragment.
     */
    override fun showConvertErrorPhoneNumberExists() {
        val popup = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem,
                getString(R.string.alert_common_error),
                getString(R.string.verification_error_already_registered),
                getString(R.string.alert_common_confirm))
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                supportFragmentManager.popBackStack(SignUpEmailPhoneFragment.TAG, 0)
            }
        })
        popup.isCancelable = false
        if (!supportFragmentManager.isStateSaved) {
            popup.show(supportFragmentManager, PopupOneButton.TAG)
        }
    }

    /**
     * Short toast for presenter errors that have no dedicated screen or popup.
     */
    override fun toastError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
