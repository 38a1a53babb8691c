/*
 * Feeds a profile video grid in two parts: all in-progress uploads first, then the loaded keaks
 * and battles, followed by any rows the base adapter adds. Both getItemViewType and
 * onBindDataViewHolder turn an adapter position into a video index by subtracting the number of
 * uploads. With 2 uploads, position 3 maps to mVideoItems[1]. getItemViewType picks one of four
 * holders for onCreateDataViewHolder, and the bind step casts each item to match the holder it
 * gets. Callers fill the two lists separately with setMediaProcessingVideo and with setVideoItems
 * or addVideoItems, and each of these sends its own notify call.
 */
package com.talrevan.ui.profile.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Battle
import com.talrevan.models.Keak
import com.talrevan.models.MediaProcessing
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import com.talrevan.ui.videopreview.BattleThumbnailViewHolder
import com.talrevan.ui.videopreview.KeakThumbnailViewHolder
import com.talrevan.ui.videopreview.LiveThumbnailViewHolder

import timber.log.Timber

class VideoProfileAdapter(private val mListener: OnContentClickListener) : TalrevanAdapter<RecyclerView.ViewHolder>() {

    /**
     * Loaded videos in display order, placed after every upload row.
     */
    private val mVideoItems: MutableList<IMediaItem> = mutableListOf()

    private val mediaProcessingsList: MutableList<MediaProcessing> = mutableListOf()

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_BATTLE -> BattleThumbnailViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_battle_thumbnail,
                    parent,
                    false
                )
            )
            ITEM_MEDIA_PROCESSING -> MediaProcessingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_mediaprocessing_thumnail,
                    parent,
                    false
                )
            )
            ITEM_LIVEKEAK -> LiveThumbnailViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_live_thumbnail,
                    parent,
                    false
                )
            )
            else -> KeakThumbnailViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.listitem_keak_thumbnail,
                    parent,
                    false
                )
            )
        }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder =
        SkeletonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_skeleton_grid_item,
                parent,
                false
            )
        )

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both branches give position minus the upload count, since an empty list has size 0.
        val i = if (mediaProcessingsList.isNullOrEmpty()) {
            position
        } else {
            position - mediaProcessingsList.size
        }

        when (holder) {
            is KeakThumbnailViewHolder -> {
                // The item is cast to Keak and its author asserted non-null; isMe tells the holder
                // whether the current user owns it.
                holder.bind((mVideoItems[i] as Keak),
                    mListener,
                    false,
                    UserManager.isMe((mVideoItems[i] as Keak).author!!.id)
                )
            }
            is LiveThumbnailViewHolder -> {
                holder.bind(
                    mVideoItems[i] as Keak, mListener, false,
                    UserManager.isMe((mVideoItems[i] as Keak).author!!.id)
                )
            }
            is BattleThumbnailViewHolder -> holder.bind((mVideoItems[i] as Battle),
                mListener,
                false
            )
            is MediaProcessingViewHolder -> {
                // An upload row is bound only while its Realm object is still valid; otherwise the
                // holder keeps its old content and the case is only logged.
                if (!mediaProcessingsList.isNullOrEmpty() && position < mediaProcessingsList.size &&
                    mediaProcessingsList[position].isRealmValid) {
                    holder.bind(mediaProcessingsList[position])
                    // Passing null means taps on upload rows reach no handler.
                    holder.bindListener(null)
                } else
                    Timber.e("bindViewHolder maybe mp Deleted")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val i = if (mediaProcessingsList.isNullOrEmpty()) {
            position
        } else {
            position - mediaProcessingsList.size
        }

        // Positions below the upload count are always upload rows, whatever the video list holds.
        if (!mediaProcessingsList.isNullOrEmpty() && position < mediaProcessingsList.size)
            return ITEM_MEDIA_PROCESSING
        else if (!mVideoItems.isNullOrEmpty() && position >= mediaProcessingsList.size && i < mVideoItems.size) {
            if ((mVideoItems[i] is Keak)) {

                val keak = (mVideoItems[i] as Keak)
                // A keak whose contentType is exactly "live" gets the live holder; any other
                // value, including null, gets the normal keak holder.
                if ("live" == keak.contentType)
                    return ITEM_LIVEKEAK
                else
                    return ITEM_KEAK
            } else if ((mVideoItems[i] is Battle)) {
                return ITEM_BATTLE
            } else {
                // An item that is neither Keak nor Battle falls back to the base type, looked up
                // by video index, while positions past both lists use the raw position.
                return super.getItemViewType(i)
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Rows from the base adapter are added on top of both lists.
     */
    override fun getItemCount() = super.getItemCount() + mVideoItems.size + mediaProcessingsList.size

    override fun setSkeletonItemCount(itemCount: Int) {
        // Clear the current items before showing skeletons
        mVideoItems.clear()
        super.setSkeletonItemCount(itemCount)
    }

    fun addVideoItems(videoItems: List<IMediaItem>) {
        removeLoadingItem()

        // New items start after every existing row: with 2 uploads and 10 videos, insertion begins
        // at position 12.
        val startIndex = mediaProcessingsList.size + mVideoItems.size
        mVideoItems.addAll(videoItems)

        notifyItemRangeInserted(startIndex, videoItems.size)
    }

    fun setVideoItems(videoItems: List<IMediaItem>) {
        mVideoItems.clear()
        mVideoItems.addAll(videoItems)
        setShowSkeletons(false)
        // The whole list is refreshed after the swap, and skeleton mode is turned off first.
        notifyDataSetChanged()
    }

    fun getVideoItems(): List<IMediaItem> {
        // Hands out the adapter's own mutable list typed as read-only, so later adds and clears
        // show through it.
        return mVideoItems
    }

    fun getMediaProcessingItems(): List<MediaProcessing> {
        return mediaProcessingsList
    }

    fun setMediaProcessingVideo(mediaProcessingsList: List<MediaProcessing>?) {
        this.mediaProcessingsList.clear()
        // A null argument throws here. The elements are copied, so later changes to the caller's
        // list are not seen.
        this.mediaProcessingsList.addAll(mediaProcessingsList!!)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * View-type codes returned by getItemViewType and switched on in onCreateDataViewHolder;
         * any code not listed there builds a keak holder.
         */
        private const val ITEM_KEAK = 0
        private const val ITEM_BATTLE = 1
        private const val ITEM_MEDIA_PROCESSING = 2
        private const val ITEM_LIVEKEAK = 3
    }
}
