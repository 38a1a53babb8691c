/*
 * Binds a battle element into the vertical battle row in drag mode, showing both contestants'
 * thumbnails and the battle title and wiring the adapter's touch listener so a press starts a
 * drag.
 */
package com.talrevan.ui.playlist.content.modify_order

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemVideoVerticalBattleBinding
import com.talrevan.models.Battle
import com.talrevan.models.PlaylistElement

class PlaylistContentModifyOrderBattleItemViewHolder(
    private val binding: ListitemVideoVerticalBattleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(playlistElement: PlaylistElement, onTouchListener: View.OnTouchListener) {
        if (playlistElement.mediaItem is Battle) {
            val battle = playlistElement.mediaItem as Battle

            // Nothing is bound unless both creator and opponent carry a keak; otherwise the row's
            // visibility and content are left as they were.
            if (battle.creator != null && battle.creator?.keak != null && battle.opponent != null && battle.opponent?.keak != null) {
                binding.talrevanVBattleItemView?.let { vBattleItemView ->
                    vBattleItemView.visibility = View.VISIBLE

                    // Prefers the small thumbnail and falls back to the full one when the small
                    // URL is null or empty; the opponent's URL is chosen the same way.
                    val firstThumbnailUrl = if (TextUtils.isEmpty(battle.creator?.keak?.smallThumbnailUrl))
                        battle.creator?.keak?.thumbnailUrl
                    else
                        battle.creator?.keak?.smallThumbnailUrl

                    val secondThumbnailUrl = if (TextUtils.isEmpty(battle.opponent?.keak?.smallThumbnailUrl))
                        battle.opponent?.keak?.thumbnailUrl
                    else
                        battle.opponent?.keak?.smallThumbnailUrl

                    vBattleItemView.setThumbnails(firstThumbnailUrl, secondThumbnailUrl)

                    val battleTitle = battle.title
                    // A null or blank title skips setTitle, so the view keeps whatever title it
                    // already shows.
                    if (battleTitle != null && !battleTitle.isBlank()) {
                        vBattleItemView.setTitle(battleTitle)
                    }

                    vBattleItemView.showDragMode(onTouchListener)
                }
            }
        }
    }
}
