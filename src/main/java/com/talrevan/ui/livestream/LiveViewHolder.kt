/*
 * A feed view holder for live items. It binds the list item layout once in init and hands debug
 * info and content to the LiveItemView inside it, while ignoring the last-publisher hook. The base
 * class decides when each bind method is called. The holder adds no state beyond the binding.
 */
package com.talrevan.ui.livestream

import android.view.View
import com.talrevan.databinding.ListitemLiveBinding
import com.talrevan.models.Keak
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.widgets.feedcontentview.LiveItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

/**
 * [ContentViewHolderBase] instance of live wrapping use of [LiveItemView]
 * instance in holder.
 */
internal class LiveViewHolder(itemView: View) : ContentViewHolderBase(itemView) {
    /**
     * The binding is set in init, so it is non-null for the holder's whole life, but it is still
     * read through safe calls.
     */
    private var binding: ListitemLiveBinding? = null

    init {
        binding = ListitemLiveBinding.bind(itemView)
    }

    override fun bindDebugInfo(debugInfo: SmartFeedDebugInfo?) {
        binding?.liveItemView?.bindDebugInfo(debugInfo)
    }

    override fun bindContent(
        mediaItem: IMediaItem,
        isFullscreen: MutableBoolean,
        origin: String,
        listener: OnBindListener?
    ) {
        // mediaItem is cast to Keak, so binding any other IMediaItem to this holder throws
        // ClassCastException.
        binding?.liveItemView?.bindContent(
            mediaItem as Keak,
            isFullscreen,
            origin,
            listener
        )
    }

    override fun bindLastPublisher(publisher: Publisher?) {
        // no-op
    }
}
