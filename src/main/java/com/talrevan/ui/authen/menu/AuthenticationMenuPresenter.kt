/*
 * Passes the authentication curtain's open, close and button-click events straight to
 * AnalyticsManager. Each method is one pass-through call, and it holds no state beyond the
 * injected manager. The open event also carries the trigger and the optional video and beat ids.
 */
package com.talrevan.ui.authen.menu

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

open class AuthenticationMenuPresenter
@Inject
constructor(private val analyticsManager: AnalyticsManager) : BasePresenter<AuthenticationMenu>() {

    fun logOnboardingSignUpCurtainOpen(trigger: String, videoId: String?, beatId: String?) {
        analyticsManager.logOnboardingSignUpCurtainOpen(trigger, videoId, beatId)
    }

    fun logOnboardingSignUpCurtainClose(){
        analyticsManager.logOnboardingSignUpCurtainClose()
    }

    fun logSignUpCurtainEmailTelClick (){
        analyticsManager.logSignUpCurtainEmailTelClick()
    }

    fun logSignUpCurtainLoginClick (){
        analyticsManager.logSignUpCurtainLoginClick()
    }
}
