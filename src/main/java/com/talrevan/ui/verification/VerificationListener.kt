/*
 * Navigation and completion callbacks for the verification screens, implemented by
 * PhoneVerificationActivity.
 */
package com.talrevan.ui.verification

interface VerificationListener {

  fun goToChooseCountry()

  fun goToEnterCode()

  fun onVerified()

  fun onLater()

}
