/*
 * Fills a playlist row whose media item is a Keak. It sets the content id and the type "keak",
 * shows the thumbnail with the small URL preferred over the full one, and shows the title and
 * author. The author becomes both the see-profile target and the preset playlist title.
 */
package com.talrevan.ui.playlist.content.video

import android.text.TextUtils
import android.view.View
import com.talrevan.databinding.ListitemVideoVerticalDefaultBinding
import com.talrevan.models.Keak
import com.talrevan.models.PlaylistElement

class PlaylistContentDefaultItemViewHolder(private val binding: ListitemVideoVerticalDefaultBinding) :
    PlaylistContentItemViewHolder(binding.root) {

    override fun bind(playlistElement: PlaylistElement, listener: PlaylistContentItemListener?) {
        super.bind(playlistElement, listener)
        // Any other media type leaves the view and the content fields untouched.
        if (playlistElement.mediaItem is Keak) {
            val keak = playlistElement.mediaItem as Keak
            mContentId = keak.id
            mContentType = "keak"

            binding.talrevanVKeakItemView.visibility = View.VISIBLE
            val smallThumbnailUrl =
                keak.smallThumbnailUrl
            val thumbnailUrl =
                if (TextUtils.isEmpty(smallThumbnailUrl)) keak.thumbnailUrl else keak.smallThumbnailUrl
            binding.talrevanVKeakItemView.setKeakThumbnailUrl(thumbnailUrl)
            binding.talrevanVKeakItemView.setText(keak.title ?: "", keak.author?.username ?: "")
            // Keeping the author adds see-profile to the menu unless the author is the current
            // user. A missing author makes the preset title null.
            mContentAuthorProfile = keak.author
            mPresetNewPlaylistTitle = keak.author?.username
            binding.talrevanVKeakItemView.setOnMoreClickListener { onClickMore() }

        }
    }

    /**
     * Keak rows show the share entry.
     */
    override fun hasShare(): Boolean {
        return true
    }
}
