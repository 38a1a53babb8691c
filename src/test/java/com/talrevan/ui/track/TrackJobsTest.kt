/*
 * Drives the app under Robolectric through AppDriver and StudioSteps and checks each result
 * against the backend with HTTP calls made by steps.call. Each test starts from signedUp() or
 * walks onboarding itself, creates any album it needs over the API, taps through the screens, and
 * then reads the backend or the activity state. The album and albumHolds helpers talk to the
 * backend directly, while picked and tapRow act as a person choosing a file or a row. The backend
 * is started once for the class before any test runs.
 */
package com.talrevan.ui.track

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.authen.IdentityType
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.dialog.PopupToggle
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.ui.album.add_to_album.AddTrackToAlbumActivity
import com.talrevan.ui.studio.StudioSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Tracks (singles): uploaded from the studio's track card into a chosen album, and added to an album afterwards. */
@RunWith(RobolectricTestRunner::class)
class TrackJobsTest {
    /**
     * JUnit 4 builds a fresh instance for each test method, so each test gets its own driver, and
     * steps wraps that same driver.
     */
    private val driver = AppDriver()
    private val steps = StudioSteps(driver)

    /**
     * The request body asks for a playlist with album set to true, and the new id is read from the
     * playlistId field of the JSON reply.
     */
    private fun album(title: String): String = JsonParser.parseString(steps.call("POST", "v2/playlists",
        """{"title":"$title","type":"beats","album":true}""".toByteArray())).asJsonObject["playlistId"].asString

    /**
     * This is a substring test on the raw reply, so the beat id only needs to appear somewhere in
     * the album's content.
     */
    private fun albumHolds(album: String, beat: String) = steps.call("GET", "v1/playlists/$album/content").contains(beat)

