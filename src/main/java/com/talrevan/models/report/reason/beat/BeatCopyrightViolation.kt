package com.talrevan.models.report.reason.beat

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class BeatCopyrightViolation : IReportReason {

    override val analyticsReason = "Copyright violation"

    /**
     * The beat__ prefix places this tag in the beat category, while analyticsReason carries no
     * category.
     */
    override val zendeskTag = "beat__copyright_violation"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_beat_copyright_violation)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_beat_copyright_violation)

}
