/*
 * Shows a live-stream Keak as a thumbnail row in a RecyclerView and reports taps by adapter
 * position. Unlike the other holders in this package, it requires a non-null keak. bind resets the
 * view and loads it with a thumbnail URL chosen through a fallback chain. It then sets the live
 * label from keak.liveStatus and finally decides whether the count, username and privacy badges
 * are visible. A planned stream skips the streaming-only settings. The listener is stored by bind
 * and read by onClick.
 */
package com.talrevan.ui.videopreview

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemLiveThumbnailBinding
import com.talrevan.keakrcomponents.images.thumbnails.LiveThumbnail
import com.talrevan.keakrcomponents.overlays.TalrevanLiveOverlay
import com.talrevan.models.Keak
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener

class LiveThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    private var binding: ListitemLiveThumbnailBinding = ListitemLiveThumbnailBinding.bind(itemView)
    private var mListener: OnContentClickListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(
        keak: Keak,
        listener: OnContentClickListener?,
        fixedWidth: Boolean,
        streamingOnly: Boolean
    ) {
        binding.liveThumbnailView.reset()

        binding.liveThumbnailView.loadThumbnail(
            LiveThumbnail(
                username = keak.author?.username,
                title = keak.title,
                liveLabelText = itemView.context.getString(R.string.live_label_in_live),
                streamingCount = FormatUtils.getFormattedNumericalValue((keak.stats?.viewCount ?: 0).toLong()),
                smallUrl =
                if ((Keak.DEFAULT_THUMBNAIL_URL == keak.thumbnailUrl || keak.thumbnailUrl.isNullOrEmpty())) {
                    // no own thumbnail: fall back to the author's profile picture
                    when {
                        // With no author, both branches yield null through the safe calls. If the
                        // author's small picture is null or empty, pictureUrl is used even when it
                        // is empty too.
                        !keak.author?.smallPictureUrl.isNullOrEmpty() -> keak.author?.smallPictureUrl
                        else -> keak.author?.pictureUrl
                    }
                } else {
                    // prefer the small version of the keak's own thumbnail
                    when {
                        // In this branch thumbnailUrl is known to be non-empty and not the
                        // default, so it serves as the fallback when smallThumbnailUrl is null or
                        // empty.
                        !TextUtils.isEmpty(keak.smallThumbnailUrl) -> keak.smallThumbnailUrl
                        else -> keak.thumbnailUrl
                    }
                }
            )
        )

        // The else branch sets only the state, not the text, so unknown statuses keep the
        // liveLabelText that was passed to LiveThumbnail above.
        when (keak.liveStatus) {
            "broadcastingConnected" -> {
                binding.liveThumbnailView.setLiveLabelState(TalrevanLiveOverlay.State.LIVE)
                binding.liveThumbnailView.setLiveLabelText(itemView.context.getString(R.string.live_label_in_live))
            }
            "pendingStart" -> {
                binding.liveThumbnailView.setLiveLabelState(TalrevanLiveOverlay.State.LIVE_PLANNED)
                binding.liveThumbnailView.setLiveLabelText(
                    itemView.context.getString(
                        R.string.live_label_future_relative_date,
                        FormatUtils.futureDateTime(itemView.context, keak.shouldStartAt)
                    )
                )
                binding.liveThumbnailView.showLivePendingText(true)
                // A start time still in the future shows the pending-content title. A start time
                // that has passed, or a null one (where the safe call gives null rather than
                // true), shows the pending-start title. For example, a stream planned for tomorrow
                // gets the content title, while one overdue by a minute gets the start title.
                if (keak.shouldStartAt?.isAfterNow() == true) binding.liveThumbnailView.setLivePendingText(itemView.context.getString(
                    R.string.live_program_pending_content_title
                ))
                else binding.liveThumbnailView.setLivePendingText(itemView.context.getString(R.string.live_program_pending_start_title))
            }
            "replayReady" -> {
                binding.liveThumbnailView.setLiveLabelState(TalrevanLiveOverlay.State.LIVE_FINISHED)
                binding.liveThumbnailView.setLiveLabelText(itemView.context.getString(R.string.live_label_replay))
            }
            else -> binding.liveThumbnailView.setLiveLabelState(TalrevanLiveOverlay.State.NONE)
        }

        bindListener(listener)
        // A planned stream always hides its count. The username hiding and the private or unlisted
        // badges below are skipped for it, even when streamingOnly is true.
        if ("pendingStart" == keak.liveStatus) {
            binding.liveThumbnailView.showStreamingCount(false)
        } else {
            if (streamingOnly) {
                binding.liveThumbnailView.showUsername(false)
                binding.liveThumbnailView.showStreamingCount(true)
                if ("private" == keak.privacyStatus) {
                    binding.liveThumbnailView.isPrivate(true)
                } else if ("unlisted" == keak.privacyStatus) {
                    binding.liveThumbnailView.isUnlisted(true)
                }
            } else {
                // Missing stats count as 0, which hides the count. At 100 views or more, the count
                // keeps the visibility set by the earlier calls.
                val viewCount = keak.stats?.viewCount ?: 0;
                if (viewCount < 100) binding.liveThumbnailView.showStreamingCount(false)
            }
        }

        // The fraction here is the double 1/3.0, not 1/3f widened to a double as in the other
        // holders.
        if (fixedWidth) ViewUtils.setViewWidthByScreenWidth(itemView, 1 / 3.0)
    }

    fun bindListener(listener: OnContentClickListener?) {
        mListener = listener
    }

    override fun onClick(v: View) {
        ViewUtils.preventDoubleClick(v)
        // Reports adapterPosition at tap time, which is RecyclerView.NO_POSITION if the item was
        // removed before the tap was handled.
        if (mListener != null) mListener!!.onContentClick(adapterPosition)
    }
}
