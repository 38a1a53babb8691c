/*
 * Drives the hide-on-idle behaviour of the photo detail top bar and hands downloads to
 * DownloadManager. subscribeUserInteraction starts a 3000 ms timer that calls showTopBar(false) on
 * the main thread. unsubscribeUserInteraction cancels that timer, so the view pairs the two calls
 * to restart the countdown.
 */
package com.talrevan.ui.photodetail

import com.talrevan.datamanagers.DownloadManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PhotoDetailPresenter @Inject constructor(
        private val mDownloadManager: DownloadManager
) : BasePresenter<PhotoDetailMvpView>() {

    private var mUserActionObservable: Observable<Long>? = null
    private var mUserActionSubscription: Disposable? = null

    fun subscribeUserInteraction() {

        // The timer Observable is built once and reused. Because it is cold, each subscribe starts
        // a fresh 3000 ms countdown. observeOn moves the emission onto the main thread for the
        // view update.
        mUserActionObservable = mUserActionObservable ?: Observable
                .timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

        mUserActionSubscription = mUserActionObservable?.subscribe({
            mvpView?.showTopBar(false)
        }, { TalrevanLog.addLog(it) })
    }

    fun unsubscribeUserInteraction() {
        mUserActionSubscription?.dispose()
    }

    fun downloadImage(photoUrl: String?) {
        // Callers must pass a non-null URL; a null value throws NullPointerException here.
        mDownloadManager.queueFileDownload(photoUrl!!)
    }
}
