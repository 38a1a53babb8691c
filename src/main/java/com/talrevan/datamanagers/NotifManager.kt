package com.talrevan.datamanagers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talrevan.models.NotificationResults
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import timber.log.Timber

class NotifManager @Inject constructor(
    private val mTalrevanService: TalrevanService,
    private val mTalrevanApiHelper: TalrevanApiHelper
) {
    
    
    fun deleteNotif(notifId: String?): Completable {
        return if (!TextUtils.isEmpty(notifId)) {
            val call = mTalrevanService.deleteNotification(notifId)
            Completable.fromMaybe(mTalrevanApiHelper.call(call))
        } else {
            Completable.never()
        }
        
    }
    
    fun getNotifications(paginationHandler: PaginationHandler): Maybe<NotificationResults> {
        val call = mTalrevanService.getNotifications(paginationHandler.continuationToken, "android")
        return mTalrevanApiHelper.call(call)
            .doOnSuccess { paginatedResults ->
                paginationHandler.continuationToken = paginatedResults.next
            }
    }
    
    private fun setUnreadNotificationCount(context: Context, count: Int) {
        Timber.d("setUnreadNotificationCount: %d", count)
        PrefsManager.setUnreadNotifCount(count)
        val intent = Intent("MainActivity.action.update_notif_count")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
    
    fun incrementUnreadNotifCount(context: Context) {
        val totalUnreadCount = PrefsManager.getUnreadNotifCount()
        Timber.d("incrementUnreadNotifCount: current count %d", totalUnreadCount)
        setUnreadNotificationCount(context, totalUnreadCount + 1)
    }
    
    fun resetUnreadNotifCount(context: Context) {
        setUnreadNotificationCount(context, 0)
    }
    
    fun setHasUnreadMessage(context: Context?, hasUnreadMessage: Boolean) {
        PrefsManager.setHasUnreadMessage(hasUnreadMessage)
        val intent = Intent("MainActivity.action.update_messenger_unread")
        LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
    }

    fun markNotificationAsRead(notificationId: String?): Completable {
        val call = mTalrevanService.notificationRead(notificationId)

        return Completable.fromMaybe(mTalrevanApiHelper.call(call))
    }

    fun notificationSystemOpen(notificationId: String?): Completable {
        val call = mTalrevanService.notificationSystemOpen(notificationId)

        return Completable.fromMaybe(mTalrevanApiHelper.call(call))
    }
    
    companion object {
        
        
        fun redirectToSystemNotificationSettings(activity: Activity) {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            activity.startActivity(intent)
        }
        
    }
}
