/*
 * Adapts a keak extract list row, binding its view once at construction and forwarding the
 * content, mask and debug hooks to KeakExtractItemView.
 */
package com.talrevan.ui.keakextract

import android.view.View

import com.talrevan.databinding.ListitemKeakExtractBinding
import com.talrevan.models.Keak
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.widgets.feedcontentview.KeakExtractItemView
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

class KeakExtractViewHolder(itemView: View) : ContentViewHolderBase(itemView) {
    private var binding: ListitemKeakExtractBinding? = ListitemKeakExtractBinding.bind(itemView)

    override fun bindContent(
        mediaItem: IMediaItem, isFullscreen: MutableBoolean,
        origin: String, listener: OnBindListener?
    ) {
        // Casting to Keak throws ClassCastException if this holder receives any other IMediaItem.
        binding?.keakExtractItemView?.bindContent(mediaItem as Keak, isFullscreen, origin, listener)
    }

    /**
     * Unlike KeakViewHolder, this holder overrides the mask-user hook and passes it through to the
     * item view.
     */
    override fun enableMaskUserOption() {
        binding?.keakExtractItemView?.enableMaskUserOption()
    }

    override fun bindDebugInfo(info: SmartFeedDebugInfo?) {
        binding?.keakExtractItemView?.bindDebugInfo(info)
    }

    /**
     * The publisher is ignored, so extract rows never receive last-publisher data.
     */
    override fun bindLastPublisher(publisher: Publisher?) {
    }
}
