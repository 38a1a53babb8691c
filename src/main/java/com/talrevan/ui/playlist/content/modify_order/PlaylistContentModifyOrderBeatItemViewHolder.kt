/*
 * Fills a minified beat cell for the reorder list with title, artist, cover and certification
 * badge, hides the cover play icon and turns on drag mode with the adapter's touch listener.
 */
package com.talrevan.ui.playlist.content.modify_order

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemBeatMinifiedBinding
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatMinified
import com.talrevan.models.Beat
import com.talrevan.models.PlaylistElement

class PlaylistContentModifyOrderBeatItemViewHolder(
    private val binding: ListitemBeatMinifiedBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(playlistElement: PlaylistElement, onTouchListener: View.OnTouchListener) {
        val beat = playlistElement.mediaItem as Beat
        binding.beatCellMinified.let { cell ->
            val title = beat.title ?: ""
            val artist = beat.artist ?: ""
            val coverUrl = beat.coverUrl
            // "Valid" gives VALID for any beat, "Pending" gives PENDING only on the user's own
            // beat; someone else's pending beat, or any other status, gets no badge.
            var certificationStatus: TalrevanCellBeatDefault.CertificationStatus? = null
            if (beat.certificationStatus?.status == "Valid") {
                certificationStatus = TalrevanCellBeatDefault.CertificationStatus.VALID
            } else if (beat.certificationStatus?.status == "Pending" && beat.isMine) {
                certificationStatus = TalrevanCellBeatDefault.CertificationStatus.PENDING
            }
            cell.load(TalrevanCellBeatMinified.BeatDataMinified(
                title,
                artist,
                coverUrl,
                certificationStatus))

            cell.showCoverPlayIcon(false)

            cell.showDragMode(onTouchListener)
        }
    }
}
