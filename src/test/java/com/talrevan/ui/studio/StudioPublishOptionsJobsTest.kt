package com.talrevan.ui.studio

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity
import com.talrevan.ui.videoprivacy.EditVideoPrivacyActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The publish form's options (extract, cover, privacy): each opened from the form, chosen, handed back, and carried into the published keak. */
@RunWith(RobolectricTestRunner::class)
class StudioPublishOptionsJobsTest {
    private val driver = AppDriver()
    private val steps = StudioSteps(driver)

    /** Opens an option from the publish form and lets [choose] act on its screen, which hands the choice back to the form. */
    private fun <T : Activity> option(button: String, choose: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST") val screen = driver.click(button) as T
        choose(screen)
        driver.settle()
        assertTrue(screen.isFinishing)
    }

    /** Publishes the form under [title] and returns the keak the stand-in serves for it. */
    private fun published(title: String): JsonObject = with(steps) {
        type("titleFormFieldPublishStudio", title)
        type("messageFormFieldPublishStudio", "With options #take")
        driver.click("publishStudio")
        runUploadJobs()
        JsonParser.parseString(call("GET", "v1/content/users/" + PrefsManager.getTalrevanUserId())).asJsonObject["items"].asJsonArray
            .map { it.asJsonObject["content"].asJsonObject }.single { it["title"].asString == title }
    }

    @Test fun chosenExtractIsTheKeaksHighlight(): Unit = with(steps) {
        toPublishForm(takeMs = 17000) // longer than the 15 s window, so its strip scrolls
        var chosen = -1L
        option<ChooseVideoExtractActivity>("extractPublishStudioButton") {
            // the strip of frames shows, under its 15 s window, once the app has read them in the background
            val end = System.currentTimeMillis() + 120000
            while (!driver.view<View>("seekContainer").isShown && System.currentTimeMillis() < end) driver.settle()
            driver.settle() // and lays out
            driver.swipe("extractScroller", "left") // the strip slid under the window
            driver.click("linkButton")
            chosen = shadowOf(it).resultIntent.getLongExtra("extra_video_extract_from", -1)
        }
        val keak = published("Extract take")
        assertEquals(chosen, keak["highlightMarkinMilliseconds"].asLong)
        assertEquals(chosen + 15000, keak["highlightMarkoutMilliseconds"].asLong)
    }

    @Test fun chosenCoverIsTheKeaksThumbnail(): Unit = with(steps) {
        toPublishForm()
        var cover = ByteArray(0)
        option<ChooseThumbnailActivity>("coverPublishStudioButton") {
            driver.swipe("thumbnailSeekView", "right") // its handle dragged along the strip of frames
            assertTrue(it.binding.playerView.currentPosition > 0) // the preview went to the frame under it
            driver.click("linkButton")
            cover = File(shadowOf(it).resultIntent.getStringExtra("extra_video_thumbnail_path")!!).readBytes()
        }
        val keak = published("Cover take")
        assertTrue(cover.isNotEmpty())
        assertArrayEquals(cover, URL(keak["thumbnailUrl"].asString).readBytes())
    }

    @Test fun chosenPrivacyIsTheKeaks(): Unit = with(steps) {
        toPublishForm()
        assertEquals(driver.view<View>("scroll_view").width, driver.view<View>("privacyStatusPublishStudio").width) // the row spans the form
        option<EditVideoPrivacyActivity>("privacyStatusPublishStudio") {
            // each choice spans the page, its tick beside its label
            val row = driver.view<View>("privacyStatusUnlisted")
            val (label, tick) = listOf(R.id.textView, R.id.checkBoxIconView).map { id -> row.findViewById<View>(id) }
            assertEquals((row.parent as View).width, row.width)
            assertTrue(label.right < tick.left && tick.top < label.bottom && label.top < tick.bottom)
            // the checked choice (public) shows the check, the others the unchecked picture
            val pictures = listOf("privacyStatusPublic", "privacyStatusUnlisted").map { shadowOf(driver.view<View>(it).findViewById<ImageView>(R.id.checkBoxIconView).drawable).createdFromResId }
            assertEquals(listOf(R.drawable.styleguide_icon_24_px_misc_check_default, R.drawable.styleguide_icon_24_px_misc_check_inactive), pictures)
            driver.click("privacyStatusUnlisted")
        }
        assertEquals("unlisted", published("Unlisted take")["privacyStatus"].asString)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
