/*
 * Forwards swipe-position, start-click and existing-account-login events to the injected
 * AnalyticsManager, one method per event; it keeps no state and never calls its view.
 */
package com.talrevan.ui.onboarding.intro

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class OnboardingIntroPagerPresenter @Inject constructor(private val analyticsManager: AnalyticsManager) : BasePresenter<Any>() {

    fun logOnboardingSlidesSwipe(position: Int) {
        analyticsManager.logOnboardingSlidesSwipe(position)
    }

    fun logOnboardingStartClick() {
        analyticsManager.logOnboardingStartClick()
    }

    fun logOnboardingLoginExistingAccount() {
        analyticsManager.logOnboardingLoginExistingAccount()
    }
}
