/*
 * Adapts a battle list item to the shared content view holder, passing binding, user masking and
 * debug info on to the layout's battle item view.
 */
package com.talrevan.ui.battle

import android.view.View
import com.talrevan.databinding.ListitemBattleBinding
import com.talrevan.models.Battle
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

class BattleViewHolder(itemView: View) : ContentViewHolderBase(itemView) {

    /**
     * Nullable, but assigned in init, so the safe calls below always find it.
     */
    private var binding: ListitemBattleBinding? = null

    init {
        binding = ListitemBattleBinding.bind(itemView)
    }

    override fun bindContent(mediaItem: IMediaItem, isFullscreen: MutableBoolean, origin: String, listener: OnBindListener?) {
        // The media item must be a Battle; any other type throws ClassCastException.
        binding?.battleItemView?.bindContent(mediaItem as Battle, isFullscreen, origin, listener)
    }

    override fun enableMaskUserOption() {
        binding?.battleItemView?.enableMaskUserOption()
    }

    override fun bindDebugInfo(debugInfo: SmartFeedDebugInfo?) {
        binding?.battleItemView?.bindDebugInfo(debugInfo)
    }

    /**
     * Does nothing, so battle items show no last publisher.
     */
    override fun bindLastPublisher(lastPublisher: Publisher?) {}
}
