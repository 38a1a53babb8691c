/*
 * Fills an event quest card. build copies the coin, reward, username and progress texts from
 * QuestData and scales the progress bar. markAsChecked shows or removes the check icon on its own.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrevan.keakrcomponents.databinding.TalrevanHQuestTalrevanEventBinding

class TalrevanHQuestTalrevanEvent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding: TalrevanHQuestTalrevanEventBinding =
        TalrevanHQuestTalrevanEventBinding.inflate(LayoutInflater.from(context), this, true)

    fun build(data: QuestData) {
        binding.questCoinsCount.text = data.coinsCountText
        binding.questToWinText.text = data.toWinText
        binding.questAuthorUsername.text = data.talrevanUsername
        binding.questProgressText.text = data.progressText

        // Same scaling as the other quest cards: max 40 gives factor 2 (100/40 truncated), a bar
        // max of 80, and progress 15 shown as 30.
        val multiplyFactor = if (data.max < 100) 100 / data.max else 1
        binding.questHorizontalProgressBar.max = data.max * multiplyFactor
        binding.questHorizontalProgressBar.progress = data.progress * multiplyFactor
    }

    fun markAsChecked(toggle: Boolean) {
        // GONE removes the icon from the layout rather than leaving its space empty.
        binding.questCheckedIcon.visibility = if (toggle) VISIBLE else GONE
    }

    data class QuestData(
        val coinsCountText: String,
        val toWinText: String,
        val talrevanUsername: String,
        val progressText: String,
        val progress: Int,
        val max: Int,
    )
}
