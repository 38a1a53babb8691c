/*
 * Fills a playlist row whose media item is a Battle. The base bind runs first and resets shared
 * state. The battle view is then filled only when both the creator and the opponent have a keak.
 * It records the battle id and the content type "battle" for add-to-playlist, chooses a thumbnail
 * for each side, and wires the more button to the shared action menu. Share is turned off for
 * these rows.
 */
package com.talrevan.ui.playlist.content.video

import android.text.TextUtils
import android.view.View
import com.talrevan.app.R
import com.talrevan.databinding.ListitemVideoVerticalBattleBinding
import com.talrevan.models.Battle
import com.talrevan.models.PlaylistElement

class PlaylistContentBattleItemViewHolder(private val binding: ListitemVideoVerticalBattleBinding) :
    PlaylistContentItemViewHolder(binding.root) {

    override fun bind(playlistElement: PlaylistElement, listener: PlaylistContentItemListener?) {
        super.bind(playlistElement, listener)
        if (playlistElement.mediaItem is Battle) {
            val battle = playlistElement.mediaItem as Battle

            // If either side has no keak, none of the fields below are set for this bind.
            if (battle.creator?.keak != null && battle.opponent?.keak != null) {
                mContentId = battle.id
                mContentType = "battle"
                // With no author profile, onClickMore leaves out the see-profile entry.
                mContentAuthorProfile = null

                binding.talrevanVBattleItemView.visibility = View.VISIBLE
                val creatorSmallThumbnailUrl =
                    battle.creator?.keak?.smallThumbnailUrl
                // TextUtils.isEmpty treats both null and "" as empty. So a small URL of "" falls
                // back to the creator keak's full thumbnailUrl.
                val creatorThumbnailUrl =
                    if (TextUtils.isEmpty(creatorSmallThumbnailUrl))
                        battle.creator?.keak?.thumbnailUrl
                    else
                        battle.creator?.keak?.smallThumbnailUrl

                val opponentSmallThumbnailUrl =
                    battle.opponent?.keak?.smallThumbnailUrl
                val opponentThumbnailUrl =
                    if (TextUtils.isEmpty(opponentSmallThumbnailUrl))
                        battle.opponent?.keak?.thumbnailUrl
                    else
                        battle.opponent?.keak?.smallThumbnailUrl
                binding.talrevanVBattleItemView.setThumbnails(
                    creatorThumbnailUrl,
                    opponentThumbnailUrl
                )
                // A null battle title is shown as an empty string.
                binding.talrevanVBattleItemView.setTitle(battle.title ?: "")
                // The preset title for a new playlist comes from a string resource, while keak
                // rows use the author's username.
                mPresetNewPlaylistTitle = itemView.context
                    .getString(R.string.playlist_prefilled_title_battle)

                binding.talrevanVBattleItemView.setOnMoreClickListener { onClickMore() }
            }
        }
    }

    /**
     * Returning false keeps the share entry out of the more menu.
     */
    override fun hasShare(): Boolean {
        return false
    }
}
