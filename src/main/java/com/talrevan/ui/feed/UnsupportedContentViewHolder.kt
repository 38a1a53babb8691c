/*
 * A holder whose three bind methods are all empty, so binding any media item, publisher or debug
 * info leaves the item view exactly as it was inflated.
 */
package com.talrevan.ui.feed

import android.view.View
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

class UnsupportedContentViewHolder(itemView: View) : ContentViewHolderBase(itemView=itemView) {

    override fun bindContent(
        videoItem: IMediaItem,
        isFullscreen: MutableBoolean,
        origin: String,
        onBindListener: OnBindListener
    ) {}
    override fun bindLastPublisher(publisher: Publisher?) { }
    override fun bindDebugInfo(info: SmartFeedDebugInfo?) { }
}
