/*
 * Drives the audio bridge against real WAV files in a temporary folder. Each test writes
 * flat-valued 48 kHz stereo takes, runs one bridge call on them, and reads the result back to
 * check single samples.
 */
package com.talrevan.audioengine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The publish step's file work through the bridge: mixing a voice take with the beat, and a voice effect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioEngineFileWorkTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Every sample of both channels holds the same value, so any output frame can be worked out by
     * hand.
     */
    private fun wav(name: String, value: Int, frames: Int) = tmp.newFile(name).also {
        TalrevanAudioEngine.writeWav(it, TalrevanAudioEngine.Wav(48000, 2, ShortArray(frames * 2) { value.toShort() }))
    }

    @Test
    fun mixAppliesGainsLatencyAndClipping() {
        val voice = wav("voice.wav", 1000, 4800)
        val beat = wav("beat.wav", 20000, 9600)
        val out = tmp.root.resolve("mix.wav")
        // 10 ms of voice latency skips the voice's first 480 frames
        assertTrue(TalrevanAudioEngineBridge().mixAudioFiles(voice.path, beat.path, out.path, 1.5f, 0.1f, 10, 0))
        val mix = TalrevanAudioEngine.readWav(out)
        // The mix runs for the beat's 9600 frames. At frame 0, voice 1000 × 1.5 plus beat 20000 ×
        // 0.1 gives 3500.
        assertEquals(9600, mix.frames)
        assertEquals(1000 * 1.5 + 2000, mix.frame(0, 0).toDouble(), 1.0)
        // Skipping 480 frames leaves only 4320 voice frames, so frame 4400 holds the beat alone:
        // 20000 × 0.1 = 2000.
        assertEquals(2000, mix.frame(4400, 1))
        assertTrue(TalrevanAudioEngineBridge().mixAudioFiles(voice.path, beat.path, out.path, 1f, 2f, 0, 0))
        // 1000 + 20000 × 2 = 41000 is outside the 16-bit range and is clipped to 32767.
        assertEquals(32767, TalrevanAudioEngine.readWav(out).frame(0, 0))
    }

    @Test
    fun effectRewritesTheTakeInPlace() {
        val voice = wav("voice.wav", 1000, 4800)
        assertTrue(TalrevanAudioEngineBridge().applyEffect(voice.path, 0))
        // Effect 0 leaves the sample as written; effect 6 changes it but keeps the take's length.
        assertEquals(1000, TalrevanAudioEngine.readWav(voice).frame(100, 0))
        assertTrue(TalrevanAudioEngineBridge().applyEffect(voice.path, 6))
        val distorted = TalrevanAudioEngine.readWav(voice)
        assertEquals(4800, distorted.frames)
        assertNotEquals(1000, distorted.frame(100, 0))
    }
}
