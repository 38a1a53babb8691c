/*
 * Lists the callbacks the republish presenter uses to drive its screen. RePublishFragment
 * implements each one by updating its bound views or starting another activity.
 */
package com.talrevan.ui.profile.republishnew

import com.talrevan.models.MediaProcessing
import com.talrevan.models.Mention
import com.talrevan.ui.base.MvpView
import java.util.ArrayList

interface RePublishMvpView : MvpView {
    fun initPlayer()
    fun showVideoCover(coverPath: String?)
    fun enableEditVideoTitle(status: Boolean)
    fun setVideoTitle(title: String?)
    fun showBeatSection(show: Boolean)
    fun enableEditBeatTitle(enabled: Boolean)
    fun setBeatTitle(customTitle: String?)
    fun setMessage(description: String?)
    fun showVideoTitleError()
    fun showVideoMessageError()
    fun showBeatTitleError()
    /**
     * The fragment uses the item passed here to decide whether to open sharing after finishing.
     */
    fun closeStudio(mediaProcessing: MediaProcessing?)
    fun onInfoLoaded()
    fun addMentions(mentions: ArrayList<Mention>)
    fun showEditPrivacyStatus(showPrivacyEdit: Boolean)
    fun setPrivacyStatus(privacyStatus: String?)
    fun startEditPrivacyStatus(privacyStatusParam: String?)
    fun showMessageField(show: Boolean)
}
