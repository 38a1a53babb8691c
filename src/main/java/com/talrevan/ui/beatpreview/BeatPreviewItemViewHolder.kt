/*
 * Binds one Beat to the minified beat cell. It fills in the title, artist and cover, maps the
 * certification status to a badge, marks beats pending review, hides the play and more icons and
 * wires the click on the text area.
 */
package com.talrevan.ui.beatpreview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatMinifiedBinding
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatMinified
import com.talrevan.models.Beat
import com.talrevan.toolbox.listeners.OnContentClickListener

class BeatPreviewItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ListitemBeatMinifiedBinding.bind(itemView)
    fun bind(beat: Beat, listener: OnContentClickListener?) {
        val beatMinified = binding.beatCellMinified
        // A null title or artist becomes an empty string. The badge is VALID for status "Valid"
        // and PENDING only when the status is "Pending" and the beat is the user's own; in every
        // other case there is no badge.
        beatMinified.load(
                TalrevanCellBeatMinified.BeatDataMinified(
                        beat.title ?: "", beat.artist ?: "", beat.coverUrl,
                        if (beat.certificationStatus?.status == "Valid") TalrevanCellBeatDefault.CertificationStatus.VALID
                        else if (beat.certificationStatus?.status == "Pending" && beat.isMine) TalrevanCellBeatDefault.CertificationStatus.PENDING else null
                )
        )
        if (beat.isPendingApproval) {
            beatMinified.setPendingReview(itemView.context.getString(R.string.beat_status_pending_review))
        }
        beatMinified.showCoverPlayIcon(false)
        beatMinified.showMoreIcon(false)
        // Reads bindingAdapterPosition when the click happens, so the listener gets the row's
        // current position rather than its position at bind time.
        beatMinified.setOnTextLayoutClickListener { listener?.onContentClick(bindingAdapterPosition) }
    }
}
