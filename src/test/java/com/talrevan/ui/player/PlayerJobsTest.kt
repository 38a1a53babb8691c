package com.talrevan.ui.player

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.ui.profile.Jobs
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player: a track tapped on my profile plays in the main screen's player, through the app's player service. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    private val driver = AppDriver()
    private val j = Jobs(driver)

    @Test fun tappingATrackPlaysItInThePlayer() {
        j.signUp()
        j.beat(j.myToken(), "Night drive", single = true)
        driver.click("menuProfileIconView")
        fun row(v: View): View? = if (v is TalrevanCellBeatDefault && j.texts(v).contains("Night drive")) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        row(driver.view("profile_tracks_recycler_view"))!!.findViewById<View>(R.id.beatCover).performClick()
        driver.settle()
        assertTrue(j.shows(j.frag<PlayerFragment>(), "Night drive"))
        // the player service plays it: its notification shows the track
        val titles = shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        assertTrue(titles.toString(), "Night drive" in titles)
    }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
