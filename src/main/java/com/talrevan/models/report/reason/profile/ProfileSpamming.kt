/*
 * Defines the spamming reason for reporting a profile. The displayed label and the support detail
 * are the same localized string, and the analytics reason and tag are constant.
 */
package com.talrevan.models.report.reason.profile

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class ProfileSpamming : IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_profile_spamming)
    }

    override fun getZendeskDetail(context: Context): String {
        return context.getString(R.string.report_option_profile_spamming)
    }

    override val analyticsReason = "Spamming"

    override val zendeskTag = "profile__spamming"
}
