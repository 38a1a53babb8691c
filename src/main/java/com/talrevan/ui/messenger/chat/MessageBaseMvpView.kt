/*
 * The contract a message row presenter drives: message text, date, time, avatar, content picture,
 * in-progress state and the audio views. It also has two queries: whether to load an avatar, and
 * which audio view callbacks to use.
 */
package com.talrevan.ui.messenger.chat

import android.net.Uri
import com.talrevan.ui.base.MvpView
import com.talrevan.ui.widgets.AudioPlayerManager

interface MessageBaseMvpView : MvpView {

    fun getAudioViewCallbacks(): AudioPlayerManager.ViewsCallbacks?

    fun displayMessage(message: String?)

    fun displayDate(isNewDate: Boolean, date: String?)

    fun displayTime(time: String?)

    fun displayAvatarFromUrl(displayAvatar: Boolean, imageUrl: String, imageSmallUrl: String)

    fun displayContentPicture(contentPictureUrl: Uri?)

    fun displayAsInProgress(displayAsInProgress: Boolean)

    fun showAudioInfoView(isInList: Boolean)

    fun showAudioPlayerView(isReady: Boolean)

    fun displayAudioDuration(duration: Long)

    fun displayAudioMessageLayout()

    fun needToLoadAvatar(): Boolean
}
