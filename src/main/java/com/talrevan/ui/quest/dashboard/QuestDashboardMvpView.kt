/*
 * Callbacks the dashboard presenter uses to drive its screen: initial and paged quest lists,
 * single-quest updates, loading and skeleton rows, empty and error states, reward feedback, and
 * email or phone verification prompts.
 */
package com.talrevan.ui.quest.dashboard

import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.MvpView

interface QuestDashboardMvpView : MvpView {

    fun displayQuests(quests: MutableList<Quest>)

    fun displayMoreQuests(quests: List<Quest>)

    fun updateQuest(quest: Quest)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun showSkeleton()

    fun displayEmpty()

    fun showLoadError()

    fun showGetRewardSuccessAlert(reward: Int)

    fun toastError(msg: String)

    fun showEmailVerification(email: String?)

    fun showEmailSent()

    fun showVerifyNumberDialog()
}
