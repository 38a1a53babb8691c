/*
 * Logs a fixed "publish Clip Media success" line prefixed with UploadManager's simple class name,
 * ignoring the response.
 */
package com.talrevan.datamanagers

import com.talrevan.models.IKeakResponse
import com.talrevan.toolbox.logging.TalrevanLog

object PublishClipMediaSuccessLog   : Function1<IKeakResponse, Unit>{
    override fun invoke(response: IKeakResponse) {
    TalrevanLog.addLog(UploadManager::class.java.simpleName + " publish Clip Media success")
}
}
