/*
 * Fills the dashboard card for an onboarding quest, choosing the title and subtitle by quest type
 * and showing progress as a rounded percentage. The claim button, the checked mark and the opacity
 * follow the same reward and completion flags as the event card. Taps on the row go to the
 * listener.
 */
package com.talrevan.ui.quest.dashboard

import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemQuestDashboardWelcomeBinding
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardBase
import com.talrevan.models.quest.Quest
import com.talrevan.ui.quest.OnQuestClickListener

class QuestDashboardViewHolderWelcome(private val binding: ListitemQuestDashboardWelcomeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(quest: Quest, listener: OnQuestClickListener?) {
        binding.questDashboardWelcome.build(
            TalrevanQuestDashboardBase.QuestCardData(
                coinsCountText = quest.totalCoins.toString(),
                titleText = when (quest.type) {
                    "registration" -> itemView.context.getString(R.string.quest_dashboard_cell_title_welcome_registration)
                    "referral" -> itemView.context.getString(R.string.quest_dashboard_cell_title_welcome_referral)
                    "profile" -> itemView.context.getString(R.string.quest_dashboard_cell_title_welcome_profile)
                    "tip" -> itemView.context.getString(R.string.quest_dashboard_cell_title_welcome_tip)
                    else -> "Win-win"
                },
                subtitleText = when (quest.type) {
                    "registration" -> itemView.context.getString(R.string.quest_dashboard_cell_subtitle_welcome_register, quest.reward)
                    else -> itemView.context.getString(R.string.quest_dashboard_cell_subtitle_welcome_default, quest.reward)
                },
                buttonText = if (quest.isRewardAvailable) {
                    itemView.context.getString(R.string.quest_dashboard_action_get_reward)
                } else null,
                progressText = String. format("%.0f%%", (quest.currentCount * 100.toDouble() / quest.targetCount)),
                progress = quest.currentCount,
                max = quest.targetCount
            )
        )
        binding.questDashboardWelcome.showButtonLoading(quest.isRewarding)
        if (quest.isRewardAvailable) {
            binding.questDashboardWelcome.enableButton(true)
            binding.questDashboardWelcome.setButtonClickListener {
                listener?.onQuestGetReward(quest)
            }
        }
        binding.questDashboardWelcome.markAsChecked(quest.isRewarded)

        // A completed quest is dimmed only when nothing is left to claim.
        if (quest.isCompleted && !quest.isRewardAvailable) {
            binding.questDashboardWelcome.alpha = 0.4f
        } else {
            binding.questDashboardWelcome.alpha = 1f
        }
        itemView.setOnClickListener { listener?.onQuestClick(quest) }
    }

}
