/*
 * Keeps an ordered list of media items and maps each one to a thumbnail holder chosen by its
 * runtime type, while TalrevanAdapter supplies the rows that follow the data. getItemViewType
 * picks the type, onCreateDataViewHolder inflates the matching layout, and onBindDataViewHolder
 * casts the item and hands it to that holder with the shared click listener and flags read from
 * VideoPreviewListener. setVideos replaces the list and turns skeletons off, addVideos appends a
 * page, and removeItem and clear shrink it, each sending the matching RecyclerView notification.
 */
package com.talrevan.ui.videopreview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talrevan.app.R
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

/**
 * Shows media items as thumbnails, picking a holder per item type, with skeleton and loading rows
 * handled by TalrevanAdapter.
 */
class VideoPreviewAdapter(
    private val mListener: OnContentClickListener,
    private val videoPreviewListener: VideoPreviewListener
) : TalrevanAdapter<RecyclerView.ViewHolder>() {

    /**
     * Data rows occupy positions 0 until size; any position at or past size belongs to the base
     * adapter.
     */
    private val mVideoItems: MutableList<IMediaItem> = arrayListOf()
    var continuationToken: String? = null

    // View types: 0 keak, 1 battle, 3 live, 4 audio
    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_battle_thumbnail, parent, false)
                BattleThumbnailViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_live_thumbnail, parent, false)
                LiveThumbnailViewHolder(view)
            }
            // Audio items reuse the keak thumbnail layout but bind through
            // AudioThumbnailViewHolder.
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_keak_thumbnail, parent, false)
                AudioThumbnailViewHolder(view)
            }
            else -> {
                // View type 0 and any type not listed above get a keak holder.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.listitem_keak_thumbnail, parent, false)
                KeakThumbnailViewHolder(view)
            }
        }

    override fun onCreateSkeletonViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SkeletonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_skeleton_grid_item, parent, false)
        return SkeletonViewHolder(view)
    }

    /**
     * Assumes position is a data row; the holder's class decides which cast is applied, and a
     * style of 1 reaches every holder as a boolean.
     */
    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = mVideoItems[position]
        if (viewHolder is KeakThumbnailViewHolder) {
            viewHolder.bind(
                item as? Keak,
                mListener,
                videoPreviewListener.videoPreviewStyle == 1,
                videoPreviewListener.isFromMyProfile
            )
        } else if (viewHolder is LiveThumbnailViewHolder) {
            viewHolder.bind(
                (item as? Keak)!!,
                mListener,
                videoPreviewListener.videoPreviewStyle == 1,
                videoPreviewListener.isFromMyProfile
            )
        } else if (viewHolder is BattleThumbnailViewHolder) {
            viewHolder.bind(
                item as? Battle,
                mListener,
                videoPreviewListener.videoPreviewStyle == 1
            )
        } else if (viewHolder is AudioThumbnailViewHolder) {
            viewHolder.bind(
                item as? Beat,
                mListener,
                videoPreviewListener.videoPreviewStyle == 1,
                videoPreviewListener.isFromMyProfile
            )
        }
    }

    override fun onBindSkeletonViewHolder(holder: SkeletonViewHolder) {
        // With style 1 each skeleton is a third of the screen width, e.g. 360 px on a 1080 px wide
        // device; other styles keep the base adapter's binding.
        if (videoPreviewListener.videoPreviewStyle == 1) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width =
                (DeviceUtils.getDeviceWidth(holder.itemView.context) * 0.33333334f).toInt()
            holder.itemView.layoutParams = layoutParams
        } else {
            super.onBindSkeletonViewHolder(holder)
        }
    }

    /**
     * Total rows are the data items plus whatever the base adapter adds after them.
     */
    override fun getItemCount(): Int = mVideoItems.size + super.getItemCount()

    override fun setSkeletonItemCount(count: Int) {
        mVideoItems.clear()
        super.setSkeletonItemCount(count)
    }

    fun setVideos(videoItems: List<IMediaItem>) {
        mVideoItems.clear()
        mVideoItems.addAll(videoItems)
        // Skeletons are hidden before the full refresh so the new data rows replace them.
        setShowSkeletons(false)
        notifyDataSetChanged()
    }

    fun addVideos(videoItems: List<IMediaItem>) {
        // Runs before the append; the inserted range starts at the old data size, e.g. 20 items
        // plus 10 new gives notifyItemRangeInserted(20, 10).
        removeLoadingItem()
        val startIndex = mVideoItems.size
        mVideoItems.addAll(videoItems)
        notifyItemRangeInserted(startIndex, videoItems.size)
    }

    fun clear() {
        reset()
        mVideoItems.clear()
        notifyDataSetChanged()
    }

    fun getItems(): List<IMediaItem> = mVideoItems

    /**
     * Removes only the first item whose provideId matches, and the early return stops the loop
     * right after that removal; no match leaves the list unchanged.
     */
    fun removeItem(stringId: String) {
        mVideoItems.let { keaks->
            keaks.indices.forEach { i ->
                if(keaks[i].provideId() == stringId) {
                    keaks.removeAt(i)
                    notifyItemRemoved(i)
                    return@removeItem
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the data, e.g. position 10 with 10 items, and item classes not matched
        // here fall through to the base adapter's type.
        if (mVideoItems.isNotEmpty() && position <= mVideoItems.size - 1) {
            return when (mVideoItems[position]) {
                is Battle -> 1
                is Keak ->
                    if ((mVideoItems[position] as Keak).contentType == "live") {
                        3
                    } else {
                        0
                    }
                is Beat -> 4
                else -> super.getItemViewType(position)
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Supplies display settings read on every bind: videoPreviewStyle, compared against 1, and
     * isFromMyProfile, which defaults to false.
     */
    interface VideoPreviewListener {

        val videoPreviewStyle: Int

        val isFromMyProfile: Boolean
            get() = false
    }
}
