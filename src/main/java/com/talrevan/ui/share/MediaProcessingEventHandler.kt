/*
 * Waits for the bus event saying the tracked Keak upload reached UPLOADED. It then reads the Keak
 * id stored in Realm for this processing id and fetches that Keak through the presenter's
 * keakManager. The result goes to KeakSelectedHandler on the main thread, and the presenter is
 * marked to delete its file on exit.
 */
package com.talrevan.ui.share

import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.profile.MediaProcessingEventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

internal class MediaProcessingEventHandler(
    private val mediaProcessingId: String,
    private val presenter: ShareVideoPresenter
) : Function1<MediaProcessingEventBus.Event, Unit> {
    override fun invoke(event: MediaProcessingEventBus.Event) {
        if (event.mediaProcessingId == mediaProcessingId
            && event.type == MediaProcessing.Type.KEAK
            && event.state == MediaProcessing.State.UPLOADED
        ) {
            // use closes Realm before the fetch starts, and the id is copied out first; a missing
            // row or null id skips the fetch and the deleteFileOnExit flag.
            Realm.getDefaultInstance().use {
                it.where(MediaProcessingKeak::class.java)
                    .equalTo("Id", mediaProcessingId)
                    .findFirst()?.getKeakId()
            }?.let {
                presenter.keakManager.getKeak(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        KeakSelectedHandler(presenter).invoke(it)
                    }, {
                        TalrevanLog.addLog(it)
                    })

                presenter.deleteFileOnExit = true
            }
        }
    }
}
