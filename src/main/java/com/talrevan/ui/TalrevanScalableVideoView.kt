/*
 * Wraps ScalableVideoView so that playback queries and teardown tolerate a missing media player.
 * It also tracks a ready flag set by the caller and seeks frame-accurately on newer platforms.
 */
package com.talrevan.ui

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet

import com.yqritc.scalablevideoview.ScalableVideoView

class TalrevanScalableVideoView(context: Context, attrs: AttributeSet) : ScalableVideoView(context, attrs) {

    private var mIsReady: Boolean = false

    override fun isPlaying(): Boolean = mMediaPlayer?.isPlaying ?: false

    override fun reset() {
        if (mMediaPlayer != null) {
            super.reset()
        }
    }

    override fun release() {
        if (mMediaPlayer != null) {
            super.release()
        }
    }

    /**
     * True only when a player exists and setIsReady(true) was the last value set.
     */
    val isReady: Boolean
        get() = mMediaPlayer != null && mIsReady

    fun setIsReady(newValue: Boolean) {
        mIsReady = newValue
    }

    /** Seeks to the exact position where the platform supports it, otherwise to the nearest sync frame. */
    fun seekToPreciseIfPossible(positionMs: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SEEK_CLOSEST exists from API 26. Positions at or past the duration use the plain
            // seek, which goes to the nearest sync frame. The player must exist here.
            if (positionMs < mMediaPlayer.duration) {
                mMediaPlayer.seekTo(positionMs.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mMediaPlayer.seekTo(positionMs)
            }
        } else {
            mMediaPlayer.seekTo(positionMs)
        }
    }
}
