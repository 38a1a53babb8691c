/*
 * Routes app launch. With no stored access token it goes straight to onboarding; otherwise it asks
 * the presenter to check maintenance, and the presenter calls back loginUser, startLanding or
 * showMaintenance. Both navigation routes pass on the launch intent's data and finish this screen.
 * The presenter must be injected and attached before any presenter call here.
 */
package com.talrevan.ui.splashscreen

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.ui.MainActivity
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.onboarding.OnboardingActivity
import javax.inject.Inject

/**
 * SplashScreenActivity.
 */

class SplashScreenActivity : BaseActivity(), SplashScreenMvpView {

    @JvmField @Inject var presenter: SplashScreenPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the splash layout draw behind the status bar while keeping the layout stable.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_splashscreen)
        activityComponent().inject(this)
        presenter?.attachView(this)

        presenter?.logSplashScreenOpen()

        // TextUtils.isEmpty is true for both null and "", so a missing token also skips the
        // maintenance check.
        if (TextUtils.isEmpty(PrefsManager.getTalrevanAccessToken())) {
            startLanding()
        } else {
            presenter?.checkMaintenance()
        }
    }

    override fun onDestroy() {
        // The presenter's detachView disposes its pending subscriptions, so no callback reaches
        // this activity after it is destroyed.
        presenter?.detachView()
        super.onDestroy()
    }

    override fun loginUser() {
        MainActivity.show(this, intent.data)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun startLanding() {
        OnboardingActivity.start(this, intent.data)
        finish()
    }

    override fun showMaintenance(timeString: String) {
        showMaintenanceDialog(timeString)
    }
}
