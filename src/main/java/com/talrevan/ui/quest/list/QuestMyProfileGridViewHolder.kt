/*
 * Binds one Quest to the my-profile grid cell. It builds the cell's data from the coin total, the
 * target's cover and title, and a raw count progress. It then marks rewarded quests, dims quests
 * that are finished or expired, and shows an expired label chosen by the device language.
 */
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
      build(
        TalrevanHQuestMyProfile.QuestData(
          coinsCountText = quest.totalCoins.toString(),
          toDistributeText = itemView.context.getString(R.string.quest_cell_to_distribute_text),
          beatThumbnailUrl = (quest.target as? Beat)?.coverUrl,
          keakThumbnailUrl = (quest.target as? Keak)?.coverUrl,
          contentTitle = quest.target?.provideTitle() ?: "",
          progressText = "${quest.currentCount}/${quest.targetCount}",
          progress = quest.currentCount,
          max = quest.targetCount
        )
      )
      binding.questUserMyProfile.markAsChecked(quest.isRewarded)
      // Either completed or expired dims the cell to half opacity.
      alpha = if (quest.isCompleted || quest.isExpired) 0.5f else 1f
      if (quest.isExpired) {
        binding.questExpiredMark.visibility = View.VISIBLE
        // A French default language picks the French label, and every other language falls back to
        // the English one.
        binding.questExpiredMark.setImageResource(
          if (Locale.getDefault().language == Locale.FRANCE.language) R.drawable.label_expired_fr else R.drawable.label_expired_en
        )
      } else {
        // The holder is recycled, so hiding the mark here keeps an earlier expired quest's label
        // from showing on a reused view.
        binding.questExpiredMark.visibility = View.GONE
      }
    }

  }
}
