/*
 * Turns durations, timestamps, counts and prices into display strings for the UI. Duration helpers
 * split a second or millisecond count into units with TimeUnit, subtracting the larger units
 * already shown so each field holds only its remainder. Date helpers take Joda DateTime values or
 * ISO-8601 strings; each string overload checks for empty input, parses, then delegates to its
 * DateTime counterpart. Relative and remaining-time texts come from app string and plural
 * resources, so they need a Context. The object keeps no state of its own between calls.
 */
package com.talrevan.toolbox

import android.content.Context
import android.text.TextUtils
import com.talrevan.app.R
import com.talrevan.toolbox.logging.TalrevanLog
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Interval
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Weeks
import org.joda.time.Years
import org.joda.time.format.ISODateTimeFormat

object FormatUtils {
    /**
     * Splits a second count into minutes and remaining seconds, both padded to two digits; minutes
     * are not capped, so 125 gives "02:05" and 3725 gives "62:05".
     */
    fun formatDuration(seconds: Int): String = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

    /**
     * The seconds field subtracts the whole minutes already shown: 125500 ms gives 2 minutes and
     * 125 − 120 = 5 seconds, "02:05", with the leftover milliseconds dropped.
     */
    @JvmStatic
    fun formatDurationMs(millis: Long): String = String.format(
        Locale.getDefault(),
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(millis),
        TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
    )

    /**
     * Creates a human readable date
     *
     * @param time time stamp
     * @param dateFormat true to also show the abbreviated weekday
     * @return formatted date
     */
    fun formatDate(context: Context?, time: DateTime, dateFormat: Boolean): String = DateUtils.formatDateTime(
        context,
        time.toLocalDateTime(),
        if (dateFormat) (DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY) else DateUtils.FORMAT_SHOW_DATE
    )

    /**
     * Creates a human readable time from a given time stamp
     *
     * @param time time stamp
     * @return abbreviated time of day
     */
    fun formatTime(context: Context?, time: DateTime): String = DateUtils.formatDateTime(
        context, time.toLocalDateTime(),
        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL
    )

    /**
     * Creates a human readable relative time span from a given time stamp
     *
     * @param time time stamp
     * @return abbreviated time span relative to now
     */
    fun formatRelativeTimeSpan(context: Context?, time: DateTime): String = DateUtils
        .getRelativeTimeSpanString(
            context, time.toLocalDateTime(),
            DateUtils.FORMAT_ABBREV_ALL
        ).toString()

    /**
     * Creates a human readable relative time span from a given time stamp
     *
     * @param time time stamp formatted as string
     * @return abbreviated time span relative to now, or an empty string if no time stamp is given
     */
    fun formatRelativeTimeSpan(context: Context?, time: String?): String {
        // Null or empty input is logged as an exception and yields "" without reaching the parser;
        // a non-empty string the ISO parser cannot read makes parseDateTime throw.
        return if (TextUtils.isEmpty(time)) {
            TalrevanLog.addLog(Exception("provided dateTime is null"))
            return ""
        } else {
            val dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(time)
            formatRelativeTimeSpan(context, dateTime)
        }
    }

