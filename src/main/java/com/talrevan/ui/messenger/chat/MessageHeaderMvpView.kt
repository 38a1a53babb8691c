/*
 * Contract for a conversation header view: avatar, online status and started-date text.
 */
package com.talrevan.ui.messenger.chat

import com.talrevan.ui.base.MvpView

interface MessageHeaderMvpView : MvpView {
    fun displayAvatarFromUrl(imageUrl: String, imageSmallUrl: String)

    fun displayOnline(isOnline: Boolean)

    fun showStartedText(show: Boolean)

    fun displayStartedText(date: String?)
}
