/*
 * Reads pending uploads synchronously from the default Realm on the calling thread and pushes them
 * to the attached view in one call.
 */
package com.talrevan.ui.profile.pendingvideo

import com.talrevan.datamanagers.PrefsManager
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.base.MvpView
import io.realm.Realm
import io.realm.RealmObject

/**
 * Lists the current user's uploads that failed or wait to be published, the ones the profile's
 * pending badge counts, so they can be published again.
 */
class PendingVideoProfilePresenter : BasePresenter<PendingVideoProfilePresenter.View>() {

    interface View : MvpView {
        fun displayPendingVideos(mediaProcessings: List<MediaProcessing>)
    }

    var userId: String? = null

    fun loadPendingVideos() {
        val list = ArrayList<MediaProcessing>()
        // The three upload kinds are separate Realm classes, so each is queried in turn for owner
        // equal to the signed-in id and state FAILED or PUBLISH_LATER. Results are copied out
        // because the Realm closes when use ends.
        Realm.getDefaultInstance().use { realm ->
            for (type in listOf<Class<out RealmObject>>(MediaProcessingKeak::class.java, MediaProcessingBattle::class.java, MediaProcessingClip::class.java)) {
                realm.where(type).equalTo("ownerId", PrefsManager.getTalrevanUserId()).beginGroup()
                    .equalTo("state", MediaProcessing.State.FAILED.toString()).or()
                    .equalTo("state", MediaProcessing.State.PUBLISH_LATER.toString()).endGroup()
                    .findAll().forEach { list.add(realm.copyFromRealm(it) as MediaProcessing) }
            }
        }
        // Sent even when nothing matched, which gives the view an empty list.
        mvpView?.displayPendingVideos(list)
    }
}
