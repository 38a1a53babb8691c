package com.talrevan.ui.splashscreen

import android.view.View
import com.talrevan.app.AppDriver
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.ui.MainActivity
import com.talrevan.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: splash, onboarding to an anonymous account, the main screen; a later start with the stored token. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val driver = AppDriver()

    @After fun noMaintenance() = AppDriver.backend().setMaintenanceMinute(0)

    private fun onboard() {
        assertTrue(driver.launch() is OnboardingActivity)
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
    }

    @Test fun firstStartCreatesAnAnonymousAccountAndOpensTheMainTabs() {
        onboard()
        assertFalse(PrefsManager.getTalrevanAccessToken().isNullOrEmpty())
        assertTrue(listOf("menuAlertIconView", "menuProfileIconView", "menuSearchIconView", "menuStreetIconView", "menuStudioIconView")
            .all { driver.view<View>(it).isShown })
    }

    @Test fun storedTokenGoesStraightToTheMainScreen() {
        onboard()
        assertTrue(driver.launch() is MainActivity)
    }

    @Test fun maintenanceMinuteShowsThePopup() {
        onboard()
        AppDriver.backend().setMaintenanceMinute(15)
        assertTrue(driver.launch() is SplashScreenActivity)
        assertTrue(driver.dialog() is PopupOneButton)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
