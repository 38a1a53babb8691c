/*
 * Report reason for racism or homophobia in a comment. Display text and detail both resolve one
 * string resource, so they match.
 */
package com.talrevan.models.report.reason.comment

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class CommentRacismHomophobia : IReportReason {

    override val analyticsReason = "Racism, homophobia"

    /**
     * Only this tag separates it from the battle variant, since both use the analytics label
     * Racism, homophobia.
     */
    override val zendeskTag = "comment__racism__homophobia"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_comment_racism_homophobia)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_comment_racism_homophobia)

}
