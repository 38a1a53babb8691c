/*
 * Function object that attaches a given MediaUpload to the captured MediaProcessing as its
 * thumbnail and returns what setThumbnailMediaUpload returns.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaUpload

internal class ThumbnailUploadSetter(
    private val mediaProcessing: MediaProcessing
) : (MediaUpload) -> MediaProcessing {
    override fun invoke(mediaUpload: MediaUpload): MediaProcessing {
        return mediaProcessing.setThumbnailMediaUpload(mediaUpload)
    }
}
