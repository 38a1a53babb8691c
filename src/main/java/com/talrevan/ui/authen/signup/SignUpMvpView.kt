/*
 * Declares the screen operations the sign-up presenter drives: specific conflict and validation
 * errors, moving to the code, username or password step, progress and secondary-button toggles,
 * opening sign-in, and account-conversion results.
 */
package com.talrevan.ui.authen.signup

import com.talrevan.ui.base.MvpView

interface SignUpMvpView: MvpView {
  fun showEmailTakenError()
  fun showPhoneNumberAlreadyRegisteredError()
  fun showInvalidPhoneNumberError()
  fun showPhoneVerificationFailed(hasReachedMaxFail: Boolean) // code120
  fun goToEnterCode()
  fun goToUsername()
  fun goToPassword() //email user creation
  fun showProgress(show: Boolean)
  fun showSecondaryButton(show: Boolean)
  fun startSignInActivity(isPhoneNumber: Boolean)
  fun onConvertAccountSucceed()
  fun showConvertErrorEmailExists()
  fun showConvertErrorPhoneNumberExists()
  fun showConvertErrorUsernameExists()
  fun toastError(errorMessage: String)
}
