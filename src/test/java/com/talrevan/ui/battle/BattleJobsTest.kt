package com.talrevan.ui.battle

import android.net.Uri
import android.widget.TextView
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

    private fun registered(name: String) {
        driver.launch()
        driver.click("onboardingStartButton")
        Api.registerApp(name)
        driver.launch()
    }

    /** A battle [creator] started against [opponent]'s user id; answered (live) when [answer] holds the opponent's token. */
    private fun battle(creator: String, opponent: String, answer: String? = null): String {
        val id = Api.call("POST", "v1/battles", """{"targetUserIds":["$opponent"],"mediaId":"${Api.media(creator)}","title":"clash"}""", creator)!!["battleId"].asString
        answer?.let { Api.call("PUT", "v1/battles/$id", """{"mediaId":"${Api.media(it)}"}""", it) }
        return id
    }

    @Test fun voteForTheCreatorWhileTheCountdownRuns() {
        val (red, _) = Api.user("redcorner")
        val (blue, blueId) = Api.user("bluecorner")
        val id = battle(red, blueId, blue)
        registered("voter")
        driver.open(MainActivity.createOpenNotifsIntent(driver.app).setData(Uri.parse("https://www.app.example/battle/$id")).also { it.removeExtra("MainActivity.extra.open_notifs") })
        val view = (driver.activity as MainActivity).allFragments().filterIsInstance<ContentFragment>().single().requireView()
        val time = view.findViewById<TextView>(R.id.battle_time).text.toString()
        driver.settle(quietMs = 1200)
        assertNotEquals(time, view.findViewById<TextView>(R.id.battle_time).text.toString())
        driver.click(view, "overlayVideoVote")
        driver.clickText("redcorner")
        assertEquals(1, Api.call("GET", "v1/battles/$id/votes/${Api.call("GET", "v2/battles/$id")!!["content"].asJsonObject["participants"].asJsonArray[0].asJsonObject["id"].asString}")!!["items"].asJsonArray.size())
    }

    @Test fun invitationAcceptedOpensTheStudio() {
        val (challenger, _) = Api.user("challenger")
        registered("invited")
        val id = battle(challenger, PrefsManager.getTalrevanUserId())
        driver.open(BattlePendingActivity.createIntent(driver.app, id))
        assertTrue(driver.view<TextView>("battle_pending_countdown").text.isNotEmpty())
        assertTrue(driver.click("pending_battle_accept") is NewStudioActivity)
    }

    @Test fun invitationRefusedIsDeclined() {
        val (challenger, _) = Api.user("challenger2")
        registered("refuser")
        val id = battle(challenger, PrefsManager.getTalrevanUserId())
        driver.open(BattlePendingActivity.createIntent(driver.app, id))
        driver.click("pending_battle_refuse")
        driver.clickText(driver.activity.getString(R.string.common_yes))
        assertEquals("declined", Api.call("GET", "v2/battles/$id")!!["content"].asJsonObject["state"].asString)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
