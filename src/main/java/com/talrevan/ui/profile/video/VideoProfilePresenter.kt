/*
 * Drives a profile's video tab by paging the owner's online videos from the content manager into
 * the view. When the profile is the signed-in user's own, it also watches local Realm records of
 * that user's media. From those it shows the items still uploading and a count of failed or
 * publish-later ones. One PaginationHandler is shared by loadVideos, loadMoreVideos and
 * onPlayContent, and its continuation token decides whether a loading row is added and whether
 * more can be fetched. A media state change re-queries Realm, while an UPLOADED state posts
 * profile event 4, which reruns refreshAll. userId should be set before any loading call, and
 * detachView disposes every subscription and closes the Realm instance.
 */
package com.talrevan.ui.profile.video

import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.MediaProcessing
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.profile.MediaProcessingEventBus
import com.talrevan.ui.profile.ProfileEventBus
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults
import java.net.UnknownHostException
import javax.inject.Inject

class VideoProfilePresenter @Inject constructor(private val contentManager: ContentManager,
                                                private val mAnalyticsManager: AnalyticsManager,
                                                private val mContentSingleton: ContentSingleton)
    : BasePresenter<VideoProfileMvp>() {


    /**
     * Holds the continuation token across requests; onPlayContent passes this same handler to
     * mContentSingleton, so both refer to one paging state.
     */
    private val paginationHandler = PaginationHandler()
    /**
     * Opened when the presenter is constructed; Realm instances are confined to the thread that
     * opened them, so queries and refresh calls on it belong on that thread. detachView closes it,
     * and the two query methods reopen it when they find it closed.
     */
    private var realm: Realm = Realm.getDefaultInstance()

    /**
     * Must be set before loading, since isMe, the video request and the other-profile analytics
     * event all read it.
     */
    var userId: String? = null

    /**
     * Stays null until generateOrigin runs, and startContentDetails receives whatever value it
     * holds; call generateOrigin after userId is set.
     */
    private var mOrigin: String? = null

    /**
     * Kept apart from compositeDisposable so each stream can be disposed and replaced on its own;
     * the two bus subscriptions use null as the not-yet-subscribed marker, which detachView
     * restores.
     */
    private var profileBusSubscription: Disposable? = null
    private var mediaProcessingEventSubscription: Disposable? = null
    private var mediaProcessingNumberSubscription: Disposable? = null
    private var uploadingMediaProcessingSubscription: Disposable? = null

    /**
     * A getter, so each access builds a new request from the current userId and the handler's
     * current token instead of one fixed at construction.
     */
    private val requestObservable
        get() = contentManager.getProfileVideoItems(userId, paginationHandler)

    fun generateOrigin() {
        mOrigin = if (isMe()) AnalyticsConstants.Origin.MY_PROFILE_PAGE else AnalyticsConstants.Origin.PROFILE_PAGE
    }


    fun loadVideos() {
        // Clearing the token makes this request fetch the first page.
        paginationHandler.resetToken()
        compositeDisposable.add(
                requestObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { items ->
                                    if (!items.isEmpty()) {
                                        mvpView?.displayVideos(items)
                                        // A non-null token after the response means a further page
                                        // is expected, so a loading row is appended for
                                        // loadMoreVideos.
                                        if (paginationHandler.continuationToken != null) {
                                            mvpView?.addLoadingItem()
                                        }
                                    } else {
                                        // An empty first page shows the no-videos state;
                                        // refreshAll hides it again by passing false.
                                        mvpView?.onNoOnlineVideo(true)
                                    }

                                },
                                {
                                    TalrevanLog.addLog(it)
                                    // Every failure shows the load error; an UnknownHostException,
                                    // raised when the host name cannot be resolved, also triggers
                                    // internetError.
                                    mvpView?.showLoadError()
                                    if (it is UnknownHostException) {
                                        mvpView?.internetError()
                                    }
                                }
                        )
        )

    }

    fun loadMoreVideos() {
        // A null token means no further page is known, so nothing is requested and no loading row
        // changes.
        if (paginationHandler.continuationToken == null) return
        compositeDisposable.add(
                requestObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { items ->
                                    mvpView?.displayMoreVideos(items)
                                    // Checked after the response arrives, so the loading row comes
                                    // back only while another page is indicated.
                                    if (paginationHandler.continuationToken != null) {
                                        mvpView?.addLoadingItem()
                                    }
                                },
                                {
                                    TalrevanLog.addLog(it)
                                    // A failed page removes just the placeholder row instead of
                                    // showing the full load error, leaving the pages already
                                    // displayed in place.
                                    mvpView?.removeLoadingItem()
                                    if (it is UnknownHostException) {
                                        mvpView?.internetError()
                                    }
                                }
                        )
        )

    }

    fun refreshAll() {
        // Hides any earlier empty state before reloading; the two Realm calls below do nothing
        // unless the profile is the user's own.
        mvpView?.onNoOnlineVideo(false)
        refreshVideos()
        loadUploadingMediaProcessing()
        updateMediaProcessingNumber()

    }

    private fun refreshVideos() {
        paginationHandler.resetToken()
        loadVideos()

        realm.removeAllChangeListeners()

    }

    fun isMe(): Boolean {
        return UserManager.isMe(userId)
    }

    fun updateMediaProcessingNumber() {
        // Reopens the instance if detachView closed it, so the count works again after a later
        // attach.
        if (realm.isClosed) {
            realm = Realm.getDefaultInstance()
        }
        // Pending media is tracked only on the signed-in user's own profile.
        if (isMe()) {
            realm.let {
                // Matches records owned by the stored user id whose state is FAILED or
                // PUBLISH_LATER; the group limits the or to the two state tests, so the owner test
                // applies to both.
                val uploadingMediaProcessingKeaks = it.where(MediaProcessingKeak::class.java).equalTo("ownerId", PrefsManager.getTalrevanUserId()).beginGroup().equalTo("state", MediaProcessing.State.FAILED.toString()).or().equalTo("state", MediaProcessing.State.PUBLISH_LATER.toString()).endGroup()

                // asFlowable emits the results once and again after each change to them; the
                // filter drops results that are no longer valid, such as those of a closed Realm.
                val uploadingMediaProcessingKeaksFlowable = uploadingMediaProcessingKeaks.findAll().asFlowable().filter {
                    it.isValid
                }

                val uploadingMediaProcessingBattles = it.where(MediaProcessingBattle::class.java).equalTo("ownerId", PrefsManager.getTalrevanUserId()).beginGroup().equalTo("state", MediaProcessing.State.FAILED.toString()).or().equalTo("state", MediaProcessing.State.PUBLISH_LATER.toString()).endGroup()

                val uploadingMediaProcessingBattlesFlowable = uploadingMediaProcessingBattles.findAll().asFlowable().filter {
                    it.isValid
                }

                val uploadingMediaProcessingClips = it.where(MediaProcessingClip::class.java).equalTo("ownerId", PrefsManager.getTalrevanUserId()).beginGroup().equalTo("state", MediaProcessing.State.FAILED.toString()).or().equalTo("state", MediaProcessing.State.PUBLISH_LATER.toString()).endGroup()

                val uploadingMediaProcessingClipsFlowable = uploadingMediaProcessingClips.findAll().asFlowable().filter {
                    it.isValid
                }

                // Combines the latest emission from each source, so the count is produced once all
                // three queries have emitted and again whenever any of them changes; with 2 keaks,
                // 1 battle and 0 clips it yields 3.
                val uploadingZipCompositeFlowable = Flowable.combineLatest(uploadingMediaProcessingKeaksFlowable, uploadingMediaProcessingBattlesFlowable, uploadingMediaProcessingClipsFlowable, Function3 { mediaProcessingKeaks: RealmResults<MediaProcessingKeak>, mediaProcessingBattles: RealmResults<MediaProcessingBattle>, mediaProcessingClips: RealmResults<MediaProcessingClip> ->
                    mediaProcessingBattles.size + mediaProcessingKeaks.size + mediaProcessingClips.size
                })

                // Disposing the previous count stream first keeps one live subscription however
                // often this is called, instead of stacking duplicate updates.
                mediaProcessingNumberSubscription?.dispose()
                // Buffers bursts of change emissions while the main thread catches up, so none are
                // dropped for lack of demand.
                mediaProcessingNumberSubscription = uploadingZipCompositeFlowable.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { mediaProcessingNumber: Int ->
                                    mvpView?.showMediaProcessingVideosNumber(mediaProcessingNumber)
                                },
                                {
                                    TalrevanLog.addLog(it)
                                }
                        )


            }
        }
    }

    fun loadUploadingMediaProcessing() {
        if (realm.isClosed) {
            realm = Realm.getDefaultInstance()
        }
        if (isMe()) {
            realm.let {
                // Same owner filter as the count query, but for records in UPLOADING or
                // PENDING_START state.
                val uploadingMediaProcessingKeaks = it.where(MediaProcessingKeak::class.java).equalTo("ownerId", PrefsManager.getTalrevanUserId()).beginGroup().equalTo("state", MediaProcessing.State.UPLOADING.toString()).or().equalTo("state", MediaProcessing.State.PENDING_START.toString()).endGroup()

                val uploadingMediaProcessingKeaksFlowable = uploadingMediaProcessingKeaks.findAll().asFlowable().filter {
                    it.isValid
                }

                val uploadingMediaProcessingBattles = it.where(MediaProcessingBattle::class.java).equalTo("ownerId", PrefsManager.getTalrevanUserId()).beginGroup().equalTo("state", MediaProcessing.State.UPLOADING.toString()).or().equalTo("state", MediaProcessing.State.PENDING_START.toString()).endGroup()

                val uploadingMediaProcessingBattlesFlowable = uploadingMediaProcessingBattles.findAll().asFlowable().filter {
                    it.isValid
                }

                val uploadingMediaProcessingClips = it.where(MediaProcessingClip::class.java).equalTo("ownerId", PrefsManager.getTalrevanUserId()).beginGroup().equalTo("state", MediaProcessing.State.UPLOADING.toString()).or().equalTo("state", MediaProcessing.State.PENDING_START.toString()).endGroup()

                val uploadingMediaProcessingClipsFlowable = uploadingMediaProcessingClips.findAll().asFlowable().filter {
                    it.isValid
                }

                // Concatenates keaks, then battles, then clips into one list of the shared
                // MediaProcessing type. A null or empty result adds nothing, so with no pending
                // media an empty list is still emitted and passed to the view.
                val uploadingZipCompositeFlowable = Flowable.combineLatest(uploadingMediaProcessingKeaksFlowable, uploadingMediaProcessingBattlesFlowable, uploadingMediaProcessingClipsFlowable, Function3 { mediaProcessingKeaks: RealmResults<MediaProcessingKeak>?, mediaProcessingBattles: RealmResults<MediaProcessingBattle>?, mediaProcessingClips: RealmResults<MediaProcessingClip>? ->
                    val listOfMedia: ArrayList<MediaProcessing> = ArrayList()
                    if (!mediaProcessingKeaks.isNullOrEmpty()) {
                        listOfMedia.addAll(mediaProcessingKeaks)
                    }
                    if (!mediaProcessingBattles.isNullOrEmpty()) {
                        listOfMedia.addAll(mediaProcessingBattles)
                    }
                    if (!mediaProcessingClips.isNullOrEmpty()) {
                        listOfMedia.addAll(mediaProcessingClips)
                    }
                    listOfMedia
                })

                // Replaces any earlier uploading-list stream so only the newest query feeds
                // displayUploadingVideo.
                uploadingMediaProcessingSubscription?.dispose()
                uploadingMediaProcessingSubscription = uploadingZipCompositeFlowable.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { mediaProcessingList: ArrayList<MediaProcessing>? ->
                                    if (mediaProcessingList != null) {
                                        mvpView?.displayUploadingVideo(mediaProcessingList)
                                    }
                                },
                                {
                                    TalrevanLog.addLog(it)
                                }
                        )
            }

        }
    }

    fun subscribeToProfileBus() {
        // The null check stops a second listener being added on repeated calls; detachView resets
        // the field so a later attach can subscribe again.
        if (profileBusSubscription == null) {
            profileBusSubscription = ProfileEventBus.listenOnEvents().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { eventId: Int? ->
                                if (eventId != null) {
                                    when (eventId) {
                                        // event 4 asks for a full refresh of the videos
                                        4 -> refreshAll()
                                    }
                                }
                            },
                            {
                                TalrevanLog.addLog(it)
                            }
                    )
        }
    }

    fun subscribeToMediaProcessingBus() {
        if (isMe()) {
            if (mediaProcessingEventSubscription == null) {
                // No subscribeOn or observeOn is applied, so this handler runs on whichever thread
                // the bus emits on.
                mediaProcessingEventSubscription = MediaProcessingEventBus.listenOnEvents().subscribe(
                        { event ->
                            val state: MediaProcessing.State = event.state ?: return@subscribe
                            // A finished upload is routed through the profile bus as event 4,
                            // which reaches refreshAll only if subscribeToProfileBus has
                            // subscribed, so the new video is reloaded into the online list.
                            if (state == MediaProcessing.State.UPLOADED) {
                                ProfileEventBus.sendEvent(4)
                            } else if (state == MediaProcessing.State.UPLOADING || state == MediaProcessing.State.PUBLISH_LATER || state == MediaProcessing.State.FAILED) {
                                // Refreshing brings this instance up to date with writes made
                                // elsewhere before the queries are rebuilt; a closed instance is
                                // skipped because it cannot be refreshed.
                                if (!realm.isClosed) {
                                    realm.refresh()
                                }
                                loadUploadingMediaProcessing()
                                updateMediaProcessingNumber()
                            } else {
                                if (!realm.isClosed) {
                                    realm.refresh()
                                }
                                loadUploadingMediaProcessing()
                                updateMediaProcessingNumber()

                            }
                        },
                        {
                            TalrevanLog.addLog(it)
                        }
                )
            }
        }
    }

    private fun logProfileVideosPageVideoOpen(item: IMediaItem?) {
        if (isMe()) {
            // The own-profile and other-profile cases log different analytics events, and only the
            // other-profile event carries userId; the item must be non-null or the !! throws.
            mAnalyticsManager.logWamVideosPageVideoOpen(item!!)
        } else {
            mAnalyticsManager.logProfileVideosPageVideoOpen(item!!, userId)
        }
    }

    fun onPlayContent(videoItems: List<IMediaItem?>, adapterPosition: Int) {
        // adapterPosition must be a valid index into videoItems, and the element there must be
        // non-null for the analytics call.
        logProfileVideosPageVideoOpen(videoItems[adapterPosition])
        // Passes the whole list, the shared pagination handler, the start index and the fixed
        // source tag to the content singleton before the detail screen starts.
        mContentSingleton.init(videoItems, paginationHandler, adapterPosition, null, "profile_content")
        mContentSingleton.bindProfile(userId)
        mvpView?.startContentDetails(mOrigin)
    }

    override fun detachView() {
        profileBusSubscription?.dispose()
        profileBusSubscription = null
        mediaProcessingEventSubscription?.dispose()
        mediaProcessingEventSubscription = null
        mediaProcessingNumberSubscription?.dispose()
        mediaProcessingNumberSubscription = null
        uploadingMediaProcessingSubscription?.dispose()
        uploadingMediaProcessingSubscription = null
        // Closed after the Realm-backed streams are disposed; updateMediaProcessingNumber and
        // loadUploadingMediaProcessing reopen it if called again.
        realm.close()
        super.detachView()
    }
}
