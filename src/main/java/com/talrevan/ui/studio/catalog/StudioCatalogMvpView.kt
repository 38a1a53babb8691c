/*
 * Declares what the studio beat catalog screen must do: fill, update and remove beats, page in
 * category lists with a loading item, show custom-beat transcode progress and errors, and move on
 * to recording or close.
 */
package com.talrevan.ui.studio.catalog

import android.net.Uri

import com.talrevan.models.Beat
import com.talrevan.models.BeatCategory
import com.talrevan.ui.base.MvpView

interface StudioCatalogMvpView : MvpView {
    fun setBeats(data: List<Beat>)
    fun updateBeat(data: Beat)
    fun deleteBeat(id: String)
    fun showCatalog(anyBeats: Boolean, beatsLoaded: Boolean)
    fun goRecordingScreen()
    fun showInvalidFileError()
    fun closeStudio()
    fun showCustombeatTranscodeProgress(show: Boolean)
    fun onCustomBeatTranscodeFFmpegAlreadyRunningError(uri: Uri)
    fun displayCategories(data: List<BeatCategory>)
    fun displayMoreCategories(beatCategories: List<BeatCategory>)
    fun addLoadingItem()
    fun removeLoadingItem()
    fun showLoadError()
    fun showSkeleton()
    fun noConnectionError()

}
