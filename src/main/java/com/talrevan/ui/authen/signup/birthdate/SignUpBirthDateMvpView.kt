/*
 * Callbacks the birth-date presenter uses to drive its view and report the accepted date.
 */
package com.talrevan.ui.authen.signup.birthdate

import com.talrevan.ui.base.MvpView

import org.joda.time.LocalDate

interface SignUpBirthDateMvpView : MvpView {
  fun enablePrimaryButton(enabled: Boolean)
  fun hideErrors()
  fun showMinimumAgeError()
  fun showParentControlAlert()
  fun onBirthDateValid(birthDate: LocalDate)
}
