// Stand-in for the streaming SDK's Streamer: the states, sizes and listener the app sees, and the connections. There is
// no SRT server here: a connection to a valid host and port goes CONNECTED then RECORD, counts what the configured bit
// rates would have sent, and ends DISCONNECTED when released; no packet leaves the machine.
// (Kotlin, because the app overrides the listener's handler as a Kotlin property.)
package com.dorsara.libstream

import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import org.json.JSONObject

open class Streamer internal constructor(
    @JvmField protected val mListener: Listener,
    @JvmField protected val mAudioConfig: AudioConfig,
    @JvmField protected var mVideoBitRate: Int,
) {
    enum class CAPTURE_STATE { STARTED, ENCODER_FAIL, FAILED }

    enum class CONNECTION_STATE { IDLE, CONNECTED, RECORD, DISCONNECTED }

    enum class STATUS { SUCCESS, AUTH_FAIL }

    enum class MODE { AUDIO_VIDEO }

    enum class RECORD_STATE { STOPPED, FAILED }

    /** How a snapshot is saved; the stand-in only hands it back. */
    enum class SAVE_METHOD

    /** How the camera picture is scaled into the video; the stand-in draws no picture. */
    enum class ScaleMode

    /** Receives raw audio in the SDK; nothing here calls it. */
    interface AudioCallback

    interface Listener {
        /** The handler every callback is posted to. */
        val handler: Handler

        fun onConnectionStateChanged(connectionId: Int, state: CONNECTION_STATE, status: STATUS, info: JSONObject)

        fun onVideoCaptureStateChanged(state: CAPTURE_STATE)

        fun onAudioCaptureStateChanged(state: CAPTURE_STATE)

        fun onSnapshotStateChanged(state: RECORD_STATE, uri: Uri, method: SAVE_METHOD)
    }

    class Size(@JvmField val width: Int, @JvmField val height: Int) {
        /** Width over height: the height-to-width ratio of the picture turned upright. */
        val ratio: Double get() = width.toDouble() / height

        val verticalRatio: Double get() = height.toDouble() / width

        override fun equals(other: Any?) = other is Size && other.width == width && other.height == height

        override fun hashCode() = width * 31 + height

        override fun toString() = "${width}x$height"
    }

    private class Connection {
        var recordSince = 0L
        var bytesBefore = 0L
    }

    private val connections = HashMap<Int, Connection>()
    private var nextConnectionId = 1

    protected fun post(callback: Runnable) {
        mListener.handler.post(callback)
    }

    /** Returns the new connection's id, or -1 when the config names no host or no valid port. */
    fun createConnection(config: SrtConfig?): Int {
        if (config == null || config.host.isNullOrEmpty() || config.port !in 1..65535) return -1
        val id = nextConnectionId++
        val connection = Connection()
        synchronized(connections) { connections[id] = connection }
        post { mListener.onConnectionStateChanged(id, CONNECTION_STATE.CONNECTED, STATUS.SUCCESS, JSONObject()) }
        post {
            synchronized(connections) {
                if (connections[id] !== connection) return@post
                connection.recordSince = SystemClock.elapsedRealtime()
            }
            mListener.onConnectionStateChanged(id, CONNECTION_STATE.RECORD, STATUS.SUCCESS, JSONObject())
        }
        return id
    }

    fun releaseConnection(connectionId: Int) {
        synchronized(connections) { connections.remove(connectionId) } ?: return
        post { mListener.onConnectionStateChanged(connectionId, CONNECTION_STATE.DISCONNECTED, STATUS.SUCCESS, JSONObject()) }
    }

    /** Bytes sent on a connection since it began recording: audio plus video bit rate over the time elapsed. */
    fun getBytesSent(connectionId: Int): Long = synchronized(connections) {
        connections[connectionId]?.let { it.bytesBefore + sentSince(it) } ?: 0L
    }

    private fun sentSince(c: Connection): Long {
        if (c.recordSince == 0L) return 0L
        val bitsPerSecond = mAudioConfig.bitRate.toLong() + mVideoBitRate
        return bitsPerSecond / 8 * (SystemClock.elapsedRealtime() - c.recordSince) / 1000
    }

    /** Sets the video bit rate; what was sent at the old rate stays counted. */
    fun changeBitRate(bitRate: Int) = synchronized(connections) {
        val now = SystemClock.elapsedRealtime()
        for (c in connections.values) {
            c.bytesBefore += sentSince(c)
            if (c.recordSince != 0L) c.recordSince = now
        }
        mVideoBitRate = bitRate
    }

    /** Ends every connection without telling the listener. */
    open fun release() {
        synchronized(connections) { connections.clear() }
    }
}
