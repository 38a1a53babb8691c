/*
 * Logs a fixed "upload Battle" line prefixed with UploadManager's simple class name; the
 * MediaProcessingBattle argument is unused.
 */
package com.talrevan.datamanagers

import com.talrevan.models.MediaProcessingBattle
import com.talrevan.toolbox.logging.TalrevanLog

object PublishOrRespondBattleUploadLog: Function1<MediaProcessingBattle, Unit>{
    override fun invoke(battle: MediaProcessingBattle) {
        TalrevanLog.addLog(UploadManager::class.java.simpleName + " upload Battle")
    }

}
