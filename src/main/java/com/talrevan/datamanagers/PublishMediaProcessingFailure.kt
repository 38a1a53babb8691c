/*
 * Handles a failed publish. The throwable is logged first. An RXHttpException whose API code is
 * 301 deletes the local media from Realm; any other API code is reported to UploadManager as a
 * failed upload along with that code.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog

class PublishMediaProcessingFailure (private val mediaProcessing: MediaProcessing,
                                    private val uploadManager: UploadManager): Function1<Throwable, Unit>{
    override fun invoke(error: Throwable) {
        TalrevanLog.addLog(error)

        if (error is TalrevanApiHelper.RXHttpException) {
            // a 301 error deletes the local media instead of marking the upload as failed
            if (error.talrevanApiError.code == 301) {
                mediaProcessing.deleteLocalFromRealm()
            } else {
                uploadManager.keakUploadFailed(
                    mediaProcessing.id,
                    mediaProcessing.type,
                    error.talrevanApiError.code
                )
            }
        } else {
            // Errors other than RXHttpException carry no API error code, so the call without a
            // code is used.
            uploadManager.keakUploadFailed(
                mediaProcessing.id,
                mediaProcessing.type
            )
        }
    }
}
