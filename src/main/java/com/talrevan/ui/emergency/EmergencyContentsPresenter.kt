/*
 * Loads emergency contents for the application's current level and polls the emergency status
 * while the screen is resumed. A loaded list is cached in `ContentSingleton` and displayed; an
 * empty or null list redirects to a URL instead. Each poll waits one minute, stores and broadcasts
 * the returned level, and reschedules itself while in emergency mode. It also reloads contents
 * when the level differs from the shown one and is above 1. `statusPoolingDisposable` holds the
 * single pending poll; `currentContentLevel` records which level the shown contents belong to.
 */
package com.talrevan.ui.emergency

import android.content.Context
import com.talrevan.TalrevanApp
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlatformManager
import com.talrevan.models.EmergencyEventBus
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EmergencyContentsPresenter @Inject constructor(
        private val context: Context,
        private val platformManager: PlatformManager,
        private val contentSingleton: ContentSingleton
) : BasePresenter<EmergencyContentsMvpView>() {

    private var statusPoolingDisposable: Disposable? = null
    /**
     * Changed only on a successful load, so after a failed load a later poll with a different
     * level still triggers a reload.
     */
    private var currentContentLevel: Int = 1

    fun loadEmergencyContents() {

        mvpView?.showProgress(true)
        // Requires the injected context to be the TalrevanApp; otherwise the cast throws.
        compositeDisposable.add(
            platformManager.getEmergencyContents((context as TalrevanApp).emergencyLevel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contents ->
                // list could be null
                val list = contents.component1()
                // redirectionURL could be null
                val redirectionURL = contents.component2()

                // Read again at result time, so if a poll changed the level meanwhile, the newer
                // level is recorded.
                currentContentLevel = (context as TalrevanApp).emergencyLevel

                mvpView?.showProgress(false)
                if (list.isNullOrEmpty()) {
                    // A null or blank URL falls back to the fixed channel address.
                    val url =
                        if (redirectionURL.isNullOrBlank()) "https://video.example/channel/emergency"
                        else redirectionURL
                    mvpView?.redirectToEmergencyUrl(url)
                } else {
                    // cache emergency contents
                    contentSingleton.init(
                        list, PaginationHandler(),
                        0, Locale.getDefault(), "emergency_contents"
                    )
                    mvpView?.displayEmergencyContents()
                }
            }, { error ->
                TalrevanLog.addLog(error)
                // On failure only the spinner is hidden; nothing is displayed, nothing redirects,
                // and `currentContentLevel` keeps its old value.
                mvpView?.showProgress(false)
            })
        )
    }

    fun delayAndPoolEmergencyStatus() {
        //Stop previous pooling
        statusPoolingDisposable?.dispose()

        statusPoolingDisposable =
            Maybe.just(true)
                //Wait before starting pooling
                .delay(1L, TimeUnit.MINUTES)
                //Call API
                .flatMap { platformManager.getEmergencyStatus() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The next poll is scheduled only while `isEmergencyMode` is true; otherwise
                    // polling stops until the next resume.
                    if (context is TalrevanApp) {
                        //Update Emergency Level
                        context.emergencyLevel = it.emergencyLevel
                        // send local event with the new level
                        EmergencyEventBus.sendEvent(it.emergencyLevel)
                        // Start new timer
                        if (context.isEmergencyMode) delayAndPoolEmergencyStatus()

                    }
                    // Example: contents shown for level 2 and a poll returning 3 reloads; a poll
                    // returning 1 does not.
                    if (currentContentLevel != it.emergencyLevel && it.emergencyLevel > 1)
                        loadEmergencyContents()
                }, { error ->
                    TalrevanLog.addLog(error)
                    //Start new timer
                    delayAndPoolEmergencyStatus()

                    // An HTTP 503 is treated as level 3: the level is set, broadcast, and contents
                    // are reloaded unless level-3 contents are already shown.
                    if (error is TalrevanApiHelper.RXHttpException && context is TalrevanApp &&
                            (error.talrevanApiError.httpCode == 503)) {
                            context.emergencyLevel = 3
                            EmergencyEventBus.sendEvent(3)
                            if (currentContentLevel != 3 )
                                loadEmergencyContents()
                    }
                })
    }

    fun stopPoolingStatus() {
        // Also reached from `onPause` and `detachView`; cancelling during the one-minute delay
        // means no status request is made.
        statusPoolingDisposable?.dispose()
    }

    override fun detachView() {
        stopPoolingStatus()
        super.detachView()
    }
}
