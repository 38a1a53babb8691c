package com.talrevan.ui.livestream

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dorsara.libstream.StreamerGL

/**
 * Adapts the video bit rate to what the connection carries: every few seconds it compares the
 * bytes sent with what the current bit rate should have sent, lowers the rate by a quarter when
 * under 80 % got through (never below a quarter of the full rate) and raises it back step by step
 * otherwise.
 */
class StreamConditionerBase private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var streamer: StreamerGL? = null
    private var connectionId = -1
    private var fullBitRate = 0
    private var bitRate = 0
    private var prevTime = 0L
    private var prevBytes = 0L

    private val check = object : Runnable {
        override fun run() {
            val s = streamer ?: return
            if (connectionId != -1) {
                val now = SystemClock.elapsedRealtime()
                val bytes = s.getBytesSent(connectionId)
                val expected = bitRate.toLong() / 8 * (now - prevTime) / 1000
                val newBitRate = if (expected > 0 && bytes - prevBytes < expected * 8 / 10) {
                    maxOf(fullBitRate / 4, bitRate * 3 / 4)
                } else {
                    minOf(fullBitRate, bitRate + fullBitRate / 8)
                }
                if (newBitRate != bitRate) {
                    bitRate = newBitRate
                    s.changeBitRate(bitRate)
                }
                prevTime = now
                prevBytes = bytes
            }
            handler.postDelayed(this, CHECK_INTERVAL_MS)
        }
    }

    fun start(streamer: StreamerGL?, bitRate: Int, connectionId: Int) {
        stop()
        this.streamer = streamer ?: return
        fullBitRate = bitRate
        this.bitRate = bitRate
        streamer.changeBitRate(bitRate)
        setConnection(connectionId)
        handler.postDelayed(check, CHECK_INTERVAL_MS)
    }

    fun setConnection(connectionId: Int) {
        this.connectionId = connectionId
        prevTime = SystemClock.elapsedRealtime()
        prevBytes = if (connectionId != -1) streamer?.getBytesSent(connectionId) ?: 0L else 0L
    }

    fun removeConnection() {
        connectionId = -1
    }

    fun stop() {
        handler.removeCallbacks(check)
        streamer = null
        connectionId = -1
    }

    companion object {
        private const val CHECK_INTERVAL_MS = 2000L

        @Suppress("UNUSED_PARAMETER")
        fun newInstance(context: Context) = StreamConditionerBase()
    }
}
