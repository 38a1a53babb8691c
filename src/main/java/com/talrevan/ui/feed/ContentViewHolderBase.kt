package com.talrevan.ui.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

/**
 * Base for feed rows. Each subclass binds one kind of IMediaItem and may leave any of the three
 * bind calls empty.
 */
abstract class ContentViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * @param mediaItem the media item to bind
     */
    abstract fun bindContent(
        mediaItem: IMediaItem,
        isFullscreen: MutableBoolean,
        origin: String,
        onBindListener: OnBindListener
    )

    /**
     * @param publisher the publisher that last published something
     */
    abstract fun bindLastPublisher(publisher: Publisher?)

    /**
     * @param info smart feed debug info, may be null
     */
    abstract fun bindDebugInfo(info: SmartFeedDebugInfo?)
}
