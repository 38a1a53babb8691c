/*
 * Declares callbacks through which sign-up steps hand collected values (username, birth date,
 * password, phone, email) and verification requests to their host, and drive its shared buttons,
 * progress bar, background and back navigation.
 */
package com.talrevan.ui.authen.signup

import org.joda.time.LocalDate

interface SignUpFragmentListener {
  fun saveCurrentFragmentTag(tag: String)
  fun requestPhoneVerificationForSignUp(formattedPhoneNumber: String)
  fun checkEmailExists(email: String)
  fun enablePrimaryButton(enabled: Boolean)
  fun updatePrimaryButtonText(text: String)
  fun showSecondaryButton(show: Boolean)
  fun animateUpdateProgress(progress: Int)
  fun showBackground(show: Boolean)
  fun showNavigationBackInsteadOfExit(show: Boolean)
  fun onUsernameCollected(username: String)
  fun onBirthDateCollected(birthDate: LocalDate)
  fun goToChooseCountry()
  fun onPasswordCollected(password: String)
  fun sendVerificationCode(challengeId: String)
  fun logPhoneCodeResend()
}
