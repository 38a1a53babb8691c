/*
 * Shows a Keak video as a thumbnail row in a RecyclerView and reports taps by adapter position.
 * bind resets the thumbnail view and loads the author, title, formatted view count and small
 * thumbnail. It then stores the listener for onClick and applies prize, streaming, privacy,
 * promotion and width settings in that order. Because of this order, a later step can override an
 * earlier one: streamingOnly hides the username that was loaded first.
 */
package com.talrevan.ui.videopreview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemKeakThumbnailBinding
import com.talrevan.keakrcomponents.images.thumbnails.KeakThumbnail
import com.talrevan.models.Keak
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener

class KeakThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    private val binding: ListitemKeakThumbnailBinding
    private var mListener: OnContentClickListener? = null

    init {
        this.binding = ListitemKeakThumbnailBinding.bind(itemView)
        itemView.setOnClickListener(this)
    }

    fun bind(keak: Keak?, listener: OnContentClickListener?, fixedWidth: Boolean, streamingOnly: Boolean) {
        // Runs before every other call because the steps below set some flags only in certain
        // cases and leave them alone otherwise; for example, isPrivate runs only for private
        // keaks.
        binding.keakThumbnailView.reset()
        binding.keakThumbnailView.loadThumbnail(
            KeakThumbnail(
                username = keak?.author?.username,
                title = keak?.title,
                streamingCount = FormatUtils.getFormattedNumericalValue(
                    (keak?.stats?.viewCount ?: 0).toLong()
                ),
                smallUrl = keak?.smallThumbnailPossible(),
                isLandscape = false
            )
        )

        bindListener(listener)
        if (keak?.currentPrizeMoney != null) {
            // A keak that is the prize's presentation video skips the winner branch entirely.
            // Otherwise, a closed prize marks the keak as a winner if either the public or the
            // jury chose it.
            if (keak.id == keak.currentPrizeMoney!!.presentationKeakId) {
                binding.keakThumbnailView.isTalrevanPresentationVideo(true)
                binding.keakThumbnailView.showUsername(false)
                binding.keakThumbnailView.showTitle(false)
            } else if ("closed" == keak.currentPrizeMoney!!.status) {
                binding.keakThumbnailView.isPrizeWinner(keak.currentPrizeMoney!!.publicWinner || keak.currentPrizeMoney!!.juryWinner)
            }
        }

        if (streamingOnly) {
            binding.keakThumbnailView.showUsername(false)
            binding.keakThumbnailView.showStreamingCount(true)
            // At most one badge is set. Any other status, or a null keak, sets neither.
            if ("private" == keak?.privacyStatus) {
                binding.keakThumbnailView.isPrivate(true)
            } else if ("unlisted" == keak?.privacyStatus) {
                binding.keakThumbnailView.isUnlisted(true)
            }
        } else {
            // A null keak or missing stats counts as 0, which hides the count. At 100 views or
            // more, the count is left as the earlier calls set it.
            val viewCount = keak?.stats?.viewCount ?: 0;
            if (viewCount < 100) binding.keakThumbnailView.showStreamingCount(false)
        }

        binding.keakThumbnailView.setPromotionLabelText(itemView.context.getString(R.string.promote_label))
        binding.keakThumbnailView.isPromotion(keak != null && keak.sponsored)

        if (fixedWidth) ViewUtils.setViewWidthByScreenWidth(itemView, (1 / 3f).toDouble())
    }

    fun bindListener(listener: OnContentClickListener?) {
        mListener = listener
    }

    override fun onClick(v: View) {
        ViewUtils.preventDoubleClick(v)
        if (mListener != null) mListener!!.onContentClick(bindingAdapterPosition)
    }
}
