/*
 * Binds a Keak search result into a default row. It shows the thumbnail, the title and the
 * author's username. It records the author so the "more" menu can offer "see profile", and it uses
 * the username as the preset playlist title. Items that are not Keak get only the base reset.
 */
package com.talrevan.ui.arena.search.video

import android.text.TextUtils
import android.view.View
import com.talrevan.databinding.ListitemVideoVerticalDefaultBinding
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem

class VideoDefaultItemViewHolder(private val binding: ListitemVideoVerticalDefaultBinding): VideoContentItemViewHolder(binding.root) {
    override fun bind(iMediaItem: IMediaItem, listener: ArenaSearchVideoItemListener) {
        // Must come first, since the base bind clears the author and the preset title that are set
        // below.
        super.bind(iMediaItem, listener)
        if(iMediaItem is Keak) {
            mContentId = iMediaItem.provideId()
            mContentType = "keak"
            binding.talrevanVKeakItemView.visibility = View.VISIBLE
            // Uses the full thumbnail when the small URL is null or empty.
            val thumbnailUrl = if(TextUtils.isEmpty(iMediaItem.smallThumbnailUrl)) iMediaItem.thumbnailUrl else iMediaItem.smallThumbnailUrl
            binding.talrevanVKeakItemView.setKeakThumbnailUrl(thumbnailUrl)
            binding.talrevanVKeakItemView.setText(iMediaItem.title ?: "", iMediaItem.author?.username ?: "")
            mContentAuthorProfile = iMediaItem.author
            // Empty when the keak has no author or the author has no username.
            mPresetNewPlaylistTitle = iMediaItem.author?.username ?: ""
            binding.talrevanVKeakItemView.setOnMoreClickListener { onClickMore() }
        }
    }
}
