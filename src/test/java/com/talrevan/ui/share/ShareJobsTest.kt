package com.talrevan.ui.share

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.talrevan.app.AppDriver
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Beat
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

/**
 * The share screen of a recorded video: "more" hands the app link to the system's share sheet; Instagram gets the
 * video watermarked by ffmpeg with the animated logo and the stills of the app's overlay archive.
 */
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

    @Test fun recordedVideoIsWatermarkedForInstagram() {
        driver.launch()
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
        val take = MediaProcessingKeak(PrefsManager.getTalrevanUserId()).apply { setTitle("Take two"); setBeat(Beat().apply { artist = "Night Owl" }) }
        Realm.getDefaultInstance().run { beginTransaction(); copyToRealmOrUpdate(take); commitTransaction(); close() }
        // the studio's final video of the take (portrait, 1 s, with sound), made with the machine's ffmpeg
        val video = FSManager.getFinalVideoFile(take.getId()).apply { parentFile!!.mkdirs() }
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=720x1280:d=1", "-f", "lavfi", "-i",
            "sine=duration=1", "-pix_fmt", "yuv420p", video.path).inheritIO().start().waitFor()
        // Instagram is installed
        val instagram = ComponentName("com.instagram.android", "com.instagram.android.MainActivity")
        shadowOf(driver.app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = instagram.packageName })
            addActivityIfNotPresent(instagram)
            addIntentFilterForActivity(instagram, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        ShareVideoActivity.startMediaProcessing(driver.activity, take.getId()!!, "studio")
        driver.settle()
        driver.view<View>("shareOnInstagramBtn").performClick()
        val send = nextStartedActivity()
        assertEquals("com.instagram.android", send.`package`)
        val watermarked = FSManager.createKeakWatermarkVideoFile(driver.app, "16_9", take.getId()!!)
        assertEquals(watermarked.name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertTrue(watermarked.length() > 0)
    }

    /** The next activity the app starts, waited for while ffmpeg runs (AppDriver.settle drops intents without a component). */
    private fun nextStartedActivity(): Intent {
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(driver.app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("no activity started")
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
