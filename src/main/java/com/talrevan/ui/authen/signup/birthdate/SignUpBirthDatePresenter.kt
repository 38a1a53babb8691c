/*
 * Parses typed age text, derives a birth date, and sorts ages into refused, parent-control or
 * accepted.
 */
package com.talrevan.ui.authen.signup.birthdate

import android.content.Context

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.ui.base.BasePresenter

import java.util.Calendar

import javax.inject.Inject

import org.joda.time.LocalDate

class SignUpBirthDatePresenter @Inject constructor(
    private val context: Context,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<SignUpBirthDateMvpView>() {

  /**
   * Last parsed age, reset to 0 when the text is not a number.
   */
  private var age: Int = 0
  private var birthDate: LocalDate = LocalDate()

  fun onAgeChanges(ageString: String) {
    mvpView?.hideErrors()
    if (isBirthDateValid(ageString)) {
      val birth = Calendar.getInstance()
      // Example: age 20 gives today's date minus 20 years.
      birth.add(Calendar.YEAR, -age)
      birthDate = LocalDate.fromCalendarFields(birth)
      mvpView?.enablePrimaryButton(true)
    } else {
        mvpView?.enablePrimaryButton(false)
    }
  }

  fun checkAgeValidation(ageString: String) {
    // Uses the stored age; ageString is only logged. Example: 12 shows the minimum-age error, 14
    // the parent-control alert, and 16 is accepted.
    if (age < 13) {
      mvpView?.showMinimumAgeError()
      logSignUpDateNext(ageString, false, "minimum age")
    } else if (age <= 15) {
      mvpView?.showParentControlAlert()
      logSignUpDateNext(ageString, false, "parent control")
    } else {
      mvpView?.onBirthDateValid(birthDate)
      logSignUpDateNext(ageString, true, "")
    }
  }

  private fun logSignUpDateNext(
      ageString: String,
      valid: Boolean,
      reason: String
  ) {
    analyticsManager.logSignUpDateNext(ageString, valid, reason)
  }

  fun onParentControlAlertConfirm() {
    mvpView?.onBirthDateValid(birthDate)
  }

  private fun isBirthDateValid(ageString: String): Boolean {
    try {
      age = Integer.parseInt(ageString)
      // Accepts 1 to 99 only, so 0 or 100 disable the button.
      return age in 1..99
    } catch (error: NumberFormatException) {
      age = 0
      return false
    }
  }
}