    /**
     * Get the remaining battle time left
     *
     * @param millis remaining time in milliseconds
     * @return hours, minutes, seconds and hundredths of a second
     */
    fun battleTimeLeft(context: Context, millis: Long): String = context.getString(
        R.string.time_format_hour_minute_second_millisecond,
        TimeUnit.MILLISECONDS.toHours(millis),
        TimeUnit.MILLISECONDS.toMinutes(millis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
        TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)),
        (
            millis - TimeUnit.SECONDS.toMillis(
                TimeUnit.MILLISECONDS.toSeconds(millis)
            )
            ) / 10
    )

    /**
     * Picks the first unit, from minute up to year, of which less than one whole has passed and
     * shows the count of the next smaller unit; dates in the future or under a minute old read as
     * just now.
     */
    fun formatRelativeDateTime(context: Context, startDate: DateTime): String {
        // Milliseconds are cleared on both ends so the interval is counted in whole seconds; now
        // is taken in the start date's zone.
        val endDate = DateTime.now(startDate.zone).withMillisOfSecond(0)
        val startDateNoMillis = DateTime(startDate).withMillisOfSecond(0)

        // Worked cases: 90 minutes ago fails the hour test, passes the day test and shows 1 hour;
        // 10 days ago fails the week test, passes the month test and shows 1 week.
        return when {
            // A date in the future is shown as just now
            endDate.isBefore(startDate) -> context.getString(R.string.time_just_now)
            Minutes.minutesIn(Interval(startDateNoMillis, endDate)).isLessThan(Minutes.ONE) -> context.getString(R.string.time_just_now)
            Hours.hoursIn(Interval(startDateNoMillis, endDate)).isLessThan(Hours.ONE) -> {
                val minutes = Minutes.minutesIn(Interval(startDateNoMillis, endDate)).minutes
                // getQuantityString picks the plural form for the count, and String.format then
                // fills that same count into the chosen pattern.
                String.format(context.resources.getQuantityString(R.plurals.time_in_num_minutes, minutes), minutes)
            }
            Days.daysIn(Interval(startDateNoMillis, endDate)).isLessThan(Days.ONE) -> {
                val hours = Hours.hoursIn(Interval(startDateNoMillis, endDate)).hours
                String.format(context.resources.getQuantityString(R.plurals.time_in_num_hours, hours), hours)
            }
            Weeks.weeksIn(Interval(startDateNoMillis, endDate)).isLessThan(Weeks.ONE) -> {
                val days = Days.daysIn(Interval(startDateNoMillis, endDate)).days
                String.format(context.resources.getQuantityString(R.plurals.time_in_num_days, days), days)
            }
            Months.monthsIn(Interval(startDateNoMillis, endDate)).isLessThan(Months.ONE) -> {
                val weeks = Weeks.weeksIn(Interval(startDateNoMillis, endDate)).weeks
                String.format(context.resources.getQuantityString(R.plurals.time_in_num_weeks, weeks), weeks)
            }
            Years.yearsIn(Interval(startDateNoMillis, endDate)).isLessThan(Years.ONE) -> {
                val months = Months.monthsIn(Interval(startDateNoMillis, endDate)).months
                String.format(context.resources.getQuantityString(R.plurals.time_in_num_months, months), months)
            }
            else -> {
                val years = Years.yearsIn(Interval(startDateNoMillis, endDate)).years
                String.format(context.resources.getQuantityString(R.plurals.time_in_num_years, years), years)
            }
        }
    }

    /**
     * Same empty check and ISO parsing as the string overload of formatRelativeTimeSpan, ending in
     * the DateTime version of this method.
     */
    fun formatRelativeDateTime(context: Context, startDate: String?): String {
        return if (TextUtils.isEmpty(startDate)) {
            TalrevanLog.addLog(Exception("provided dateTime is null"))
            return ""
        } else {
            val dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(startDate)
            formatRelativeDateTime(context, dateTime)
        }
    }

    /**
     * Each field is the remainder after the larger units: 90061000 ms gives 1 day, 25 − 24 = 1
     * hour, 1501 − 1500 = 1 minute and 90061 − 90060 = 1 second; milliseconds are dropped.
     */
    fun prizeTimeLeft(context: Context, millis: Long): String = context.getString(
        R.string.time_format_day_hour_minute_second,
        TimeUnit.MILLISECONDS.toDays(millis),
        TimeUnit.MILLISECONDS.toHours(millis) -
            TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)),
        TimeUnit.MILLISECONDS.toMinutes(millis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
        TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
    )

    /**
     * Returns the remaining time between now and the expiration date,
     * or zero days, hours and minutes if the date is already past
     *
     * @param dateTime the expiration date
     * @return remaining days, hours and minutes
     */
    fun futureDateTime(context: Context, dateTime: DateTime?): String {
        val currentTs = DateTime.now()
        // The duration runs from now to the expiry, so a past expiry gives a negative length and
        // the all-zero answer below.
        val diff = Duration(currentTs, dateTime)

        if (diff.millis < 0) return context.getString(R.string.time_format_day_hour_minute, 0, 0, 0)

        // Each field subtracts the larger unit already counted: a span of 1 day 2 h 30 min gives 1
        // day, 26 − 24 = 2 hours and 1590 − 1560 = 30 minutes; seconds are dropped.
        val days = diff.toStandardDays().days
        val hours =
            diff.toStandardHours().minus(diff.toStandardDays().toStandardHours()).hours
        val minutes = diff.toStandardMinutes().minus(
            diff.toStandardHours().toStandardMinutes()
        ).minutes
        return context.getString(R.string.time_format_day_hour_minute, days, hours, minutes)
    }

    /**
     * Compacts a count into a short label; below 10000, including negatives, the plain digits are
     * returned. In each higher tier the value is floored to a fixed number of decimals and then
     * printed with the default locale's decimal separator.
     */
    @JvmStatic
    fun getFormattedNumericalValue(number: Long): String {
        return when {
            number < 10000 -> number.toString()
            // 12345 → 12.345 × 100 = 1234.5, floored to 1234, divided to 12.34, printed "12.34K".
            number < 100000 -> String.format(
                Locale.getDefault(),
                "%.2fK",
                Math.floor((number / 1000.0) * 100.toDouble()) / 100.toDouble()
            )
            // Floors to one decimal but prints two: 123456 → 123.4, printed "123.40K".
            number < 1000000 -> String.format(
                Locale.getDefault(),
                "%.2fK",
                Math.floor((number / 1000.0) * 10.toDouble()) / 10.toDouble()
            )
            // Floors to three decimals and %.2f then rounds: 1234567 → 1.234, printed "1.23M".
            number < 10000000 -> String.format(
                Locale.getDefault(),
                "%.2fM",
                Math.floor((number / 1000000.0) * 1000) / 1000.toDouble()
            )
            // 12345678 → 12.34, printed "12.34M"; from 100000000 up the value prints with no
            // decimals and a leading plus, e.g. 123456789 → "+123M".
            number < 100000000 -> String.format(
                Locale.getDefault(),
                "%.2fM",
                Math.floor((number / 1000000.0) * 100) / 100.toDouble()
            )
            else -> String.format(
                Locale.getDefault(),
                "+%.0fM",
                Math.floor((number / 1000000.0) * 10) / 10.toDouble()
            )
        }
    }

    /**
     * Same as formatDurationMs except that minutes are not padded: 65000 ms gives "1:05" and
     * 725000 ms gives "12:05".
     */
    @JvmStatic
    fun videoReplayDuration(millis: Long): String = String.format(
        Locale.getDefault(),
        "%01d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(millis),
        TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
    )

    fun getDatePatternForFormatter(): String {
        // Only the exact France locale, French language with France country, gets day-first; every
        // other locale, other French ones included, gets month-first.
        return if (Locale.getDefault() == Locale.FRANCE) "dd/MM/yyyy" else "MM/dd/yyyy"
    }

    fun priceInEuro(price: Float): String {
        // Euro currency format in French conventions; whole prices show no fraction and others
        // exactly two digits, so 5f shows none and 5.5f shows 50 after the separator.
        val euroFormat = NumberFormat.getCurrencyInstance(Locale.FRANCE)
        if (price % 1 == 0f) {
            euroFormat.minimumFractionDigits = 0
            euroFormat.maximumFractionDigits = 0
        } else {
            euroFormat.minimumFractionDigits = 2
            euroFormat.maximumFractionDigits = 2
        }
        return euroFormat.format(price.toDouble())
    }

    fun getFormattedNumberOrEmptyIfZero(value: Int): String = when {
        // Zero and negatives give an empty string; positive values get the compact label, e.g.
        // 12345 → "12.34K".
        value <= 0 -> ""
        else -> getFormattedNumericalValue(value.toLong())
    }
}
