/*
 * Report reason for pornography or violence in a battle. Display text and detail both resolve one
 * string resource, so they always match.
 */
package com.talrevan.models.report.reason.battle

import android.content.Context
import com.talrevan.app.R
import com.talrevan.models.report.reason.IReportReason

class BattlePornographyViolence : IReportReason {

    override val analyticsReason = "Pornography or violence"

    /**
     * The tag is unique to battles, while the analytics label holds the plain reason text without
     * a category prefix.
     */
    override val zendeskTag = "battle__pornography_or_violence"

    override fun getDisplayText(context: Context) =
        context.getString(R.string.report_option_battle_pornography_violence)

    override fun getZendeskDetail(context: Context) =
        context.getString(R.string.report_option_battle_pornography_violence)

}
