/*
 * Declares the screen operations a presenter calls to drive uploading or editing a beat: the
 * progress popup, selected moods, album, cover and name, publish state, upload percentage,
 * outcomes and the invalid-name alert.
 */
package com.talrevan.ui.track.track_upload

import com.talrevan.models.Beat
import com.talrevan.ui.base.MvpView
import java.io.File

interface TrackUploadMvp : MvpView {
    fun showUploadPopupProgress(show: Boolean)

    fun showSelectedMoods(moodsText: String)
    fun showSelectedAlbum(albumText: String)
    fun hideAlbumSection()
    fun showCoverImage(file: File)
    fun showTrackName(name: String)

    fun showPublishingProcess(loading:Boolean)
    fun enablePublish(active:Boolean)

    fun updateUploadProgress(percentage: Int)
    fun showUploadSuccess()
    fun showEditSuccess(beat: Beat)
    fun showBeatUploadError()
    fun beatFatalError()

    fun setEditFields(beat: Beat)
    fun showNameInvalidAlert(active: Boolean)

}
