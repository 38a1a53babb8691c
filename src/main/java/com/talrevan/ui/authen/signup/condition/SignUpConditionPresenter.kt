/*
 * Holds the terms acceptance flag for the condition step. The flag starts false, and each checkbox
 * tap toggles it, logs the new value and pushes it to the view. Taps on the legal text are only
 * logged.
 */
package com.talrevan.ui.authen.signup.condition

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class SignUpConditionPresenter @Inject constructor(private val analyticsManager: AnalyticsManager) : BasePresenter<SignUpConditionMvpView>() {
    private var accepted = false

    /**
     * Each tap flips the acceptance; only an accepted state enables Next.
     */
    fun onCheckBoxClick() {
        accepted = !accepted
        // Logs the value after flipping. Starting from false, the first tap logs true, the second
        // logs false.
        analyticsManager.logSignUpCGUCheckBoxClick(accepted)
        mvpView?.showAccepted(accepted)
    }

    fun logSignUpCGUDetailClick() {
        analyticsManager.logSignUpCGUDetailClick()
    }
}
