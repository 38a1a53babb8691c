/*
 * Callbacks that a media-processing presenter makes on its view: the load outcome, then one
 * state-specific layout.
 */
package com.talrevan.ui.mediaprocessing

import com.talrevan.ui.base.MvpView

interface MediaProcessingMvpView : MvpView {
    fun onMediaProcessingLoaded()
    fun errorLoadingMediaProcessing()

    fun loadPendingView()
    fun loadUploadingView()
    fun loadFailedView()
}
