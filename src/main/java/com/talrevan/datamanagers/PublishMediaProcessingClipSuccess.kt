/*
 * Handles a successful clip publish. It stops the "studio_upload" timer and reports the finished
 * time, the local video size and a SUCCESS status to analytics. It then logs the media, passes the
 * response's error code to UploadManager, clears the publishing entry and posts 4 to
 * ProfileEventBus.
 */
package com.talrevan.datamanagers

import com.talrevan.models.KeakResponse
import com.talrevan.models.MediaProcessing
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.profile.ProfileEventBus

import java.io.File

import timber.log.Timber

class PublishMediaProcessingClipSuccess (private val mediaProcessing: MediaProcessing,
                                        private val uploadManager: UploadManager
): Function1<KeakResponse?,Unit> {
    override fun invoke(response: KeakResponse?) {
        Timber.d("Successfully Clip before clean %s ", mediaProcessing.state)

        uploadManager.timeSpentHelper.stopTimer("studio_upload")
        // A null or empty localVideoPath reports 0L as the size, so no File is opened for a
        // missing path.
        uploadManager.mAnalyticsManager.logUploadTime(uploadManager.timeSpentHelper.finishTimer(
            "studio_upload"), if (mediaProcessing.localVideoPath.isNullOrEmpty())
            0L
        else
            File(
                mediaProcessing.localVideoPath!!
            ).length(), AnalyticsConstants.UploadStatus.SUCCESS)
        TalrevanLog.addLog(UploadManager::class.java.simpleName + " Done Publish :\n" + mediaProcessing)

        // A null response passes a null error code on to handleErrorCode.
        uploadManager.handleErrorCode(response?.errorCode)
        uploadManager.cleanPublishing(mediaProcessing.id, mediaProcessing.type)

        ProfileEventBus.sendEvent(4)
        TalrevanLog.addLog("Successfully Clip after clean %s " +  mediaProcessing.state)
    }
}
