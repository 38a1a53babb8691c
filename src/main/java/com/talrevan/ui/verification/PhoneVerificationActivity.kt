/*
 * Runs phone verification inside one fragment container. It starts on the phone number screen,
 * slides a country picker up over it, and swaps in the code entry screen. The hosted fragments
 * drive navigation and the outcome through VerificationListener. onVerified ends the activity with
 * RESULT_OK and onLater ends it with RESULT_CANCELED. A chosen country is passed back to the phone
 * number fragment, which is looked up by its tag.
 */
package com.talrevan.ui.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talrevan.app.R
import com.talrevan.ui.authen.verification.choosecountry.ChooseCountryFragment
import com.talrevan.ui.base.BaseActivity
import java.util.Locale

class PhoneVerificationActivity : BaseActivity(), VerificationListener, ChooseCountryFragment.ChooseCountryListener {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_phone_verification)

    // There is no savedInstanceState check, so each creation, including recreation, replaces
    // whatever the container holds with a fresh phone number fragment.
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, PhoneNumberFragment.newInstance(), PhoneNumberFragment.TAG)
        .commitAllowingStateLoss()
  }

  override fun goToChooseCountry() {
    val fragment = ChooseCountryFragment()
    fragment.setChooseCountryListener(this)
    // add, not replace, keeps the phone number fragment alive under the picker, so onCountryChosen
    // can still find it by tag; popping the back stack plays exit_to_bottom.
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom)
        .add(R.id.fragment_container, fragment, ChooseCountryFragment.TAG)
        .addToBackStack(ChooseCountryFragment.TAG)
        .commitAllowingStateLoss()
  }

  override fun goToEnterCode() {
    val fragment = EnterCodeFragment.newInstance()
    // Back pops this transaction, which restores the previous screen with the reverse slide
    // animations.
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        .replace(R.id.fragment_container, fragment, EnterCodeFragment.TAG)
        .addToBackStack(EnterCodeFragment.TAG)
        .commitAllowingStateLoss()
  }

  override fun onVerified() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun onLater() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun finish() {
    super.finish()
    // Set after super.finish so every way of closing, verified or later, uses the same exit
    // animation.
    overridePendingTransition(0, R.anim.exit_to_right)
  }

  override fun onCountryChosen(selectedLocale: Locale) {
    // If no fragment with this tag exists, or it is another type, the choice is silently dropped.
    val fragment = supportFragmentManager.findFragmentByTag(PhoneNumberFragment.TAG)
    if (fragment is PhoneNumberFragment) {
      fragment.updateRegionAndPhoneNumber()
    }
  }

  companion object {
    fun intent(context: Context): Intent {
      return Intent(context, PhoneVerificationActivity::class.java)
    }
  }

}
