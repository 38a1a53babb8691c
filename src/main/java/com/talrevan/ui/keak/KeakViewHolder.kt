/*
 * Wraps a keak list row: the view binding is created from itemView once, at construction, and each
 * ContentViewHolderBase hook forwards its arguments unchanged to the row's KeakItemView.
 */
package com.talrevan.ui.keak

import android.view.View

import com.talrevan.databinding.ListitemKeakBinding
import com.talrevan.models.Keak
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.widgets.feedcontentview.KeakItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

class KeakViewHolder(itemView: View) : ContentViewHolderBase(itemView) {
    /**
     * The binding is nullable and every use goes through safe calls, so any forwarding silently
     * does nothing while it is null.
     */
    private var binding: ListitemKeakBinding? = ListitemKeakBinding.bind(itemView)

    override fun bindContent(
        mediaItem: IMediaItem, isFullscreen: MutableBoolean,
        origin: String, listener: OnBindListener?
    ) {
        // mediaItem must be a Keak, because the unchecked cast throws ClassCastException for any
        // other IMediaItem.
        binding?.keakItemView?.bindContent(mediaItem as Keak, isFullscreen, origin, listener)
    }

    override fun bindDebugInfo(info: SmartFeedDebugInfo?) {
        binding?.keakItemView?.bindDebugInfo(info)
    }

    override fun bindLastPublisher(publisher: Publisher?) {
        binding?.keakItemView?.bindLastPublisher(publisher)
    }
}
