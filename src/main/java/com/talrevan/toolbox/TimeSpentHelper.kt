/*
 * Accumulates wall-clock time for each pair of event name and key in a Guava table. startTimer
 * marks a start, stopTimer adds the time since that mark to a running total, and finishTimer
 * returns the total in whole seconds and zeroes it. The key defaults to an empty string, which
 * gives one slot per event.
 */
package com.talrevan.toolbox

import com.google.common.collect.HashBasedTable
import com.talrevan.toolbox.logging.TalrevanLog
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimeSpentHelper @Inject constructor() {
    private val timeSpentTable: HashBasedTable<String, String, TimeSpent>

    init {
        timeSpentTable = HashBasedTable.create()
    }

    @JvmOverloads
    fun startTimer(eventName: String, key: String = "") {
        val startTime = System.currentTimeMillis()

        var timeSpent = timeSpentTable.get(eventName, key)
        if (timeSpent == null) {
            timeSpent = TimeSpent()
            timeSpentTable.put(eventName, key, timeSpent)
        }
        // A second start before a stop moves the mark, so the earlier unstopped segment is
        // dropped.
        timeSpent!!.startTime = startTime
    }

    @JvmOverloads
    fun stopTimer(eventName: String, key: String = "") {
        val stopTime = System.currentTimeMillis()
        val timeSpent = timeSpentTable.get(eventName, key)
        // A startTime of 0 marks a stopped timer, so stopping twice only logs on the second call.
        if (timeSpent != null && timeSpent!!.startTime != 0L) {
            val spent = stopTime - (timeSpent.startTime)
            if (spent > 0) {
                timeSpent.accumulatedDuration += spent
            }
            timeSpent.startTime = 0
        } else {
            TalrevanLog.addLog("Stop timer failed. Event %s doesn't start yet", eventName)
        }
    }

    @JvmOverloads
    fun finishTimer(eventName: String, key: String = ""): Long {
        val timeSpent = timeSpentTable.get(eventName, key)
        var totalSeconds: Long = 0
        if (timeSpent != null) {
            // Integer division truncates: 2999 ms yields 2, and the reset below discards the
            // leftover 999 ms.
            totalSeconds = (timeSpent.accumulatedDuration) / 1000
            // Clean out
            timeSpent.accumulatedDuration = 0
        }
        return totalSeconds
    }

    inner class TimeSpent {
        var startTime: Long = 0
        var accumulatedDuration: Long = 0
    }

    companion object
}
