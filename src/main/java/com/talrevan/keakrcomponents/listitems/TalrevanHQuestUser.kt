/*
 * Fills a user quest card. build sets the texts, loads the author avatar from avatarUrl and scales
 * the progress bar from QuestData. markAsChecked toggles the check icon independently of build.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrevan.keakrcomponents.databinding.TalrevanHQuestUserBinding
import com.talrevan.keakrcomponents.images.avatar.Avatar

class TalrevanHQuestUser @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding: TalrevanHQuestUserBinding =
        TalrevanHQuestUserBinding.inflate(LayoutInflater.from(context), this, true)

    fun build(data: QuestData) {
        binding.questCoinsCount.text = data.coinsCountText
        binding.questToWinText.text = data.toWinText
        // The avatar URL is wrapped in an Avatar before loading; avatarUrl is non-null here,
        // unlike the optional thumbnail URLs of the profile card.
        binding.questAuthorIcon.loadAvatar(Avatar(data.avatarUrl))
        binding.questAuthorUsername.text = data.username
        binding.questProgressText.text = data.progressText

        // Maxima under 100 are multiplied up; for example, max 5 gives factor 20, so progress 3
        // becomes 60 of 100.
        val multiplyFactor = if (data.max < 100) 100 / data.max else 1
        binding.questHorizontalProgressBar.max = data.max * multiplyFactor
        binding.questHorizontalProgressBar.progress = data.progress * multiplyFactor
    }

    fun markAsChecked(toggle: Boolean) {
        binding.questCheckedIcon.visibility = if (toggle) VISIBLE else GONE
    }

    data class QuestData(
        val coinsCountText: String,
        val toWinText: String,
        val avatarUrl: String,
        val username: String,
        val progressText: String,
        val progress: Int,
        val max: Int,
    )
}
