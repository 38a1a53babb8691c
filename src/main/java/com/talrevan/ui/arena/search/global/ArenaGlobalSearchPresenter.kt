/*
 * Runs the global search and forwards search-screen interactions to analytics. globalSearch stores
 * the query, shows skeletons, then fetches the result from ContentManager and delivers it or an
 * error on the main thread. Most log methods pass straight to AnalyticsManager, some choosing
 * between two events from a flag on the item. The player request info and player context getters
 * are built from the stored query, so they describe the last search started.
 */
package com.talrevan.ui.arena.search.global

import android.content.Context
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.ContentManager
import com.talrevan.datamanagers.PaginationHandler
import com.talrevan.models.Beat
import com.talrevan.models.PlayerListType
import com.talrevan.models.PlayerRequestInfo
import com.talrevan.models.Playlist
import com.talrevan.models.SearchGlobalContent
import com.talrevan.models.beatfacet.BeatQuery
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.UnknownHostException
import javax.inject.Inject

class ArenaGlobalSearchPresenter @Inject constructor(
        private val mContentManager: ContentManager,
        private val mAnalyticsManager: AnalyticsManager
) : BasePresenter<ArenaGlobalSearchMvpView>() {

    /**
     * Prefixed to the query to form a player context string, so beat results from different
     * queries count as different contexts.
     */
    private val BEAT_PLAYER_CONTEXT_TAG: String = "arena_search_global_beats"
    private val TRACK_PLAYER_CONTEXT_TAG: String = "arena_search_global_tracks"

    /**
     * Null until globalSearch runs. It is read by the request info properties and the context
     * getters.
     */
    private var mQuery: String? = null

    fun globalSearch(query: String, lifecycleTransformer: LifecycleTransformer<SearchGlobalContent>) {
        mQuery = query
        mvpView?.showSkeleton()

        // The lifecycle transformer ties the request to the view's lifecycle. Results are observed
        // on the main thread because they update views.
        mContentManager
                .globalSearch(query)
                .compose(lifecycleTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: SearchGlobalContent? -> mvpView?.displayGlobalSearchResult(result!!) }) { throwable: Throwable ->
                    TalrevanLog.addLog(throwable)
                    // The generic load error is always shown. internetError is added when the host
                    // could not be resolved.
                    mvpView?.showLoadError()
                    if (throwable is UnknownHostException) {
                        mvpView?.internetError()
                    }
                }
    }

    fun logSearchUserClicked(userId: String) {
        mAnalyticsManager.logSearchProfileClicked(userId)
    }

    fun logSearchPlaylistClicked(playlist: Playlist) {
        // The album flag decides whether the click is logged as an album or a playlist click.
        if (playlist.album) {
            mAnalyticsManager.logSearchAlbumClicked(playlist.id)
        } else {
            mAnalyticsManager.logSearchPlaylistClicked(playlist.id)
        }
    }

    fun logPlaylistOpened(playlist: Playlist) {
        mAnalyticsManager.logPlaylistOpened(
                AnalyticsConstants.Origin.SEARCH_PREVIEW, playlist)
    }

    fun logSearchHashtagClicked(tagName: String) {
        mAnalyticsManager.logSearchHashtagClicked(tagName)
    }

    fun logSearchUserSubscribed(userId: String) {
    }

    fun logSearchUserUnsubscribed(userId: String) {
    }

    fun logSearchBeatClicked(beat: Beat) {
        // The single flag decides whether the click is logged as a track or a beat click.
        if (beat.single) {
            mAnalyticsManager.logSearchTrackClicked(beat.id)
        } else {
            mAnalyticsManager.logSearchBeatClicked(beat.id)
        }
    }

    fun logSearchVideoClicked(videoId: String) {
        mAnalyticsManager.logSearchVideoClicked(videoId)
    }

    fun logOpenStudio() {
        mAnalyticsManager.logOpenStudio(
                AnalyticsConstants.Origin.SEARCH_PREVIEW)
    }

    /**
     * Logs two events: a play from the search preview in the mini player format, and a listen for
     * the beat's id.
     */
    fun logBeatPlay(context: Context, beat: Beat, isPlaying: Boolean) {
        mAnalyticsManager.logBeatPlayed(
                beat,
                AnalyticsConstants.Origin.SEARCH_PREVIEW,
                AnalyticsConstants.PlayerFormat.MINI,
                isPlaying)

        mAnalyticsManager.logBeatListened(context, beat.id)
    }

    fun logSearchNavigationProfile() {
        mAnalyticsManager.logSearchNavigationProfile()
    }

    fun logSearchNavigationPlaylist() {
        mAnalyticsManager.logSearchNavigationPlaylist()
    }

    fun logSearchNavigationHashtags() {
        mAnalyticsManager.logSearchNavigationHashtags()
    }

    fun logSearchNavigationBeats() {
        mAnalyticsManager.logSearchNavigationBeats()
    }

    fun logSearchNavigationVideos() {
        mAnalyticsManager.logSearchNavigationVideos()
    }

    fun logSearchNavigationTracks() {
        mAnalyticsManager.logSearchNavigationTracks()
    }

    fun logSearchNavigationAlbum() {
        mAnalyticsManager.logSearchNavigationAlbum()
    }

    /**
     * A new BeatQuery and PaginationHandler are built on every read, so no paging state carries
     * over between requests.
     */
    val beatPlayerRequestInfo: PlayerRequestInfo
        get() {
            val beatQuery = BeatQuery()
            beatQuery.q = mQuery
            return PlayerRequestInfo(PlayerListType.SEARCH_BEATS, PaginationHandler(), beatQuery)
        }

    val trackPlayerRequestInfo: PlayerRequestInfo
        get() {
            val beatQuery = BeatQuery()
            beatQuery.q = mQuery
            // The only difference from beatPlayerRequestInfo is singles set to true; both use the
            // SEARCH_BEATS list type.
            beatQuery.singles = true
            return PlayerRequestInfo(PlayerListType.SEARCH_BEATS, PaginationHandler(), beatQuery)
        }

    fun getBeatPlayerContext(): String {
        // For example, the query "drill" gives "arena_search_global_beatsdrill". Before any
        // search, Kotlin string concatenation appends "null".
        return BEAT_PLAYER_CONTEXT_TAG + mQuery
    }

    fun getTrackPlayerContext(): String {
        return TRACK_PLAYER_CONTEXT_TAG + mQuery
    }

}
