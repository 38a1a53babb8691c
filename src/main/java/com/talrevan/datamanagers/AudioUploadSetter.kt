/*
 * Wraps a captured MediaProcessing as a function that takes a MediaUpload and attaches it as the
 * audio upload.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaUpload

internal class AudioUploadSetter(
    private val mediaProcessing: MediaProcessing
) : (MediaUpload) -> MediaProcessing {
    override fun invoke(mediaUpload: MediaUpload): MediaProcessing {
        return mediaProcessing.setAudioMediaUpload(mediaUpload)
    }
}
