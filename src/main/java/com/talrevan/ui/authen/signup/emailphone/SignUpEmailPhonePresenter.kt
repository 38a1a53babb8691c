/*
 * Turns tab selections in the email-phone pager into analytics events, with one method for each
 * tab, and passes each event straight to AnalyticsManager without touching the view.
 */
package com.talrevan.ui.authen.signup.emailphone

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.base.MvpView
import javax.inject.Inject

class SignUpEmailPhonePresenter @Inject constructor(private val analyticsManager: AnalyticsManager) : BasePresenter<MvpView>() {
    fun logSignUpMailTabClick() {
        analyticsManager.logSignUpMailTabClick()
    }

    fun logSignUpPhoneTabClick() {
        analyticsManager.logSignUpPhoneTabClick()
    }
}
