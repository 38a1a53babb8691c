/*
 * Declares what a single-chat screen must display: its title, the Realm-backed message list,
 * enabled input, and the results of sending text, image or audio.
 */
package com.talrevan.ui.messenger.chat

import android.net.Uri
import com.talrevan.models.messenger.Message
import com.talrevan.ui.base.MvpView
import io.realm.RealmResults

interface SingleChatFragmentMvpView : MvpView {
    fun setTitle(title: String?)
    fun displayMessages(messages: RealmResults<Message>)
    fun enableEditMessageAndButtons(enable: Boolean)
    fun onMessageSent()
    fun onImageMessageSendFailed(uri: Uri?)
    fun onAudioMessageSendFailed(uri: Uri?)
    fun showInvalidAudioFile()
}
