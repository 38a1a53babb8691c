/*
 * Turns an upload's running byte count into a percentage and an average speed, logs both, and
 * stores the percentage on the matching database record. The file size, record id, start time and
 * media type are fixed at construction. Each call looks the record up again, so no state carries
 * over between calls.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.toolbox.logging.TalrevanLog

import io.realm.Realm

import timber.log.Timber

internal class VideoProgressReporter(
    private val fileSize: Long,
    private val mediaProcessingId: String,
    private val initTimestamp: Long,
    private val mediaProcessing: MediaProcessing
) : (Long) -> Unit {

    override fun invoke(totalRead: Long) {
        val currentTime = System.currentTimeMillis()
        // The float division is truncated, so 512 of 2048 bytes gives 25, and 2047 of 2048 bytes
        // still gives 99, not 100.
        val progress: Int = (100 * (totalRead.toFloat() / fileSize)).toInt()
        // Bytes per millisecond, roughly KB/s; at least one millisecond to avoid dividing by zero
        val elapsed = (currentTime - initTimestamp).coerceAtLeast(1)
        TalrevanLog.addLog("MediaProcessingId:$mediaProcessingId, Upload File progress: ${progress}，total read: $totalRead, Avg speed: ${totalRead / elapsed} KB/s")
        // The use block closes this Realm instance once the transaction is queued, and the write
        // runs asynchronously, possibly after invoke returns.
        Realm.getDefaultInstance().use { defaultInstance ->
            defaultInstance.executeTransactionAsync { realm ->
                val dbMediaProcessing: MediaProcessing? = when {
                    mediaProcessing.type === MediaProcessing.Type.KEAK -> realm.where(
                        MediaProcessingKeak::class.java
                    ).equalTo("Id", mediaProcessingId)
                        .findFirst()
                    mediaProcessing.type === MediaProcessing.Type.BATTLE -> realm.where(
                        MediaProcessingBattle::class.java
                    ).equalTo("Id", mediaProcessingId)
                        .findFirst()
                    mediaProcessing.type === MediaProcessing.Type.CLIP -> realm.where(MediaProcessingClip::class.java)
                        .equalTo("Id", mediaProcessingId)
                        .findFirst()
                    else -> null
                }
                // Only a found, still-valid record is changed, and its progress and UPLOADING
                // state are set in the same transaction.
                if (dbMediaProcessing?.isRealmValid == true) {
                    Timber.d("mediaProcessing progress %s", progress)
                    dbMediaProcessing.setProgress(progress)
                    dbMediaProcessing.setState(MediaProcessing.State.UPLOADING)
                }
            }
        }
    }
}
