/*
 * Declares the callbacks the clip publishing presenter uses to drive its screen: cover and publish
 * button state, input and file errors, privacy editing, the extract preview player and the
 * preparing overlay.
 */
package com.talrevan.ui.clip

import androidx.annotation.StringRes
import com.talrevan.ui.base.MvpView
import java.io.File

interface ClipPublishMvpView : MvpView {
    fun showVideoCover(videoCoverPath: String?)
    fun enablePublishActive(active: Boolean)

    fun showVideoTitleError()
    fun showVideoMessageError()
    fun showVideoFileError(@StringRes errorResource: Int)
    fun closeStudio()
    fun showEditPrivacyStatus(show: Boolean)
    fun setPrivacyStatus(status: String?)
    fun startEditPrivacyStatus(status: String?)
    fun initPlayer(file: File?)
    fun seekExtractPlayer(position: Int)
    fun pauseExtractPlayer()
    fun showPreparing(show: Boolean)
}
