/*
 * Shows a quest tied to another user. The card carries that user's avatar and name, a reward line
 * and a progress line that counts winners. bind also sets the checked mark, the claim button, the
 * opacity and an expired label whose image follows the device language.
 */
package com.talrevan.ui.quest.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemQuestDashboardUserBinding
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardBase
import com.talrevan.models.quest.Quest
import com.talrevan.ui.quest.OnQuestClickListener
import java.util.Locale

class QuestDashboardViewHolderUser(private val binding: ListitemQuestDashboardUserBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(quest: Quest, listener: OnQuestClickListener?) {
        binding.questDashboardUser.build(
            TalrevanQuestDashboardBase.QuestCardData(
                coinsCountText = quest.totalCoins.toString(),
                avatarUrl = quest.user?.smallPictureIfPossible,
                titleText = itemView.context.getString(R.string.quest_dashboard_cell_title_users, quest.user?.getUsername()),
                subtitleText = itemView.context.resources.getQuantityString(
                        R.plurals.quest_dashboard_cell_subtitle_users,
                        quest.reward,
                        quest.reward.toString()),
                buttonText = if (quest.isRewardAvailable) {
                    itemView.context.getString(R.string.quest_detail_action_get_reward)
                } else null,
                progressText = if (quest.currentCount == 0) {
                    itemView.context.getString(R.string.quest_dashboard_progress_no_winner)
                } else {
                    if (quest.isCompleted)
                        itemView.context.getString(R.string.quest_dashboard_progress_finished)
                    else
                        itemView.context.resources.getQuantityString(
                            R.plurals.quest_dashboard_progress_already_winners,
                            quest.currentCount,
                            quest.currentCount
                        )
                },
                progress = quest.currentCount,
                max = quest.targetCount
        )
        )
        binding.questDashboardUser.showButtonLoading(quest.isRewarding)
        if (quest.isRewardAvailable) {
            binding.questDashboardUser.enableButton(true)
            binding.questDashboardUser.setButtonClickListener {
                listener?.onQuestGetReward(quest)
            }
        }
        binding.questDashboardUser.markAsChecked(quest.isRewarded)

        // Completed or expired quests are dimmed unless a reward can still be claimed.
        if ((quest.isCompleted || quest.isExpired) && !quest.isRewardAvailable) {
            binding.questDashboardUser.alpha = 0.4f
        } else {
            binding.questDashboardUser.alpha = 1f
        }

        if (quest.isExpired) {
            binding.questExpiredMark.visibility = View.VISIBLE
            binding.questExpiredMark.setImageResource(
                if (Locale.getDefault().language == Locale.FRANCE.language)
                R.drawable.label_expired_fr
            else
                R.drawable.label_expired_en)
        } else {
            // Setting GONE here clears a label left visible by an expired quest that was
            // previously bound when the holder is reused.
            binding.questExpiredMark.visibility = View.GONE
        }

        itemView.setOnClickListener { listener?.onQuestClick(quest) }
    }

}
