/*
 * Shows a Beat as a thumbnail row in a RecyclerView and reports taps by adapter position. The
 * constructor binds the layout and makes the holder the item view's click handler. bind resets the
 * thumbnail, loads the beat's data, and then layers prize, count, promotion and width settings on
 * top. bind also stores the listener in mListener, which onClick reads, so a recycled holder
 * reports to the listener from its latest bind.
 */
package com.talrevan.ui.videopreview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemKeakThumbnailBinding
import com.talrevan.keakrcomponents.images.thumbnails.KeakThumbnail
import com.talrevan.models.Beat
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener

class AudioThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    private val binding: ListitemKeakThumbnailBinding
    private var mListener: OnContentClickListener? = null

    init {
        this.binding = ListitemKeakThumbnailBinding.bind(itemView)
        itemView.setOnClickListener(this)
    }

    fun bind(beat: Beat?, listener: OnContentClickListener?, fixedWidth: Boolean, streamingOnly: Boolean) {
        // Runs before anything else because the calls below set some flags only in certain cases
        // and leave them untouched otherwise; for example, isPrizeWinner runs only when the prize
        // is closed.
        binding.keakThumbnailView.reset()

        binding.keakThumbnailView.loadThumbnail(
            KeakThumbnail(
                username = beat?.beatMaker?.username,
                title = beat?.title,
                streamingCount = FormatUtils.getFormattedNumericalValue(beat?.stats?.listeningCount?.toLong()
                    ?: 0),
                smallUrl = beat?.coverUrl,
                isLandscape = false
            )
        )
        bindListener(listener)
        // The presentation check comes first, so a beat whose id matches presentationKeakId is
        // never flagged as a winner, even when the prize is closed.
        if (beat?.currentPrizeMoney != null) {
            if (beat.id == beat.currentPrizeMoney!!.presentationKeakId) {
                binding.keakThumbnailView.isTalrevanPresentationVideo(true)
                binding.keakThumbnailView.showUsername(false)
                binding.keakThumbnailView.showTitle(false)
            } else if ("closed" == beat.currentPrizeMoney!!.status) {
                binding.keakThumbnailView.isPrizeWinner(beat.currentPrizeMoney!!.publicWinner || beat.currentPrizeMoney!!.juryWinner)
            }
        }

        if (streamingOnly) {
            binding.keakThumbnailView.showUsername(false)
            binding.keakThumbnailView.showStreamingCount(true)
        } else {
            val stats = beat?.stats
            // Missing stats count as 0. This branch only hides the count: 99 listens hides it,
            // while 100 leaves it as the earlier calls set it.
            val viewCount = stats?.listeningCount ?: 0;
            if (viewCount < 100) binding.keakThumbnailView.showStreamingCount(false)
        }

        binding.keakThumbnailView.setPromotionLabelText(itemView.context.getString(R.string.promote_label))
        binding.keakThumbnailView.isPromotion(beat != null && beat.sponsored)

        if (fixedWidth) ViewUtils.setViewWidthByScreenWidth(itemView, (1 / 3f).toDouble())
    }

    fun bindListener(listener: OnContentClickListener?) {
        mListener = listener
    }

    override fun onClick(v: View) {
        // The listener gets the position RecyclerView reports at tap time, which can be
        // RecyclerView.NO_POSITION if the item was just removed.
        ViewUtils.preventDoubleClick(v)
        if (mListener != null) mListener!!.onContentClick(bindingAdapterPosition)
    }
}
