/*
 * Logs studio opens for the tag page. It also relays an "action_keak_hashtag" pending action to
 * the view. The subscription is made lazily by subscribeToPendingActionBus and disposed in
 * detachView, so events are delivered only between those two calls.
 */
package com.talrevan.ui.tagdetail

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TagDetailPresenter @Inject constructor(private val mAnalyticsManager: AnalyticsManager) :
    BasePresenter<TagDetailMvpView>() {
    /**
     * Non-null only while a subscription is live; the null check in subscribe uses it to prevent
     * duplicate listeners.
     */
    private var mPendingActionBusSubscription: Disposable? = null

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(AnalyticsConstants.Origin.TAG_DETAILS)
    }

    override fun detachView() {
        // Disposing before super.detachView stops any late event from reaching a detached view.
        mPendingActionBusSubscription?.dispose()
        mPendingActionBusSubscription = null
        super.detachView()
    }

    fun subscribeToPendingActionBus() {
        // Repeated calls, for example several taps while anonymous, reuse the existing
        // subscription instead of adding another.
        if (mPendingActionBusSubscription == null) {
            mPendingActionBusSubscription = PendingActionEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        action: String ->
                    if ("action_keak_hashtag" == action) {
                        mvpView?.continueKeakHashtag()
                    }
                }) { throwable: Throwable -> TalrevanLog.addLog(throwable) }
        }
    }
}
