/*
 * Callbacks a scheduling presenter uses to drive its screen: pickers seeded from a Calendar, date
 * and time field texts, progress, and success or error popups.
 */
package com.talrevan.ui.livestream.program

import com.talrevan.ui.base.MvpView
import java.util.Calendar

interface LiveProgramMvpView : MvpView {

    fun showProgress(active: Boolean)

    fun updateDateText(dateText: String)

    fun updateTimeText(timeText: String)

    fun showSuccessAndFinish()

    fun displayTimePicker(calendar: Calendar)

    fun displayDatePicker(calendar: Calendar)

    fun showDateNotInTheFutureError()

    fun showSystemErrorForProgram()
}
