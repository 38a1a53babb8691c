package com.talrevan.ui.widgets

/**
 * Receives the latency in whole milliseconds, as shown by TalrevanLatencyView.
 */
interface LatencyListener {
    fun onLatencyChanged(latency: Int)
}
