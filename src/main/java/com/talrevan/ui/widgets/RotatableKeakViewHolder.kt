/*
 * A list view holder that hands content, debug info and the last publisher to the rotatable item
 * view in its layout, so that view does all the binding.
 */
package com.talrevan.ui.widgets

import android.view.View

import com.talrevan.databinding.ListitemRotatableKeakBinding
import com.talrevan.models.Keak
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

class RotatableKeakViewHolder(view: View) : ContentViewHolderBase(view) {
    private var binding: ListitemRotatableKeakBinding? = ListitemRotatableKeakBinding.bind(view)

    override fun bindContent(
        mediaItem: IMediaItem,
        isFullscreen: MutableBoolean,
        origin: String,
        listener: OnBindListener?
    ) {
        // The item is cast to Keak, so any other media type throws a ClassCastException here. A
        // null binding makes each of these calls do nothing.
        binding?.rotatableKeakItemView?.bindView(mediaItem as Keak, isFullscreen, origin, listener)
    }

    override fun bindDebugInfo(info: SmartFeedDebugInfo?) {
        binding?.rotatableKeakItemView?.bindDebugInfo(info)
    }

    override fun bindLastPublisher(publisher: Publisher?) {
        binding?.rotatableKeakItemView?.bindLastPublisher(publisher)
    }
}
