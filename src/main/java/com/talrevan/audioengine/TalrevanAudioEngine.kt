/*
 * Reads and writes 16-bit PCM WAV files through the companion's readWav and writeWav, and answers
 * the bridge either with a Boolean return or with bridge callbacks. mixAudioFiles and applyEffect
 * decode to samples, work on them, pass each result through clip and write a fresh WAV. record
 * only notes an uptime start; stopRecord turns the elapsed time into a frame count and fills it
 * from the WAV named by the "talrevan.mic.take" system property, resampled to sampleRate.
 * startPlayback and stopPlayback keep wall-clock time only, adding each run to playbackPositionMs
 * until cleanUpReplay zeroes it.
 */
package com.talrevan.audioengine

import android.os.SystemClock
import java.io.DataInputStream
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tanh

/**
 * The audio engine behind TalrevanAudioEngineBridge, in place of the native "TalrevanAudio-lib".
 * The file work is real: 16-bit PCM WAV files are mixed (gain and latency per input) and have voice
 * effects applied in place. The microphone and the speaker are a device, so a plain stand-in: a take
 * is read from the WAV file named by the system property "talrevan.mic.take" (silence without one)
 * for as long as the recording ran, and playback only advances time.
 */
internal class TalrevanAudioEngine(private val bridge: TalrevanAudioEngineBridge) {

    /**
     * Samples are interleaved, so frame i of channel c is at index i * channels + c.
     */
    class Wav(val rate: Int, val channels: Int, val samples: ShortArray) {
        /**
         * Integer division, so a trailing partial frame is not counted.
         */
        val frames get() = samples.size / channels
        /**
         * An index outside 0 until frames reads as silence, and a channel past the last one reads
         * the last channel, so a mono file feeds every channel of a stereo mix.
         */
        fun frame(i: Int, c: Int): Int = if (i < 0 || i >= frames) 0 else samples[i * channels + minOf(c, channels - 1)].toInt()
    }

    /**
     * Kept when init receives a rate of 0 or less.
     */
    private var sampleRate = 48000
    private var voicePath: String? = null
    private var tmpRecordingPath: String? = null
    /**
     * 0 means no recording is running; stopRecord returns at once in that state.
     */
    private var recordStart = 0L
    private var replayStart = 0L
    var voiceVolume = 1f; var beatVolume = 1f; var voiceLatency = 0; var playbackEffect = 0; var voiceFeedback = false
    var playbackPositionMs = 0L; private set
    @Volatile var interrupted = false

    fun init(rate: Int, bufferSizeFrames: Int, hasVoiceFeedback: Boolean, bundlePath: String) {
        if (rate > 0) sampleRate = rate
        voiceFeedback = hasVoiceFeedback
        voicePath = bundlePath
    }

    fun prepareRecord(path: String) { tmpRecordingPath = path }

    fun record(recordMode: Int) { recordStart = SystemClock.uptimeMillis() }

    /** Writes the take (as long as the recording ran) to the temporary path and the voice file. */
    fun stopRecord() {
        if (recordStart == 0L) return
        // Elapsed uptime in ms times frames per second; for example 2500 ms at 48000 Hz gives
        // 120000 frames.
        val frames = ((SystemClock.uptimeMillis() - recordStart) * sampleRate / 1000).toInt()
        // Cleared before any file work, so a second stopRecord, or one after a failed write, does
        // nothing.
        recordStart = 0L
        try {
            val take = System.getProperty("talrevan.mic.take")?.let { readWav(File(it)) }
            // Output frame i reads take frame i * take.rate / sampleRate, so a 44100 Hz take is
            // stretched to 48000 Hz; past the take's end, or with no property set, frame returns 0
            // and the rest is silent.
            val out = Wav(sampleRate, 1, ShortArray(frames) { (take?.frame((it.toLong() * take.rate / sampleRate).toInt(), 0) ?: 0).toShort() })
            tmpRecordingPath?.let { writeWav(File(it), out) }
            // The same mono take goes to both the temporary path and the voice path given to init.
            voicePath?.let { writeWav(File(it), out) }
        } catch (e: Exception) {
            bridge.log("record failed: $e")
            bridge.onRecordStoppedUnexpectedly(e.message)
        }
    }

