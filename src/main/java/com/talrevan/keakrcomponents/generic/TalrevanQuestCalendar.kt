/*
 * Renders one month as a seven-column grid whose cells an inner adapter computes on demand from
 * the shown month, the current QuestCalendarData and today's date. A position maps to a date by
 * skipping the blank cells before the 1st, and each date's drawable checks quest runs first, then
 * logins and today. An arrow click clears the data, re-renders and tells the listener the new
 * month, so it can answer through updateWithQuestData.
 */
package com.talrevan.keakrcomponents.generic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanQuestCalendarBinding
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Locale

/**
 * Month calendar of the daily-login quest: login days are marked, each quest's run of
 * [QuestCalendarData.Quest.currentCount] days from its creation is drawn as one bar, today stands out.
 * Weeks start on Monday. The arrows change the month and ask the [listener] for that month's data.
 */
class TalrevanQuestCalendar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TalrevanQuestCalendarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Always the 1st of a month: dayAt and getCount take its dayOfWeek as the weekday of the 1st,
     * and plusMonths and minusMonths keep day 1.
     */
    private var month = LocalDate.now().withDayOfMonth(1)
    private var data = QuestCalendarData(emptyList(), emptyList())
    private val adapter = DayAdapter()

    var listener: QuestCalendarListener? = null

    init {
        listOf(binding.calendarWeekday1, binding.calendarWeekday2, binding.calendarWeekday3, binding.calendarWeekday4,
                binding.calendarWeekday5, binding.calendarWeekday6, binding.calendarWeekday7).forEachIndexed { i, label ->
            label.text = month.withDayOfWeek(i + 1).dayOfWeek().getAsShortText(Locale.getDefault())
        }
        binding.calendarGrid.numColumns = 7
        binding.calendarGrid.adapter = adapter
        binding.calendarPrevious.setOnClickListener { if (isEnabled) showMonth(month.minusMonths(1)) }
        binding.calendarNext.setOnClickListener { if (isEnabled) showMonth(month.plusMonths(1)) }
        render()
    }

    fun updateWithQuestData(questCalendarData: QuestCalendarData) {
        data = questCalendarData
        render()
    }

    fun clearUp() {
        listener = null
        binding.calendarGrid.adapter = null
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val state = if (enabled) TalrevanIconTwoStateView.State.DEFAULT else TalrevanIconTwoStateView.State.INACTIVE
        binding.calendarPrevious.setState(state)
        binding.calendarNext.setState(state)
    }

    /**
     * The old month's marks are cleared and drawn before the listener runs, so data the listener
     * supplies at once through updateWithQuestData is not wiped by the clear.
     */
    private fun showMonth(newMonth: LocalDate) {
        month = newMonth
        data = QuestCalendarData(emptyList(), emptyList())
        render()
        listener?.onCalendarMonthUpdated(month.monthOfYear, month.year)
    }

    private fun render() {
        binding.calendarHeaderText.text = month.toString("MMMM yyyy", Locale.getDefault())
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
        adapter.notifyDataSetChanged()
    }

    private fun inQuest(day: LocalDate) = data.quests.any {
        val start = it.createdAt.toLocalDate()
        // A quest covers currentCount days from its creation date: created on the 5th with count
        // 3, it covers the 5th to the 7th; a count of 0 covers no day.
        !day.isBefore(start) && day.isBefore(start.plusDays(it.currentCount))
    }

    /** The drawable of a cell: blank before the 1st, a bar piece inside a quest's run, else login, today or plain. */
    private fun backgroundOf(position: Int): Int {
        val day = dayAt(position) ?: return R.drawable.calendar_day_none
        val today = day == LocalDate.now()
        if (inQuest(day)) {
            // A bar piece joins its left neighbour only off the Monday column and after the 1st,
            // so runs break at week rows and month starts.
            val joinsPrevious = position % 7 != 0 && day.dayOfMonth > 1 && inQuest(day.minusDays(1))
            // The right join stops at the Sunday column and the month's last day; a run from
            // Tuesday 5th to Thursday 7th gives left, middle and right pieces.
            val joinsNext = position % 7 != 6 && day.plusDays(1).monthOfYear == day.monthOfYear && inQuest(day.plusDays(1))
            return when {
                joinsPrevious && joinsNext -> if (today) R.drawable.calendar_day_middle_current else R.drawable.calendar_day_middle
                joinsPrevious -> if (today) R.drawable.calendar_day_right_current else R.drawable.calendar_day_right
                joinsNext -> if (today) R.drawable.calendar_day_left_current else R.drawable.calendar_day_left
                else -> if (today) R.drawable.calendar_day_active_current else R.drawable.calendar_day_active
            }
        }
        return when {
            // Logins only mark days outside quest runs, matched by local date, and a login day
            // looks the same as a lone quest day.
            data.logins.any { it.toLocalDate() == day } -> if (today) R.drawable.calendar_day_active_current else R.drawable.calendar_day_active
            today -> R.drawable.calendar_day_current
            else -> R.drawable.calendar_day_default
        }
    }

    private fun dayAt(position: Int): LocalDate? {
        // With the 1st on a Wednesday (dayOfWeek 3), positions 0 and 1 are blank and position 2
        // gives day 1.
        val dayOfMonth = position - (month.dayOfWeek - 1) + 1
        return if (dayOfMonth in 1..month.dayOfMonth().maximumValue) month.withDayOfMonth(dayOfMonth) else null
    }

    private inner class DayAdapter : BaseAdapter() {
        /**
         * Leading blanks plus the month's days, so the grid ends on the last day with no trailing
         * cells: 2 blanks plus 31 days make 33 cells.
         */
        override fun getCount() = month.dayOfWeek - 1 + month.dayOfMonth().maximumValue

        override fun getItem(position: Int) = dayAt(position)

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.listitem_quest_calendar, parent, false)
            view.findViewById<TextView>(R.id.calendarDay).apply {
                text = dayAt(position)?.dayOfMonth?.toString() ?: ""
                setBackgroundResource(backgroundOf(position))
            }
            return view
        }
    }

    /**
     * Called with the month number 1–12 first and the year second.
     */
    interface QuestCalendarListener {
        fun onCalendarMonthUpdated(monthYear: Int, range: Int)
    }

    data class QuestCalendarData(
        val logins: List<DateTime>,
        val quests: List<Quest>
    ) {
        data class Quest(
            val createdAt: DateTime,
            val currentCount: Int,
            val targetCount: Int
        )
    }
}
