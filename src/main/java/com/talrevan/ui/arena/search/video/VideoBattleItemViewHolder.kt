/*
 * Binds a Battle search result into a row that shows both sides' thumbnails, on top of the base
 * holder's tap and menu handling. Base bind resets the shared state first. This holder then sets
 * the id, the type "battle" and a fixed playlist title, and leaves the author null.
 */
package com.talrevan.ui.arena.search.video

import android.text.TextUtils
import android.view.View
import com.talrevan.app.R
import com.talrevan.databinding.ListitemVideoVerticalBattleBinding
import com.talrevan.models.Battle
import com.talrevan.models.media.IMediaItem

class VideoBattleItemViewHolder(private val binding: ListitemVideoVerticalBattleBinding): VideoContentItemViewHolder(binding.root) {
    override fun bind(iMediaItem: IMediaItem, listener: ArenaSearchVideoItemListener) {
        // Must run first: the base bind clears the author and preset title and drops any pending
        // sign-in wait, so calling it afterwards would wipe the fields set below.
        super.bind(iMediaItem, listener)
        if(iMediaItem is Battle) {
            mContentId = iMediaItem.provideId()
            mContentType = "battle"
            // With no author, onClickMore offers only "add to playlist" for battle rows, never
            // "see profile".
            mContentAuthorProfile = null
            // Both sides need a keak to draw the pair of thumbnails. If either is missing, the view
            // is hidden and binding stops.
            if(iMediaItem.creator == null || iMediaItem.creator?.keak == null || iMediaItem.opponent == null || iMediaItem.opponent?.keak == null) {
                binding.talrevanVBattleItemView.visibility = View.GONE
                return
            }
            binding.talrevanVBattleItemView.visibility = View.VISIBLE

            // The small thumbnail wins unless it is null or empty, e.g. small "" and full "a.jpg"
            // gives "a.jpg".
            val creatorThumbnailUrl: String? = if(TextUtils.isEmpty(iMediaItem.creator?.keak?.smallThumbnailUrl))
                iMediaItem.creator?.keak?.thumbnailUrl else iMediaItem.creator?.keak?.smallThumbnailUrl

            val opponentThumbnailUrl: String? = if(TextUtils.isEmpty(iMediaItem.opponent?.keak?.smallThumbnailUrl))
                iMediaItem.opponent?.keak?.thumbnailUrl else iMediaItem.opponent?.keak?.smallThumbnailUrl

            binding.talrevanVBattleItemView.setThumbnails(creatorThumbnailUrl, opponentThumbnailUrl)
            binding.talrevanVBattleItemView.setTitle(iMediaItem.title ?: "")
            // Battles get a fixed title from resources, while keak rows use the author's username.
            mPresetNewPlaylistTitle = itemView.context.getString(R.string.playlist_prefilled_title_battle)
            binding.talrevanVBattleItemView.setOnMoreClickListener { onClickMore() }
        }
    }
}
