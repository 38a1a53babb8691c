/*
 * Defines the insults-or-menaces reason for reporting a video. The label and the support detail
 * resolve one string resource, with constant analytics and tag values under the video prefix.
 */
package com.talrevan.models.report.reason.video

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class VideoInsultsMenaces : IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_video_insults_menaces)
    }

    override fun getZendeskDetail(context: Context): String {
        return context.getString(R.string.report_option_video_insults_menaces)
    }

    override val analyticsReason = "Insults or menaces"

    override val zendeskTag = "video__insults_or_menaces"
}
