/*
 * Contract the notifications presenter drives: a first load shows a skeleton then a full list, and
 * paging appends items behind a trailing loading row.
 */
package com.talrevan.ui.notifications

import com.talrevan.models.Notif
import com.talrevan.ui.base.MvpView

interface NotificationsMvpView : MvpView {
    fun showSkeleton()

    fun displayNotifications(notifications: List<Notif>)

    fun onInternetError()

    fun restoreItem(adapterPosition: Int, notif: Notif)

    fun showLoadError()

    fun onNotifCenterLoaded()

    fun removeLoadingItem()

    fun displayMoreNotifications(notifications: List<Notif>)

    fun addLoadingItem()
}
