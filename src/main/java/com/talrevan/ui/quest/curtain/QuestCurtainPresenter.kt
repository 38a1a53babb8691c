/*
 * Turns a quest into the curtain's title, description and button state, and pushes them to the
 * attached QuestCurtainMvpView. bindContent stores the quest and then runs the three display
 * steps. Each step reads that stored quest, so none of them may run before bindContent. bindOrigin
 * only records where the curtain was opened from.
 */
package com.talrevan.ui.quest.curtain

import android.content.Context
import com.talrevan.app.R
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.SocialManager
import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.BasePresenter
import javax.inject.Inject

class QuestCurtainPresenter @Inject constructor(private val context: Context,
                                                private val socialManager: SocialManager,
                                                private val analyticsManager: AnalyticsManager) : BasePresenter<QuestCurtainMvpView>() {

    private var origin: String? = null

    /**
     * Accessing this before bindContent throws UninitializedPropertyAccessException.
     */
    private lateinit var quest: Quest

    fun bindContent(quest: Quest) {
        this.quest = quest
        displayCurtainTitle()
        displayDescriptionText()
        displayButtonText()
    }

    fun bindOrigin(origin: String) {
        this.origin = origin
    }

    private fun displayCurtainTitle() {
        // A completed quest gets the ended text; any other quest gets the standard curtain title.
        val title = if (quest.isCompleted) {
            context.getString(R.string.quest_detail_ended_text)
        } else {
            context.getString(R.string.curtain_quest_top_title)
        }
        mvpView?.updateCurtainTitle(title)
    }

    private fun displayDescriptionText() {
        // Only Talrevan "like" quests get the count text, which defaults to 100 when
        // targetActivityCount is null. Any "share" quest gets the share text, and every other type
        // clears the description.
        val description = if (quest.isTalrevanQuest && quest.type == "like") {
            context.getString(R.string.quest_detail_description_talrevan_event_like, quest.targetActivityCount
                    ?: 100)
        } else if (quest.type == "share") {
            context.getString(R.string.quest_detail_description_type_share)
        } else {
            ""
        }
        mvpView?.updateDescriptionText(description)
    }

    private fun displayButtonText() {
        // The button label is the same fixed string for every quest; nothing happens if no view is
        // attached.
        mvpView?.let { mvp ->
            context.getString(R.string.curtain_quest_button_title).let { btnTitle ->
                mvp.updateButtonText(btnTitle)
            }
        }
        // Enabled unconditionally, including for completed quests.
        mvpView?.enablePrimaryButton(true)
    }

}
