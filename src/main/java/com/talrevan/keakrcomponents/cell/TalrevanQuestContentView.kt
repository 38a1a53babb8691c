/*
 * Fills a quest row from one Data value in a single build call: a thumbnail, a title, a username
 * line and an optional icon on the right. When both thumbnail URLs are present the beat thumbnail
 * wins, and whichever thumbnail is shown, the other is hidden. The binding is inflated in init
 * before any build call and is exposed for tests.
 */
package com.talrevan.keakrcomponents.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.talrevan.keakrcomponents.R
import com.talrevan.keakrcomponents.databinding.TalrevanCellQuestContentBinding
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail

class TalrevanQuestContentView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
  context, attrs, defStyleAttr
) {

  @VisibleForTesting
  var binding: TalrevanCellQuestContentBinding

  init {
    binding = TalrevanCellQuestContentBinding.inflate(LayoutInflater.from(context), this)
  }

  enum class IconStyle {
    NONE, PLAYER, ARROW
  }

  data class Data(
    val keakThumbnailUrl: String?,
    val beatThumbnailUrl: String?,
    val contentTitle: String,
    val username: String,
    val iconStyle: IconStyle?
  )

  /**
   * build can run again on the same view. When both URLs are null or blank, neither branch runs,
   * so the thumbnails keep the visibility and image left by the previous call or the layout.
   */
  fun build(data: Data) {

    // show thumbnail - checks for beat/keak thumbnails, or none.
    when {
      !data.beatThumbnailUrl.isNullOrBlank() -> {
        binding.apply {
          // toggle one thumbnail or the other.
          questKeakThumbnail.isVisible = false
          questBeatThumbnail.isVisible = true

          questBeatThumbnail.loadSmallThumbnail(Thumbnail(data.beatThumbnailUrl))
        }
      }
      // Reached only when the beat URL is null or blank, so beat " " with keak "k.jpg" shows the
      // keak thumbnail.
      !data.keakThumbnailUrl.isNullOrBlank() -> {
        binding.apply {
          questBeatThumbnail.isVisible = false
          questKeakThumbnail.isVisible = true

          questKeakThumbnail.loadThumbnail(Thumbnail(data.keakThumbnailUrl))
        }
      }
    }

    binding.apply {
      questContentTitle.text = data.contentTitle
      questContentBody.text = data.username

      // NONE and a null iconStyle both pass resource id 0, which leaves the icon with no image.
      when (data.iconStyle) {
        IconStyle.NONE -> {
          questContentRightIcon.setImageResource(0)
        }
        IconStyle.PLAYER -> {
          questContentRightIcon.setImageResource(R.drawable.styleguide_icon_40_px_player_play_circle_opaque)
        }
        IconStyle.ARROW -> {
          questContentRightIcon.setImageResource(R.drawable.styleguide_icon_24_px_arrow_right_inactive)
        }
        null -> {
          questContentRightIcon.setImageResource(0)
        }
      }
    }
  }

}
