/*
 * Declares the display callbacks a conversation row implements so its presenter can push name,
 * avatar, last message, time, online and read state.
 */
package com.talrevan.ui.messenger.conversation

import com.talrevan.ui.base.MvpView

interface ConversationItemMvpView : MvpView {

    fun onBindConversationData()
    fun displayName(name: String?)
    fun displayAvatarFromUrl(url: String?, smallUrl: String?)
    fun displayLastMessage(message: String?)
    fun displayLastUpdate(date: String?)
    fun displayOnline(online: Boolean)
    fun displayIfRead(read: Boolean)
    fun displayLoading()
    fun resetAllViews()

}
