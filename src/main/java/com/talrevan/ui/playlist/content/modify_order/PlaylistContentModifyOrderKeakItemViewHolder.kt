/*
 * Fills the default vertical video row with a keak's thumbnail, title and author username, then
 * puts it in drag mode with the adapter's touch listener.
 */
package com.talrevan.ui.playlist.content.modify_order

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemVideoVerticalDefaultBinding
import com.talrevan.models.Keak
import com.talrevan.models.PlaylistElement

class PlaylistContentModifyOrderKeakItemViewHolder(
    private val binding: ListitemVideoVerticalDefaultBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(playlistElement: PlaylistElement, onTouchListener: View.OnTouchListener) {
        if (playlistElement.mediaItem is Keak) {
            val keak = playlistElement.mediaItem as Keak

            binding.talrevanVKeakItemView?.let { vKeakItemView ->
                vKeakItemView.visibility = View.VISIBLE

                // Uses the small thumbnail unless it is null or empty, then the full one.
                vKeakItemView.setKeakThumbnailUrl(
                    if (TextUtils.isEmpty(keak.smallThumbnailUrl)) {
                        keak.thumbnailUrl
                    } else {
                        keak.smallThumbnailUrl
                    }
                )

                // A missing title, author or username becomes an empty string rather than null.
                val title = keak.title ?: ""
                val username = keak.author?.username ?: ""
                vKeakItemView.setText(title, username)

                vKeakItemView.showDragMode(onTouchListener)
            }
        }
    }
}
