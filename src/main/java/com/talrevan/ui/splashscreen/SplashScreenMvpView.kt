/*
 * Three routes the splash presenter can pick: main, onboarding, maintenance.
 */
package com.talrevan.ui.splashscreen

import com.talrevan.ui.base.MvpView

/**
 * SplashScreen Mvp View.
 */

interface SplashScreenMvpView : MvpView {

    fun loginUser()

    fun startLanding()

    fun showMaintenance(timeString: String)

}
