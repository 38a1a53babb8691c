package com.talrevan.ui.share

import android.content.Intent
import android.view.View
import com.talrevan.app.AppDriver
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.ui.MainActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share screen of a recorded video: "more" hands the app link to the system's share sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    private val driver = AppDriver()

    @Test fun recordedVideoSharesTheProfileLink() {
        driver.launch()
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
        val take = MediaProcessingKeak(PrefsManager.getTalrevanUserId()).apply { setTitle("Take one") }
        Realm.getDefaultInstance().run { beginTransaction(); copyToRealmOrUpdate(take); commitTransaction(); close() }

        ShareVideoActivity.startMediaProcessing(driver.activity, take.getId()!!, "studio")
        driver.settle()
        driver.view<View>("shareMoreBtn").performClick()
        val send = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://www.talrevan.com/"))
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
