/*
 * Report reason for insults or menaces in a battle. Display text and detail both resolve the same
 * string resource, so they match.
 */
package com.talrevan.models.report.reason.battle

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class BattleInsultsMenaces : IReportReason {

    override val analyticsReason = "Insults or menaces"

    /**
     * The battle__ prefix keeps this tag apart from the comment variant, whose analyticsReason is
     * identical.
     */
    override val zendeskTag = "battle__insults_or_menaces"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_battle_insults_menaces)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_battle_insults_menaces)

}
