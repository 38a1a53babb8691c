/*
 * Shows a battle entry in a feed list. The constructor attaches a generated view binding to the
 * given item view. Content and debug info go to the battle item view inside that binding, and the
 * last publisher is ignored.
 */
package com.talrevan.ui.feed

import android.view.View
import com.talrevan.databinding.ListitemBattleBinding
import com.talrevan.models.Battle
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

class BattleViewHolder(itemView: View) : ContentViewHolderBase(itemView=itemView) {
    private var binding: ListitemBattleBinding? = null

    init {
        binding = ListitemBattleBinding.bind(itemView)
    }

    /**
     * This does nothing, so the item view is the same whether a publisher or null is passed.
     */
    override fun bindLastPublisher(publisher: Publisher?) { }

    override fun bindContent(
        mediaItem: IMediaItem,
        isFullscreen: MutableBoolean,
        origin: String,
        onBindListener: OnBindListener) {
        // The unchecked cast throws ClassCastException if this holder is handed any non-null media
        // item that is not a Battle.
        binding?.battleItemView?.bindContent(mediaItem=mediaItem as Battle, isFullscreen=isFullscreen, origin=origin, onBindListener=onBindListener)
    }

    override fun bindDebugInfo(info: SmartFeedDebugInfo?) {
        binding?.battleItemView?.bindDebugInfo(info=info)
    }
}
