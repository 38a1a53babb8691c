/*
 * Report reason for insults or menaces in a comment. Display text and detail both resolve one
 * string resource, so they match.
 */
package com.talrevan.models.report.reason.comment

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class CommentInsultsMenaces : IReportReason {

    override val analyticsReason = "Insults or menaces"

    /**
     * Only this tag separates it from the battle variant, since both use the analytics label
     * Insults or menaces.
     */
    override val zendeskTag = "comment__insults_or_menaces"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_comment_insults_menaces)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_comment_insults_menaces)

}
