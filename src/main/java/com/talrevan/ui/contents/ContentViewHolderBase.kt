package com.talrevan.ui.contents

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

/**
 * Base for feed content holders; debug info and last publisher may be null, so implementations
 * must accept null.
 */
abstract class ContentViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindContent(mediaItem: IMediaItem, isFullscreen: MutableBoolean, origin: String, listener: OnBindListener?)
    abstract fun bindDebugInfo(info: SmartFeedDebugInfo?)
    abstract fun bindLastPublisher(publisher: Publisher?)
    /** The feed offers "do not see on my feed" on the items that can mute their authors. */
    open fun enableMaskUserOption() {}
}