    fun openBeatFile(path: String?) {
        if (path != null && File(path).canRead()) bridge.onAudioEngineRecordBeatReady() else bridge.onLoadError()
    }

    fun prepareReplay(beatPath: String?) {
        if (beatPath != null && File(beatPath).canRead()) bridge.onAudioPlayerReplayPrepared() else bridge.onLoadError()
    }

    fun prepareACapellaReplay() = bridge.onAudioPlayerReplayPrepared()

    fun cleanUpReplay() { replayStart = 0L; playbackPositionMs = 0L }

    fun startPlayback() { replayStart = System.currentTimeMillis() }

    fun stopPlayback() {
        // Adds only the time since the last startPlayback, so the position sums over several start
        // and stop pairs.
        if (replayStart != 0L) playbackPositionMs += System.currentTimeMillis() - replayStart
        replayStart = 0L
    }

    /** Applies a voice effect (SoundEffect ids) to a WAV file in place. */
    fun applyEffect(path: String, effect: Int): Boolean = try {
        // The whole file is read before writeWav replaces it, so writing over the same path is
        // allowed.
        val wav = readWav(File(path))
        val ch = wav.channels; val n = wav.frames; val s = wav.samples
        // Scaled to the range -1 to just under 1.
        val x = FloatArray(s.size) { s[it] / 32768f }
        val y = FloatArray(s.size)
        for (i in 0 until n) for (c in 0 until ch) {
            val v = x[i * ch + c]
            y[i * ch + c] = when (effect) {
                // The delay is 3/20 of a second, 7200 frames at 48000 Hz, and it adds 0.35 of the
                // already processed output, so each repeat feeds the next; frames before the first
                // delay are left unchanged.
                1 -> { val d = i - wav.rate * 3 / 20; v + if (d >= 0) 0.35f * y[d * ch + c] else 0f }  // echo
                // A ratio of 1.5 raises the pitch and 0.75 lowers it, with a window of 1/25 of a
                // second, 1920 frames at 48000 Hz.
                3, 4 -> pitch(x, i, c, ch, if (effect == 3) 1.5f else 0.75f, wav.rate / 25)           // up / down
                5 -> v * sin(2 * PI * 60 * i / wav.rate).toFloat()                                    // ring modulation
                6 -> tanh(4 * v) * 0.8f                                                               // distortion
                // Keeps the sign and takes the square root of the magnitude, which lifts quiet
                // samples more than loud ones; any effect id not listed passes through unchanged.
                7 -> (if (v < 0) -1 else 1) * sqrt(abs(v)) * 0.9f                                      // compression
                else -> v
            }
        }
        // clip bounds each scaled value, because the echo, ring and gain paths can go past full
        // scale.
        writeWav(File(path), Wav(wav.rate, ch, ShortArray(y.size) { clip(y[it] * 32768f) }))
        true
    } catch (e: Exception) {
        bridge.log("applyEffect failed: $e"); false
    }

    // Delay-line pitch shifter: two taps sweep through a window and cross-fade.
    private fun pitch(x: FloatArray, i: Int, c: Int, ch: Int, ratio: Float, window: Int): Float {
        var out = 0f
        for (k in 0..1) {
            // The fractional part of a ramp whose slope is 1 - ratio: for 0.75 it rises and the
            // delay grows, for 1.5 it falls and the delay shrinks; the two taps stay half a window
            // apart.
            val phase = ((i * (1 - ratio)) / window + k * 0.5f).let { it - kotlin.math.floor(it) }
            // The read position lags i by 0 up to one window.
            val j = i - (phase * window).toInt()
            // sin(PI * phase) is 0 where a tap's phase wraps, which hides the jump, and a tap that
            // lands before the first frame adds nothing.
            if (j in 0 until x.size / ch) out += x[j * ch + c] * sin(PI * phase).toFloat()
        }
        return out
    }

