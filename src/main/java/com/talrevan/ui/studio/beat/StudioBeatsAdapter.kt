/*
 * Shows a list of beat rows where at most one row is highlighted and plays its audio through a
 * single SimpleAudioManager. Rows call back through the BeatPlayingListener methods, which update
 * the highlighted beat id and position, refresh the old and new rows, and start or stop audio. The
 * host forwards onPause and onDestroy, and can call playNextBeat to move on, wrapping to the first
 * beat.
 */
package com.talrevan.ui.studio.beat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemBeatPlayerBinding
import com.talrevan.datamanagers.SimpleAudioManager
import com.talrevan.models.Beat

class StudioBeatsAdapter(
    context: Context,
    beatList: MutableList<Beat>,
    beatItemListener: BeatItemListener,
    origin: String
) : BeatsAdapter(
    context, beatList, beatItemListener, origin
), BeatPlayingListener {

    /**
     * One player serves all rows, so starting a beat replaces whatever another row was playing.
     */
    private val mAudioManager: SimpleAudioManager = SimpleAudioManager()

    fun setAllowToPlayWhenReady(allowPlay: Boolean){
        mAudioManager.enableAutoPlay = allowPlay
    }

    fun onPause() {
        pauseBeat()
    }

    fun onDestroy() {
        mAudioManager.onDestroy()
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListitemBeatPlayerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StudioBeatItemViewHolder(binding)
    }

     override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val beat: Beat = beatList[position]
        if (viewHolder is StudioBeatItemViewHolder) {
            // The highlighted flag comes from comparing beat ids, not positions.
            viewBinderHelper.bind(viewHolder.provideSwipeLayout(), beat.id)
            viewHolder.bind(
                beat,
                beat.id == mHighlightedBeatId,
                mAudioManager,
                mBeatItemListener,
                this,
                mOrigin)
        }
    }

    /**
     * Auto-play is always turned off, but the highlight is cleared and the row refreshed only
     * while a row is highlighted and audio is playing; the stored position is kept.
     */
    private fun pauseBeat() {
        mAudioManager.enableAutoPlay = false
        // pause highlighted beat
        if (mCurrentHighlightedPosition != RecyclerView.NO_POSITION) {
            if(mAudioManager.isPlaying){
                mHighlightedBeatId = null;
                mAudioManager.pause()
                notifyItemChanged(mCurrentHighlightedPosition)
            }
        }
    }

    override fun expandAndPlayBeat(beat: Beat?, position: Int) {
        // The id is set before any refresh so the old row rebinds collapsed and the new one
        // expanded; a null beat highlights nothing and passes a null URL to setAudio.
        mHighlightedBeatId = beat?.id
        // refresh previously highlighted beat
        if (mCurrentHighlightedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(mCurrentHighlightedPosition)
        }
        // keep track of current highlighted beat
        mCurrentHighlightedPosition = position
        // refresh
        notifyItemChanged(mCurrentHighlightedPosition)
        // start audio
        mAudioManager.enableAutoPlay = true
        mAudioManager.setAudio(mContext, beat?.mediaUrl)
    }

    override fun collapseAndStopBeat() {
        mHighlightedBeatId = null
        // refresh previously highlighted beat
        if (mCurrentHighlightedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(mCurrentHighlightedPosition)
        }
        // reset beat position
        mCurrentHighlightedPosition = RecyclerView.NO_POSITION
        // stop audio playback if any
        mAudioManager.enableAutoPlay = false
        mAudioManager.stop()
    }

    fun playNextBeat(mAudioRecyclerView: RecyclerView?) {
        if (mAudioRecyclerView == null) {
            return
        }

        if (beatList.isEmpty()) {
            return
        }

        // With nothing highlighted the position is NO_POSITION (-1), so play starts at 0; with 3
        // beats at position 2, next is 3, past the last index, so it wraps to 0.
        val nextPosition = mCurrentHighlightedPosition + 1
        val offsetPosition = if (nextPosition > beatList.size - 1) {
            0
        } else {
            nextPosition
        }

        expandAndPlayBeat(beatList[offsetPosition], offsetPosition)
    }
}
