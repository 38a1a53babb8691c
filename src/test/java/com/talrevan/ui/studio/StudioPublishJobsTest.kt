/*
 * Robolectric tests of three publish paths: a battle against a chosen opponent, the answer to a
 * battle invitation, and a keak with no beat. Each test signs up through StudioSteps and sets up
 * the other side through Api or madeBeat. It then reaches the recorder and calls recordAndPublish,
 * which records 1.5 s, runs an optional editor hook, submits the publish form and runs the upload
 * jobs. Results are read back as backend JSON, through mine() or Api.call. The a cappella test
 * puts a generated wav path in the talrevan.mic.take system property, and the @After hook clears
 * it after every test.
 */
package com.talrevan.ui.studio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.keakrcomponents.listitems.people.TalrevanVPeopleItemView
import com.talrevan.keakrcomponents.navigation.searchbar.TalrevanSearchBarActive
import com.talrevan.ui.battlepending.BattlePendingActivity
import com.talrevan.ui.feed.Api
import com.talrevan.ui.studio.publish.StudioPublishFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/** The studio's other publish modes: a battle against a chosen opponent, the answer to a battle, a keak a cappella. */
@RunWith(RobolectricTestRunner::class)
class StudioPublishJobsTest {
    private val driver = AppDriver()
    private val steps = StudioSteps(driver)
    /**
     * The last six digits of nanoTime, for example 1234567890123 gives "890123", used to keep user
     * names apart between runs.
     */
    private val unique get() = System.nanoTime().toString().takeLast(6)

    /** The current user's contents (keaks and battles) as the stand-in lists them. */
    private fun StudioSteps.mine(): List<JsonObject> = JsonParser.parseString(call("GET", "v1/content/users/" + PrefsManager.getTalrevanUserId()))
        .asJsonObject["items"].asJsonArray.map { it.asJsonObject }

    /** A take of 1.5 s, [inEditor] on the editor, its Next, the publish form filled with [title], published and uploaded. */
    private fun StudioSteps.recordAndPublish(title: String, inEditor: () -> Unit = {}) {
        recordTake(1500)
        // Runs while the editor is on top, before Next leaves it.
        inEditor()
        driver.click("edit_video_next")
        driver.settle(quietMs = 2000)
        assertTrue(top is StudioPublishFragment)
        type("titleFormFieldPublishStudio", title)
        type("messageFormFieldPublishStudio", "$title #take")
        driver.click("publishStudio")
        // The keak is on the backend only after the scheduled upload jobs have run.
        runUploadJobs()
    }

    @Test fun battleIsPublishedAgainstTheChosenOpponent(): Unit = with(steps) {
        val opponent = "rival$unique"
        // The second element of the pair is the opponent's id, which is checked against the
        // battle's participants.
        val (_, opponentId) = Api.user(opponent)
        signedUp()
        madeBeat("Battle beat")
        driver.click("menuStudioIconView")
        clickCard(R.string.studio_intro_title_battle)
        driver.click(top!!.requireView().findViewById<View>(R.id.rightIconView)) // the search icon shows the search bar
        driver.view<TalrevanSearchBarActive>("searchBar").setSearchText(opponent)
        // Waits until the search results have loaded into the opponent list.
        driver.settle(quietMs = 1500)
        // The opponent's row is the people item that holds a TextView with their name.
        val row = find<View>(driver.view("opponent_list")) { it is TalrevanVPeopleItemView && find<TextView>(it) { t -> t is TextView && t.text == opponent } != null }!!
        // one row: the avatar at the start, the name beside it, the battle button at the end
        val (avatar, name, button) = listOf(R.id.avatarView, R.id.usernameTextView, R.id.actionButton).map { row.findViewById<View>(it) }
        // Horizontal order is avatar, then name, then button; the two top/bottom checks make the
        // name and the button overlap vertically.
        assertTrue(avatar.right < name.left && name.right < button.left && name.top < button.bottom && button.top < name.bottom)
        // The button ends exactly at the row's inner right edge.
        assertEquals(row.width - row.paddingRight, button.right)
        assertNotNull((avatar as ImageView).drawable) // their picture
        driver.click(button)
        keakIt(top!!.requireView().findViewById(R.id.studio_catalog_new_beats_recycler_view))
        recordAndPublish("Face off")
        // single fails unless exactly one battle is among this user's contents.
        val battle = mine().single { it["type"].asString == "battle" }["content"].asJsonObject
        assertEquals("Face off", battle["title"].asString)
        assertEquals("pending", battle["state"].asString)
        assertEquals("Battle beat", battle["beat"].asJsonObject["title"].asString)
        // The challenger comes first, then the chosen opponent.
        assertEquals(listOf(PrefsManager.getTalrevanUserId(), opponentId), battle["participants"].asJsonArray.map { it.asJsonObject["id"].asString })
    }

