/*
 * Handles a successful publish. It logs the media, then writes the response's keakId onto the
 * MediaProcessingKeak row with the same Id in an async Realm transaction. It passes the error code
 * to UploadManager, clears the publishing entry and posts 4 to ProfileEventBus.
 */
package com.talrevan.datamanagers

import com.talrevan.models.KeakResponse
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.profile.ProfileEventBus

import io.realm.Realm

import timber.log.Timber

class PublishMediaProcessingSuccess (private val mediaProcessing: MediaProcessing,
                                    private val uploadManager: UploadManager
                                    ): Function1<KeakResponse?, Unit> {
    override fun invoke(response: KeakResponse?) {
        Timber.d("Successfully converted Battle to Keak")
        TalrevanLog.addLog(UploadManager::class.java.simpleName + " Done Publish :\n" + mediaProcessing)

        response?.let {
            val id = mediaProcessing.id
            // The Realm instance is closed in both the success and the error callback, so it stays
            // open until the async transaction ends either way.
            Realm.getDefaultInstance().let { realm ->
                realm.executeTransactionAsync({ r ->
                    val mediaProcessingKeak = r.where(MediaProcessingKeak::class.java)
                        .equalTo("Id", id)
                        .findFirst()
                    // If no row matches this Id, findFirst returns null and the keakId is silently
                    // not stored.
                    mediaProcessingKeak?.setKeakId(response.keakId)
                }, { realm.close() }, { realm.close() })
            }
        }

        uploadManager.handleErrorCode(response?.errorCode)
        uploadManager.cleanPublishing(mediaProcessing.id, mediaProcessing.type)

        ProfileEventBus.sendEvent(4)
    }
}
