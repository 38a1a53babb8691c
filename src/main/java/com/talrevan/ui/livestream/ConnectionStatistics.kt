package com.talrevan.ui.livestream

import android.os.SystemClock
import com.dorsara.libstream.StreamerGL

/**
 * Traffic of one connection: bytes sent, and the bandwidth between the last two samples and over
 * the whole connection, in bits per second. init starts the count, update samples it.
 */
class ConnectionStatistics {
    var traffic = 0L
        private set
    var bandwidth = 0L
        private set
    var averageBandwidth = 0L
        private set
    private var startTime = 0L
    private var prevTime = 0L
    private var prevBytes = 0L

    fun init(streamer: StreamerGL, connectionId: Int) {
        startTime = SystemClock.elapsedRealtime()
        prevTime = startTime
        prevBytes = streamer.getBytesSent(connectionId)
        traffic = prevBytes
    }

    fun update(streamer: StreamerGL, connectionId: Int) {
        val now = SystemClock.elapsedRealtime()
        val bytes = streamer.getBytesSent(connectionId)
        if (now > prevTime) bandwidth = (bytes - prevBytes) * 8 * 1000 / (now - prevTime)
        if (now > startTime) averageBandwidth = bytes * 8 * 1000 / (now - startTime)
        traffic = bytes
        prevTime = now
        prevBytes = bytes
    }
}
