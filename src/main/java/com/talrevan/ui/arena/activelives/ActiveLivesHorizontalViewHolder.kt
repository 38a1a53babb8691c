/*
 * Binds one active-live entry into a horizontal people item. For a Keak it fills the avatar,
 * username and official badges, and a live label chosen from the live status. For any item it
 * sends avatar taps to the listener with the holder's adapter position. setWidthByScreenWidth
 * sizes the row's root view through ViewUtils.
 */
package com.talrevan.ui.arena.activelives

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.databinding.ListitemDiscoverUserHorizontalBinding
import com.talrevan.keakrcomponents.listitems.people.TalrevanHPeopleItemView
import com.talrevan.models.IProfileBase
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener

class ActiveLivesHorizontalViewHolder(binding: ListitemDiscoverUserHorizontalBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    private val binding: ListitemDiscoverUserHorizontalBinding

    init {
        this.binding = binding
    }

    /**
     * Only a Keak fills the item view; other media types leave avatar, name, badges and label
     * untouched and only get the click listener.
     */
    fun bind(mediaItem: IMediaItem, listener: OnContentClickListener?) {
        if (mediaItem is Keak) {
            val keak = mediaItem
            // Prefer the small picture, fall back to the full one
            binding.talrevanHPeopleItemView.setAvatarUrl(
                if (!TextUtils.isEmpty(
                        keak.author?.getSmallPictureUrl()
                    )
                ) keak.author?.getSmallPictureUrl() ?: "" else keak.author?.getPictureUrl() ?: ""
            )
            binding.talrevanHPeopleItemView.setUsername(keak.author?.getUsername() ?: "")

            // A null author yields an empty list, so setBadges always receives a list.
            val badges: List<Int> = keak.author?.getResourceForBadges(IProfileBase.Badge.OFFICIAL) ?: ArrayList()
            binding.talrevanHPeopleItemView.setBadges(badges)


            // Exact string match: "broadcastingConnected" shows the in-live label and
            // "replayReady" the replay label. Any other value, null included, sets State.NONE
            // without changing the label text.
            if (keak.liveStatus == "broadcastingConnected") {
                binding.talrevanHPeopleItemView.setLiveLabelState(TalrevanHPeopleItemView.State.LIVE)
                binding.talrevanHPeopleItemView.setLiveLabelText(itemView.getContext().getString(R.string.live_label_in_live))
            } else if (keak.liveStatus == "replayReady") {
                binding.talrevanHPeopleItemView.setLiveLabelState(TalrevanHPeopleItemView.State.LIVE_FINISHED)
                binding.talrevanHPeopleItemView.setLiveLabelText(itemView.getContext().getString(R.string.live_label_replay))
            } else {
                binding.talrevanHPeopleItemView.setLiveLabelState(TalrevanHPeopleItemView.State.NONE)
            }

        }
        // The position is read when the avatar is tapped, not at bind time, so it follows later
        // moves of the row; a null listener makes taps do nothing.
        binding.talrevanHPeopleItemView.setOnAvatarClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                listener.onContentClick(getAdapterPosition())
            }
        })
    }

    fun setWidthByScreenWidth(width: Double) {
        ViewUtils.setViewWidthByScreenWidth(itemView, width)
    }
}
