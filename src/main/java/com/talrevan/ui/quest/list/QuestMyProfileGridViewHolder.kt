package com.talrevan.ui.quest.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemQuestMyProfileGridviewBinding
import com.talrevan.keakrcomponents.listitems.TalrevanHQuestMyProfile
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.quest.Quest
import java.util.Locale

class QuestMyProfileGridViewHolder(private val binding: ListitemQuestMyProfileGridviewBinding)
  : RecyclerView.ViewHolder(binding.root) {
  fun bind(quest: Quest) {
    with(binding.questUserMyProfile) {
      // The cover comes only from a Beat target and the thumbnail only from a Keak target. Any
      // other target, or none, leaves both null.
      build(
        TalrevanHQuestMyProfile.QuestData(
          totalCoins = quest.totalCoins.toString(),
          toWinOrToDistributeText = itemView.context.getString(R.string.quest_cell_to_distribute_text),
          coverUrl = (quest.target as? Beat)?.coverUrl,
          thumbnailUrl = (quest.target as? Keak)?.coverUrl,
          username = quest.target?.provideTitle() ?: "",
          progressText = "${quest.currentCount}/${quest.targetCount}",
          progress = quest.currentCount,
          target = quest.targetCount
        )
      )
      binding.questUserMyProfile.markAsChecked(quest.isRewarded)
      // Unlike the other quest holders, this one dims on completed or expired, whatever the reward
      // state.
      alpha = if (quest.isCompleted || quest.isExpired) 0.5f else 1f
      if (quest.isExpired) {
        binding.questExpiredMark.visibility = View.VISIBLE
        // Only a French default language gets the French label. Every other language falls back to
        // English.
        binding.questExpiredMark.setImageResource(
          if (Locale.getDefault().language == Locale.FRANCE.language) R.drawable.label_expired_fr else R.drawable.label_expired_en
        )
      } else {
        // Holders are recycled, so the mark must be hidden explicitly or an expired quest's label
        // would stay on a reused row.
        binding.questExpiredMark.visibility = View.GONE
      }
    }

  }
}
