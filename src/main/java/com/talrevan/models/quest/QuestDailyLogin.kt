/*
 * Groups login timestamps with quests; both lists default to empty.
 */
package com.talrevan.models.quest

import com.google.gson.annotations.Expose
import org.joda.time.DateTime

data class QuestDailyLogin(
    @Expose var logins: List<DateTime> = arrayListOf(),
    @Expose var quests: List<Quest> = arrayListOf()
)
