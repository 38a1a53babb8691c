/*
 * Shows a Battle as a two-sided thumbnail row in a RecyclerView and reports taps by adapter
 * position. It pairs the creator's and the opponent's usernames with the small thumbnails of their
 * keaks. The listener passed to bind is stored in mListener, and onClick reads it when the item
 * view is tapped.
 */
package com.talrevan.ui.videopreview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.databinding.ListitemBattleThumbnailBinding
import com.talrevan.keakrcomponents.images.thumbnails.BattleThumbnail
import com.talrevan.models.Battle
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.listeners.OnContentClickListener

class BattleThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    private val binding: ListitemBattleThumbnailBinding
    private var mListener: OnContentClickListener? = null

    init {
        this.binding = ListitemBattleThumbnailBinding.bind(itemView)
        itemView.setOnClickListener(this)
    }

    fun bind(battle: Battle?, listener: OnContentClickListener?, fixedWidth: Boolean) {
        // A missing battle, side, profile or keak turns the matching argument into null. The four
        // arguments are positional, creator before opponent.
        binding.battleThumbnailView.loadThumbnails(
            BattleThumbnail(
                battle?.creator?.profile?.username,
                battle?.opponent?.profile?.username,
                battle?.creator?.keak?.smallThumbnailPossible(),
                battle?.opponent?.keak?.smallThumbnailPossible()
            )
        )

        bindListener(listener)
        if (fixedWidth) ViewUtils.setViewWidthByScreenWidth(itemView, (1 / 3f).toDouble())
    }

    fun bindListener(listener: OnContentClickListener?) {
        mListener = listener
    }

    override fun onClick(v: View) {
        ViewUtils.preventDoubleClick(v)
        if (mListener != null) mListener!!.onContentClick(bindingAdapterPosition)
    }
}
