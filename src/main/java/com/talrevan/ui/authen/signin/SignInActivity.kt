/*
 * Hosts the sign-in flow: a single activity swaps email, phone, reset-password and code-entry
 * forms in one container and forwards the shared primary and secondary buttons to whichever form
 * is current. Forms report their tag through saveCurrentFragmentTag, and the buttons dispatch on
 * that tag to the matching fragment, found again by the same tag. Network work goes through the
 * injected presenter, which calls back through the view methods here to show errors, dialogs and
 * progress, or to finish with RESULT_OK. The presenter must be injected and attached in onCreate
 * before any form can trigger a call, and it is detached in onDestroy.
 */
package com.talrevan.ui.authen.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.ActivitySignInBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.ui.authen.signin.email.SignInEmailFragment
import com.talrevan.ui.authen.signin.phone.SignInPhoneFragment
import com.talrevan.ui.authen.signin.resetpassword.SignInResetPasswordFragment
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment
import com.talrevan.ui.authen.verification.entercode.EnterCodeFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ContentDetailEventBus
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.player.PlayerEventBus
import java.util.Locale
import javax.inject.Inject

class SignInActivity : BaseActivity(), SignInFragmentListener, SignInMvpView,
        ChooseCountryFragment.ChooseCountryListener {

    /**
     * Exposed as a plain field so the injector can assign it. It stays nullable, so every call is
     * made with ?. and does nothing while the presenter is unset.
     */
    @JvmField
    @Inject
    var presenter: SignInPresenter? = null

    private lateinit var binding: ActivitySignInBinding

    /**
     * Tag of the form now shown, as last reported by saveCurrentFragmentTag. While it is null or
     * matches no known tag, both buttons do nothing.
     */
    private var currentFragment: String? = null

    companion object {
        private const val EXTRA_PHONE_FIRST = "extra_phone_first"

        /**
         * Started for a result with request code 40; the caller gets RESULT_OK only through
         * onSignInSucceed. A null showPhoneFirst opens the email form, because onCreate reads the
         * extra with a default of false.
         */
        fun show(activity: Activity, showPhoneFirst: Boolean?) {
            val intent = Intent(activity, SignInActivity::class.java)
            intent.putExtra(EXTRA_PHONE_FIRST, showPhoneFirst)
            activity.startActivityForResult(intent, 40)
            activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }

        fun show(fragment: Fragment, showPhoneFirst: Boolean? = false) {
            val intent = Intent(fragment.context, SignInActivity::class.java)
            intent.putExtra(EXTRA_PHONE_FIRST, showPhoneFirst)
            fragment.startActivityForResult(intent, 40)
            // A fragment that is not attached to an activity still starts the screen, but without
            // the slide-up animation.
            if (fragment.context is Activity) {
                val activity = fragment.context as Activity
                activity.overridePendingTransition(R.anim.enter_from_bottom, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before attachView, or presenter is still null and the screen runs
        // with no presenter at all.
        activityComponent().inject(this)
        presenter?.attachView(this)
        // The first form is added only on a fresh start; after recreation the fragment manager
        // restores whichever form was showing.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_PHONE_FIRST, false)) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, SignInPhoneFragment(), SignInPhoneFragment.TAG)
                    .commit()
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, SignInEmailFragment(), SignInEmailFragment.TAG)
                    .commit()
        }
        // A restored code form gets its listener back, as goToEnterCode sets it on the instance.
        (supportFragmentManager.findFragmentByTag(EnterCodeFragment.TAG) as? EnterCodeFragment)?.setSignInFragmentListener(this)
        // The screen opens with the exit icon, so the left button closes the activity until a form
        // asks for the back arrow.
        showNavigationBackInsteadOfExit(false)
        binding.signInPrimary.setOnClickListener { onClickPrimary() }
        binding.signInSecondary.setOnClickListener { onClickSwitchConnect() }
        PlayerEventBus.sendServiceEvent(3)
        ContentDetailEventBus.sendEvent(0, "id_all_content_instances")
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    /**
     * Every close, including the one after a successful sign-in, slides the screen down to match
     * the slide-up used by show.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun showNavigationBackInsteadOfExit(show: Boolean) {
        if (show) {
            binding.navigationBar.setLeftIcon(R.drawable.styleguide_icon_24_px_arrow_left_default)
            // The back arrow pops the back stack, so reset-password or code entry returns to the
            // form it replaced.
            binding.navigationBar.setLeftIconClickListener { onBackPressed() }
        } else {
            binding.navigationBar.setLeftIcon(R.drawable.styleguide_icon_24_px_nav_exit_default)
            binding.navigationBar.setLeftIconClickListener { finish() }
        }
    }

    override fun updatePrimaryButtonText(text: String) {
        binding.signInPrimary.setText(text)
    }

    /**
     * Both the styled active look and the real enabled flag are set, so a greyed button also
     * ignores taps.
     */
    override fun enablePrimaryButton(enable: Boolean) {
        binding.signInPrimary.setActive(enable)
        binding.signInPrimary.isEnabled = enable
    }

    override fun updateSecondaryButtonText(text: String) {
        binding.signInSecondary.setText(text)
    }

    override fun showSecondaryButton(show: Boolean) {
        binding.signInSecondary.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun saveCurrentFragmentTag(tag: String) {
        currentFragment = tag
    }

    private fun onClickPrimary() {
        if (currentFragment == SignInEmailFragment.TAG) {
            clickPrimaryOnEmailPassword()
        } else if (currentFragment == SignInResetPasswordFragment.TAG) {
            clickPrimaryOnResetPassword()
        } else if (currentFragment == SignInPhoneFragment.TAG) {
            clickPrimaryOnPhone()
        } else if (currentFragment == EnterCodeFragment.TAG) {
            clickPrimaryOnEnterCode()
        }
    }

    // Toggles between the email and the phone sign-in forms
    private fun onClickSwitchConnect() {
        // Each form's entered value is saved before the replace, while the outgoing fragment can
        // still be found by its tag.
        if (currentFragment == SignInEmailFragment.TAG) {
            presenter?.logLoginPhoneClick()
            saveEnteredEmail()
            switchToConnectionByPhone()
        } else if (currentFragment == SignInPhoneFragment.TAG) {
            presenter?.logLoginEmailClick()
            saveEnteredPhone()
            switchToConnectionByEmail()
        }
    }

    private fun saveEnteredEmail() {
        (supportFragmentManager.findFragmentByTag(SignInEmailFragment.TAG) as? SignInEmailFragment)?.saveEnteredEmail()
    }

    private fun saveEnteredPhone() {
        (supportFragmentManager.findFragmentByTag(SignInPhoneFragment.TAG) as? SignInPhoneFragment)?.saveEnteredPhone()
    }

    override fun performSignIn(email: String, password: String) {
        presenter?.signIn(email, password)
    }

    override fun showEmailPasswordMatchError() {
        (supportFragmentManager.findFragmentByTag(SignInEmailFragment.TAG) as? SignInEmailFragment)?.showPasswordWrongError()
    }

    /**
     * The dialog's retry calls signIn with no arguments, leaving the presenter to resend the last
     * attempt. If state is already saved, the dialog is skipped, and so is the retry.
     */
    override fun showSystemErrorForSignIn() {
        SystemErrorDialog.newInstance(this).apply {
            setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    presenter?.signIn()
                }
            })
            if (!supportFragmentManager.isStateSaved) this.show(supportFragmentManager, tag)
        }
    }

    override fun showSystemErrorForRequestPhoneVerification() {
        SystemErrorDialog.newInstance(this).apply {
            setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    presenter?.requestPhoneVerificationForSignIn()
                }
            })
            if (!supportFragmentManager.isStateSaved) this.show(supportFragmentManager, tag)
        }
    }

    private fun clickPrimaryOnEmailPassword() {
        (supportFragmentManager.findFragmentByTag(SignInEmailFragment.TAG) as? SignInEmailFragment)?.onPrimaryClick()
    }

    private fun clickPrimaryOnResetPassword() {
        (supportFragmentManager.findFragmentByTag(SignInResetPasswordFragment.TAG) as? SignInResetPasswordFragment)?.onPrimaryClick()
    }

    private fun clickPrimaryOnPhone() {
        (supportFragmentManager.findFragmentByTag(SignInPhoneFragment.TAG) as? SignInPhoneFragment)?.onPrimaryClick()
    }

    private fun clickPrimaryOnEnterCode() {
        (supportFragmentManager.findFragmentByTag(EnterCodeFragment.TAG) as? EnterCodeFragment)?.sendVerificationCode()
    }

    /**
     * The switch is not added to the back stack, so back does not swap the forms again. It closes
     * the screen or pops an earlier entry.
     */
    private fun switchToConnectionByPhone() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragmentContainer, SignInPhoneFragment(), SignInPhoneFragment.TAG)
                .commitAllowingStateLoss()
    }

    private fun switchToConnectionByEmail() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragmentContainer, SignInEmailFragment(), SignInEmailFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * Unlike the email/phone switch, this goes on the back stack, so back brings the email form
     * back.
     */
    override fun goToResetPassword(emailAddress: String) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, SignInResetPasswordFragment.newInstance(emailAddress), SignInResetPasswordFragment.TAG)
                .addToBackStack(SignInResetPasswordFragment.TAG)
                .commitAllowingStateLoss()
    }

    override fun accountSuspendedByTalrevan() {
        PopupOneButton.newInstance(
                icon = R.drawable.styleguide_illustration_info,
                title = getString(R.string.landing_signin_account_suspended_title),
                content = getString(R.string.landing_signin_account_suspended),
                positiveText = getString(R.string.commun_ok)
        ).apply {
            if (!supportFragmentManager.isStateSaved) this.show(supportFragmentManager, tag)
        }
    }

    /**
     * daysLeft is formatted into the description text. Positive calls signIn(true), while negative
     * only closes the dialog.
     */
    override fun accountSuspendedByUser(daysLeft: Int) {
        PopupTwoButton.newInstance(
                icon = R.drawable.styleguide_illustration_info,
                title = getString(R.string.landing_signin_account_suspended_by_user_title),
                content = getString(R.string.landing_signin_account_suspended_by_user_description, daysLeft),
                positiveText = getString(R.string.landing_signin_account_suspended_by_user_actionpositive),
                negativeText = getString(R.string.landing_signin_account_suspended_by_user_actionnegative)
        ).apply {
            setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    presenter?.signIn(true)
                }
            })
            if (!supportFragmentManager.isStateSaved) this.show(supportFragmentManager, tag)
        }
    }

    /**
     * The result must be set before finish so the caller's onActivityResult receives RESULT_OK.
     */
    override fun onSignInSucceed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The picker is added over the form in the fullscreen container instead of replacing it. The
     * phone form stays in the manager, so onCountryChosen can still find it by tag.
     */
    override fun goToChooseCountry() {
        val chooseCountryFragment = ChooseCountryFragment()
        chooseCountryFragment.setChooseCountryListener(this)

        // The pop animation is exit_to_bottom, so back slides the picker down over the untouched
        // phone form.
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom)
                .add(R.id.fragmentContainerFullscreen, chooseCountryFragment, ChooseCountryFragment.TAG)
                .addToBackStack(ChooseCountryFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * The listener is set on this instance only, which is why onCreate sets it again on a restored
     * code form.
     */
    override fun goToEnterCode() {
        val enterCodeFragment = EnterCodeFragment.newInstance(getString(R.string.landing_signin_title))
        enterCodeFragment.setSignInFragmentListener(this)

        // Replaces the phone form and adds the step to the back stack, so back or onBackPressed
        // returns to phone entry.
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragmentContainer, enterCodeFragment, EnterCodeFragment.TAG)
                .addToBackStack(EnterCodeFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * The inline error is always shown on the code form when it exists. When shouldGoBack is true,
     * a popup also appears, and dismissing it leaves the code step.
     */
    override fun showPhoneVerificationFailed(shouldGoBack: Boolean) {
        (supportFragmentManager.findFragmentByTag(EnterCodeFragment.TAG) as? EnterCodeFragment)?.showVerificationFailedError()

        if (shouldGoBack) {
            PopupOneButton.newInstance(
                    icon = R.drawable.styleguide_illustration_info,
                    title = getString(R.string.alert_common_error),
                    content = getString(R.string.verification_error_max_failed),
                    positiveText = getString(R.string.commun_ok)
            ).apply {
                // Dismissal by any means, not only the OK button, calls onBackPressed and pops the
                // code form off the back stack.
                this.setOnDismissListener { onBackPressed() }
                if (!supportFragmentManager.isStateSaved) this.show(supportFragmentManager, tag)
            }
        }
    }

    override fun showInvalidPhoneNumberError() {
        (supportFragmentManager.findFragmentByTag(SignInPhoneFragment.TAG) as? SignInPhoneFragment)?.showInvalidPhoneNumberError()
    }

    /**
     * Works only while the phone form is in the manager; otherwise the chosen locale is dropped.
     */
    override fun onCountryChosen(selectedLocale: Locale) {
        (supportFragmentManager.findFragmentByTag(SignInPhoneFragment.TAG) as? SignInPhoneFragment)?.updatePhoneCountry(selectedLocale)
    }

    override fun requestPhoneVerificationForSignIn(formattedPhoneNumber: String) {
        presenter?.requestPhoneVerificationForSignIn(formattedPhoneNumber)
    }

    /**
     * The entered code goes to the presenter as the challenge argument of signIn.
     */
    override fun sendVerificationCode(challenge: String) {
        presenter?.signIn(challenge)
    }

    override fun logPhoneCodeResend() {
        presenter?.logLoginPhoneCodeResend()
    }

    /**
     * The spinner lives on the primary button. Turning progress off also re-enables the button,
     * but turning it on does not disable it.
     */
    override fun showProgress(value: Boolean) {
        binding.signInPrimary.setProgress(value)
        if (!value) enablePrimaryButton(true)
    }
}
