/*
 * Defines the identity-theft-or-hack reason for reporting a profile. getDisplayText and
 * getZendeskDetail resolve one localized string through the given Context, and the analytics
 * reason and tag are fixed literals.
 */
package com.talrevan.models.report.reason.profile

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class ProfileIdentityTheftHack : IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_profile_identity_theft)
    }

    override fun getZendeskDetail(context: Context): String {
        return context.getString(R.string.report_option_profile_identity_theft)
    }

    override val analyticsReason = "Identity theft or hack"

    override val zendeskTag = "profile__identity_theft_or_hack"
}
