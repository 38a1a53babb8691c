/*
 * Loads day-by-day counts for one piece of content and turns them into chart entries for the view.
 * Call setTargetContent before loadStats, because both ids are lateinit and reading them unset
 * throws. Each reload disposes the previous request, so only the newest result reaches the view. A
 * success records the requested date as shownDate, and a failure rolls currentDate back to it.
 */
package com.talrevan.ui.stats

import com.github.mikephil.charting.data.Entry
import com.talrevan.datamanagers.StatsManager
import com.talrevan.models.stats.DayByDayStats
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class StatsPresenter @Inject constructor(
    private val statsManager: StatsManager
) : BasePresenter<StatsMvpView>() {

    private var currentDate: DateTime = DateTime().minusDays(30)
    /**
     * The period the chart shows. A failed load goes back to it.
     */
    private var shownDate: DateTime = currentDate
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    private lateinit var contentType: String
    private lateinit var contentId: String
    private var statsDisposable: Disposable? = null

    fun loadStats() {
        mvpView?.showLoader(true)
        val dateAsString = getCurrentDateAsString()

        statsDisposable?.dispose()
        compositeDisposable.add(
            statsManager.getStats(dateAsString, contentType, contentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    shownDate = currentDate
                    mvpView?.showLoader(false)
                    prepareChartDatas(it)
                }, {
                    TalrevanLog.addLog(it)
                    currentDate = shownDate
                    mvpView?.showLoader(false)
                }).also { statsDisposable = it }
        )
    }

    fun setTargetContent(contentType: String, contentId: String) {
        this.contentType = contentType
        this.contentId = contentId
    }

    /**
     * A positive shift moves the period earlier: shift 7 turns 30 days ago into 37 days ago. A
     * negative shift moves it later.
     */
    fun changePeriod(shift: Int) {
        currentDate = currentDate.minusDays(shift)
        loadStats()
    }

    fun getCurrentDateAsString(): String {
        return currentDate.toString(dateFormatter)
    }

    fun prepareChartDatas(data: List<DayByDayStats>) {
        val entryList: ArrayList<Entry> = arrayListOf()
        // Because this starts at 0, an empty list or one with no positive counts gives an axis
        // maximum of 0.
        var maxValueForAxis = 0
        data.forEach {
            // The x value is a gap in milliseconds, not a day count. currentDate keeps the time of
            // day while a parsed day starts at midnight, so a day one calendar day later gives
            // less than 86,400,000.
            val elapsedDays = (dateFormatter.parseDateTime(it.day).millis - currentDate.millis)
            entryList.add(Entry(elapsedDays.toFloat(), it.count.toFloat()))
            if (it.count > maxValueForAxis) {
                maxValueForAxis = it.count
            }
        }

        mvpView?.showStats(entryList, maxValueForAxis)
    }

}
