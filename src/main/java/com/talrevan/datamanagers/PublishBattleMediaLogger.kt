/*
 * Logs one fixed message naming UploadManager on each call, and never reads the MediaProcessing
 * passed in.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.toolbox.logging.TalrevanLog

internal object PublishBattleMediaLogger : (MediaProcessing) -> Unit {
    override fun invoke(mediaProcessing: MediaProcessing) {
        TalrevanLog.addLog("${UploadManager::class.java.simpleName} publish Battle Media")
    }
}
