/*
 * Report reason for spamming in a comment. Display text and detail both resolve one string
 * resource, so they always match.
 */
package com.talrevan.models.report.reason.comment

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class CommentSpamming : IReportReason {

    override val analyticsReason = "Spamming"

    /**
     * The comment__ prefix places this tag in the comment category, while analyticsReason carries
     * no category.
     */
    override val zendeskTag = "comment__spamming"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_comment_spamming)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_comment_spamming)

}
