/*
 * Defines the hate-speech reason for reporting a profile. The shown label and the support detail
 * read the same string resource, while the analytics reason and tag are constant strings.
 */
package com.talrevan.models.report.reason.profile

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class ProfileHateSpeech : IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_profile_hate_speech)
    }

    override fun getZendeskDetail(context: Context): String {
        return context.getString(R.string.report_option_profile_hate_speech)
    }

    override val analyticsReason = "Hate speech"

    override val zendeskTag = "profile__hate_speech"
}
