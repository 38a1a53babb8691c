/*
 * Keeps a livestream's planned start time in one Calendar and shows it to the view as a date
 * string and a time string. The pickers can change that time. The calendar starts at the next
 * whole hour. `init` stores the title and pushes both strings. The picker methods pass the same
 * Calendar to the view, and `updateDate` and `updateTime` change its fields and refresh the
 * matching text. `sendLiveProgram` rejects a time that is not after now; otherwise it sends the
 * title and a UTC timestamp to the manager and reports the result on the main thread.
 */
package com.talrevan.ui.livestream.program

import com.talrevan.datamanagers.LiveStreamManager
import com.talrevan.models.LivestreamCreation
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class LiveProgramPresenter @Inject constructor(
    private val liveStreamManager: LiveStreamManager) : BasePresenter<LiveProgramMvpView>() {

    /**
     * Shared mutable state for every method. The pickers receive this instance itself, not a copy
     * made here.
     */
    private val calendar = Calendar.getInstance()

    private val dateFormat = SimpleDateFormat(FormatUtils.getDatePatternForFormatter(), Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private var liveTitle : String = ""

    /**
     * Example: built at 14:37:12.480, the steps below give 14:00:00.000 and then 15:00:00.000.
     * Built at 23:10, `add` carries into the next day at 00:00.
     */
    init {
        // Reset seconds, milliseconds and minutes
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(Calendar.MINUTE, 0)

        // Set one hour later
        calendar.add(Calendar.HOUR_OF_DAY, 1)
    }

    /**
     * Needs an attached view to show the texts. With no view, only the title is stored.
     */
    fun init(liveTitle: String) {
        this.liveTitle = liveTitle

        mvpView?.let {
            val dateString = dateFormat.format(calendar.time)
            it.updateDateText(dateString)
        }
        mvpView?.let {
            val timeString = timeFormat.format(calendar.time)
            it.updateTimeText(timeString)
        }
    }
    
    fun prepareDatePicker() {
        mvpView?.displayDatePicker(calendar)
    }

    fun prepareTimePicker() {
        mvpView?.displayTimePicker(calendar)
    }

    /**
     * `Calendar.MONTH` is zero-based (January is 0), so the month must already be zero-based.
     */
    fun updateDate(year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        mvpView?.let {
            val dateString = dateFormat.format(calendar.time)
            it.updateDateText(dateString)
        }
    }

    fun updateTime(hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        mvpView?.let {
            val timeString = timeFormat.format(calendar.time)
            it.updateTimeText(timeString)
        }
    }

    fun sendLiveProgram() {
        // Joda builds the instant from the Calendar's own zone and prints it as an ISO-8601 UTC
        // string. For example, 15:00 in a UTC+2 zone becomes T13:00:00.000Z.
        val dateUTC = DateTime(calendar).toDateTime(DateTimeZone.UTC).toString()

        // Respect time rules
        val nowCal = Calendar.getInstance()
        // Only a strictly later time passes. A time equal to now is also rejected, and nothing is
        // sent.
        if (!calendar.after(nowCal)) {
            mvpView?.showDateNotInTheFutureError()
            return
        }

        // Call webservice
        mvpView?.showProgress(true)
        val livestreamCreation = LivestreamCreation(liveTitle, dateUTC)
        compositeDisposable.add(
                liveStreamManager.createLiveStream(livestreamCreation)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Both outcomes hide the progress indicator before showing their
                            // result.
                            mvpView?.showProgress(false)
                            mvpView?.showSuccessAndFinish()
                        }, {
                            // The error is logged before the view is told, so failures are
                            // recorded even with no view attached.
                            TalrevanLog.addLog(it)
                            mvpView?.showProgress(false)
                            mvpView?.showSystemErrorForProgram()
                        })
        )
    }

}
