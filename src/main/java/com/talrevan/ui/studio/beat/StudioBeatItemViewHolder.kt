/*
 * Binds a beat row that contains an inline player. When it is bound as the playing row, it
 * registers itself as the SimpleAudioManager listener, sizes the seek bar from the track duration
 * and then follows progress and play state. Otherwise it collapses the player and resets progress
 * to 0. Row taps ask the BeatPlayingListener to expand and play, or to collapse and stop, while
 * the play button toggles the audio manager directly. Dragging the seek bar turns off the
 * manager's canSeek, and releasing it turns canSeek back on and seeks.
 */
package com.talrevan.ui.studio.beat

import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView

import com.talrevan.databinding.ListitemBeatPlayerBinding
import com.talrevan.datamanagers.SimpleAudioManager
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatDefault
import com.talrevan.models.Beat
import com.talrevan.toolbox.logging.TalrevanLog

class StudioBeatItemViewHolder(private val binding: ListitemBeatPlayerBinding) : BeatItemViewHolderBase(binding.root), SeekBar.OnSeekBarChangeListener, SimpleAudioManager.AudioManagerListener {

    private var mAudioManager: SimpleAudioManager? = null
    private var mBeatPlayingListener: BeatPlayingListener? = null

    fun bind(beat: Beat,
             isPlaying: Boolean,
             audioManager: SimpleAudioManager?,
             beatItemListener: BeatItemListener?,
             beatPlayingListener: BeatPlayingListener?,
             origin: String): Unit? {
        super.bind(beat, isPlaying, beatItemListener, origin)
        mBeatPlayingListener = beatPlayingListener
        mAudioManager = audioManager
        binding.beatCellPlayer.setOnSeekBarChangeListener(this)
        // The choose action works only for free or owned beats, and the same test sets whether the
        // control looks active.
        binding.beatCellPlayer.setOnKeakItClickListener { _ -> if (beat.freebeat || beat.owned) onChooseBeat() }
        if (beat.freebeat || beat.owned) binding.beatCellPlayer.setKeakItActive(true) else binding.beatCellPlayer.setKeakItActive(false)
        showBeatItemHighlighted(isPlaying)
        // The result is null when the row is playing but no audio manager was given, because the
        // let block then does not run.
        return if (isPlaying) {
            mAudioManager?.setPlayerListener(this)
            // The maximum is set here only for a positive duration; otherwise onPrepared sets it
            // once the audio is ready.
            if ((mAudioManager?.duration ?: 0) > 0) binding.beatCellPlayer.setSeekBarMax(mAudioManager?.duration ?: 0)
            mAudioManager?.let {
                updatePlayButton(it.isPlaying)
            }

        } else {
            updatePlayButton(false)
            updateLoadingState(false)
        }
    }

    override fun onBeatCellClick() {
        if (isPlaying) {
            closeBeat()
        } else if (adapterPosition != RecyclerView.NO_POSITION) {
            mBeatItemListener?.onBeatClicked(adapterPosition)
            playBeat()
        }
    }

    override fun onBeatPlayClick() {
        if (isPlaying) {
            // A null manager compares as not playing, so play() runs, updates the button and
            // leaves the audio untouched.
            if (mAudioManager?.isPlaying != true) play() else pause()
        } else {
            playBeat()
        }
    }

    override fun provideBeatCellDefault(): TalrevanCellBeatDefault {
        return binding.beatCellPlayer.talrevanCellBeatDefault
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    private fun showBeatItemHighlighted(isHighlighted: Boolean) {
        if (isHighlighted) {
            // Starting from the manager's elapsed time lets a rebound row resume where playback
            // already is.
            binding.beatCellPlayer.setProgress(mAudioManager?.elapsedTime ?: 0)
            binding.beatCellPlayer.showPlayerLayout(true)
        } else {
            binding.beatCellPlayer.showPlayerLayout(false)
            binding.beatCellPlayer.setProgress(0)
        }
    }

    private fun playBeat() {
        updateLoadingState(true)
        mBeatPlayingListener?.expandAndPlayBeat(mBeat, adapterPosition)
        TalrevanLog.addLog("Clicked : play beat (" + StudioBeatItemViewHolder::class.java.simpleName + ")")
    }

    private fun updateLoadingState(state: Boolean) {}

    private fun closeBeat() {
        mBeatPlayingListener?.collapseAndStopBeat()
    }

    /** OnSeekBarChangeListener Implementation Begins  */ //////////////////////////////
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        //disable any further seeking until cleared
            mAudioManager?.canSeek = false
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        //clear flag to lift seeking restrictions
        mAudioManager?.canSeek = true
        // The position is in the same units as the duration, because the seek bar's maximum was
        // taken from the manager's duration.
        mAudioManager?.seekTo(seekBar.progress)
    }

    /** OnSeekBarChangeListener Implementation Ends  */ ////////////////////////////////

    /** SimpleAudioManager Implementation Starts  */ //////////////////////////////
    override fun onPrepared(isBuffering: Boolean) {
        binding.beatCellPlayer.setSeekBarMax(mAudioManager?.duration ?: 0)
        updateLoadingState(false)
        // The play button is switched to playing only when the audio is buffering and this row is
        // the one playing.
        if (isBuffering && isPlaying) {
            updatePlayButton(true)
        }
    }

    override fun onAudioProgress(progress: Int) {
        binding.beatCellPlayer.setProgress(progress)
    }

    override fun onAudioEnd() {
        if (mBeatItemListener != null) {
            if (mBeatItemListener!!.continuePlayWhenEnd()) pause() else play()
        }
    }

    /** SimpleAudioManager Implementation Ends  */ //////////////////////////////
    private fun play() {
        mAudioManager?.play()
        updatePlayButton(true)
    }

    private fun pause() {
        mAudioManager?.pause()
        updatePlayButton(false)
    }

    private fun onChooseBeat() {
        mBeatItemListener?.onBeatChosen(mBeat)
        // The analytics record uses the beat id and origin from the last bind.
        mAnalyticsManager.logBeatKeakIt(mBeat.id, mOrigin)
    }
}
