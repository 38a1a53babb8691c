/*
 * Function object that attaches a MediaUpload to the captured MediaProcessing through
 * setMediaUpload and returns that call's result.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaUpload

internal class VideoUploadSetter(
    private val mediaProcessing: MediaProcessing
) : (MediaUpload) -> MediaProcessing {
    override fun invoke(mediaUpload: MediaUpload): MediaProcessing {
        return mediaProcessing.setMediaUpload(mediaUpload)
    }
}
