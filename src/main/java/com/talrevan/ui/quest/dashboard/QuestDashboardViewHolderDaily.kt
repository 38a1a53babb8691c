/*
 * Renders a daily-login quest into its dashboard card. When the streak check fires, it also makes
 * the card flash the current step. bind derives one flag from the quest's creation time and count.
 * That flag, together with a zero count, picks the title, the subtitle and the opacity. unBind
 * stops the flashing that bind may have started.
 */
package com.talrevan.ui.quest.dashboard

import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemQuestDashboardDailyBinding
import com.talrevan.keakrcomponents.card.TalrevanQuestDashboardBase
import com.talrevan.models.quest.Quest
import com.talrevan.ui.quest.OnQuestClickListener
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class QuestDashboardViewHolderDaily(private val binding: ListitemQuestDashboardDailyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(quest: Quest, listener: OnQuestClickListener?) {
        // True when the number of whole days since creation equals the current count
        val hasBrokenTheStreak = quest.createdAt?.let {
            DateTime.now().millis > it.millis && TimeUnit.MILLISECONDS.toDays(DateTime.now().millis - it.millis).toInt() == quest.currentCount
        } ?: false

        binding.questDashboardDaily.build(
            TalrevanQuestDashboardBase.QuestCardData(
                coinsCountText = quest.totalCoins.toString(),
                titleText = if (quest.currentCount == 0 && !hasBrokenTheStreak) {
                    itemView.context.getString(R.string.quest_dailyLogin_restart_text)
                } else {
                    itemView.context.getString(R.string.quest_dashboard_cell_title_welcome_dailyLogin)
                },
                subtitleText = if (quest.currentCount == 0 && !hasBrokenTheStreak) {
                    ""
                } else {
                    itemView.context.getString(R.string.quest_dashboard_cell_subtitle_welcome_dailyLogin, quest.totalCoins)
                },
                buttonText = if (quest.isRewardAvailable) {
                    itemView.context.getString(R.string.quest_dashboard_action_get_reward)
                } else null,
                progressText = quest.currentCount.toString() + "/" + quest.targetCount.toString(),
                progress = quest.currentCount,
                max = quest.targetCount,
                seriesCount = quest.seriesCount
            )
        )
        binding.questDashboardDaily.showButtonLoading(quest.isRewarding)
        // The button is enabled and its click listener set only here. With no reward available,
        // neither call is made.
        if (quest.isRewardAvailable) {
            binding.questDashboardDaily.enableButton(true)
            binding.questDashboardDaily.setButtonClickListener {
                listener?.onQuestGetReward(quest)
            }
        }
        if (quest.currentCount == 0 && !hasBrokenTheStreak) {
            binding.questDashboardDaily.alpha = 0.4f
        } else {
            binding.questDashboardDaily.alpha = 1f
        }

        itemView.setOnClickListener { listener?.onQuestClick(quest) }
        // The step index passed is the count itself. unBind is the call that ends this animation.
        if (hasBrokenTheStreak) {
            binding.questDashboardDaily.flashingStep(quest.currentCount)
        }
    }

    fun unBind() {
        binding.questDashboardDaily.stopFlashingStep()
    }
}
