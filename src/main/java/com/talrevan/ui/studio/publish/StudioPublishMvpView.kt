/*
 * Defines the contract a publish screen implements so that a presenter can drive it. The presenter
 * can toggle and fill the title, beat, message and privacy fields, flag errors on those fields,
 * and control an audio extract player. It can also open the thumbnail, extract and privacy
 * pickers, report the muxing outcome, and close the studio with or without a MediaProcessing
 * result.
 */
package com.talrevan.ui.studio.publish

import com.talrevan.models.MediaProcessing
import com.talrevan.ui.base.MvpView
import java.io.File

/**
 * Every member is abstract with no default body, so each implementer must supply all of them.
 */
interface StudioPublishMvpView : MvpView {
    fun enablePrimaryButton(enable: Boolean)
    fun showEditPrivacyStatus(show: Boolean)
    fun setPrivacyStatus(privacyStatus: String)
    fun setVideoTitle(videoTitle: String)
    fun showBeatSection(show: Boolean)
    fun showVideoCover(videoSource: String)
    fun addHashTagToDescription(sHashTag: String)
    fun enableEditVideoTitle(enable: Boolean)
    fun showMessageField(show: Boolean)
    fun setMessage(message: String?)
    fun setBeatTitle(beatTitle: String?)
    fun enableEditBeatTitle(enable: Boolean)
    fun initPlayer(audioFile: File)
    fun startChooseExtract(audioSource: String)
    fun seekExtractPlayer(trimStartValue: Int)
    fun pauseExtractPlayer()
    fun closeStudio()
    fun closeStudio(mediaProcessing: MediaProcessing)
    fun showVideoTitleError()
    fun showBeatTitleError()
    fun showVideoMessageError()
    fun startChooseThumbnail(videoSource: String)
    fun startEditPrivacyStatus(privacyStatus: String)
    fun displayMuxingCompleted()
    fun displayMuxingFailed()
}
