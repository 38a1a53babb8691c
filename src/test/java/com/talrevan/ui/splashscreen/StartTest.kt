package com.talrevan.ui.splashscreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.ui.MainActivity
import com.talrevan.ui.feed.Api
import com.talrevan.ui.feed.FeedItemAdapter
import com.talrevan.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: splash, onboarding to an anonymous account, the main screen and its feed; a later start with the stored token. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val driver = AppDriver()

    @After fun noMaintenance() = AppDriver.backend().setMaintenanceMinute(0)

    private fun onboard() {
        assertTrue(driver.launch() is OnboardingActivity)
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
    }

    /** The first start with videos to show: its swipe-up layer covers the tabs until a finger pushes it away. */
    private fun pushedIn() {
        Api.keak(Api.user("poster" + System.nanoTime()).first, "first sight")
        onboard()
        assertTrue(driver.view<View>("onboardingReadyLayout").isShown)
        driver.swipe("onboardingReadyLayout", "up")
        assertFalse(driver.view<View>("onboardingReadyLayout").isShown)
    }

    @Test fun firstStartCreatesAnAnonymousAccountAndOpensTheMainTabs() {
        pushedIn()
        assertFalse(PrefsManager.getTalrevanAccessToken().isNullOrEmpty())
        assertTrue(listOf("menuAlertIconView", "menuProfileIconView", "menuSearchIconView", "menuStreetIconView", "menuStudioIconView")
            .all { driver.view<View>(it).isShown })
    }

    @Test fun theFeedPulledDownShowsTheNewestVideo() {
        // an anonymous account sees the best of (the feed switch is for accounts)
        // the stand-in's videos end within a second, and the feed moves on to the next as one ends: here it stays on top
        (driver.app as TalrevanApp).isEnableAutoNextVideo = false
        pushedIn()
        val keak = Api.keak(Api.user("newposter" + System.nanoTime()).first, "just posted")
        driver.swipe("feed_recyclerView", "down")
        val loaded = driver.view<RecyclerView>("feed_recyclerView").adapter as FeedItemAdapter
        assertTrue((0 until loaded.itemCount).any { loaded.getFeedItem(it)?.mediaItem?.provideId() == keak })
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

    @Test fun startShowsOnlyOnTheLastIntroSlide() {
        assertTrue(driver.launch() is OnboardingActivity)
        assertFalse(driver.view<View>("onboardingStartButton").isShown)
        repeat(2) { driver.click("onboardingNextButton") }
        assertTrue(driver.view<View>("onboardingStartButton").isShown)
        // back a slide: Start hides again, Next is back
        driver.back()
        assertFalse(driver.view<View>("onboardingStartButton").isShown)
        assertTrue(driver.view<View>("onboardingNextButton").isShown)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
