package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog

class PublishMediaProcessingFailure (private val mediaProcessing: MediaProcessing,
                                    private val uploadManager: UploadManager): Function1<Throwable, Unit>{
    override fun invoke(p1: Throwable) {
        // Every failure is logged before it is classified.
        TalrevanLog.addLog(p1)

        if (p1 is TalrevanApiHelper.RXHttpException) {
            // a 301 error deletes the local media instead of marking the upload as failed
            if (p1.talrevanApiError.code == 301) {
                mediaProcessing.deleteLocalFromRealm()
            } else {
                // Other API errors keep the media and record the API error code.
                uploadManager.keakUploadFailed(
                    mediaProcessing.id,
                    mediaProcessing.type,
                    p1.talrevanApiError.code
                )
            }
        } else {
            // Non-HTTP failures carry no API code, so none is passed.
            uploadManager.keakUploadFailed(
                mediaProcessing.id,
                mediaProcessing.type
            )
        }
    }
}
