/*
 * Fetches day-by-day statistics for a type and id from a start date. The request is passed through
 * TalrevanApiHelper.call and returned as a Maybe.
 */
package com.talrevan.datamanagers

import android.content.Context
import com.talrevan.models.stats.DayByDayStats
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Maybe
import javax.inject.Inject

class StatsManager @Inject constructor(
    private val context: Context,
    private val talrevanApiHelper: TalrevanApiHelper,
    private val talrevanService: TalrevanService
) {
    /**
     * The parameters are reordered for the service call, which takes type, id, then startDate.
     */
    fun getStats(startDate: String, type: String, id: String): Maybe<List<DayByDayStats>> {
        return talrevanApiHelper.call(talrevanService.getDayByDayStats(type, id, startDate))
    }
}
