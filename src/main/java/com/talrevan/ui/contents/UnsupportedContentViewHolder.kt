/*
 * Both bind methods and bindLastPublisher ignore their arguments, so the wrapped view is shown
 * exactly as inflated, and enableMaskUserOption keeps the base class's empty default.
 */
package com.talrevan.ui.contents

import android.view.View
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

internal class UnsupportedContentViewHolder(itemView: View) : ContentViewHolderBase(itemView) {
    override fun bindContent(
        mediaItem: IMediaItem,
        isFullscreen: MutableBoolean,
        origin: String,
        listener: OnBindListener?
    ) {
    }

    override fun bindDebugInfo(info: SmartFeedDebugInfo?) {}
    override fun bindLastPublisher(publisher: Publisher?) {}
}
