/*
 * Feeds a RecyclerView from a mutable list of beats, picking a normal or an in-review row for each
 * item and leaving any further rows, such as skeletons, to the TalrevanAdapter base. At
 * construction it subscribes to client events from PlayerEventBus. An event whose playerContext
 * matches this adapter moves the highlight to the beat being played and refreshes the old and new
 * rows, while an event from any other context clears the highlight. setBeats and addBeats change
 * the list and then send service event 7. deInit disposes the subscription and is the only place
 * this happens.
 */
package com.talrevan.ui.studio.beat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatBinding
import com.talrevan.databinding.ListitemBeatInReviewBinding
import com.talrevan.models.Beat
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import com.talrevan.ui.player.PlayerEvent
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.PlayerEventMediaUpdated

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

open class BeatsAdapter(
        val mContext: Context,
        protected val beatList: MutableList<Beat>,
        protected val mBeatItemListener: BeatItemListener,
        protected val mOrigin: String) :
        TalrevanAdapter<RecyclerView.ViewHolder>() {

    /**
     * The id and the position are kept together, with -1 meaning no row is highlighted;
     * onBindDataViewHolder compares each beat's id with this id.
     */
    protected var mHighlightedBeatId: String? = null
    protected var mCurrentHighlightedPosition = -1
    protected val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()
    /**
     * Compared with each event's playerContext, so an adapter left at "none" reacts only to events
     * that carry that same context.
     */
    var playerContext = "none"
    init {
        // With this set, the swipe library closes any other open swipe layout when one is opened,
        // so at most one row stays revealed.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    /**
     * Starts listening as soon as the adapter is built and keeps running until deInit disposes it.
     */
    private val playerEventBusDisposable = PlayerEventBus.listenOnClientEvents()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ playerEvent: PlayerEvent ->
                //if event was produced by the player this adapter handles
                if(playerContext == playerEvent.playerContext) {
                    //if media update
                    if (playerEvent.event == 0 && playerEvent is PlayerEventMediaUpdated) {
                        val mediaUpdatedEvent = playerEvent
                        mHighlightedBeatId = mediaUpdatedEvent.media.provideId()
                        val oldHighlightedPosition = mCurrentHighlightedPosition
                        if (mediaUpdatedEvent.isPlaying) {
                            // For example, with ids [a, b, c] and media b playing, the position
                            // becomes 1 and row 1 is refreshed; if the id is not in the list, the
                            // position stays -1 and only the old row is refreshed.
                            mCurrentHighlightedPosition = beatList.indexOfFirst { it.id == mHighlightedBeatId }
                            if (mCurrentHighlightedPosition != -1) {
                                mHighlightedBeatId = beatList[mCurrentHighlightedPosition].id
                                notifyItemChanged(mCurrentHighlightedPosition)
                            }
                        } else {
                            mHighlightedBeatId = ""
                            mCurrentHighlightedPosition = -1
                        }
                        // Refreshes the previously highlighted row so it loses its highlight; if
                        // the old and new positions are equal, that row is notified twice.
                        if (oldHighlightedPosition != -1) notifyItemChanged(oldHighlightedPosition)
                    }

                } else {
                    // A matching event from another player clears this adapter's highlight, so
                    // only the adapter that owns the active player shows one.
                    if(mCurrentHighlightedPosition != -1){
                        val oldHighlightedPosition = mCurrentHighlightedPosition
                        mCurrentHighlightedPosition = -1
                        mHighlightedBeatId = null
                        notifyItemChanged(oldHighlightedPosition)
                    }
                }
            }, {e -> Timber.e(e)})

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {
        return if (viewType == BEAT_IN_REVIEW_POSITION_TYPE) {
            val binding = ListitemBeatInReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BeatItemInReviewViewHolder(binding)
        } else {
            val binding = ListitemBeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BeatItemViewHolder(binding)
        }
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_skeleton_beat, parent, false)
        return SkeletonViewHolder(view)
    }


    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val beat = beatList[position]
        if(viewHolder is BeatItemViewHolder) {
            // Binding the swipe layout by beat id keeps each row's open or closed state tied to
            // the beat rather than to the recycled view.
            viewBinderHelper.bind(viewHolder.provideSwipeLayout(), beat.id)
            viewHolder.bind(beat, beat.id == mHighlightedBeatId, mBeatItemListener, mOrigin)
        } else if(viewHolder is BeatItemInReviewViewHolder) {
            viewHolder.bind(beat, mOrigin, mBeatItemListener)
        }
    }

    override fun onDataViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BeatItemViewHolder) {
            // Only the normal row has anything to release; in-review rows need no cleanup.
            holder.unbind()
        }
    }

    override fun getItemCount(): Int {
        // The base adapter's count is added after the beats, so any rows it reports sit at
        // positions from beatList.size upward.
        return beatList.size + super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or past the end of the list belong to the base adapter and take its view
        // type.
        if(beatList.size == 0 || position >= beatList.size)return super.getItemViewType(position)
        return if(beatList[position].isPendingApproval) BEAT_IN_REVIEW_POSITION_TYPE
        else BEAT_POSITION_TYPE
    }

    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        // Emptying the list first means the skeleton rows are shown alone, without stale beats.
        beatList.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    /** Helpers  */ // ------
    fun setBeats(beatList: List<Beat>) {
        this.beatList.clear()
        this.beatList.addAll(beatList)
        setShowSkeletons(false)
        notifyDataSetChanged()
        PlayerEventBus.sendServiceEvent(7)
    }

    fun addBeats(beats: List<Beat>) {
        // The start position is read after the loading row is removed, so with 10 beats and 5 new
        // ones the inserted range is positions 10 to 14.
        removeLoadingItem()
        val startPosition = beatList.size
        beatList.addAll(beats)
        notifyItemRangeInserted(startPosition, beats.size)
        PlayerEventBus.sendServiceEvent(7)
    }

    fun clear() {
        reset()
        beatList.clear()
        notifyDataSetChanged()
    }

    fun deleteBeat(beatId: String) {
        var index = 0
        // Linear search that stops at the first matching id; an unknown id leaves the list
        // unchanged and sends no notification.
        while (index < beatList.size && beatId != beatList[index].id) index++
        if (index < beatList.size) {
            beatList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateBeat(updatedBeat: Beat) {
        val beatId = updatedBeat.id
        var index = 0
        while (index < beatList.size && beatId != beatList[index].id) index++
        if (index < beatList.size) {
            beatList.set(index, updatedBeat)
            notifyItemChanged(index)
        }
    }

    /**
     * Returns the backing list itself, so later changes made by the adapter show through this
     * reference.
     */
    val items: List<Beat> get() {
        return beatList
    }

    fun deInit() {
        playerEventBusDisposable.dispose()
    }

    companion object {
        const val BEAT_POSITION_TYPE = 0
        const val BEAT_IN_REVIEW_POSITION_TYPE = 1
    }
}
