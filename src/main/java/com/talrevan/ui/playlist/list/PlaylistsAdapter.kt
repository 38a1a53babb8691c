/*
 * Shows a mutable list of Playlist objects as data rows, while skeleton rows and a loading item go
 * through the TalrevanAdapter hooks. The listener's playlistStyle picks both the data layout and
 * the skeleton layout, and a horizontal preview sizes each row to a third of the screen width. The
 * list passed in is edited in place, so the caller's list sees every change. setData, addData, the
 * insert methods, removeItem and clear each send the matching RecyclerView notification, so
 * positions stay in step. Recycled holders lose their listener, so stale rows cannot report
 * clicks.
 */
package com.talrevan.ui.playlist.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.app.R
import com.talrevan.models.Playlist
import com.talrevan.toolbox.DeviceUtils
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder

class PlaylistsAdapter(private val mPlaylistItems: MutableList<Playlist>, private val mListener: PlaylistListener) : TalrevanAdapter<PlaylistItemViewHolder>() {

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): PlaylistItemViewHolder {
        // "list_enter" and any unknown style use the list row; "grid" and "horizontal_preview"
        // share the horizontal row but get separate skeleton layouts below.
        return when (mListener.playlistStyle) {
            "list_enter" -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listitem_playlists_listview, parent, false)
                PlaylistItemListViewHolder(view)
            }
            "grid", "horizontal_preview" -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listitem_playlists_horizontal, parent, false)
                PlaylistItemHorizontalViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listitem_playlists_listview, parent, false)
                PlaylistItemListViewHolder(view)
            }
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return when (mListener.playlistStyle) {
            "list_enter" -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlists_listview, parent, false)
                SkeletonViewHolder(view)
            }
            "grid" -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlists_gridview, parent, false)
                SkeletonViewHolder(view)
            }
            "horizontal_preview" -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlists_horizontal, parent, false)
                SkeletonViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlists_listview, parent, false)
                SkeletonViewHolder(view)
            }
        }
    }

    override fun onBindDataViewHolder(holder: PlaylistItemViewHolder, position: Int) {
        holder.bind(mPlaylistItems[position], mListener)

        // Only data rows in "horizontal_preview" are narrowed; other styles keep the width from
        // their layout.
        if ("horizontal_preview" == mListener.playlistStyle) {
            holder.setWidthByScreenWidth(0.33333334f.toDouble())
        }
    }

    override fun onBindSkeletonViewHolder(holder: SkeletonViewHolder) {
        if ("horizontal_preview" == mListener.playlistStyle) {
            val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
            // E.g. a device 1080 px wide gives 1080 * 0.33333334, which truncates to 360 px; other
            // styles fall back to the base skeleton binding.
            layoutParams.width = (DeviceUtils.getDeviceWidth(holder.itemView.context) * 0.33333334f).toInt()
            holder.itemView.layoutParams = layoutParams
        } else {
            super.onBindSkeletonViewHolder(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Skeleton holders are not PlaylistItemViewHolder, so only data rows have their listener
        // cleared.
        if (holder is PlaylistItemViewHolder) {
            holder.resetListener()
        }
    }

    override fun getItemCount(): Int {
        // Adds the base adapter's count to the playlist count, so itemCount can be larger than
        // mPlaylistItems.size.
        return mPlaylistItems.size + super.getItemCount()
    }

    override fun setSkeletonItemCount(count: Int) {
        // Playlists are cleared first so that skeleton rows are never counted alongside old data.
        mPlaylistItems.clear()
        super.setSkeletonItemCount(count)
    }

    fun setData(playlistItems: List<Playlist>?) {
        mPlaylistItems.clear()
        mPlaylistItems.addAll(playlistItems!!)
        setShowSkeletons(false)
        notifyDataSetChanged()
    }

    fun addData(playlistItems: List<Playlist>) {
        removeLoadingItem()
        // startPosition is the old playlist count, e.g. 20 existing plus 10 new notifies positions
        // 20 to 29.
        val startPosition = mPlaylistItems.size
        mPlaylistItems.addAll(playlistItems)
        notifyItemRangeInserted(startPosition, playlistItems.size)
    }

    // Inserts the playlist right after the built-in liked and beats playlists
    fun insertOrdinaryPlaylist(item: Playlist) {
        // Defaults to the end, so an empty list or one holding only the reserved playlists
        // appends; e.g. [$liked, $beats, A] gives position 2.
        var position: Int = mPlaylistItems.size
        for (i in 0 until mPlaylistItems.size) {
            if (mPlaylistItems[i].id != "\$liked"
                    && mPlaylistItems[i].id != "\$beats") {
                position = i
                break
            }
        }
        insertItem(position, item)
    }

    fun insertOrdinaryPlaylist(item: Playlist, maxPlaylistsCount: Int) {
        insertOrdinaryPlaylist(item)
        // itemCount includes the base adapter's count, so the limit is checked against the whole
        // row total; each call drops at most one playlist, the last one.
        if (itemCount > maxPlaylistsCount) {
            val lastPosition: Int = mPlaylistItems.size - 1
            mPlaylistItems.removeAt(lastPosition)
            notifyItemRemoved(lastPosition)
        }
    }

    private fun insertItem(position: Int, item: Playlist) {
        mPlaylistItems.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(id: String?) {
        // Removes only the first match; an unknown id changes nothing and sends no notification.
        for (i in mPlaylistItems.indices) {
            if (mPlaylistItems[i] != null && mPlaylistItems[i].id == id) {
                mPlaylistItems.removeAt(i)
                notifyItemRemoved(i)
                return
            }
        }
    }

    fun clear() {
        mPlaylistItems.clear()
        // Unlike setData, this also removes the loading item before the full refresh.
        setShowSkeletons(false)
        removeLoadingItem()
        notifyDataSetChanged()
    }

    companion object
}
