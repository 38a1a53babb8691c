package com.talrevan.ui.player

import android.content.Intent
import com.google.gson.Gson
import com.talrevan.app.AppDriver
import com.talrevan.models.Beat
import com.talrevan.ui.MainActivity
import com.talrevan.ui.player.service.listmedia.ListMediaHolder
import com.talrevan.ui.player.service.listmedia.PlayerService
import com.talrevan.ui.player.service.listmedia.PlayerServiceBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background player: a list plays, its notification shows the controls, and its next control moves on. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    private val driver = AppDriver()

    @Test fun backgroundPlayerPlaysAListAndItsNotificationGoesNext() {
        driver.launch()
        assertTrue(driver.click("onboardingStartButton") is MainActivity)
        val url = AppDriver.backend().baseUrl()
        val beats = (1..3).map { n -> Gson().fromJson("""{"id": "b$n", "title": "Beat $n", "pictureUrl": "${url}files/cover$n.png", "mediaUrl": "${url}files/beat$n.mp3"}""", Beat::class.java) }
        ListMediaHolder.setMedia(beats, "beats")

        // what MainActivity.onStartPlayer asks of the system: bind the service and start it with the list's context
        val intent = Intent(driver.app, PlayerService::class.java).putExtra("player_context", "beats").putExtra("start_position", 0)
        val service = Robolectric.buildService(PlayerService::class.java, intent).create()
        val player = (service.get().onBind(intent) as PlayerServiceBinder).exoPlayerInstance!!
        service.startCommand(0, 1)
        driver.settle()
        assertEquals(3, player.mediaItemCount)
        assertTrue(player.playWhenReady)

        val notification = shadowOf(service.get()).lastForegroundNotification!!
        assertEquals("Beat 1", shadowOf(notification).contentTitle)
        notification.actions.first { it.title == "Next" }.actionIntent.send()
        driver.settle()
        assertEquals(1, player.currentMediaItemIndex)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
