/*
 * Report reason for racism or homophobia in a battle. Display text and detail both resolve one
 * string resource, so they match.
 */
package com.talrevan.models.report.reason.battle

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class BattleRacismHomophobia : IReportReason {

    override val analyticsReason = "Racism, homophobia"

    /**
     * Uses a double underscore before homophobia, and the comment variant's tag follows the same
     * pattern.
     */
    override val zendeskTag = "battle__racism__homophobia"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_battle_racism_homophobia)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_battle_racism_homophobia)

}
