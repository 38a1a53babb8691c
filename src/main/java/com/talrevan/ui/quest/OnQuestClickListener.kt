/*
 * Receives quest taps; the reward callback is optional and does nothing by default.
 */
package com.talrevan.ui.quest

import com.talrevan.models.quest.Quest

interface OnQuestClickListener {
    fun onQuestClick(quest: Quest)
    fun onQuestGetReward(quest: Quest) = Unit
}
