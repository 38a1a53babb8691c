package com.talrevan.ui.battle

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.ui.MainActivity
import com.talrevan.ui.battlepending.BattlePendingActivity
import com.talrevan.ui.content.ContentFragment
import com.talrevan.ui.feed.Api
import com.talrevan.ui.feed.allFragments
import com.talrevan.ui.feed.click
import com.talrevan.ui.feed.clickText
import com.talrevan.ui.studio.NewStudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Battles: the vote and its countdown, an invitation accepted or refused. */
@RunWith(RobolectricTestRunner::class)
class BattleJobsTest {
    private val driver = AppDriver()

    /** The app's account registered as [name]; given a phone number too when [phone] (as verifying one does). */
    private fun registered(name: String, phone: Boolean = true) {
        driver.launch()
        repeat(2) { driver.click("onboardingNextButton") } // Start shows on the last slide
        driver.click("onboardingStartButton")
        Api.registerApp(name)
        // The last seven digits of System.nanoTime() make the phone number differ from one
        // registration to the next.
        if (phone) Api.call("PUT", "v1/account/identityType", """{"identityType":"phoneNumber","phoneNumber":"+3361${System.nanoTime().toString().takeLast(7)}"}""")
        // The app is launched again once the account has changed.
        driver.launch()
    }

    /**
     * The intent keeps the battle link as its data and drops the open_notifs extra that
     * createOpenNotifsIntent adds.
     */
    private fun openBattle(id: String) =
        driver.open(MainActivity.createOpenNotifsIntent(driver.app).setData(Uri.parse("https://www.app.example/battle/$id")).also { it.removeExtra("MainActivity.extra.open_notifs") })

    /** A battle [creator] started against [opponent]'s user id; answered (live) when [answer] holds the opponent's token. */
    private fun battle(creator: String, opponent: String, answer: String? = null): String {
        // The creator uploads a media file and challenges the one opponent id; the backend's
        // battleId is returned.
        val id = Api.call("POST", "v1/battles", """{"targetUserIds":["$opponent"],"mediaId":"${Api.media(creator)}","title":"clash"}""", creator)!!["battleId"].asString
        // With no answer token the battle stays an open invitation, which the pending-battle tests
        // need.
        answer?.let { Api.call("PUT", "v1/battles/$id", """{"mediaId":"${Api.media(it)}"}""", it) }
        return id
    }

    @Test fun voteForTheOpponentWhileTheCountdownRuns() {
        val (red, _) = Api.user("redcorner")
        val (blue, blueId) = Api.user("bluecorner")
        val id = battle(red, blueId, blue)
        registered("voter")
        openBattle(id)
        // single() throws when no ContentFragment, or more than one, is attached.
        val view = (driver.activity as MainActivity).allFragments().filterIsInstance<ContentFragment>().single().requireView()
        val time = view.findViewById<TextView>(R.id.battle_time).text.toString()
        // The countdown text is read, then read again after 1200 quiet milliseconds, and the two
        // must differ.
        driver.settle(quietMs = 1200)
        assertNotEquals(time, view.findViewById<TextView>(R.id.battle_time).text.toString())
        driver.click(view, "overlayVideoVote")
        driver.clickText("bluecorner")
        // The test expects exactly one vote for the participant at index 1 of the battle's
        // participants.
        assertEquals(1, Api.call("GET", "v1/battles/$id/votes/${Api.call("GET", "v2/battles/$id")!!["content"].asJsonObject["participants"].asJsonArray[1].asJsonObject["id"].asString}")!!["items"].asJsonArray.size())
    }

    @Test fun aVoteWithoutAPhoneNumberAsksForOne() {
        val (red, _) = Api.user("redphone")
        val (blue, blueId) = Api.user("bluephone")
        val id = battle(red, blueId, blue)
        registered("nophone", phone = false)
        openBattle(id)
        driver.click((driver.activity as MainActivity).allFragments().filterIsInstance<ContentFragment>().single().requireView(), "overlayVideoVote")
        driver.clickText("redphone")
        // The last DialogFragment that is still showing is the popup on top.
        val popup = (driver.activity as MainActivity).allFragments().filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }
        assertTrue(texts(popup.dialog!!.window!!.decorView).contains(driver.app.getString(R.string.battle_vote_need_verify_dialog_title)))
        // A participant without voteCount counts as 0, so a sum of 0 means no vote was recorded.
        assertEquals(0, Api.call("GET", "v2/battles/$id")!!["content"].asJsonObject["participants"].asJsonArray.sumOf { it.asJsonObject["voteCount"]?.asInt ?: 0 })
    }

    @Test fun invitationAcceptedOpensTheStudio() {
        val (challenger, _) = Api.user("challenger")
        registered("invited")
        // The opponent is the app's own user id, which exists only after registered.
        val id = battle(challenger, PrefsManager.getTalrevanUserId())
        driver.open(BattlePendingActivity.createIntent(driver.app, id))
        assertTrue(driver.view<TextView>("battle_pending_countdown").text.isNotEmpty())
        // click returns the activity that the tap brings to the front.
        assertTrue(driver.click("pending_battle_accept") is NewStudioActivity)
    }

    @Test fun invitationRefusedIsDeclined() {
        val (challenger, _) = Api.user("challenger2")
        registered("refuser")
        val id = battle(challenger, PrefsManager.getTalrevanUserId())
        driver.open(BattlePendingActivity.createIntent(driver.app, id))
        driver.click("pending_battle_refuse")
        driver.clickText(driver.activity.getString(R.string.common_yes))
        // The refusal counts only after its confirmation dialog is answered yes.
        assertEquals("declined", Api.call("GET", "v2/battles/$id")!!["content"].asJsonObject["state"].asString)
    }

    /**
     * This walks the view tree depth first and collects every TextView's text; any other leaf adds
     * nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
