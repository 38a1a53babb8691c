/*
 * Backs the playlist reorder list: it holds the playlist elements, picks a beat, battle or keak
 * row for each, and starts a drag when a row is pressed. The mType string chooses between beat
 * rows and video rows. The base adapter's extra rows are counted after the elements, so setData
 * and clear switch skeletons off themselves.
 */
package com.talrevan.ui.playlist.content.modify_order

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatMinifiedBinding
import com.talrevan.databinding.ListitemVideoVerticalBattleBinding
import com.talrevan.databinding.ListitemVideoVerticalDefaultBinding
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.PlaylistElement
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class PlaylistContentModifyOrderAdapter(
    private val mType: String?,
    private val itemTouchHelper: ItemTouchHelper
) : TalrevanAdapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list in display order; replaced by setData and emptied by clear and
     * setSkeletonItemCount.
     */
    private val mPlaylistElements = ArrayList<PlaylistElement>()

    /**
     * Returns the backing list itself rather than a copy, so callers see later changes to it.
     */
    internal val items: List<PlaylistElement>
        get() = mPlaylistElements

    fun setData(items: List<PlaylistElement>) {
        // Skeletons go off before the new elements land; notifyDataSetChanged then redraws every
        // row, as no per-item diff is made.
        setShowSkeletons(false)
        mPlaylistElements.clear()
        mPlaylistElements.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Beat playlists ignore the view type; otherwise type 1 (Battle in getItemViewType) gets
        // the battle layout and any other type the keak layout.
        if (mType == "beats") {
            val binding = ListitemBeatMinifiedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaylistContentModifyOrderBeatItemViewHolder(binding)
        }
        return if (viewType == 1) {
            val binding = ListitemVideoVerticalBattleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaylistContentModifyOrderBattleItemViewHolder(binding)
        } else {
            val binding = ListitemVideoVerticalDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaylistContentModifyOrderKeakItemViewHolder(binding)
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return if (mType == "beats") {
            SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_skeleton_playlist_content_beat, parent, false))
        } else {
            SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_skeleton_playlist_content, parent, false))
        }
    }

    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val element = mPlaylistElements[position]
        // A press hands the row to the ItemTouchHelper to start a drag; returning false leaves the
        // event unconsumed for the view's other touch handling.
        val touchListener = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(viewHolder)
            }
            false
        }
        // Each cast relies on the holder created for this position's view type matching the
        // element's media type.
        when (element.mediaItem) {
            is Beat -> (viewHolder as PlaylistContentModifyOrderBeatItemViewHolder).bind(element, touchListener)
            is Keak -> (viewHolder as PlaylistContentModifyOrderKeakItemViewHolder).bind(element, touchListener)
            is Battle -> (viewHolder as PlaylistContentModifyOrderBattleItemViewHolder).bind(element, touchListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The bounds check sends positions past the last element, which belong to the base
        // adapter's rows, to super; with 3 elements, position 3 falls through.
        return if (mPlaylistElements.isNotEmpty() && position <= mPlaylistElements.size - 1 && mType != "beats") {
            when (mPlaylistElements[position].mediaItem) {
                is Keak -> 0
                is Battle -> 1
                else -> super.getItemViewType(position)
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        // With 10 elements and 1 row reported by the base adapter, the count is 11.
        return mPlaylistElements.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        // Elements are dropped first so skeleton rows are not counted next to stale data.
        mPlaylistElements.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    fun clear() {
        mPlaylistElements.clear()
        setShowSkeletons(false)
        removeLoadingItem()
        notifyDataSetChanged()
    }
}
