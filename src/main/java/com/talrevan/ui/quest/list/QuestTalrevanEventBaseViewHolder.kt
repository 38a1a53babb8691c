/*
 * Holds the shared binding for event quest cells. Subclasses supply only the item view, and bind
 * fills it with the coin total, the event username and a progress wording. It then sets the
 * checked state and the opacity.
 */
package com.talrevan.ui.quest.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestTalrevanEvent
import com.talrevan.models.quest.Quest

abstract class QuestTalrevanEventBaseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
  fun bind(quest: Quest) {
    provideQuestItemView().build(
      TalrevanHQuestTalrevanEvent.QuestData(
        coinsCountText = quest.totalCoins.toString(),
        toWinText = itemView.context.getString(R.string.quest_cell_to_win_text),
        talrevanUsername = quest.user?.username ?: "",
        progressText = when {
          // This check comes before the completion check, so a quest at zero count reads as "be
          // first" even if isCompleted is true.
          quest.currentCount == 0 -> itemView.context.getString(R.string.quest_cell_progress_be_first_winner)
          quest.isCompleted -> itemView.context.getString(R.string.quest_cell_progress_finished)
          else -> itemView.context.resources.getQuantityString(R.plurals.quest_cell_progress_already_winners, quest.currentCount, quest.currentCount)
        },
        progress = quest.currentCount,
        max = quest.targetCount
      )
    )

    provideQuestItemView().markAsChecked(quest.isRewarded)

    // Only a completed quest with no reward left to claim is dimmed, so a completed quest with a
    // pending reward stays fully opaque.
    provideQuestItemView().alpha = if (quest.isCompleted && !quest.isRewardAvailable) 0.5f else 1f
  }

    /**
     * Called three times per bind, so it must return the same view each time.
     */
    abstract fun provideQuestItemView(): TalrevanHQuestTalrevanEvent
}
