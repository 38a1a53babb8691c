/*
 * Robolectric tests that drive the studio from sign-up through catalog, recorder, editor and
 * publish, using the driver to act on views by id name and StudioSteps for the longer shared
 * paths. Each test checks one of three things: what the screen shows, the files FSManager writes,
 * or the JSON the backend returns through steps.call. Uploads only reach the backend once
 * runUploadJobs has run the scheduled jobs. Other background work is awaited by settling the
 * driver in a loop under a wall-clock deadline. The backend is started once per class in the
 * companion, while driver and steps are fields of each test instance.
 */
package com.talrevan.ui.studio

import android.Manifest
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.TalrevanApp
import com.talrevan.app.AppDriver
import com.talrevan.app.MediaReader
import com.talrevan.app.R
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.network.UploadJobService
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.ui.MainActivity
import com.talrevan.ui.studio.catalog.StudioCatalogFragment
import com.talrevan.ui.studio.editvideo.StudioEditVideoFragment
import com.talrevan.ui.studio.publish.StudioPublishFragment
import com.talrevan.ui.studio.record.StudioRecordFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The studio: pick a mode and a beat, record, edit, publish through UploadJobService to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StudioJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with its own
     * driver and its own steps around it.
     */
    private val driver = AppDriver()
    private val steps = StudioSteps(driver)

    /**
     * catalog() makes "Night drive" as an ordinary beat and "My single" with single = true, so the
     * single's row being absent is what shows that singles are left out.
     */
    @Test fun catalogOffersOwnBeatsButNoSinglesAndKeakItOpensTheRecorder(): Unit = with(steps) {
        val list = catalog()
        // find walks the view tree depth first and returns the first match, or null when nothing
        // matches.
        assertTrue(find<TextView>(list) { it is TextView && it.text == "Night drive" } != null)
        assertTrue(find<TextView>(list) { it is TextView && it.text == "My single" } == null)
        // its search with no result: the empty text, and the loading rows gone
        driver.click((top as StudioCatalogFragment).requireView().findViewById<View>(R.id.navigationBar).findViewById<View>(R.id.rightIconView))
        // The search runs on enter, not on typing, so each query is typed and then submitted.
        driver.type("searchEditText", "Nothing like it")
        driver.enter("searchEditText")
        assertTrue(driver.view<View>("catalog_search_list_empty").isShown)
        // A count of zero shows that no placeholder rows are left behind the empty text, not just
        // that nothing was found.
        assertEquals(0, driver.view<RecyclerView>("catalog_search_beat_list").adapter!!.itemCount)
        // a search that finds beats hides it again
        driver.type("searchEditText", "Night drive")
        driver.enter("searchEditText")
        assertFalse(driver.view<View>("catalog_search_list_empty").isShown)
        // Going back closes the search so that keakIt works on the catalog list again.
        driver.back()
        keakIt(list)
        assertTrue(top is StudioRecordFragment2)
        // the record button centred at the foot; delay and prompter take a finger off the edge, each with its own picture
        val (root, record) = (top as StudioRecordFragment2).requireView() to driver.view<View>("record_button")
        // The button is centred when left + right equals the root's width, for example a root of
        // 1080 with the button at 440..640; the 1.0 delta allows for pixel rounding.
        assertEquals(root.width.toDouble(), (record.left + record.right).toDouble(), 1.0)
        // Integer arithmetic: a 1920 px root puts the bar at 1440, so the button's bottom must lie
        // in the lowest quarter.
        assertTrue(record.bottom > root.height * 3 / 4)
        val icons = listOf("delay_btn", "prompter_btn").map { driver.view<ImageView>(it) }
        // 48 is in dp and is turned into pixels by the density, so at density 2.0 each icon must
        // be at least 96 px wide; left > 0 and right < width keep it clear of both edges.
        assertTrue(icons.all { it.width >= 48 * it.resources.displayMetrics.density && it.left > 0 && it.right < root.width })
        // createdFromResId is the resource id the Robolectric shadow recorded when the drawable
        // was loaded.
        assertEquals(listOf(R.drawable.studio_record_delay, R.drawable.studio_record_prompter), icons.map { shadowOf(it.drawable).createdFromResId })
        // what shows only at a moment starts hidden; the no-headphones words lie on the page; the camera switch stays put
        // as the flash comes (back camera) and goes (front); the prompter's editor takes a finger
        assertTrue(listOf("battle_animation_view", "file_write_progressbar", "record_dot", "record_countdown", "delay_textview").none { driver.view<View>(it).isShown })
        // getGlobalVisibleRect returns true only when some part of the view lies on screen.
        assertTrue(driver.view<TextView>("no_headphones_textview").run { text.isNotEmpty() && getGlobalVisibleRect(Rect()) })
        val switchTop = driver.view<View>("switch_camera_btn").top
        // Two taps switch the camera away and back, and the button's top is compared after each
        // tap.
        repeat(2) { driver.click("switch_camera_btn"); assertEquals(switchTop, driver.view<View>("switch_camera_btn").top) }
        driver.click("prompter_btn")
        driver.click("prompter_edittext")
        assertTrue(driver.view<EditText>("prompter_edittext").hasFocus())
    }

    @Test fun takeIsRecordedAndOpensTheEditor(): Unit = with(steps) {
        keakIt(catalog())
        recordTake(1500)
        assertTrue(top is StudioEditVideoFragment)
        // recordTake(1500) advances the main looper's clock by 1.5 s and taps again unless the
        // editor has already opened.
        assertTrue(FSManager.getKeakVideoFile().length() > 0)
        // the voice got the silence it lacked at its start, and the editor plays the beat with the same lead-in
        assertTrue(FSManager.getSilencedBeatFile(FSManager.getBeatsFolder().list()!!.single())!!.length() > 0)
    }

    @Test fun takeOverACustomBeatEndsAtTheBeatsEnd(): Unit = with(steps) {
        signedUp()
        driver.click("menuStudioIconView")
        clickCard(R.string.studio_intro_title_freestyle)
        driver.click("catalog_custom_beat")
        // A 2 s, 440 Hz mp3 made with ffmpeg, handed to the app's picker through its FileProvider.
        pick(media("custom.mp3", "-i", "sine=frequency=440:duration=2", "-b:a", "32k"))
        // The recorder opens only after the picked file is handled in the background, so the test
        // polls for up to 30 s of wall-clock time.
        var end = System.currentTimeMillis() + 30000
        while (top !is StudioRecordFragment2 && System.currentTimeMillis() < end) driver.settle(quietMs = 100)
        driver.click("record_button")
        // no second tap: the countdown runs out at the beat's 2 s and the editor opens
        end = System.currentTimeMillis() + 30000
        // The same 30 s poll, here waiting for the take to end on its own at the beat's end.
        while (top !is StudioEditVideoFragment && System.currentTimeMillis() < end) driver.settle(quietMs = 100)
        assertTrue(top is StudioEditVideoFragment)
        // the take lasts as long as the beat's countdown
        assertEquals(2000.0, MediaReader.durationMs(FSManager.getKeakVideoFile().path)!!.toDouble(), 100.0)
    }

    @Test fun keakIsPublishedThroughTheUploadJob(): Unit = with(steps) {
        toPublishForm()
        type("titleFormFieldPublishStudio", "First take")
        type("messageFormFieldPublishStudio", "On my own beat #night")
        driver.click("publishStudio")
        // Runs each pending JobScheduler job on a fresh UploadJobService and waits for it to
        // finish, so the keak exists before the GET.
        runUploadJobs()
        // items[0] is read as the new keak, since this test's account has published only this one.
        val keak = JsonParser.parseString(call("GET", "v1/content/users/" + PrefsManager.getTalrevanUserId())).asJsonObject["items"].asJsonArray[0]
            .asJsonObject["content"].asJsonObject
        assertEquals("First take", keak["title"].asString)
        // A path starting with "http" is used as it is; a non-empty body means the video file is
        // served.
        assertTrue(call("GET", keak["mp4VideoUrl"].asString).isNotEmpty())
    }

    @Test fun beatIsUploadedWithCoverAndGenres(): Unit = with(steps) {
        beatUploadForm()
        driver.click("coverTalrevanSquareThumbnailBeatUpload")
        pick(png())
        driver.click("beatUploadGenresEditText")
        driver.clickText("Trap")
        type("beatUploadTitleEditText", "Cold streets")
        type("beatUploadBpmEditText", "95")
        driver.click("publishButtonBeatUpload")
        // Confirms the PopupTwoButton dialog that publishing opens.
        driver.click((driver.dialog() as PopupTwoButton).requireView().findViewById<View>(R.id.buttonPopupTwoButton))
        // No upload jobs are run here, so the beatmaker search is polled for up to 20 s until the
        // title shows up.
        val end = System.currentTimeMillis() + 20000
        var beats = ""
        while (System.currentTimeMillis() < end && !beats.contains("Cold streets")) {
            driver.settle(quietMs = 200); beats = call("GET", "v2/beats/search?beatmakerId=" + PrefsManager.getTalrevanUserId())
        }
        val beat = JsonParser.parseString(beats).asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals("Cold streets", beat["title"].asString)
        assertEquals("Trap", beat["genres"].asJsonArray[0].asString) // by name, as the beat page shows it
        assertTrue(beat.has("pictureUrl"))
    }

    @Test fun clipIsUploadedThroughTheUploadJob(): Unit = with(steps) {
        signedUp()
        // 31 frames at 1 fps on a 64x64 canvas give a 31 s clip.
        val video = media("clip.mp4", "-i", "color=c=blue:s=64x64:r=1:d=31", "-pix_fmt", "yuv420p") // a clip lasts 30 s at least
        // Opens the project card through its secondary button, accepts the PopupToggle conditions
        // and picks the clip.
        uploadFromCard(R.string.studio_intro_title_project, video, R.id.studioCardSecondaryButton)
        // the privacy row spans the form, its label clear of its value
        val privacy = driver.view<View>("privacyStatusUploadClip")
        assertEquals(driver.view<View>("scroll_view").width, privacy.width)
        // The label must end before the value starts.
        assertTrue(privacy.findViewById<View>(R.id.primaryTextView).right < privacy.findViewById<View>(R.id.secondaryTextView).left)
        type("uploadClipTitleEditText", "Blue clip")
        type("uploadClipMessageEditText", "Imported #clip")
        driver.click("publishUploadClip")
        runUploadJobs()
        val clip = JsonParser.parseString(call("GET", "v1/content/users/" + PrefsManager.getTalrevanUserId())).asJsonObject["items"].asJsonArray[0]
            .asJsonObject["content"].asJsonObject
        assertEquals("Blue clip", clip["title"].asString)
    }

    @Test fun prompterTapDuringATakeHidesAndShowsItsText(): Unit = with(steps) {
        keakIt(catalog())
        driver.click("prompter_btn")
        type("prompter_edittext", "My lines")
        // The take starts with the prompter already filled, so its scroll view shows during
        // recording.
        driver.click("record_button")
        assertTrue(driver.view<View>("prompter_scrollview").isShown)
        driver.click("prompter_btn")
        assertFalse(driver.view<View>("prompter_scrollview").isShown)
        driver.click("prompter_btn")
        assertTrue(driver.view<View>("prompter_scrollview").isShown)
        // Advances the main looper's clock by 1.5 s so the take has some length before the second
        // tap ends it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        driver.click("record_button")
        // Lets the take end and the next screen settle; no state is checked afterwards.
        driver.settle(quietMs = 2000)
    }

    @Test fun beatmakerSearchShowsItsFindsAfterASearchWithNone(): Unit = with(steps) {
        // "sbm" plus the nanoTime in base 36 gives a name that differs on each run, so only this
        // run's user can match it.
        val name = "sbm" + System.nanoTime().toString(36)
        com.talrevan.ui.arena.StandInUser(name).beat("Made by $name")
        catalog()
        driver.clickText("Beatmakers")
        val page = (top as com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersFragment).requireView()
        driver.click(page.findViewById<View>(R.id.navigationBar).findViewById<View>(R.id.rightIconView))
        driver.type("searchEditText", "Nobody by that name")
        driver.enter("searchEditText")
        val list = page.findViewById<RecyclerView>(R.id.beatmaker_search_list)
        // A search with no result hides the list itself.
        assertFalse(list.isShown)
        driver.type("searchEditText", name)
        driver.enter("searchEditText")
        assertTrue(list.isShown)
        assertTrue(find<TextView>(list) { it is TextView && it.text == name } != null)
    }

    companion object {
        /**
         * Runs before any test of the class; StudioSteps.call also goes through
         * AppDriver.backend() for its base URL.
         */
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
