/*
 * Fills the dashboard card for an event quest from a Quest and sends its taps to the listener. The
 * texts come from the quest type and reward, and the progress comes from the opt-in activity
 * counts. The checked mark, the button state and the opacity come from the quest's reward and
 * completion flags.
 */
package com.talrevan.ui.quest.dashboard

import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemQuestDashboardTalrevanEventBinding
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardBase
import com.talrevan.models.quest.Quest
import com.talrevan.ui.quest.OnQuestClickListener

class QuestDashboardViewHolderTalrevanEvent(private val binding: ListitemQuestDashboardTalrevanEventBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(quest: Quest, listener: OnQuestClickListener?) {
        binding.questDashboardTalrevanEvent.build(
            TalrevanQuestDashboardBase.QuestCardData(
                coinsCountText = quest.totalCoins.toString(),
                titleText = when (quest.type) {
                    "like" -> itemView.context.getString(R.string.quest_dashboard_cell_title_talrevan_event_like, quest.targetActivityCount ?: 100)
                    else -> "Win-win"
                },
                subtitleText = when (quest.type) {
                    "like" -> itemView.context.getString(R.string.quest_dashboard_cell_subtitle_talrevan_event, quest.reward)
                    else -> itemView.context.getString(R.string.quest_dashboard_cell_subtitle_talrevan_event, quest.reward)
                },
                buttonText = if (quest.isRewardAvailable) {
                    itemView.context.getString(R.string.quest_dashboard_action_get_reward)
                } else null,
                progressText = (quest.optIn?.currentActivityCount ?: 0).toString() + "/" + (quest.optIn?.targetActivityCount ?: 0).toString(),
                progress = quest.optIn?.currentActivityCount ?: 0,
                max = quest.optIn?.targetActivityCount ?: 0
            )
        )
        binding.questDashboardTalrevanEvent.showButtonLoading(quest.isRewarding)
        if (quest.isRewardAvailable) {
            binding.questDashboardTalrevanEvent.enableButton(true)
            binding.questDashboardTalrevanEvent.setButtonClickListener {
                listener?.onQuestGetReward(quest)
            }
        }
        binding.questDashboardTalrevanEvent.markAsChecked(quest.isRewarded)

        // A completed quest is dimmed only once its reward is no longer pending, so a claimable
        // card stays fully opaque.
        if (quest.isCompleted && !quest.isRewardAvailable) {
            binding.questDashboardTalrevanEvent.alpha = 0.4f
        } else {
            binding.questDashboardTalrevanEvent.alpha = 1f
        }
        itemView.setOnClickListener { listener?.onQuestClick(quest) }
    }

}
