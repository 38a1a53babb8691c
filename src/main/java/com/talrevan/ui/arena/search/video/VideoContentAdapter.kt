/*
 * Holds the search results and turns Keak items into default rows and Battle items into battle
 * rows. Skeleton and loading rows are left to the base adapter. setData replaces the whole list
 * and turns off skeletons. addData appends a page and reports only the new range. clear empties
 * everything, and setSkeletonItemCount drops the data so only skeleton rows remain.
 */
package com.talrevan.ui.arena.search.video

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.ListitemVideoVerticalBattleBinding
import com.talrevan.databinding.ListitemVideoVerticalDefaultBinding
import com.talrevan.models.Battle
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

/**
 * Data rows come first. TalrevanAdapter adds any skeleton or loading rows after them.
 */
class VideoContentAdapter(private val mListener: ArenaSearchVideoItemListener) : TalrevanAdapter<VideoContentItemViewHolder>() {
    /**
     * Positions 0 to size-1 index straight into this list, which only works because data rows come
     * before the base adapter's extra rows.
     */
    private val mIMediaItems = ArrayList<IMediaItem>()

    fun setData(items: List<IMediaItem>) {
        setShowSkeletons(false)
        mIMediaItems.clear()
        mIMediaItems.addAll(items)
        // A full refresh is used because the skeleton rows may also have vanished, so the total
        // row count changed as well.
        notifyDataSetChanged()
    }

    fun addData(items: List<IMediaItem>) {
        // Example: 20 items plus a page of 10 reports rows 20 to 29 as inserted. An empty page
        // inserts nothing.
        removeLoadingItem()
        val indexStart = mIMediaItems.size
        mIMediaItems.addAll(items)
        notifyItemRangeInserted(indexStart, items.size)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): VideoContentItemViewHolder {
        // View type 1 is a battle, anything else is shown as a default (keak) item
        return if(viewType == 1) {
            val battleBinding = ListitemVideoVerticalBattleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoBattleItemViewHolder(battleBinding)
        } else {
            val defBinding = ListitemVideoVerticalDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoDefaultItemViewHolder(defBinding)
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val skeletonView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlist_content, parent, false)
        return SkeletonViewHolder(skeletonView)
    }

    override fun onBindDataViewHolder(viewHolder: VideoContentItemViewHolder, position: Int) {
        // Each holder checks the item's class itself, so an item of the wrong kind just leaves the
        // row unfilled.
        viewHolder.bind(mIMediaItems[position], mListener)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the data, such as position 3 with 3 items, go to the base adapter. So do
        // items that are neither Keak nor Battle.
        if(!mIMediaItems.isEmpty() && position <= mIMediaItems.size - 1) {
            return if(mIMediaItems[position] is Keak) 0
                   else if(mIMediaItems[position] is Battle) 1
                   else super.getItemViewType(position)
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        // The total is the data rows plus whatever extra rows the base adapter reports.
        return mIMediaItems.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        // Data is dropped before the skeleton count is set, so skeletons never mix with stale
        // results.
        mIMediaItems.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    fun clear() {
        mIMediaItems.clear()
        setShowSkeletons(false)
        removeLoadingItem()
        notifyDataSetChanged()
    }
}
