/*
 * Describes one selectable report reason through an analytics label, a tag, and display and detail
 * text resolved through a Context.
 */
package com.talrevan.models.report.reason

import android.content.Context

interface IReportReason {

    val analyticsReason: String

    val zendeskTag: String

    fun getDisplayText(context: Context): String

    fun getZendeskDetail(context: Context): String
}