    /** Picks [file] in the system picker the app opened, as a person does. */
    private fun picked(file: java.io.File) = driver.answer(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

    /** Taps the row that shows [title] in the list [listId], once it has loaded. */
    private fun tapRow(listId: String, title: String) {
        // The settle call waits for 1000 ms of quiet before the search, so rows that load late can
        // still be found. If no row matches, the !! throws and the test fails.
        driver.settle(quietMs = 1000)
        steps.find<View>(driver.view(listId)) { it is TextView && it.text.toString() == title }!!.let {
            var row = it
            // The matching TextView may not be clickable itself, so the loop climbs to the first
            // ancestor with a click listener. If none has one, the cast of a parent that is not a
            // View throws.
            while (!row.hasOnClickListeners()) row = row.parent as View
            driver.click(row)
        }
    }

    @Test fun singleIsUploadedFromTheStudioIntoAChosenAlbum(): Unit = with(steps) {
        signedUp()
        val albumId = album("Summer tape")
        driver.click("menuStudioIconView")
        clickCard(R.string.studio_intro_title_project)
        // The project card first shows a PopupToggle. The right-hand switch is turned on before
        // confirming, and the assertion after this checks that doing so set
        // getNeverShowCopyrightPop().
        val conditions = driver.dialog() as PopupToggle
        driver.click(conditions.requireView().findViewById<View>(R.id.switchToggleRightText))
        driver.click(conditions.requireView().findViewById<View>(R.id.buttonPopupSwitch))
        assertTrue(PrefsManager.getNeverShowCopyrightPop())
        // The picker's answer is expected to open TrackUploadActivity, which the cast on the next
        // line requires.
        picked(mp3())
        val upload = driver.activity as TrackUploadActivity
        driver.click("cover_background")
        picked(png())
        driver.click("genres_edit_text")
        tapRow("genreRecyclerView", "Hip hop")
        type("title_edit_text", "Sunny single")
        // The switch inside album_toggle_item is turned on before album_edit_text is clicked, and
        // the next assertion expects that click to open the album picker.
        driver.click(driver.view<View>("album_toggle_item").findViewById<View>(R.id.switchToggle))
        driver.click("album_edit_text")
        assertTrue(driver.activity is AddTrackToAlbumActivity)
        tapRow("album_recyclerView", "Summer tape")
        driver.settle(quietMs = 1000)
        driver.click("publish_button")
        // Publishing is confirmed in a PopupTwoButton, and 1500 ms of quiet is then given to the
        // upload before the backend is queried.
        driver.click((driver.dialog() as PopupTwoButton).requireView().findViewById<View>(R.id.buttonPopupTwoButton))
        driver.settle(quietMs = 1500)
        val beats = call("GET", "v2/beats/search?singles=true&beatmakerId=" + PrefsManager.getTalrevanUserId())
        // The single() call fails unless exactly one of this user's singles has this title, so a
        // duplicate fails the test as well.
        val single = JsonParser.parseString(beats).asJsonObject["items"].asJsonArray.map { it.asJsonObject }.single { it["title"].asString == "Sunny single" }
        assertEquals("Hip hop", single["genres"].asJsonArray[0].asString)
        assertTrue(albumHolds(albumId, single["id"].asString))
        assertTrue(upload.isFinishing)
    }

    @Test fun trackCardAsksForAPhoneNumberFirst(): Unit = with(steps) {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        // The last nine digits of the clock keep each run's email and username distinct. For
        // example, a nanoTime ending in 123456789 gives trk123456789.
        val name = "trk" + System.nanoTime() % 1_000_000_000
        (driver.app as TalrevanApp).component.authenticationManager().updateIdentity(UpdateUserIdentity().apply {
            identityType = IdentityType.NATIVE; emailAddress = "$name@mail.test"; password = "secret123"; username = name
        }).blockingAwait()
        // The blockingAwait above holds the test until the identity update completes, so the
        // studio opens with the updated account.
        driver.click("menuStudioIconView")
        clickCard(R.string.studio_intro_title_project)
        val popup = driver.dialog() as PopupTwoButton
        // The popup is checked through its first non-empty TextView, which must read the
        // beat_upload_page_dialog_title string.
        assertEquals(driver.app.getString(R.string.beat_upload_page_dialog_title), find<TextView>(popup.requireView()) { it is TextView && it.text.isNotEmpty() }!!.text)
    }

    @Test fun myTrackIsAddedToMyAlbumFromMyProfile(): Unit = with(steps) {
        signedUp()
        val albumId = album("Night tape")
        // The returned track id is what albumHolds later looks for in the album's content.
        val track = madeBeat("Lonely road", single = true)
        driver.click("menuProfileIconView")
        // The row is the TalrevanCellBeatDefault holding a TextView that reads "Lonely road", so
        // the more icon and the add-to-album action are clicked inside that row only.
        val row = find<View>(driver.view("profile_tracks_recycler_view")) { it is TalrevanCellBeatDefault && find<TextView>(it) { t -> t is TextView && t.text == "Lonely road" } != null }!!
        driver.click(row.findViewById<View>(R.id.beatMoreIcon))
        driver.click(row.findViewById<View>(R.id.beatActionAddToAlbum))
        val picker = driver.activity as AddTrackToAlbumActivity
        tapRow("album_recyclerView", "Night tape")
        assertTrue(albumHolds(albumId, track))
        assertTrue(picker.isFinishing) // once its "added" feedback went by
    }

    @Test fun trackUploadStillAsksBeforeLeavingAfterTheScreenTurns(): Unit = with(steps) {
        signedUp()
        val intent = TrackUploadActivity.intentTrackUpload(driver.app, Uri.fromFile(mp3()))
        // setup() brings the activity to the resumed state, and recreate() rebuilds it as a
        // configuration change would. get() then returns the rebuilt instance, so the back press
        // reaches the activity that came back.
        val upload = Robolectric.buildActivity(TrackUploadActivity::class.java, intent).setup().recreate().get()
        driver.settle()
        upload.onBackPressed()
        driver.settle()
        assertTrue(upload.supportFragmentManager.fragments.any { it is PopupTwoButton })
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
