/*
 * Report reason for an item that is not a beat. Display text and detail resolve the same string
 * resource, so they match.
 */
package com.talrevan.models.report.reason.beat

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class BeatNotBeat : IReportReason {

    override val analyticsReason = "Not a beat"

    override val zendeskTag = "beat__not_a_beat"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_beat_not_a_beat)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_beat_not_a_beat)

}
