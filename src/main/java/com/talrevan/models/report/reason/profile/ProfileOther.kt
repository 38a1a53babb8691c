/*
 * Defines the free-text other reason for reporting a profile. The label is the string shared with
 * the video other reason, but the support detail returns the inherited customReason instead of a
 * resource.
 */
package com.talrevan.models.report.reason.profile

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason
import com.talrevan.models.report.reason.ReportOtherReason

class ProfileOther : ReportOtherReason(), IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_other_reason)
    }

    override fun getZendeskDetail(context: Context): String {
        return customReason
    }

    override val analyticsReason = "Other"

    override val zendeskTag = "profile__other"
}
