/*
 * Previews a chosen range of a video by combining positions reported by the view with a repeating
 * timer. The view supplies the range and the player position, and startPlayingTimer turns the
 * wall-clock time since it started into a 0 to 1 progress value for the view. Once the position
 * reaches the range end, the view is paused and rewound to the start. Timers are disposed on
 * cancel and when the view detaches.
 */
package com.talrevan.ui.videoextract

import android.content.Context
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class ChooseVideoExtractPresenter @Inject
constructor(private val context: Context,
            private val analyticsManager: AnalyticsManager) : BasePresenter<ChooseVideoExtractMvpView>() {

    // The range bounds, in milliseconds, are changed only through updateExtractRange and are
    // returned unchanged by saveVideoExtract.
    var startMillis = 0L
        private set
    var endMillis = 0L
        private set
    var lastPlayingTimeStamp = 0L
        private set
    private var playDisposable: Disposable? = null
    private var progressInterval: Disposable? = null

    fun updateExtractRange(startMillis: Long, endMillis: Long) {
        this.startMillis = startMillis
        this.endMillis = endMillis
    }

    fun startPlayingTimer() {
        cancelPlayingTimer()
        val startTime = DateTime.now()
        // The first tick fires at once and the rest every 330 ms; ticks that arrive while the main
        // thread is busy are dropped. Progress comes from elapsed time, not the tick count, so
        // dropped ticks do not skew it.
        progressInterval = Flowable.interval(0, 330, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val timePlayed = DateTime.now().millis - startTime.millis
                    // Example: with a range of 1000 to 5000, a saved position of 2000 and 1000 ms
                    // played, the progress is (3000 - 1000) / 4000 = 0.5; values above 1 are
                    // clamped.
                    var userTrimProgress = (lastPlayingTimeStamp + timePlayed - startMillis).toFloat() / (endMillis - startMillis)
                    Timber.d("timePlayed $timePlayed currentPlayingTimeStamp $lastPlayingTimeStamp progress $userTrimProgress")
                    if (userTrimProgress > 1) {
                        userTrimProgress = 1f
                    }
                    mvpView?.updatePlayingProgress(userTrimProgress)
                    if (lastPlayingTimeStamp + timePlayed >= endMillis) {
                        mvpView?.pausePlayer()
                        seekToStart()
                    }
                }, TalrevanLog::addLog)
    }

    fun seekToStart() {
        mvpView?.seekPlayer(startMillis)
        lastPlayingTimeStamp = startMillis
        mvpView?.updatePlayingProgress(0f)
    }

    // This sets the base position for the timer's progress, so it must be called before
    // startPlayingTimer.
    fun saveCurrentPosition(progress: Int) {
        lastPlayingTimeStamp = progress.toLong()
    }

    fun cancelPlayingTimer() {
        if (playDisposable != null) {
            playDisposable!!.dispose()
        }
        if (progressInterval != null) {
            progressInterval!!.dispose()
        }
    }

    fun saveVideoExtract() {
        mvpView?.closeWithSuccess(startMillis, endMillis)
    }

    override fun detachView() {
        if (playDisposable != null) {
            playDisposable!!.dispose()
        }
        if (progressInterval != null) {
            progressInterval!!.dispose()
        }
        super.detachView()
    }
}
