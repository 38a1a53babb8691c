/*
 * RecyclerView adapter for a playlist's elements that builds beat, battle or default rows from
 * mType and each element's media type. It also highlights the beat that is playing by listening to
 * the player event bus. Elements live in one list, while skeleton and loading rows come from
 * TalrevanAdapter and are added through super.getItemCount. The bus subscription starts in init
 * and runs until deInit is called.
 */
package com.talrevan.ui.playlist.content.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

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
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.PlayerEventMediaUpdated
import com.talrevan.ui.playlist.content.beat.PlaylistContentBeatItemViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import timber.log.Timber

class PlaylistContentAdapter(listener: PlaylistContentItemListener?, private val mType: String?) : TalrevanAdapter<ViewHolder>() {
    /**
     * Held weakly so the adapter does not keep the listener alive; get() may return null, and that
     * null is passed on to the holders.
     */
    private val listenerWeakReference: WeakReference<PlaylistContentItemListener>
    private val mPlaylistElements: MutableList<PlaylistElement>
    /**
     * -1 means no row is highlighted.
     */
    private var mCurrentHighlightedPosition = -1
    /**
     * An empty string means no beat is highlighted.
     */
    private var mHighlightedBeatId: String
    private val playerEventBusDisposable: Disposable
    /**
     * Player events change the highlight only when their playerContext equals this value.
     */
    var playerContext = "none"

    /**
     * Returns the backing list itself, so callers see later changes made by the adapter.
     */
    internal val items: List<PlaylistElement>
        get() = mPlaylistElements

    init {
        mHighlightedBeatId = ""
        listenerWeakReference = WeakReference(listener)
        mPlaylistElements = ArrayList()
        // Only a PlayerEventMediaUpdated for this context with event 0 moves the highlight, and
        // any other event clears it. For example, if row 2 is highlighted and a playing update
        // arrives for the media in row 5, the position becomes 5 and rows 5 and 2 are redrawn.
        playerEventBusDisposable = PlayerEventBus.listenOnClientEvents()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ playerEvent ->
                    // Beat highlighting
                    if (playerContext == playerEvent.playerContext && playerEvent is PlayerEventMediaUpdated) {
                        mHighlightedBeatId = playerEvent.media.provideId()
                        if (playerEvent.event == 0) {
                            mHighlightedBeatId = playerEvent.media.provideId()
                            val previousHighlightedPosition = mCurrentHighlightedPosition
                            if (playerEvent.isPlaying) {
                                // indexOfFirst gives -1 when the media is not in this list;
                                // getOrNull then yields null, so the id falls back to "" and no
                                // row is redrawn.
                                mCurrentHighlightedPosition = mPlaylistElements.indexOfFirst { it.mediaItem?.provideId() == mHighlightedBeatId }
                                mHighlightedBeatId = mPlaylistElements.getOrNull(mCurrentHighlightedPosition)?.mediaItem?.provideId() ?: ""
                                if (mCurrentHighlightedPosition != -1) notifyItemChanged(mCurrentHighlightedPosition)
                            } else {
                                mHighlightedBeatId = ""
                                mCurrentHighlightedPosition = -1
                            }
                            // Update the previously highlighted position to clean up its highlight
                            if (previousHighlightedPosition != -1) notifyItemChanged(previousHighlightedPosition)
                        }
                    } else {
                        // Any other event, from another context or of another type, removes an
                        // existing highlight and redraws that row.
                        if (mCurrentHighlightedPosition != -1) {
                            val position = mCurrentHighlightedPosition
                            mCurrentHighlightedPosition = -1
                            mHighlightedBeatId = ""
                            notifyItemChanged(position)
                        }
                    }
                }, { Timber.e(it) })
    }

    /**
     * Replaces all elements and hides skeleton rows before the full refresh.
     */
    fun setData(items: List<PlaylistElement>) {
        setShowSkeletons(false)
        mPlaylistElements.clear()
        mPlaylistElements.addAll(items)
        notifyDataSetChanged()
        if (mType == "beats") {
            PlayerEventBus.sendServiceEvent(7)
        }
    }

    internal fun addData(items: List<PlaylistElement>) {
        removeLoadingItem()
        // The old size is the first new index: with 20 elements and 10 added, rows 20 to 29 are
        // reported as inserted. The loading row is removed first, so it is not counted among the
        // inserted rows.
        val position = mPlaylistElements.size
        mPlaylistElements.addAll(items)
        notifyItemRangeInserted(position, items.size)
        if (mType == "beats") {
            PlayerEventBus.sendServiceEvent(7)
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // For beats playlists every row uses the beat holder, whatever viewType says.
        return if (mType == "beats") {
            val binding = ListitemBeatMinifiedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaylistContentBeatItemViewHolder(binding)
        } else if (viewType == 1) {
            val binding = ListitemVideoVerticalBattleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaylistContentBattleItemViewHolder(binding)
        } else {
            val binding = ListitemVideoVerticalDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaylistContentDefaultItemViewHolder(binding)
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return if (mType == "beats") {
            SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlist_content_beat, parent, false))
        } else {
            SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_skeleton_playlist_content, parent, false))
        }
    }

    /**
     * Beat rows are told to draw as highlighted when their media id equals the tracked beat id;
     * other rows are bound without that flag.
     */
    override fun onBindDataViewHolder(viewHolder: ViewHolder, position: Int) {
        val element = mPlaylistElements[position]
        if (element.mediaItem is Beat) {
            (viewHolder as PlaylistContentBeatItemViewHolder).bindBeatItemView(element, listenerWeakReference.get(), element.mediaItem?.provideId() == mHighlightedBeatId)
        } else {
            (viewHolder as PlaylistContentItemViewHolder).bind(element, listenerWeakReference.get())
        }
    }

    /**
     * Detached holders are unbound so they stop working while off screen.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is PlaylistContentBeatItemViewHolder) {
            holder.unbind()
        } else if (holder is PlaylistContentItemViewHolder) {
            holder.unbind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the element list, such as skeleton or loading rows, and every row of a
        // beats playlist take the base type. Otherwise Keak maps to 0 and Battle to 1, and only 1
        // selects the battle holder.
        return if (mPlaylistElements.isEmpty() || position > mPlaylistElements.size - 1 || mType == "beats") {
            super.getItemViewType(position)
        } else {
            when (mPlaylistElements[position].mediaItem) {
                is Keak -> 0
                is Battle -> 1
                else -> super.getItemViewType(position)
            }
        }
    }

    /**
     * Extra rows from the base adapter, such as skeletons or the loading item, are added to the
     * element count.
     */
    override fun getItemCount() = super.getItemCount() + mPlaylistElements.size

    /**
     * Elements are cleared so skeleton rows are not shown next to stale data.
     */
    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        mPlaylistElements.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    /**
     * Only the first element with a matching id is removed, and its index is reported for the
     * removal animation.
     */
    internal fun removeItem(stringId: String) {
        val size = mPlaylistElements.size
        for (i in 0 until size) {
            if (mPlaylistElements[i].id == stringId) {
                mPlaylistElements.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    fun clear() {
        mPlaylistElements.clear()
        setShowSkeletons(false)
        removeLoadingItem()
        notifyDataSetChanged()
    }

    /**
     * Must be called when the adapter is discarded; otherwise the bus subscription keeps running
     * and keeps a reference to this adapter.
     */
    fun deInit() {
        playerEventBusDisposable.dispose()
    }
}
