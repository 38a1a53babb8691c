/*
 * Finds one media-processing record in the default Realm by type and id, and tells the view which
 * layout fits the record's state. bind chooses the Realm class for the type and reports
 * errorLoadingMediaProcessing when no record has that "Id". Otherwise it stores the record and
 * calls loadUI, which reports onMediaProcessingLoaded and then picks the pending, uploading or
 * failed view. The Realm is opened when the presenter is built and closed in detachView, so bind
 * and the stored record are only usable before detachView.
 */
package com.talrevan.ui.mediaprocessing

import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.ui.base.BasePresenter
import io.realm.Realm
import javax.inject.Inject

class MediaProcessingPresenter @Inject constructor() : BasePresenter<MediaProcessingMvpView>() {
    /**
     * Can only be set by bind. A failed lookup returns early without clearing it, so any record
     * from an earlier successful bind stays.
     */
    var mediaProcessing: MediaProcessing? = null
        private set
    private val mRealm: Realm

    init {
        mRealm = Realm.getDefaultInstance()
    }

    /**
     * BATTLE and BATTLE_RESPONSE both query MediaProcessingBattle. Each branch reports an error
     * and returns before loadUI when nothing matches.
     */
    fun bind(type: MediaProcessing.Type, id: String?) {
        when (type) {
            MediaProcessing.Type.BATTLE, MediaProcessing.Type.BATTLE_RESPONSE -> {
                val battle = mRealm.where(MediaProcessingBattle::class.java)
                        .equalTo("Id", id)
                        .findFirst()
                if (battle == null) {
                    mvpView?.errorLoadingMediaProcessing()
                    return
                }
                mediaProcessing = battle
            }
            MediaProcessing.Type.KEAK -> {
                val keak = mRealm.where(MediaProcessingKeak::class.java)
                        .equalTo("Id", id)
                        .findFirst()
                if (keak == null) {
                    mvpView?.errorLoadingMediaProcessing()
                    return
                }
                mediaProcessing = keak
            }
            MediaProcessing.Type.CLIP -> {
                val clip = mRealm.where(MediaProcessingClip::class.java)
                        .equalTo("Id", id)
                        .findFirst()
                if (clip == null) {
                    mvpView?.errorLoadingMediaProcessing()
                    return
                }
                mediaProcessing = clip
            }
        }
        loadUI(mediaProcessing)
    }

    private fun loadUI(mediaProcessing: MediaProcessing?) {
        if (mediaProcessing == null) {
            return
        }

        mvpView?.onMediaProcessingLoaded()
        // PENDING_START, PUBLISH_LATER and CREATING all show the same pending view.
        // onMediaProcessingLoaded is sent before this choice, even for states that change nothing.
        when (mediaProcessing.state) {
            MediaProcessing.State.PENDING_START, MediaProcessing.State.PUBLISH_LATER, MediaProcessing.State.CREATING ->
                mvpView?.loadPendingView()
            MediaProcessing.State.UPLOADING ->
                mvpView?.loadUploadingView()
            MediaProcessing.State.FAILED ->
                mvpView?.loadFailedView()
            // Other states (or no state) leave the view as it is
            else -> {
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // Closing the Realm invalidates objects read from it, which isMediaProcessingValid then
        // reports as false.
        mRealm.close()
    }

    /**
     * Returns false when no record has been bound.
     */
    fun isMediaProcessingValid() = mediaProcessing?.isRealmValid() ?: false
}
