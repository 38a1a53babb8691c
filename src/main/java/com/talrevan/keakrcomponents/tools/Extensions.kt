/*
 * Helpers for dp/px conversion at the system display density, for keeping an EditText selection
 * across a transformation change, and for showing ISO timestamps as relative time.
 */
package com.talrevan.keakrcomponents.tools

import android.content.Context
import android.content.res.Resources
import android.text.method.TransformationMethod
import android.widget.EditText

import net.danlew.android.joda.DateUtils

import org.joda.time.format.ISODateTimeFormat

fun getDp(amountInPx: Int): Int {
    // Truncates toward zero: 10px at density 3.0 gives 3dp.
    return (amountInPx / Resources.getSystem().displayMetrics.density).toInt()
}

fun getPx(amountInDp: Int): Int {
    // Also truncates: 5dp at density 1.5 gives 7px.
    return (amountInDp * Resources.getSystem().displayMetrics.density).toInt()
}

@JvmName("getPxOf")
fun Int.getPx(): Int = getPx(this)

val Int.getPx: Int
    get() = getPx(this)

val Int.px: Int
    @JvmName("pxOf") get() = getPx(this)

// Sets a new transformation method while keeping the old selectionStart and selectionEnd
fun EditText.setTransformationMethodExtension(transformationMethod: TransformationMethod) {
    val start = this.selectionStart
    val end = this.selectionEnd
    this.transformationMethod = transformationMethod
    this.setSelection(start, end)
}

fun String.toCommentTimeFormat(context: Context): String {
    // Parses an ISO-8601 date-time, converts it to local time in the default zone, then formats an
    // abbreviated span relative to now.
    val localUserDate = ISODateTimeFormat.dateTimeParser()
            .parseDateTime(this).toLocalDateTime()
    return DateUtils.getRelativeTimeSpanString(context, localUserDate, DateUtils.FORMAT_ABBREV_RELATIVE).toString()
}
