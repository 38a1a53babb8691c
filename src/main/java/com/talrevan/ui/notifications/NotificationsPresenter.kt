/*
 * Loads notification pages from NotifManager, builds each item's title and message locally, and
 * hands results to the view on the main thread. One PaginationHandler holds the continuation token
 * shared by both loads. loadNotifications resets it and replaces the list, while
 * loadMoreNotifications reuses it and appends. After either load, a non-null token adds a loading
 * row for the next page. Deletion touches the view only on failure, by restoring the row. Every
 * subscription is added to compositeDisposable.
 */
package com.talrevan.ui.notifications

import android.content.Context
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.NotifManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.Notif
import com.talrevan.network.notification.NotifsFactory
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.net.UnknownHostException
import javax.inject.Inject

class NotificationsPresenter @Inject
constructor(private val mNotifManager: NotifManager, private val mContext: Context, private val mAnalyticsManager: AnalyticsManager, private val mUserManager: UserManager) : BasePresenter<NotificationsMvpView>() {


    // The continuation token is read after each page arrives to decide whether a loading row is
    // shown and whether loadMoreNotifications may request again.
    private val mPaginationHandler = PaginationHandler()

    fun loadNotifications() {
        mvpView?.showSkeleton()
        mPaginationHandler.resetToken()
        compositeDisposable.add(mNotifManager.getNotifications(mPaginationHandler)
                .map { page ->
                    page.items
                }
                .flattenAsObservable<Notif> { notifs -> notifs }
                .doOnNext { notif ->
                    notif.title = NotifsFactory.createNotificationTitle(mContext, notif.notificationType, notif.formatData!!)
                    // A null formatData throws here via !!, and through toList that fails the
                    // whole page, so the error consumer runs instead of showing any items.
                    notif.message = NotifsFactory.createNotificationMessage(mContext, notif.metaData.locoString, notif.notificationType, notif.formatData!!)
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { notifications ->
                    mvpView?.displayNotifications(notifications)
                    // Add on scroll loading item
                    if (mPaginationHandler.continuationToken != null) mvpView?.addLoadingItem()
                    // Called only after the list and any loading row are in place.
                    mvpView?.onNotifCenterLoaded()
                }, Consumer { throwable ->
                    TalrevanLog.addLog(throwable)
                    // A failed first load logs the error and shows the load error instead of the
                    // list.
                    mvpView?.showLoadError()
                }))
    }

    fun loadMoreNotifications() {
        // No request is made when no continuation token is held.
        if (mPaginationHandler.continuationToken == null) return
        compositeDisposable.add(mNotifManager.getNotifications(mPaginationHandler)
                .map { page ->
                    page.items
                }
                .flattenAsObservable<Notif> { notifs -> notifs }
                .doOnNext { notif ->
                    notif.title = NotifsFactory.createNotificationTitle(mContext, notif.notificationType, notif.formatData!!)
                    // Same per-item building as the first load, so one bad item again fails the
                    // whole page.
                    notif.message = NotifsFactory.createNotificationMessage(mContext, notif.metaData.locoString, notif.notificationType, notif.formatData!!)
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { notifications ->
                    mvpView?.displayMoreNotifications(notifications)
                    // Add on scroll loading item
                    if (mPaginationHandler.continuationToken != null) mvpView?.addLoadingItem()
                }, Consumer { throwable ->
                    TalrevanLog.addLog(throwable)
                    // On failure only the trailing loading row is removed. Items already shown
                    // stay as they are.
                    mvpView?.removeLoadingItem()
                }))
    }

    // A null notif is ignored, with no analytics and no request.
    fun deleteNotification(adapterPosition: Int, notif: Notif?) {
        if (notif == null) return
        // Analytics
        mAnalyticsManager.logNotificationDeleted(notif.notificationType)
        // Request deletion
        compositeDisposable.add(mNotifManager.deleteNotif(notif.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { }) { throwable ->
                    TalrevanLog.addLog(throwable)
                    // Success needs no view update. On any failure, the item is handed back to the
                    // view at its old adapter position.
                    mvpView?.restoreItem(adapterPosition, notif)
                    // Only an UnknownHostException also reports an internet error. Other failures
                    // just restore the item.
                    if (throwable is UnknownHostException) mvpView?.onInternetError()
                })
    }

    fun logInboxClicked() {
        mAnalyticsManager.logInboxClicked()
    }

    fun logNotificationCenterTimeSpentStop() {
        mAnalyticsManager.logNotificationCenterTimeSpentStop()
    }

    fun logNotificationCenterEnlargeNetworkClicked() {
        mAnalyticsManager.logEnlargeNetworkClicked(AnalyticsConstants.Origin.NOTIFICATION)
    }

    fun resetUnreadNotifCount() {
        // Delegates to NotifManager with the injected context.
        mNotifManager.resetUnreadNotifCount(mContext)
    }

    fun unbind() {}

}
