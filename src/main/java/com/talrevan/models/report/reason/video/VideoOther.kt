/*
 * Defines the free-text other reason for reporting a video, and shares its label resource with the
 * profile version. The support detail is the inherited customReason, not a localized string.
 */
package com.talrevan.models.report.reason.video

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.models.report.reason.ReportOtherReason

class VideoOther : ReportOtherReason(), IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_other_reason)
    }

    override fun getZendeskDetail(context: Context): String {
        return customReason
    }

    override val analyticsReason = "Other"

    override val zendeskTag = "video__other"
}
