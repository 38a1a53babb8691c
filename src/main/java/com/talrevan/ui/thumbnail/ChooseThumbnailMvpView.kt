/*
 * Callbacks the presenter uses to push frame previews, the saved path, errors and progress to the
 * cover screen.
 */
package com.talrevan.ui.thumbnail

import android.graphics.Bitmap
import com.talrevan.ui.base.MvpView

interface ChooseThumbnailMvpView : MvpView {
    fun displayThumbnail(position: Int, thumbnail: Bitmap)
    fun onThumbnailSaved(thumbnailFilePath: String)
    fun showSaveError()
    fun showLoadError()
    fun showProgress(show: Boolean)
}
