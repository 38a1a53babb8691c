/*
 * Implemented by the parent fragment hosting the curtain.
 */
package com.talrevan.ui.quest.curtain

import com.talrevan.models.quest.Quest

interface QuestCurtainInteractionListener {

    fun openQuestDetail(questId: String)

    fun getCurrentQuest(): Quest?

}
