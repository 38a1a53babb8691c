package com.talrevan.ui.beatupload

import com.talrevan.models.Beat
import com.talrevan.ui.base.MvpView
import java.io.File

/**
 * View contract shared by upload and edit. The Boolean show methods toggle a view on or off.
 */
interface BeatUploadMvp : MvpView {
    fun showNameInvalidAlert(show: Boolean)
    fun showPublishingProcess(show: Boolean)
    fun showUploadPopupProgress(show: Boolean)
    fun updateUploadProgress(progress: Int)
    fun showUploadSuccess(message: String)
    fun showCopyrightViolation(title: String?, message: String?)
    fun showBpmLowError()
    fun showBpmHighError()
    fun hideBpmErrors()
    fun showSelectedMoods(moods: String)
    fun showBeatName(name: String)
    fun showCoverImage(cover: File)
    fun enablePublish(enable: Boolean)

    fun beatFatalError()
    fun showBeatUploadError()
    fun showEditSuccess(beat: Beat)
    /**
     * Fills the form from an existing beat in edit mode.
     */
    fun setEditFileds(beat: Beat)
}