    /** Mixes two WAV files, each with its gain and with its first latency ms skipped, into outputPath. */
    fun mixAudioFiles(path1: String, path2: String, outputPath: String, volume1: Float, volume2: Float, latency1: Int, latency2: Int): Boolean = try {
        val a = readWav(File(path1)); val b = readWav(File(path2))
        // Latency in ms converted to frames at each file's own rate.
        val skipA = latency1 * a.rate / 1000; val skipB = latency2 * b.rate / 1000
        // The longer of the two remainders, with b's counted at a's rate; for example a at 48000
        // Hz with 96000 frames and 100 ms latency leaves 91200, b at 44100 Hz with 88200 frames
        // leaves 96000, so 96000 frames are written. maxOf with 0 keeps the size from going
        // negative.
        val frames = maxOf(a.frames - skipA, ((b.frames - skipB).toLong() * a.rate / b.rate).toInt(), 0)
        val ch = maxOf(a.channels, b.channels)
        val out = ShortArray(frames * ch)
        for (i in 0 until frames) for (c in 0 until ch) {
            // The output runs at a's rate, so b is read at the matching time i * b.rate / a.rate,
            // past its skipped frames.
            val j = (i.toLong() * b.rate / a.rate).toInt() + skipB
            out[i * ch + c] = clip(a.frame(i + skipA, c) * volume1 + b.frame(j, c) * volume2)
        }
        writeWav(File(outputPath), Wav(a.rate, ch, out))
        true
    } catch (e: Exception) {
        bridge.log("mixAudioFiles failed: $e"); false
    }

    companion object {
        /**
         * Bounded first, then converted, so 1.2 * 32768 gives 32767 and does not wrap around.
         */
        fun clip(v: Float): Short = v.coerceIn(-32768f, 32767f).toInt().toShort()

        fun readWav(file: File): Wav {
            DataInputStream(file.inputStream().buffered()).use { input ->
                val head = ByteArray(12); input.readFully(head)
                require(String(head, 0, 4) == "RIFF" && String(head, 8, 4) == "WAVE") { "not a WAV file: $file" }
                var rate = 0; var channels = 0; var bits = 0
                while (true) {
                    val id = ByteArray(4); input.readFully(id)
                    // Chunk sizes are little-endian, while DataInputStream reads big-endian.
                    val size = Integer.reverseBytes(input.readInt())
                    val body = ByteArray(size); input.readFully(body)
                    // Chunks of odd size are followed by a pad byte.
                    if (size % 2 == 1 && input.available() > 0) input.skipBytes(1)
                    val buf = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)
                    when (String(id)) {
                        "fmt " -> { channels = buf.getShort(2).toInt(); rate = buf.getInt(4); bits = buf.getShort(14).toInt() }
                        "data" -> {
                            // A data chunk that comes before fmt also fails here, since bits is
                            // still 0. A file with no data chunk ends in an EOFException from
                            // readFully.
                            require(bits == 16) { "only 16-bit PCM is read: $file" }
                            return Wav(rate, channels, ShortArray(size / 2).also { buf.asShortBuffer().get(it) })
                        }
                    }
                }
            }
        }

        fun writeWav(file: File, wav: Wav) {
            val data = wav.samples.size * 2
            // A 44-byte header of RIFF, fmt and data chunks, followed by the samples.
            val buf = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the
            // data.
            buf.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(wav.channels.toShort()).putInt(wav.rate).putInt(wav.rate * wav.channels * 2)
                .putShort((wav.channels * 2).toShort()).putShort(16).put("data".toByteArray()).putInt(data)
            buf.asShortBuffer().put(wav.samples)
            file.parentFile?.mkdirs()
            // Truncated before writing, so no tail of a longer old file remains after the new
            // data.
            RandomAccessFile(file, "rw").use { it.setLength(0); it.write(buf.array()) }
        }
    }
}
