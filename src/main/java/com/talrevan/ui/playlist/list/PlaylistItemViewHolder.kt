/*
 * Binds one Playlist to a row view that a subclass supplies through providePlaylistItem, and
 * forwards row clicks to a PlaylistListener. bind must run before a click does anything, because
 * it stores the playlist and listener that onClick and getThumbnailUrls read. Two reserved ids get
 * a fixed icon and a title chosen by whether the playlist is the user's own. Every other playlist
 * gets thumbnails, its title and a track count line. resetListener drops the listener, so a
 * recycled holder ignores clicks until it is bound again.
 */
package com.talrevan.ui.playlist.list

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.common.primitives.Ints
import com.talrevan.app.R
import com.talrevan.keakrcomponents.listitems.IPlaylistItemview
import com.talrevan.keakrcomponents.listitems.TalrevanVPlaylistItemView
import com.talrevan.models.Playlist
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.ViewUtils

abstract class PlaylistItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private var mPlaylist: Playlist? = null
    private var mListener: PlaylistListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * bind calls this again before each setter rather than keeping the result, so every call must
     * return the same row view.
     */
    abstract fun providePlaylistItem(): IPlaylistItemview

    fun bind(playlist: Playlist?, listener: PlaylistListener?) {
        mPlaylist = playlist
        mListener = listener

        // The "$liked" and "$beats" ids skip thumbnails and the owner check, and they always hide
        // the beat marker.
        if ("\$liked" == playlist!!.id) {
            providePlaylistItem().setIcon(R.drawable.styleguide_cover_square_valid)
            // saturatedCast clamps the count to the Int range used to pick the plural form, e.g.
            // 3,000,000,000 becomes 2,147,483,647, while the shown number is formatted from the
            // full value.
            providePlaylistItem().setText(if (playlist.isMyPlayList())
                itemView.context.resources.getString(R.string.playlist_my_likes_title) else itemView.context.resources.getString(R.string.playlist_others_likes_title), itemView.context.resources
                    .getQuantityString(R.plurals.playlist_tracks, Ints.saturatedCast(playlist.elementCount), FormatUtils.getFormattedNumericalValue(playlist.elementCount)))
            providePlaylistItem().showBeat(false)
        } else if ("\$beats" == playlist.id) {
            providePlaylistItem().setIcon(R.drawable.styleguide_cover_square_beat)
            providePlaylistItem().setText(if (playlist.isMyPlayList())
                itemView.context.resources.getString(R.string.playlist_my_favorite_beats_title) else itemView.context.resources.getString(R.string.playlist_others_favorite_beats_title), itemView.context.resources.getQuantityString(R.plurals.playlist_beats, Ints.saturatedCast(playlist.elementCount), FormatUtils.getFormattedNumericalValue(playlist.elementCount)))
            providePlaylistItem().showBeat(false)
        } else {
            providePlaylistItem().setPlaylistThumbnailUrl(getThumbnailUrls(), R.drawable.styleguide_cover_square_no_track)

            val count: Int = Ints.saturatedCast(playlist.elementCount)
            val countStr: String? = FormatUtils.getFormattedNumericalValue(playlist.elementCount)

            val elementCountStr: String
            val user = mPlaylist!!.owner

            // Playlists owned by someone else also show the owner's name
            elementCountStr = if (user != null && mListener?.getUserId() != user.id) {
                itemView.context.resources.getQuantityString(R.plurals.subscribed_playlist_tracks, count, countStr, user.getUsername())
            } else {
                itemView.context.resources.getQuantityString(R.plurals.playlist_tracks, count, countStr)
            }

            providePlaylistItem().setText(playlist.title!!, elementCountStr)

            // Only a type of exactly "beats" shows the beat marker.
            providePlaylistItem().showBeat("beats" == playlist.type)

            (providePlaylistItem() as? TalrevanVPlaylistItemView)?.showArrowIcon(false)
        }
    }

    /**
     * Does nothing before bind or after resetListener, because one of the two fields is then null.
     */
    override fun onClick(view: View) {
        if (mPlaylist != null && mListener != null) {
            (mListener as PlaylistListener).onPlaylistClick(mPlaylist!!)
        }
    }

    /**
     * Takes the first non-empty custom thumbnail, preferring the smallest size; only when all
     * three are empty does it return the whole thumbnailUrls list, and with none of them it
     * returns an empty list.
     */
    private fun getThumbnailUrls(): List<String> {
        val urls: MutableList<String> = ArrayList()
        if (!TextUtils.isEmpty(mPlaylist!!.verySmallCustomThumbnailUrl)) {
            urls.add(mPlaylist!!.verySmallCustomThumbnailUrl!!)
        } else if (!TextUtils.isEmpty(mPlaylist!!.smallCustomThumbnailUrl)) {
            urls.add(mPlaylist!!.smallCustomThumbnailUrl!!)
        } else if (!TextUtils.isEmpty(mPlaylist!!.customThumbnailUrl)) {
            urls.add(mPlaylist!!.customThumbnailUrl!!)
        } else if (mPlaylist!!.thumbnailUrls != null && !mPlaylist!!.thumbnailUrls!!.isEmpty()) {
            urls.addAll(mPlaylist!!.thumbnailUrls!!)
        }
        return urls
    }

    /**
     * PlaylistsAdapter passes 0.33333334 here for the horizontal preview, so each row takes a
     * third of the screen.
     */
    fun setWidthByScreenWidth(percentageOfScreenWidth: Double) {
        ViewUtils.setViewWidthByScreenWidth(itemView, percentageOfScreenWidth)
    }

    fun resetListener() {
        mListener = null
    }
}
