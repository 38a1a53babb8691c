/*
 * Shows a list of beats with skeleton placeholder rows and highlights the beat that is currently
 * playing. The init block subscribes to PlayerEventBus and, for events whose playerContext matches
 * this adapter's, moves the highlight by beat id and redraws the old and new rows. setBeats,
 * addBeats, deleteBeat and updateBeat change beatList and keep mCurrentHighlightedPosition in
 * step. The subscription stays open until deInit is called.
 */
package com.talrevan.ui.arena.search.beat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.ListitemBeatMinifiedBinding
import com.talrevan.models.Beat
import com.talrevan.ui.TalrevanAdapter
import com.talrevan.ui.SkeletonViewHolder
import com.talrevan.ui.player.PlayerEventBus
import com.talrevan.ui.player.PlayerEventMediaUpdated
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

open class ArenaSearchBeatsAdapter(private val mContext: Context,
                                   protected val beatList: MutableList<Beat>,
                                   private val mBeatItemListener: ArenaSearchBeatItemListener) :
        TalrevanAdapter<ArenaSearchBeatItemViewHolder>() {

    /**
     * Compared against each beat's id when a row is bound. It becomes an empty string when
     * playback in this context stops, and null when another context plays.
     */
    var mHighlightedBeatId: String? = null
    /**
     * Highlighting happens only when this equals the event's playerContext. Any event from a
     * different context clears the highlight here.
     */
    var playerContext = "none"
    /**
     * Index in beatList of the highlighted row, or -1 when no row is highlighted.
     */
    var mCurrentHighlightedPosition = -1
    /**
     * Disposed only by deInit.
     */
    private val playerEventBusDisposable: Disposable

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): ArenaSearchBeatItemViewHolder {
        val binding = ListitemBeatMinifiedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

        return ArenaSearchBeatItemViewHolder(binding)
    }

    override fun onCreateSkeletonViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        val contactView = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_skeleton_playlist_content_beat, parent, false)

        return SkeletonViewHolder(contactView)
    }

    init {
        // Highlights the beat currently played in this adapter's player context
        val player20InfoObservable = PlayerEventBus.listenOnClientEvents().subscribeOn(AndroidSchedulers.mainThread())
        // Errors on the stream are logged with Timber and are not shown to the user.
        playerEventBusDisposable = player20InfoObservable.subscribe({ playerEvent ->
            if (playerContext == playerEvent.playerContext) {
                // Only event code 0 carried by a PlayerEventMediaUpdated moves the highlight.
                // Other events from the same context leave it unchanged.
                if (playerEvent.event == 0 && playerEvent is PlayerEventMediaUpdated) {
                    val playerEventMediaUpdated = playerEvent
                    mHighlightedBeatId = playerEventMediaUpdated.media.provideId()
                    // Kept so the previously highlighted row can be redrawn without its highlight
                    // once the new position is known.
                    val oldPos = mCurrentHighlightedPosition

                    if (playerEventMediaUpdated.isPlaying) {

                        val last = beatList.size - 1
                        var beatItem: Beat
                        var i = 0
                        // Linear search by id. When nothing matches, i ends at size. For example,
                        // with 3 beats i stops at 3, which is greater than last (2), so the
                        // position becomes -1.
                        while (i <= last) {
                            beatItem = beatList[i]
                            if (beatItem.id == mHighlightedBeatId) {
                                // POSITION FOUND
                                break
                            }
                            i++
                        }

                        if (i <= last) {
                            mCurrentHighlightedPosition = i
                        } else {
                            mCurrentHighlightedPosition = -1
                        }

                        if (mCurrentHighlightedPosition != -1) {
                            val beat = beatList[mCurrentHighlightedPosition]
                            mHighlightedBeatId = beat.id
                            // Redraws the newly highlighted row so that it binds with
                            // isHighlighted true.
                            notifyItemChanged(mCurrentHighlightedPosition)
                        }

                    } else {
                        mHighlightedBeatId = ""
                        mCurrentHighlightedPosition = -1
                    }

                    if (oldPos != -1) {
                        notifyItemChanged(oldPos)
                    }
                }

            } else {
                // Playback in another context clears this list's highlight. Without this, two
                // lists could both show a beat as playing.
                if (mCurrentHighlightedPosition != -1) {
                    val oldPos = mCurrentHighlightedPosition
                    mCurrentHighlightedPosition = -1
                    mHighlightedBeatId = null
                    notifyItemChanged(oldPos)
                }
            }
        }, { e -> Timber.e(e) })
    }

    override fun onBindDataViewHolder(viewHolder: ArenaSearchBeatItemViewHolder, position: Int) {
        val beat = beatList[position]
        // The highlight is chosen by id rather than by mCurrentHighlightedPosition, so a row that
        // moved still binds correctly.
        viewHolder.bind(beat, mBeatItemListener, beat.id == mHighlightedBeatId)
    }

    override fun onDataViewRecycled(holder: ArenaSearchBeatItemViewHolder) {
        holder.unbind()
    }

    override fun getItemCount(): Int {
        // Adds the rows TalrevanAdapter counts itself on top of the beats.
        return beatList.size + super.getItemCount()
    }

    /**
     * Empties the beats first so that getItemCount counts only the placeholder rows.
     */
    override fun setSkeletonItemCount(skeletonItemCount: Int) {
        beatList.clear()
        super.setSkeletonItemCount(skeletonItemCount)
    }

    /**
     * Copies the given beats into the adapter's own list and hides the skeletons. Service event 7
     * is then sent to the player bus after the list is replaced.
     */
    fun setBeats(beatList: List<Beat>) {
        this.beatList.clear()
        this.beatList.addAll(beatList)
        setShowSkeletons(false)
        notifyDataSetChanged()

        PlayerEventBus.sendServiceEvent(7)
    }

    /**
     * Removes the loading row before measuring size, so the inserted range begins right after the
     * last beat. For example, with 10 beats, adding 5 notifies the insertion of positions 10 to
     * 14.
     */
    fun addBeats(beats: List<Beat>) {
        removeLoadingItem()
        val start = beatList.size
        beatList.addAll(beats)
        notifyItemRangeInserted(start, beats.size)

        PlayerEventBus.sendServiceEvent(7)
    }

    fun clear() {
        reset()
        beatList.clear()
        notifyDataSetChanged()
    }

    /**
     * Deletes the first beat with this id and does nothing if none matches. For example, with the
     * highlight at 4, deleting position 2 moves it to 3, deleting 4 sets it to -1, and deleting 6
     * leaves it at 4.
     */
    fun deleteBeat(beatId: String) {
        var beatItem: Beat
        var beatPosition = 0

        val last = beatList.size - 1
        while (beatPosition <= last) {
            beatItem = beatList[beatPosition]
            if (beatId == beatItem.id) {
                // POSITION FOUND
                break
            }
            beatPosition++
        }

        if (beatPosition <= last) {
            // DELETE ITEM
            beatList.removeAt(beatPosition)
            notifyItemRemoved(beatPosition)
            if (beatPosition < mCurrentHighlightedPosition) {
                mCurrentHighlightedPosition--
            } else if (beatPosition == mCurrentHighlightedPosition) {
                mCurrentHighlightedPosition = -1
            }
        }
    }

    /**
     * Replaces the first beat with a matching id in place and redraws that row. An id that is not
     * in the list is ignored.
     */
    fun updateBeat(updatedBeat: Beat) {
        var beatItem: Beat
        val beatId = updatedBeat.id
        var beatPosition = 0

        val last = beatList.size - 1
        while (beatPosition <= last) {
            beatItem = beatList[beatPosition]
            if (beatId == beatItem.id) {
                // POSITION FOUND
                break
            }
            beatPosition++
        }

        if (beatPosition <= last) {
            // REPLACE ITEM AT POSITION
            beatList[beatPosition] = updatedBeat
            notifyItemChanged(beatPosition)
        }
    }

    fun getItems(): List<Beat> {
        // Returns the adapter's own backing list, so later changes made by the adapter show
        // through it.
        return beatList
    }

    /**
     * Until this runs, the subscription made in init keeps receiving player events and notifying
     * this adapter.
     */
    fun deInit() {
        playerEventBusDisposable.dispose()
    }
}
