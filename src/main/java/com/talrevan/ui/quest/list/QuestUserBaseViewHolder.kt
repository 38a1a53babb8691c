/*
 * Holds the shared binding for user quest cells. Subclasses supply only the item view, and bind
 * fills it with the coins, the creator's avatar and name, and a progress text. The progress text
 * shows raw counts to the owner and winner wording to everyone else. A missing user yields empty
 * strings.
 */
package com.talrevan.ui.quest.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestUser
import com.talrevan.models.quest.Quest

abstract class QuestUserBaseViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
  fun bind(quest: Quest) {
    with(provideQuestItemView()) {
      build(
        TalrevanHQuestUser.QuestData(
          coinsCountText = quest.totalCoins.toString(),
          toWinText = itemView.context.getString(R.string.quest_cell_to_win_text),
          avatarUrl = quest.user?.smallPictureIfPossible ?: "",
          username = quest.user?.username ?: "",
          progressText = if (quest.user != null && quest.user?.isMe == true) {
            "${quest.currentCount}/${quest.targetCount}"
          } else {
            when {
              // The zero check runs before the completion check, so zero progress always reads "be
              // first".
              quest.currentCount == 0 -> itemView.context.getString(R.string.quest_cell_progress_be_first_winner)
              quest.isCompleted -> itemView.context.getString(R.string.quest_cell_progress_finished)
              else -> itemView.context.resources.getQuantityString(
                R.plurals.quest_cell_progress_already_winners,
                quest.currentCount,
                quest.currentCount
              )
            }
          },
          progress = quest.currentCount,
          max = quest.targetCount
        )
      )
      // These calls run inside the with block, and provideQuestItemView is called again here.
      // Opacity follows the rule of the event cells: a cell is dimmed only when completed with no
      // reward available.
      provideQuestItemView().markAsChecked(quest.isRewarded)
      provideQuestItemView().alpha = if (quest.isCompleted && !quest.isRewardAvailable) 0.5f else 1f
    }
  }

    abstract fun provideQuestItemView(): TalrevanHQuestUser
}
