/*
 * Shows the time left until a given moment as zero-padded days, hours and minutes; each setup call
 * measures once from the current clock, so the text stays fixed until setup is called again.
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.databinding.WidgetLivePendingTimeBinding
import org.joda.time.DateTime
import org.joda.time.Duration

class LivePendingTimeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = WidgetLivePendingTimeBinding.inflate(LayoutInflater.from(context), this)

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setup(futureDateTime: DateTime) {
        val days: Int
        val hours: Int
        val minutes: Int

        val duration = Duration(DateTime.now(), futureDateTime)
        // A moment already past gives a negative duration, shown as 00 in every field.
        if (duration.millis < 0L) {
            days = 0
            hours = 0
            minutes = 0
        } else {
            days = duration.toStandardDays().days
            // Hours and minutes are remainders: 1 day 5 h 7 min gives 29 hours minus 24 = 5, and
            // 1747 minutes minus 1740 = 7.
            hours = duration.toStandardHours().minus(duration.toStandardDays().toStandardHours()).hours
            minutes = duration.toStandardMinutes().minus(duration.toStandardHours().toStandardMinutes()).minutes
        }

        // Days above 99 print with three or more digits.
        binding.timeLeftDays.text = String.format("%02d", days)
        binding.timeLeftHours.text = String.format("%02d", hours)
        binding.timeLeftMinutes.text = String.format("%02d", minutes)
    }
}
