/*
 * Registers a 5000 ms clip with Robolectric's ShadowMediaPlayer, then takes
 * TalrevanScalableVideoView through its data source, scaling, asynchronous preparation, playback
 * and release. The prepare callback marks the view ready and starts the player, and it only runs
 * once the main looper is idled.
 */
package com.talrevan.ui

import android.app.Application
import android.os.Looper
import com.yqritc.scalablevideoview.ScalableType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalrevanScalableVideoViewTest {
    @Test
    fun preparedVideoPlaysAndReleaseDropsThePlayer() {
        val path = "/sdcard/clip.mp4"
        // MediaInfo(5000, 0) gives a duration of 5000 ms and a preparation delay of 0 ms, so one
        // idle of the looper completes prepareAsync.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(5000, 0))
        val view = TalrevanScalableVideoView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        assertFalse(view.isPlaying)

        view.setDataSource(path)
        view.setScalableType(ScalableType.CENTER_CROP)
        view.prepareAsync { player ->
            view.setIsReady(true)
            player.start()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.isReady)
        assertTrue(view.isPlaying)
        assertEquals(5000, view.duration)

        // After release the view is expected to report neither ready nor playing; the second
        // release must not throw.
        view.release()
        assertFalse(view.isReady)
        assertFalse(view.isPlaying)
        view.release()
    }
}
