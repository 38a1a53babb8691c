/*
 * Plays one URL at a time through a single MediaPlayer. setAudio creates the player on first use
 * and loads the URL asynchronously; onPrepared then records the duration, tells the listener and
 * may start playback. While playing, a 200 ms interval on the main thread reports the position to
 * the listener; play starts it, and pause, stop, setAudio and onDestroy dispose it. stop pauses
 * and rewinds rather than stopping the player, so play resumes without preparing again. onDestroy
 * releases the player, and a later setAudio builds a new one.
 */
package com.talrevan.datamanagers

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit

class SimpleAudioManager : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private var mMediaPlayer: MediaPlayer? = null
    private val REFRESH_INTERVAL = 200
    private var audioUrl: String? = null
    /**
     * Keeps stop from repeating its work; only play clears it.
     */
    private var stopped: Boolean = false
    private var progressSubscribe: Disposable? = null
    /**
     * -1 until onPrepared; progress is reported only once it is above 0.
     */
    var duration = -1
        private set

    var enableAutoPlay = false
    var canSeek = true

    private var audioManagerListener: AudioManagerListener? = null

    /**
     * Creates the player without loading anything, since a null URL skips preparation.
     */
    fun init(context: Context?) {
        setAudio(context, null)
    }

    fun setAudio(context: Context?, audioUrl: String?) {

        reset()

        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
            mMediaPlayer?.setOnPreparedListener(this)
            mMediaPlayer?.setOnCompletionListener(this)
        }

        if (isPlaying) {
            mMediaPlayer?.stop()
            unsubscribeProgress()
        }

        // A null or empty URL keeps the previous audioUrl and the player's current source.
        if (!TextUtils.isEmpty(audioUrl)) {
            this.audioUrl = audioUrl
            prepareMediaPlayer(context, audioUrl)
        }
    }

    private fun prepareMediaPlayer(context: Context?, url: String?) {

        val uri = Uri.parse(url)

        try {
            mMediaPlayer?.run {
                // Returns the player to its idle state so a new data source can be set;
                // prepareAsync later fires onPrepared.
                reset()
                // The context must not be null; a null one throws NullPointerException, which none
                // of the catches below handle.
                setDataSource(context!!, uri)
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                prepareAsync()
            }

        } catch (e: IOException) {
            // Failures are only logged: the player stays unprepared and onPrepared never fires.
            TalrevanLog.addLog(e)

        } catch (e: SecurityException) {
            TalrevanLog.addLog(e)

        } catch (e: IllegalStateException) {
            TalrevanLog.addLog(e)
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        duration = mp.duration
        // The listener learns whether playback will start by itself.
        audioManagerListener?.onPrepared(enableAutoPlay)

        if (enableAutoPlay) play()
    }

    override fun onCompletion(mp: MediaPlayer) {
        audioManagerListener?.onAudioEnd()
    }

    fun setPlayerListener(audioManagerListener: AudioManagerListener?) {
        this.audioManagerListener = audioManagerListener
    }

    /**
     * The player must exist, through init or setAudio, or this throws.
     */
    fun seekTo(positionMs: Int) {
        mMediaPlayer!!.seekTo(positionMs)
    }

    val isPlaying: Boolean
        get() = mMediaPlayer?.isPlaying
                ?: false

    val elapsedTime: Int
        get() {
            return mMediaPlayer!!.currentPosition
        }

    fun play() {
        if (!isPlaying) {
            mMediaPlayer?.start()
            stopped = false

            // Starting the ticker only from play keeps progress reports tied to actual playback.
            subscribeProgress()
        }
    }

    fun pause() {
        if (isPlaying) {
            mMediaPlayer?.pause()
            unsubscribeProgress()
        }
    }

    fun stop() {
        if (mMediaPlayer != null && !stopped) {
            if (isPlaying)
                mMediaPlayer!!.pause()
            unsubscribeProgress()

            // The rewind happens even when paused, so the next play starts from 0.
            mMediaPlayer!!.seekTo(0)
            stopped = true
        }
    }

    private fun subscribeProgress() {
        // Disposing first makes the null check below always pass, so exactly one ticker runs.
        unsubscribeProgress()

        if (progressSubscribe == null) {
            // Ticks start 200 ms after subscribing; ticks the main thread cannot keep up with are
            // dropped, not queued.
            progressSubscribe = Flowable.interval(REFRESH_INTERVAL.toLong(), TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Setting canSeek to false silences reports without stopping the
                                // ticker.
                                if (audioManagerListener != null && canSeek && duration > 0) {
                                    audioManagerListener!!.onAudioProgress(elapsedTime)
                                }
                            },
                            TalrevanLog::addLog
                    )
        }
    }

    fun reset() {
        mMediaPlayer?.seekTo(0)
    }

    private fun unsubscribeProgress() {
        progressSubscribe?.dispose()
        progressSubscribe = null
    }

    fun onDestroy() {
        if (mMediaPlayer != null) {
            if (isPlaying)
                mMediaPlayer!!.stop()

            // reset then release frees the native player; nulling the field lets setAudio create a
            // new one.
            mMediaPlayer!!.reset()
            mMediaPlayer!!.release()
            mMediaPlayer = null

            unsubscribeProgress()
        }
    }

    interface AudioManagerListener {
        fun onPrepared(isAutoPlay: Boolean)

        fun onAudioProgress(progress: Int)

        fun onAudioEnd()
    }

    companion object
}
