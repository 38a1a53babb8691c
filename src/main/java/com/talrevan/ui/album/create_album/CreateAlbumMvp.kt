/*
 * Callbacks the album-creation presenter uses to drive its screen: publishing state, title error,
 * progress, cover, network failure and result.
 */
package com.talrevan.ui.album.create_album

import com.talrevan.models.Playlist
import com.talrevan.ui.base.MvpView
import java.io.File

interface CreateAlbumMvp : MvpView {
    fun enablePublish(enablePublishing: Boolean)
    fun showNameInvalidAlert(show: Boolean)
    fun showPublishingProcess(inProgress: Boolean)
    fun showCoverImage(coverImage: File)
    fun onInternetError()
    fun onAlbumChosen(album: Playlist)
}
