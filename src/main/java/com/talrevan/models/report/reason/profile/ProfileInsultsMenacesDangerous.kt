/*
 * Defines the profile report reason for insults, menaces or dangerous content. The label and the
 * support detail both come from one string resource through the passed Context, while the
 * analytics reason and tag never change.
 */
package com.talrevan.models.report.reason.profile

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class ProfileInsultsMenacesDangerous : IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_profile_insults_menaces_dangerous)
    }

    override fun getZendeskDetail(context: Context): String {
        return context.getString(R.string.report_option_profile_insults_menaces_dangerous)
    }

    override val analyticsReason = "Insults, menaces or dangerous content"

    override val zendeskTag = "profile__insults__menaces_or_dangerous_content"
}
