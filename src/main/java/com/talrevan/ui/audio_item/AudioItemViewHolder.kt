/*
 * Fits a feed list row to the ContentViewHolderBase contract. The row's layout is bound once when
 * the holder is built, and each later bind call is passed on unchanged to the audio item view
 * inside it.
 */
package com.talrevan.ui.audio_item

import android.view.View
import com.talrevan.databinding.ListitemAudioBinding
import com.talrevan.models.Beat
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

/**
 * Created to handle binding between a ViewHolder and AudioItemView
 */

class AudioItemViewHolder(itemView : View) : ContentViewHolderBase(itemView) {
    /**
     * This is null only before init runs, so the safe calls below always reach the view once the
     * holder exists.
     */
    private var binding: ListitemAudioBinding? = null

    init {
        binding = ListitemAudioBinding.bind(itemView)
    }

    override fun bindContent(mediaItem: IMediaItem, isFullscreen: MutableBoolean, origin: String, listener: OnBindListener?) {
        // The cast throws ClassCastException for any IMediaItem that is not a Beat, so the adapter
        // must send only Beat items to this holder.
        binding?.audioItemView?.bindContent(mediaItem as Beat, isFullscreen, origin, listener)
    }

    override fun bindDebugInfo(info: SmartFeedDebugInfo?) {
        binding?.audioItemView?.bindDebugInfo(info)
    }
    override fun bindLastPublisher(publisher: Publisher?) {
        binding?.audioItemView?.bindLastPublisher(publisher)
    }
}
