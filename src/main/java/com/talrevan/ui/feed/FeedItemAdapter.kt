/*
 * Feeds a RecyclerView from the adapter's own list of FeedItem entries and picks a holder kind for
 * each entry from the class of its media item. getItemViewType maps each entry to a type constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder with debug info, content and publisher. setData, addData and removeItem each change the
 * list first and then send the matching notify call, so adapter positions stay in step with the
 * RecyclerView.
 */
package com.talrevan.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.FeedItem
import com.talrevan.models.Keak
import com.talrevan.toolbox.MutableBoolean
import com.talrevan.ui.audio_item.AudioItemViewHolder
import com.talrevan.ui.battle.BattleViewHolder
import com.talrevan.ui.contents.ContentViewHolderBase
import com.talrevan.ui.contents.UnsupportedContentViewHolder
import com.talrevan.ui.keak.KeakViewHolder
import com.talrevan.ui.keakextract.KeakExtractViewHolder
import com.talrevan.ui.livestream.LiveViewHolder
import com.talrevan.ui.widgets.RotatableKeakViewHolder
import com.talrevan.ui.widgets.feedcontentview.OnBindListener

/**
 * The same isFullscreen instance, listener and origin string are handed to every holder's
 * bindContent.
 */
class FeedItemAdapter(private val isFullscreen: MutableBoolean, private val mOnBindListener: OnBindListener, private val mOrigin: String) : RecyclerView.Adapter<ContentViewHolderBase>() {
    private var mData: MutableList<FeedItem?> = ArrayList()
    /**
     * Copies the given items into the adapter's own list and rebinds every row, so later changes
     * to the caller's list do not show here.
     */
    fun setData(data: List<FeedItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Appends after the current end. With 10 items and 3 added, positions 10 to 12 are reported as
     * inserted.
     */
    fun addData(feedItems: List<FeedItem>) {
        val oldsize = mData.size
        mData.addAll(feedItems)
        notifyItemRangeInserted(oldsize, feedItems.size)
    }

    override fun getItemViewType(position: Int): Int {
        val item = mData[position]!!
        // A Keak whose contentType is exactly "live" gets the livestream row, and any other Keak
        // gets the extract row. Unmatched media types fall to TYPE_UNDEFINED, which
        // onCreateViewHolder turns into the unsupported-content holder.
        return if (item.mediaItem is Keak) {
            if ("live" == (item.mediaItem as Keak).contentType) TYPE_LIVESTREAM else TYPE_KEAK_EXTRACT
        } else if (item.mediaItem is Battle) {
            TYPE_BATTLE
        } else if (item.mediaItem is Beat) {
            TYPE_BEAT
        } else TYPE_UNDEFINED
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolderBase {
        val li = LayoutInflater.from(parent.context)
        val holder: ContentViewHolderBase
        when (viewType) {
            TYPE_KEAK -> {
                holder = KeakViewHolder(li.inflate(R.layout.listitem_keak, parent, false))
            }
            TYPE_BATTLE -> {
                holder = BattleViewHolder(li.inflate(R.layout.listitem_battle, parent, false))
            }
            TYPE_ROTATABLE_KEAK -> {
                holder = RotatableKeakViewHolder(li.inflate(R.layout.listitem_rotatable_keak, parent, false))
            }
            TYPE_LIVESTREAM -> {
                holder = LiveViewHolder(li.inflate(R.layout.listitem_live, parent, false))
            }
            TYPE_KEAK_EXTRACT -> {
                holder = KeakExtractViewHolder(li.inflate(R.layout.listitem_keak_extract, parent, false))
            }
            TYPE_BEAT -> {
                holder = AudioItemViewHolder(li.inflate(R.layout.listitem_audio, parent, false))
            }
            else -> {
                holder = UnsupportedContentViewHolder(li.inflate(R.layout.listitem_unsupported_content, parent, false))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ContentViewHolderBase, position: Int) {
        holder.bindDebugInfo(mData[position]!!.smartFeedDebugInfo)
        // A feed item without a media item skips content binding.
        val mediaItem = mData[position]!!.mediaItem
        if (mediaItem != null) {
            holder.bindContent(mediaItem, isFullscreen, mOrigin, mOnBindListener)
        }
        holder.enableMaskUserOption()
        // The last publisher is bound unless the media item is a Keak with a non-null
        // currentPrizeMoney.
        if (!(mData[position]!!.mediaItem is Keak && (mData[position]!!.mediaItem as Keak).currentPrizeMoney != null)) {
            holder.bindLastPublisher(mData[position]!!.lastPublisher)
        }
    }

    /**
     * Removes only the first item whose media item id equals stringId. Items without a media item
     * are skipped, and no match leaves the list and the view untouched.
     */
    fun removeItem(stringId: String) {
        for (i in mData.indices) {
            if (mData[i]!!.mediaItem != null && mData[i]!!.mediaItem!!.provideId() == stringId) {
                mData.removeAt(i)
                notifyItemRemoved(i)
                // Stopping here matters because mData.indices was fixed before the removal, so
                // going on would read past the end of the shortened list.
                break
            }
        }
    }

    fun getFeedItem(position: Int): FeedItem? {
        // Out-of-range positions, such as -1 or mData.size, return null instead of throwing.
        return if (mData.isNotEmpty() && position >= 0 && position <= mData.size - 1) mData[position] else null
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder.
     */
    companion object {
        const val TYPE_BATTLE = 1
        const val TYPE_KEAK = 0
        const val TYPE_LIVESTREAM = 3
        const val TYPE_ROTATABLE_KEAK = 2
        const val TYPE_KEAK_EXTRACT = 4
        const val TYPE_BEAT = 5
        const val TYPE_UNDEFINED = -1
    }
}
