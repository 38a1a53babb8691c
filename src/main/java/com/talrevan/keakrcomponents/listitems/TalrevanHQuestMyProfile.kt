/*
 * Fills a profile quest card from one QuestData. build writes the texts, shows at most one of two
 * thumbnail views and scales a horizontal progress bar. markAsChecked toggles a check icon
 * separately, before or after build.
 */
package com.talrevan.keakrcomponents.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talrevan.keakrcomponents.databinding.TalrevanHQuestMyProfileBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail

class TalrevanHQuestMyProfile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding: TalrevanHQuestMyProfileBinding =
        TalrevanHQuestMyProfileBinding.inflate(LayoutInflater.from(context), this, true)

    fun build(data: QuestData) {
        binding.questCoinsCount.text = data.coinsCountText
        binding.questToDistributeText.text = data.toDistributeText

        // set the correct thumbnail
        if(!data.beatThumbnailUrl.isNullOrBlank()) {
            binding.questKeakThumbnail.visibility = View.GONE
            binding.questBeatThumbnail.visibility = View.VISIBLE
            binding.questBeatThumbnail.loadXSmallThumbnail(Thumbnail(data.beatThumbnailUrl))
        } else if(!data.keakThumbnailUrl.isNullOrBlank()) {
            binding.questBeatThumbnail.visibility = View.GONE
            binding.questKeakThumbnail.visibility = View.VISIBLE
            binding.questKeakThumbnail.loadThumbnail(Thumbnail(data.keakThumbnailUrl))
        } else {
            binding.questBeatThumbnail.visibility = View.GONE
            binding.questKeakThumbnail.visibility = View.GONE
        }

        binding.questContentTitle.text = data.contentTitle
        binding.questProgressText.text = data.progressText

        // Maxima under 100 are stretched toward 100 with integer division: max 7 gives factor 14
        // and a bar max of 98, and max 30 gives factor 3 and 90. Max 100 or more keeps factor 1.
        val multiplyFactor = if (data.max < 100) 100 / data.max else 1
        binding.questHorizontalProgressBar.max = data.max * multiplyFactor
        // Progress uses the same factor, so the filled fraction stays progress/max; for example, 2
        // of 7 becomes 28 of 98.
        binding.questHorizontalProgressBar.progress = data.progress * multiplyFactor
    }

    fun markAsChecked(toggle: Boolean) {
        binding.questCheckedIcon.visibility = if (toggle) VISIBLE else GONE
    }

    data class QuestData(
        val coinsCountText: String,
        val toDistributeText: String,
        val beatThumbnailUrl: String?,
        val keakThumbnailUrl: String?,
        val contentTitle: String,
        val progressText: String,
        val progress: Int,
        val max: Int,
    )
}
