/*
 * Drives the share screen of a recorded video end to end. One test records and publishes through
 * StudioSteps, checks the link shares stay off while the upload is pending, then runs the upload
 * jobs and checks the copied and sent link against the slug the backend gave. The other stores a
 * take in Realm, makes its final video with the machine's ffmpeg, makes Instagram look installed
 * in Robolectric's package manager, and checks the intent handed to Instagram carries the
 * watermarked file. sentOut polls the driver until an intent is handed over or a minute passes.
 */
package com.talrevan.ui.share

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.Beat
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.ui.feed.Api
import com.talrevan.ui.studio.StudioSteps
import com.talrevan.ui.MainActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The share screen of a recorded video: once the upload ends, "copy link" and "more" hand on the video's link; Instagram
 * gets the video watermarked by ffmpeg with the animated logo and the stills of the app's overlay archive.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    private val driver = AppDriver()

    @Test fun publishedVideoSharesItsLinkOnceUploaded() {
        val steps = StudioSteps(driver)
        steps.signedUp()
        driver.click("menuStudioIconView")
        steps.clickCard(R.string.studio_intro_title_freestyle)
        driver.click("catalog_acapella")
        steps.recordTake(1500)
        driver.click("edit_video_next")
        // Waits until the app has stayed idle for 2 s, so the publish form is up before its fields
        // are typed into.
        driver.settle(quietMs = 2000)
        steps.type("titleFormFieldPublishStudio", "Take one")
        steps.type("messageFormFieldPublishStudio", "Take one #take")
        driver.click("publishStudio")
        assertTrue(driver.activity is ShareVideoActivity)
        // the link shares wait for the upload, which the pending text tells
        assertFalse(driver.view<View>("shareCopyLinkBtn").isEnabled)
        assertTrue(driver.view<View>("sharePendingUploadTextView").isShown)

        // Only after the upload jobs run does the backend hold the content whose slug the link
        // must contain; single() fails if the new user has none or several.
        steps.runUploadJobs()
        val slug = Api.call("GET", "v1/content/users/" + PrefsManager.getTalrevanUserId())!!["items"].asJsonArray
            .single().asJsonObject["content"].asJsonObject["slug"].asString
        driver.click("shareCopyLinkBtn")
        val clip = (driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("/keak/$slug"))
        driver.click("shareMoreBtn")
        assertEquals(Intent.ACTION_SEND, driver.handedOver.last().action)
        // The "more" share sends the same text that was copied.
        assertEquals(clip, driver.handedOver.last().getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(listOf("shareOnMessengerBtn", "shareOnWhatsappBtn", "shareOnMMSBtn").all { driver.view<View>(it).isEnabled })
    }

    @Test fun recordedVideoIsWatermarkedForInstagram() {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
        val take = MediaProcessingKeak(PrefsManager.getTalrevanUserId()).apply { setTitle("Take two"); setBeat(Beat().apply { artist = "Night Owl" }) }
        // The take must be in Realm before the share screen is started with its id.
        Realm.getDefaultInstance().run { beginTransaction(); copyToRealmOrUpdate(take); commitTransaction(); close() }
        // the studio's final video of the take (portrait, 1 s, with sound), made with the machine's ffmpeg
        val video = FSManager.getFinalVideoFile(take.getId()).apply { parentFile!!.mkdirs() }
        // Needs ffmpeg on the PATH; waitFor blocks until the file is written, so the share screen
        // finds it ready.
        ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=s=720x1280:d=1", "-f", "lavfi", "-i",
            "sine=duration=1", "-pix_fmt", "yuv420p", video.path).start().waitFor()
        // Instagram is installed
        val instagram = ComponentName("com.instagram.android", "com.instagram.android.MainActivity")
        // An installed package with a launcher activity, so the app treats Instagram as present.
        shadowOf(driver.app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = instagram.packageName })
            addActivityIfNotPresent(instagram)
            addIntentFilterForActivity(instagram, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        ShareVideoActivity.startMediaProcessing(driver.activity, take.getId()!!, "studio")
        driver.settle()
        driver.click("shareOnInstagramBtn")
        val send = sentOut()
        assertEquals("com.instagram.android", send.`package`)
        val watermarked = FSManager.createKeakWatermarkVideoFile(driver.app, "16_9", take.getId()!!)
        // The stream's URI must end with the watermarked file's name, and that file must hold
        // data.
        assertEquals(watermarked.name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertTrue(watermarked.length() > 0)
    }

    /** The intent the app hands to another app, waited for while ffmpeg runs. */
    private fun sentOut(): Intent {
        // Gives the watermarking up to 60 s; if nothing was handed over by then, last() throws and
        // the test fails.
        val end = System.currentTimeMillis() + 60000
        while (driver.handedOver.isEmpty() && System.currentTimeMillis() < end) driver.settle()
        return driver.handedOver.last()
    }

    companion object {
        /**
         * Starts the shared backend once before any test in the class.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