    @Test fun battleInvitationIsAnsweredFromTheStudio(): Unit = with(steps) {
        val (challenger, _) = Api.user("challenger$unique")
        signedUp()
        val beatId = madeBeat("Their beat")
        // The challenger opens a battle aimed at the current user on the current user's beat; the
        // response gives the battle's id.
        val id = Api.call("POST", "v1/battles", """{"targetUserIds":["${PrefsManager.getTalrevanUserId()}"],"mediaId":"${Api.media(challenger)}","title":"Come at me","beatId":"$beatId"}""", challenger)!!["battleId"].asString
        // The pending battle screen is opened straight from its intent.
        driver.open(BattlePendingActivity.createIntent(driver.app, id))
        driver.click("pending_battle_accept")
        recordAndPublish("Come at me")
        val battle = Api.call("GET", "v2/battles/$id")!!["content"].asJsonObject
        assertEquals("live", battle["state"].asString)
        // The second participant is the answering side, which is the current user.
        val answer = battle["participants"].asJsonArray[1].asJsonObject
        assertEquals(PrefsManager.getTalrevanUserId(), answer["id"].asString)
        assertEquals(beatId, answer["keak"].asJsonObject["beatId"].asString)
        assertTrue(call("GET", answer["keak"].asJsonObject["mp4VideoUrl"].asString).isNotEmpty())
    }

    @Test fun keakIsPublishedACapella(): Unit = with(steps) {
        // A 5 s, 3000 Hz, 48 kHz PCM wav whose path the property carries for the duration of this
        // test.
        System.setProperty("talrevan.mic.take", media("take.wav", "-i", "sine=frequency=3000:sample_rate=48000:duration=5", "-c:a", "pcm_s16le").path)
        signedUp()
        driver.click("menuStudioIconView")
        clickCard(R.string.studio_intro_title_freestyle)
        driver.click("catalog_acapella")
        recordAndPublish("No beat") {
            // its volumes panel offers the voice's bar only: no beat to set
            driver.click("edit_video_volumes")
            assertTrue(driver.view<View>("edit_voice_volume_view").isShown && !driver.view<View>("edit_beat_volume_view").isShown)
        }
        val keak = mine().single()["content"].asJsonObject
        assertEquals("No beat", keak["title"].asString)
        // With no beat chosen, the keak carries no beatId.
        assertFalse(keak.has("beatId"))
        // its sound is the voice the mic took (a tone at -18 dB), not silence
        val video = File.createTempFile("acapella", ".mp4").apply { writeBytes(URL(keak["mp4VideoUrl"].asString).readBytes()) }
        // volumedetect writes to stderr, which is merged into stdout so that readText captures it.
        val volume = ProcessBuilder("ffmpeg", "-nostdin", "-i", video.path, "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start().inputStream.reader().readText()
        // For example "max_volume: -18.1 dB" gives -18.1, which is above -30; on failure the whole
        // ffmpeg output is the assertion message.
        assertTrue(volume, Regex("max_volume: (\\S+) dB").find(volume)!!.groupValues[1].toDouble() > -30)
    }

    /**
     * Clears the property after every test.
     */
    @After fun noTake() { System.clearProperty("talrevan.mic.take") }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
