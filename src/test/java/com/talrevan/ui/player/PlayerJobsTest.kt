package com.talrevan.ui.player

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.ui.player.service.listmedia.ListMediaHolder
import com.talrevan.ui.player.service.listmedia.PlayerService
import com.talrevan.ui.player.service.listmedia.PlayerServiceBinder
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.profile.Jobs
import com.talrevan.ui.profile.MyProfileFragment
import com.talrevan.ui.profile.beats.BeatsProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player: a track tapped on my profile plays in the player, whose collapsed and expanded views work it. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    private val driver = AppDriver()
    private val j = Jobs(driver)

    @Test fun aTrackFromMyProfilePlaysAndThePlayerLikesAddsSharesAndGoesNext() {
        j.signUp()
        for (n in 1..3) j.beat(j.myToken(), "Tune $n", single = true)
        driver.click("menuProfileIconView")
        j.seeAll(j.frag<MyProfileFragment>(), R.id.tv_label_my_tracks_profile)
        // the system's part: the app's bind (made by the tap) gets the service's binder, its start reaches the service
        val service = Robolectric.buildService(PlayerService::class.java).create()
        val player = (service.get().onBind(null) as PlayerServiceBinder).exoPlayerInstance!!
        shadowOf(driver.app).setComponentNameAndServiceForBindServiceForIntent(Intent(driver.app, PlayerService::class.java),
            ComponentName(driver.app, PlayerService::class.java), PlayerServiceBinder(player))

        j.tap(j.frag<BeatsProfileFragment>().requireView(), "Tune 3")
        service.withIntent(generateSequence { shadowOf(driver.app).nextStartedService }.last { it.component!!.className == PlayerService::class.java.name })
            .startCommand(0, 1)
        driver.settle()
        assertEquals(3, player.mediaItemCount)
        assertTrue(player.playWhenReady)

        // the collapsed bar: next
        val bar = j.frag<PlayerFragment>().requireView()
        driver.click(bar.findViewById<View>(R.id.nextButton))
        assertEquals(1, player.currentMediaItemIndex)

        // the expanded player: like, add to playlist, share
        val fragment = j.frag<PlayerFragment>()
        driver.click(bar.findViewById<View>(R.id.layout_player_collapsed))
        assertTrue(fragment.isExpanded)
        val liked = ListMediaHolder.mediaList[player.currentMediaItemIndex].provideId()
        driver.click("validButtonBeatPlayer")
        assertTrue(j.call("GET", "v2/beats/$liked", j.myToken())["liked"].asBoolean)
        driver.click("shareButtonBeatPlayer")
        assertTrue(j.shows(j.dialog(), j.string(R.string.share_on_talrevan_action_menu)))
        j.dialog().dismiss()
        driver.settle()
        driver.click("addToPlaylistButtonBeatPlayer")
        assertTrue(j.frag<AddContentToPlaylistFragment>().isVisible)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
