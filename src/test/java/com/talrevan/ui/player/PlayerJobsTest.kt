package com.talrevan.ui.player

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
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
import org.robolectric.RobolectricTestRunner

/** The player: a track tapped on my profile plays in the player, whose collapsed and expanded views (its swiped covers too) work it. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    private val driver = AppDriver()
    private val j = Jobs(driver)

    @Test fun aTrackFromMyProfilePlaysAndThePlayerGoesNextAndBackLikesAddsAndShares() {
        j.signUp()
        for (n in 1..3) j.beat(j.myToken(), "Tune $n", single = true)
        driver.click("menuProfileIconView")
        j.seeAll(j.frag<MyProfileFragment>(), R.id.tv_label_my_tracks_profile)
        j.tap(j.frag<BeatsProfileFragment>().requireView(), "Tune 2") // the middle one: "next" has one after it
        val player = boundPlayer()
        assertEquals(3, player.mediaItemCount)
        assertTrue(player.playWhenReady)

        // the collapsed bar: next
        val bar = j.frag<PlayerFragment>().requireView()
        val playing = player.currentMediaItemIndex
        driver.click(bar.findViewById<View>(R.id.nextButton))
        assertEquals(playing + 1, player.currentMediaItemIndex)

        // the expanded player: its covers swiped back to the previous track, like, add to playlist, share
        val fragment = j.frag<PlayerFragment>()
        driver.click(bar.findViewById<View>(R.id.layout_player_collapsed))
        assertTrue(fragment.isExpanded)
        val swipedAt = SystemClock.uptimeMillis()
        driver.swipe("viewpagerBeatPlayer", "right")
        assertEquals(playing, player.currentMediaItemIndex)
        // from its start (no further in than the phone's time since the swipe), and it stays on it
        val position = player.currentPosition
        assertTrue(position <= SystemClock.uptimeMillis() - swipedAt)
        val finger = 48 * bar.resources.displayMetrics.density // each button takes a finger
        assertTrue(listOf("validButtonBeatPlayer", "addToPlaylistButtonBeatPlayer", "shareButtonBeatPlayer").map { driver.view<View>(it) }.all { it.width >= finger && it.height >= finger })
        val liked = ListMediaHolder.mediaList[player.currentMediaItemIndex].provideId()
        driver.click("validButtonBeatPlayer")
        assertEquals(playing, player.currentMediaItemIndex)
        assertTrue(player.currentPosition > position)
        assertTrue(j.call("GET", "v2/beats/$liked", j.myToken())["liked"].asBoolean)
        driver.click("shareButtonBeatPlayer")
        assertTrue(j.shows(j.dialog(), j.string(R.string.share_on_talrevan_action_menu)))
        driver.back()
        driver.click("addToPlaylistButtonBeatPlayer")
        assertTrue(j.frag<AddContentToPlaylistFragment>().isVisible)
    }

    /** The player service's ExoPlayer, as a client bound to the running service sees it. */
    private fun boundPlayer(): ExoPlayer {
        var player: ExoPlayer? = null
        driver.app.bindService(Intent(driver.app, PlayerService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) { player = (binder as PlayerServiceBinder).exoPlayerInstance }
            override fun onServiceDisconnected(name: ComponentName) {}
        }, 0)
        driver.settle()
        return player!!
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
