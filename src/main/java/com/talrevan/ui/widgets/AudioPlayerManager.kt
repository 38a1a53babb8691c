/*
 * Couples one MediaPlayer to a set of host-supplied views: a start/stop button, a duration label,
 * and a timeline that is the seekbar when seeking is allowed and the progress bar otherwise.
 * Callers attach views with setViews, set a PlayingListener, call init to create the stop
 * processor, and then call setAudio to load a clip. The clip prepares asynchronously until
 * onPrepared marks it ready, and onPrepared may also start it. Progress is shown by a half-second
 * interval subscription that ends whenever the shared stop processor emits, which reset, pause and
 * stopSeekbarSubscription all do. The listener's mode decides whether the media player itself is
 * started and paused (1) or only the views change while the listener plays (0).
 */
package com.talrevan.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.talrevan.toolbox.FormatUtils
import com.talrevan.toolbox.logging.TalrevanLog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AudioPlayerManager : MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    /**
     * Each ticking subscription in setSeekbar ends at this processor's next emission through
     * takeUntil. It is created in init, so it is null before that.
     */
    private var stop: PublishProcessor<Boolean>? = null

    var audioUrl: String? = null
        private set
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Set false before each prepareAsync and true in onPrepared; seeking, rewinding and starting
     * the player are skipped while it is false.
     */
    private var mIsMediaPlayerReady: Boolean = false

    private var canSeek: Boolean = true
    private var callbacks: ViewsCallbacks? = null

    private val isCallbacksAttached: Boolean
        get() = callbacks != null

    private val startStop: ImageView?
        get() = callbacks?.startStop

    private val durationTextView: TextView?
        get() = callbacks?.durationTextView

    private val seekbar: SeekBar?
        get() = callbacks?.seekbar

    private val progressBar: ProgressBar?
        get() = callbacks?.progressBar

    /**
     * Falls back to EMPTY_DRAWABLE when no views are attached, which every icon update treats as
     * no icon to set.
     */
    private val pauseDrawable: Int
        get() = callbacks?.pauseDrawable ?: EMPTY_DRAWABLE

    private val playDrawable: Int
        get() = callbacks?.playDrawable ?: EMPTY_DRAWABLE

    private var playingListener: PlayingListener? = null

    private var recording: Boolean = false
    private var replaying: Boolean = false
    /**
     * Checked in onPrepared; when false, a prepared clip waits for an explicit play instead of
     * starting by itself.
     */
    private var allowToPlayWhenReady = true

    // Durations and positions are counted in half-second ticks.
    private var mDuration: Int = 0
    private var mSeekBarSubscription: Disposable? = null

    interface ViewsCallbacks {

        val startStop: ImageView?

        val durationTextView: TextView?

        val seekbar: SeekBar?

        val progressBar: ProgressBar?

        val pauseDrawable: Int

        val playDrawable: Int
    }

    interface PlayingListener {
        val isPlaying: Boolean

        fun start()

        fun stop()

        val mode: Int
    }

    fun setViews(callbacks: ViewsCallbacks?) {
        this.callbacks = callbacks
        seekbar?.setOnSeekBarChangeListener(this)

        // The button toggles playback through the same path as a direct onStartStopClick call.
        startStop?.setOnClickListener { onStartStopClick() }
        // Views taken over while the player plays (a rebound row) show pause, else play.
        (if (mMediaPlayer?.isPlaying == true) pauseDrawable else playDrawable).takeIf { it != EMPTY_DRAWABLE }?.let { startStop?.setImageResource(it) }
    }

    fun init(context: Context?) {
        when {
            startStop != null && playDrawable != EMPTY_DRAWABLE -> startStop?.setImageResource(playDrawable)
        }

        // Exactly one of the two timeline views is shown, matching the timeline getter: the
        // seekbar when seeking is allowed, else the plain progress bar.
        progressBar?.visibility = if (canSeek) View.GONE else View.VISIBLE

        when {
            seekbar != null -> {
                seekbar?.visibility = if (canSeek) View.VISIBLE else View.GONE
                seekbar?.thumb?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                seekbar?.progressDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        }

        // Must exist before any ticking subscription is built, since each one ends on this
        // processor.
        stop = PublishProcessor.create()

        // Clears any clip and puts the views into the empty, zero-duration state.
        setAudio(context, audioUrl = null, duration = 0)
    }

    private val timeline: ProgressBar?
        get() = if (canSeek) seekbar else progressBar

    fun onStartStopClick() {

        playingListener?.let {
            when (it.mode) {
                // Playback is driven by the listener
                0 -> {
                    if (it.isPlaying) {
                        // In mode 0, reset changes only the views and ticking and leaves the media
                        // player untouched, so it is the listener that actually stops.
                        reset()
                        stop?.onNext(true)
                        it.stop()
                    } else {
                        // In mode 0, play only swaps the icon and starts the ticking timeline; the
                        // media player itself is started only in mode 1.
                        play()
                        it.start()
                    }
                }
                // Playback is driven by the media player
                1 -> {
                    val mMediaPlayer = this.mMediaPlayer ?: return
                    if (mMediaPlayer.isPlaying) {
                        pause()
                    } else {
                        play()
                    }
                }

            }
        } ?: run {
            val mMediaPlayer = this.mMediaPlayer ?: return
            if (mMediaPlayer.isPlaying) {
                pause()
            } else {
                play()
            }
        }
    }

    fun setAudio(context: Context?, audioUrl: String?, duration: Int) {
        reset()
        when {
            // Duration arrives in seconds and is doubled into half-second ticks, so 30 s becomes a
            // timeline maximum of 60.
            !TextUtils.isEmpty(audioUrl) -> setDuration(duration * 2)
            else -> setDuration(0)
        }
        progressBar?.isEnabled = !TextUtils.isEmpty(audioUrl)
        seekbar?.isEnabled = !TextUtils.isEmpty(audioUrl)
        // While recording, the views are updated, but the stored url and the player are left as
        // they are.
        if (recording)
            return

        this.audioUrl = audioUrl
        // The player is created lazily once and reused across clips, with this object as its
        // prepared and completion listener.
        if (mMediaPlayer == null) {
            val mediaPlayer = MediaPlayer()
            mMediaPlayer = mediaPlayer
            mediaPlayer.setOnPreparedListener(this)
            mediaPlayer.setOnCompletionListener(this)
        }

        val mediaPlayer = mMediaPlayer
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer.stop()
        }

        // An empty url leaves the player idle and unready, so play cannot start it.
        if (!TextUtils.isEmpty(audioUrl)) {
            prepareMediaPlayer(context, audioUrl)
        }
    }

    fun onDestroy() {
        mMediaPlayer?.apply {
            if (isPlaying) {
                pause()
                stop()
            }
            reset()
            release()
            mMediaPlayer = null
            // Cleared together with the player, so a later setAudio builds a new player and waits
            // for a fresh onPrepared.
            mIsMediaPlayerReady = false
        }
        stopSeekbarSubscription()
    }

    private fun prepareMediaPlayer(context: Context?, url: String?) {
        val uri = Uri.parse(url)
        try {
            // Stays unready until onPrepared runs for this new source.
            mIsMediaPlayerReady = false
            val mediaPlayer = mMediaPlayer
            // The player must be returned to its idle state before setDataSource can take a new
            // source.
            mediaPlayer!!.reset()
            mediaPlayer.setDataSource(context!!, uri)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            // On failure the player stays unready, so play and seeks do not reach it.
            TalrevanLog.addLog(e)
        }

    }

    fun reset() {
        when {
            startStop != null &&
                    playDrawable != EMPTY_DRAWABLE -> startStop?.setImageResource(playDrawable)
        }

        timeline?.progress = 0

        stop?.onNext(true)

        // The player is rewound and paused only in mode 1, and only when it is ready and playing;
        // otherwise only the views and ticking are reset. A ready player requires the listener to
        // be set.
        if (mIsMediaPlayerReady) {
            when (playingListener!!.mode) {
                1 -> {
                    if (mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.seekTo(0)
                        mMediaPlayer!!.pause()
                    }
                }
            }
        }
        stopSeekbarSubscription()
    }

    fun pause() {
        when {
            startStop != null && playDrawable != EMPTY_DRAWABLE -> startStop?.setImageResource(playDrawable)
        }

        stop?.onNext(true)

        mMediaPlayer?.let {
            // Pause reaches the media player only in mode 1.
            when (playingListener!!.mode) {
                1 -> mMediaPlayer!!.pause()
            }
        }
    }

    fun play() {
        when {
            startStop != null && pauseDrawable != EMPTY_DRAWABLE -> startStop?.setImageResource(pauseDrawable)
        }

        // The timeline starts ticking even if the player is still preparing.
        setSeekbar()

        // If the clip is still preparing, onPrepared calls play again once it is ready, provided
        // that is allowed.
        if (mIsMediaPlayerReady && mMediaPlayer != null) {
            when (playingListener!!.mode) {
                1 -> {
                    mMediaPlayer!!.start()
                    playingListener?.start()
                }
            }
        }
    }

    fun stopPlayback() {
        stopSeekbarSubscription()
        reset()
    }

    fun showElapsedTime() {
        if (durationTextView != null) {
            durationTextView?.text = FormatUtils.formatDuration(elapsedTime / 2)
        }
    }

    /**
     * Gives the current position in ticks, so 10,000 ms gives 20 ticks; it requires an existing
     * player.
     */
    private val elapsedTime: Int
        get() = mMediaPlayer!!.currentPosition / 500

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        Timber.d("MediaPlayer is ready")
        mIsMediaPlayerReady = true
        // Automatic start happens only for a non-empty url in mode 1, and it requires a listener.
        if (!TextUtils.isEmpty(audioUrl) && playingListener!!.mode == 1 && allowToPlayWhenReady)
            play()
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // While recording or replaying, the end of the clip keeps the timeline where it is;
        // otherwise the player goes back to the start, where the next play begins.
        if (!recording && !replaying) {
            mediaPlayer.seekTo(0)
            // reset then emits stop, ending the timeline subscription, and restores the play icon.
            reset()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (mIsMediaPlayerReady) {
            // Timeline progress is in ticks, so it is multiplied by 500 to get milliseconds:
            // progress 20 seeks to 10,000 ms. Ticking then restarts from the new position.
            mMediaPlayer!!.seekTo(seekBar.progress * 500)
            setSeekbar()
            showElapsedTime()
        }
    }

    /**
     * Takes ticks; the label shows ticks / 2 as seconds, and the secondary progress fills the
     * whole timeline.
     */
    protected fun setDuration(duration: Int) {
        mDuration = duration
        if (durationTextView != null)
            durationTextView?.text = FormatUtils.formatDuration(mDuration / 2)
        if (timeline != null) {
            timeline?.max = mDuration
            timeline?.progress = 0
            timeline?.secondaryProgress = mDuration
        }
    }

    private fun stopSeekbarSubscription() {
        stop?.onNext(true)
        // Emitting and disposing both end the current subscription; disposing one that has already
        // finished has no effect.
        mSeekBarSubscription?.dispose()

        Timber.d("unsuscribed")
    }

    fun setMaxSeekbar() {
        // Requires an attached timeline view.
        timeline!!.max = mDuration
    }

    private fun setSeekbar() {
        stopSeekbarSubscription()

        val current = elapsedTime
        // Counts the ticks left to show: with mDuration 60 and the player at 20 ticks, total is
        // 40. It is held at zero when the position is past the stated duration.
        val total = maxOf(mDuration - current, 0)

        if (timeline != null)
            timeline?.max = mDuration

        mSeekBarSubscription = when (TextUtils.isEmpty(audioUrl)) {
            // With a clip, interval counts 0, 1, 2 and so on every 500 ms, and adding current
            // continues from the player position. In the example above this shows 20 through 59
            // and then completes after 40 ticks.
            false -> Flowable.interval(500L, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .takeUntil(stop)
                    .take(total.toLong())
                    .map { v -> v + current }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ integer ->
                        if (timeline != null)
                            timeline?.progress = integer.toInt()

                        if (durationTextView != null)
                            durationTextView?.text = FormatUtils.formatDuration(integer.toInt() / 2)
                    }, { throwable -> TalrevanLog.addLog(throwable) })
            // Without a clip there is no offset and no tick limit: counting starts at 0 and runs
            // until stop emits, resetting once it passes a positive mDuration.
            true -> Flowable.interval(500L, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .takeUntil(stop)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ integer ->
                        if (mDuration > 0 && integer > mDuration)
                            reset()

                        if (timeline != null)
                            timeline?.progress = integer.toInt()

                        if (durationTextView != null) {
                            // Toggles playback once the tick limit is reached
                            if (integer.toInt() >= 210000) {
                                onStartStopClick()
                            }
                            durationTextView?.text = FormatUtils.formatDuration(integer.toInt() / 2)
                        }
                    }, { throwable -> Timber.d(throwable) })
        }
    }

    fun setPlayingListener(playingListener: PlayingListener?) {
        this.playingListener = playingListener
    }

    companion object {
        private const val EMPTY_DRAWABLE = -1
    }

}
