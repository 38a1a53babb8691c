/*
 * Beat Other reason, shown under the shared Other label while its detail carries free text from
 * ReportOtherReason.
 */
package com.talrevan.models.report.reason.beat

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.models.report.reason.ReportOtherReason

class BeatOther : ReportOtherReason(), IReportReason {

    override val analyticsReason = "Other"

    override val zendeskTag = "beat__other"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_other_reason)

    /**
     * Reads customReason on each call, so the detail reflects the latest assignment rather than a
     * value fixed at construction.
     */
    override fun getZendeskDetail(context: Context) = customReason
}
