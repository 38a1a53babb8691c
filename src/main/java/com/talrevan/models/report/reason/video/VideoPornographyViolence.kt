/*
 * Defines the pornography-or-violence reason for reporting a video. The label and the support
 * detail are one localized string read through the given Context, while the analytics reason and
 * tag are fixed.
 */
package com.talrevan.models.report.reason.video

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class VideoPornographyViolence : IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_video_pornography_violence)
    }

    override fun getZendeskDetail(context: Context): String {
        return context.getString(R.string.report_option_video_pornography_violence)
    }

    override val analyticsReason = "Pornography or violence"

    override val zendeskTag = "video__pornography_or_violence"
}
