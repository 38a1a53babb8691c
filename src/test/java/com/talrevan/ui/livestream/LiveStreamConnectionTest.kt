/*
 * Checks the streaming library's connection lifecycle under Robolectric with a plain Application.
 * A streamer is built from audio, video and camera configs, and SRT connections are made from URIs
 * through SettingsUtils.toSrtConfig. The listener collects connection states into states.
 * Callbacks post to the main looper, so the test idles it before reading states, and moves
 * ShadowSystemClock to check bytes sent against the bit rates.
 */
package com.talrevan.ui.livestream

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dorsara.libstream.AudioConfig
import com.dorsara.libstream.CameraConfig
import com.dorsara.libstream.Streamer
import com.dorsara.libstream.StreamerGLBuilder
import com.dorsara.libstream.VideoConfig
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamConnectionTest {
    private val states = mutableListOf<Streamer.CONNECTION_STATE>()

    private val listener = object : Streamer.Listener {
        // Callbacks go through this main-looper handler, so they arrive only when the test idles
        // that looper.
        override val handler = Handler(Looper.getMainLooper())
        override fun onConnectionStateChanged(connectionId: Int, state: Streamer.CONNECTION_STATE, status: Streamer.STATUS, info: JSONObject) {
            states += state
        }
        override fun onVideoCaptureStateChanged(state: Streamer.CAPTURE_STATE) {}
        override fun onAudioCaptureStateChanged(state: Streamer.CAPTURE_STATE) {}
        override fun onSnapshotStateChanged(state: Streamer.RECORD_STATE, uri: Uri, method: Streamer.SAVE_METHOD) {}
    }

    @Test
    fun srtUrlFromSettingsConnectsRecordsAndCountsBytes() {
        val builder = StreamerGLBuilder()
        builder.setContext(RuntimeEnvironment.getApplication())
        builder.setListener(listener)
        builder.setAudioConfig(AudioConfig().apply { bitRate = 128000 })
        builder.setVideoConfig(VideoConfig())
        builder.addCamera(CameraConfig().apply { cameraId = "0"; videoSize = Streamer.Size(1280, 720) })
        val streamer = builder.build()!!

        // A URL without a port gives no connection.
        assertEquals(-1, streamer.createConnection(SettingsUtils.toSrtConfig(Uri.parse("srt://localhost"))))

        val id = streamer.createConnection(SettingsUtils.toSrtConfig(Uri.parse("srt://localhost:9000")))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly CONNECTED then RECORD, so the failed port-less attempt added no state.
        assertEquals(listOf(Streamer.CONNECTION_STATE.CONNECTED, Streamer.CONNECTION_STATE.RECORD), states)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        streamer.changeBitRate(1000000)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Bytes are bit rate over 8 per second: two seconds at 128000 + 2000000 bit/s give 266000
        // x 2 = 532000, then one second at 128000 + 1000000 gives 141000, 673000 in all.
        assertEquals((128000L + 2000000) / 8 * 2 + (128000L + 1000000) / 8, streamer.getBytesSent(id))

        streamer.releaseConnection(id)
        shadowOf(Looper.getMainLooper()).idle()
        // Releasing the connection and idling delivers DISCONNECTED as the last state.
        assertEquals(Streamer.CONNECTION_STATE.DISCONNECTED, states.last())
    }
}
