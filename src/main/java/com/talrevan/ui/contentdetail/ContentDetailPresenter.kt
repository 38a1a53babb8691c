/*
 * Loads and pages the media list shown on a content detail screen, forwards event-bus signals to
 * the view as play, pause or reload, and times playlist listening for analytics. Which list is
 * fetched, and with which locale, user, playlist, hashtag, beat, prize or sort values, is read
 * from the shared ContentSingleton on every request. Paging state lives in the singleton's
 * PaginationHandler, so loadMore only fetches while that handler holds a continuation token.
 * Callers set flags first (setEventFilter, pauseVideo, setWasPlaying, startLogTimeSpent) and later
 * act on them through shouldPauseVideo, shouldPlayVideo and finishLogTimeSpent.
 */
package com.talrevan.ui.contentdetail

import android.content.Context
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.ContentSingleton
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.datamanagers.PrizeMoneyManager
import com.talrevan.datamanagers.SuggestionsManager
import com.talrevan.datamanagers.modelmanagers.BattleManager
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager
import com.talrevan.models.EmergencyEventBus
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.talrevan.ui.base.ContentDetailEventBus
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ContentDetailPresenter @Inject
constructor(private val mContentManager: ContentManager,
            private val mBeatsDataManager: BeatsDataManager,
            private val mBattleDataManager: BattleManager,
            private val mSuggestionsManager: SuggestionsManager,
            private val mPrizeMoneyManager: PrizeMoneyManager,
            private val mPlaylistManager: PlaylistManager,
            private val mAnalyticsManager: AnalyticsManager,
            private val mContentSingleton: ContentSingleton,
            private val mContext: Context) : BasePresenter<ContentDetailMvpView>() {

    // Read once when the presenter is built, so every later request uses the handler the singleton
    // held at that moment.
    private val mPaginationHandler: PaginationHandler? = mContentSingleton.paginationHandler

    // Bus events reach the view only when their type equals this value or the shared
    // "id_all_content_instances" type.
    private var eventFilter: String? = null

    // Remembered so shouldPlayVideo can resume playback only if it was running before.
    private var wasPlaying = false

    // Consulted by shouldPauseVideo; false means the player is left untouched.
    private var mPauseVideo = false

    private var origin: String? = null

    // Zero means no timing is running, and finishLogTimeSpent skips logging in that case.
    private var mTrackStartTime: Long = 0

    // Both subscriptions go into compositeDisposable and deliver on the main thread; mvpView calls
    // are null-safe so events arriving while no view is attached are dropped.
    init {
        // Event 0 pauses the video, event 1 plays it
        compositeDisposable.add(ContentDetailEventBus.listenOnEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { (_, type) -> type == "id_all_content_instances" || type == eventFilter }
                .subscribe({ (event) ->
                    if (event == 0) {
                        mvpView?.pauseVideo()
                    } else if (event == 1) {
                        mvpView?.playVideo()
                    }
                }, { throwable -> TalrevanLog.addLog(throwable) }))

        // Event 1 reloads the current item
        compositeDisposable.add(EmergencyEventBus.listenOnEvents()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event == 1) {
                        mvpView?.reloadCurrentItem()
                    }
                }, { TalrevanLog.addLog(it) })
        )
    }

    fun bindOrigin(origin: String?) {
        this.origin = origin
    }

    /**
     * As the detail activity can open different lists, build the request for the current list type here
     *
     * @return the request for the current list type, or an empty Maybe for an unknown type
     */
    private fun createRequest(): Maybe<out List<IMediaItem>> {
        // Each known list type maps to one manager call, and every type except
        // "arena_featured_videos" passes the shared pagination handler.
        when (mContentSingleton.listType) {

            "arena_featured_videos" -> return mContentManager.getTalrevanFeaturedContent(mContentSingleton.locale)

            "talrevan_best_of" -> return mContentManager.getTalrevanBestOf(mContentSingleton.locale, mPaginationHandler!!)

            "arena_last_videos" -> return mContentManager.getLastVideos(mContentSingleton.locale, mPaginationHandler!!)

            "profile_content" -> return mContentManager.getProfileVideoItems(mContentSingleton.userId, mPaginationHandler!!)

            "active_lives" -> return mContentManager.getActiveLives(mContentSingleton.locale, mPaginationHandler!!)

            "arena_ongoing_battles" -> return mBattleDataManager.getLiveBattles(mPaginationHandler!!)

            "tag_detail_videos" -> return mSuggestionsManager.getHashtagVideos(mContentSingleton.hashTag, mContentSingleton.sortBy, mPaginationHandler!!)

            "beat_detail_videos" -> return mBeatsDataManager.getBeatVideos(mContentSingleton.beatId, mContentSingleton.sortBy, mPaginationHandler!!)

            "playlist_contents" -> return mPlaylistManager.getUserPlaylistContent(mContentSingleton.userId, mContentSingleton.playlistId, mPaginationHandler!!)
                    .flattenAsObservable { it -> it }.map { playlist-> playlist.mediaItem!! }.toList().toMaybe()

            "prize_videos" -> return mPrizeMoneyManager.getPrizeMoneyContent(mContentSingleton.prizeMoneyId, "video", mContentSingleton.sortBy, mPaginationHandler!!)
        }
        // An unknown list type gives an empty Maybe, so loadMore's success callback never runs and
        // the view gets no data.
        return Maybe.empty()
    }

    fun loadMore() {
        // Without a continuation token there is no further page to load
        if (mPaginationHandler?.continuationToken == null) return
        // Each page is appended through addContentData rather than replacing the list; failures
        // are only logged.
        compositeDisposable.add(createRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView?.addContentData(it)
                }, { TalrevanLog.addLog(it) }))
    }

    /**
     * Logs that the user listened to a playlist
     *
     * @param playlistId String playlist id
     * @param mUserId    String creator user id
     * @param totalTime  time spent listening in milliseconds
     */
    private fun logPlaylistListening(context: Context, playlistId: String?, mUserId: String?, totalTime: Long) {
        mAnalyticsManager.logPlaylistListening(context, playlistId, mUserId, totalTime)
    }

    /**
     * Logs the time spent on a playlist, if any, and resets the timer
     */
    fun finishLogTimeSpent() {
        // Logs only for playlist lists with a running timer; for example, a start at 1000 and a
        // finish at 61000 log 60000 ms.
        if ("playlist_contents" == mContentSingleton.listType && mTrackStartTime != 0L) {
            logPlaylistListening(mContext, mContentSingleton.playlistId, mContentSingleton.userId, System.currentTimeMillis() - mTrackStartTime)
        }
        // Reset even when nothing was logged, so a second finish without a new start logs nothing.
        mTrackStartTime = 0
    }

    /**
     * Starts the time counter
     */
    fun startLogTimeSpent() {
        mTrackStartTime = System.currentTimeMillis()
    }

    fun setEventFilter(eventFilter: String?) {
        this.eventFilter = eventFilter
    }

    fun pauseVideo(pauseVideo: Boolean) {
        mPauseVideo = pauseVideo
    }

    // Pauses and unbinds the player service only when a view is attached and pauseVideo(true) was
    // called earlier.
    fun shouldPauseVideo() {
        if (isViewAttached && mPauseVideo) {
            mvpView?.pauseVideo()
            mvpView?.unBindPlayerService()
        }
    }

    fun setWasPlaying(wasPlaying: Boolean) {
        this.wasPlaying = wasPlaying
    }

    fun shouldPlayVideo() {
        // Resumes only if setWasPlaying(true) was recorded and a view is attached.
        if (isViewAttached && wasPlaying) {
            mvpView?.playVideo()
        }
    }

    // Passes both ids straight to the analytics manager, either may be null.
    fun logVideoSwitch(nextVideoId: String?, previousVideoId: String?) {
        mAnalyticsManager.logVideoSwitch(nextVideoId, previousVideoId)
    }
}
