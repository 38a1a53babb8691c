package com.talrevan.ui.studio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrevan.app.AppDriver
import com.talrevan.app.R
import com.talrevan.datamanagers.FSManager
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.ui.studio.publish.StudioPublishFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** The studio's edit screen: a video filter, a voice effect and the volumes shape the published keak. */
@RunWith(RobolectricTestRunner::class)
class StudioEditJobsTest {
    private val driver = AppDriver()
    private val steps = StudioSteps(driver)

    /** From the start to the editor: a take on an own beat, sung into a plugged headset (a 3 kHz tone as the microphone's take). */
    private fun StudioSteps.editor() {
        val catalog = catalog()
        shadowOf(driver.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()))
        System.setProperty("talrevan.mic.take", media("take.wav", "-i", "sine=frequency=3000:sample_rate=48000:duration=5", "-c:a", "pcm_s16le").path)
        keakIt(catalog)
        recordTake(1500)
        // the phone's battery and free space pass the studio's checks: no warning pops over the editor
        val warnings = listOf(R.string.battery_low_warning_title, R.string.alert_low_diskspace_title).map { driver.app.getString(it) }
        assertTrue(ShadowDialog.getShownDialogs().none { d -> d.isShowing && find<TextView>(d.window!!.decorView) { it is TextView && it.text.toString() in warnings } != null })
    }

    /** Opens a panel of the editor and taps the row of its list that shows this name. */
    private fun StudioSteps.pick(panel: String, list: String, name: String) {
        driver.click(panel)
        driver.settle(quietMs = 500)
        driver.click(find<TextView>(driver.view<RecyclerView>(list)) { it is TextView && it.text.toString() == name }!!.parent as View)
    }

    /** Slides the seek bar of the volume [view] with a finger past its end that faces [beyond] (a view above or below it). */
    private fun StudioSteps.volume(view: String, beyond: String) = driver.drag(find<SeekBar>(driver.view(view)) { it is SeekBar }!!, driver.view(beyond))

    /** The video the editor handed to the publish form. */
    private var edited: String? = null

    /** Next, then the publish form with this title; returns the keak as the backend keeps it. */
    private fun StudioSteps.published(title: String): JsonObject {
        driver.click("edit_video_next")
        driver.settle(quietMs = 2000)
        edited = (top as StudioPublishFragment).requireArguments().getString("arg_video_file_path")
        type("titleFormFieldPublishStudio", title)
        type("messageFormFieldPublishStudio", "Edited #take")
        driver.click("publishStudio")
        runUploadJobs()
        return JsonParser.parseString(call("GET", "v1/content/users/" + PrefsManager.getTalrevanUserId())).asJsonObject["items"].asJsonArray
            .map { it.asJsonObject["content"].asJsonObject }.single { it["title"].asString == title }
    }

    /** The published video's sound, mono at 16 kHz, from -1 to 1. */
    private fun sound(keak: JsonObject): FloatArray {
        val video = File.createTempFile("published", ".mp4").apply { writeBytes(URL(keak["mp4VideoUrl"].asString).readBytes()) }
        val pcm = ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", video.path, "-ac", "1", "-ar", "16000", "-f", "s16le", "-").start().inputStream.readBytes()
        val shorts = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return FloatArray(shorts.remaining()) { shorts.get(it) / 32768f }
    }

    /** The amplitude of the tone at this frequency (Goertzel). */
    private fun FloatArray.tone(hz: Double): Double {
        val w = 2 * PI * hz / 16000; var s1 = 0.0; var s2 = 0.0
        for (x in this) { val s = x + 2 * cos(w) * s1 - s2; s2 = s1; s1 = s }
        return 2 * sqrt(s1 * s1 + s2 * s2 - 2 * cos(w) * s1 * s2) / size
    }

    @Test fun videoFilterMakesTheVideoThatIsPublished(): Unit = with(steps) {
        editor()
        pick("edit_video_filter", "edit_video_filter_list", "Compton")
        val keak = published("Filtered take")
        assertEquals(FSManager.getFilteredVideoFile().path, edited)
        assertEquals("Compton", keak["videoEffectId"].asString)
        assertTrue(URL(keak["mp4VideoUrl"].asString).readBytes().isNotEmpty())
    }

    @Test fun voiceEffectIsMixedIntoThePublishedSound(): Unit = with(steps) {
        editor()
        pick("edit_video_sound_effect", "edit_sound_effect_list", driver.app.getString(com.talrevan.app.R.string.audio_effect_komputr))
        val keak = published("Robot take")
        assertEquals("5", keak["audioEffectId"].asString)
        // The ring modulation (60 Hz) moves the 3 kHz voice to 2940 and 3060 Hz.
        val sound = sound(keak)
        assertTrue(sound.tone(2940.0) > 0.01 && sound.tone(2940.0) > 5 * sound.tone(3000.0))
    }

    @Test fun volumesSetTheMix(): Unit = with(steps) {
        editor()
        driver.click("edit_video_volumes")
        volume("edit_voice_volume_view", "edit_video_next") // down to the bottom: 0 %
        volume("edit_beat_volume_view", "edit_video_volumes") // up to the top: 100 %
        val sound = sound(published("Beat only take"))
        // No voice left, and the beat (a tone of 1/8, 0.09 once made stereo and mono again) at twice its gain.
        assertTrue(sound.tone(3000.0) < 0.005)
        assertTrue(sound.maxOf { Math.abs(it) } > 0.14f)
    }

    @After fun noTake() { System.clearProperty("talrevan.mic.take") }

    companion object {
        @BeforeClass @JvmStatic fun backend() { AppDriver.backend() }
    }
}
