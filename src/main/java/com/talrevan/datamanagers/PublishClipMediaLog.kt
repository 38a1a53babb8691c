/*
 * Logs a fixed "publish Clip Media" line prefixed with UploadManager's simple class name; the
 * MediaProcessing argument is never read.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessing
import com.talrevan.toolbox.logging.TalrevanLog

object PublishClipMediaLog : Function1<MediaProcessing, Unit>{
    override fun invoke(mediaProcessing: MediaProcessing) {
        TalrevanLog.addLog(UploadManager::class.java.simpleName + " publish Clip Media")
    }
}
