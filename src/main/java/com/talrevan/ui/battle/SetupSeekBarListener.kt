/*
 * Links a battle's seek bar to its video players. Dragging shows a floating time label, starting a
 * drag pauses playback, and releasing seeks the visible wrapper and resumes it. The main wrapper
 * takes priority, and the opponent wrapper is used only when the main one is hidden.
 */
package com.talrevan.ui.battle

import android.view.View
import android.widget.SeekBar
import com.talrevan.toolbox.FormatUtils
import com.talrevan.ui.widgets.KeakPlayerWrapper

class SetupSeekBarListener internal constructor(
        private val keakPlayerWrapper: KeakPlayerWrapper,
        private val battleItemView: BattleItemView
) : SeekBar.OnSeekBarChangeListener {

    // Seek bar progress is expressed in millionths of the video duration.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Uses the duration of the main wrapper when visible, else the opponent's, or 0 when no
            // opponent wrapper exists.
            val duration: Long
            duration = if (keakPlayerWrapper.getVisibility() == View.VISIBLE) {
                keakPlayerWrapper.duration
            } else {
                if (battleItemView.opponentPlayerWrapper == null) 0 else battleItemView.opponentPlayerWrapper!!.duration
            }
            // Example: progress 500000 on a 60000 ms video gives 0.5 × 60000 = 30000 ms for the
            // label.
            battleItemView.binding.progressTime.text = FormatUtils.formatDurationMs((1f * progress / 1000000 * duration).toLong())
            // Maps progress onto the track width, with the start padding subtracted on both sides,
            // so the label sits over the thumb.
            val px: Int = progress * (seekBar.width - 2 * seekBar.paddingStart) / seekBar.max
            battleItemView.binding.progressTime.x = seekBar.x + px
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        battleItemView.mPresenter.logVideoSeekVideo()
        val progressTime = battleItemView.binding.progressTime
        progressTime.visibility = View.VISIBLE
        if (keakPlayerWrapper.isPlaying()) {
            keakPlayerWrapper.pause()
        } else {
            val opponentPlayerWrapper = battleItemView.opponentPlayerWrapper
            if (opponentPlayerWrapper != null && opponentPlayerWrapper.isPlaying()) {
                opponentPlayerWrapper.pause()
            }
        }
        // The default player is paused whichever wrapper was playing.
        battleItemView.binding.defaultPlayer.pause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        battleItemView.binding.progressTime.visibility = View.INVISIBLE
        if (keakPlayerWrapper.getVisibility() == View.VISIBLE) {
            // Multiplying before dividing keeps Long precision: a 60000 ms video at progress
            // 250000 seeks to 15000 ms.
            keakPlayerWrapper.setPosition(keakPlayerWrapper.duration * seekBar.progress / 1000000)
            keakPlayerWrapper.play()
        } else {
            val opponentWrapper: KeakPlayerWrapper? = battleItemView.opponentPlayerWrapper
            // Unlike the label, seeking needs the opponent wrapper to be visible; if it is not, no
            // wrapper seeks or plays.
            if (opponentWrapper != null && opponentWrapper.getVisibility() == View.VISIBLE) {
                opponentWrapper.setPosition(opponentWrapper.duration * seekBar.progress / 1000000)
                opponentWrapper.play()
            }
        }
        battleItemView.binding.defaultPlayer.play()
    }
}
