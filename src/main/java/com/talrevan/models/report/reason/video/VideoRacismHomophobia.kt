/*
 * Defines the racism-and-homophobia reason for reporting a video. getDisplayText and
 * getZendeskDetail return the same resource string, and the analytics reason and the
 * video-prefixed tag are constants.
 */
package com.talrevan.models.report.reason.video

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class VideoRacismHomophobia : IReportReason {

    override fun getDisplayText(context: Context): String {
        return context.getString(R.string.report_option_video_racism_homophobia)
    }

    override fun getZendeskDetail(context: Context): String {
        return context.getString(R.string.report_option_video_racism_homophobia)
    }

    override val analyticsReason = "Racism, homophobia"

    override val zendeskTag = "video__racism__homophobia"
}
