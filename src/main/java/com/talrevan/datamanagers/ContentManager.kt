/*
 * Fetches content lists from the Talrevan service, routing each request through the API helper's
 * call wrapper and exposing the result as an RxJava Maybe. A given Locale is sent in its toString
 * form, and a null locale falls back to LOCAL_ALL. Paginated methods read the cursor from the
 * caller's PaginationHandler before the request. On success, most of them store the response's
 * next token back into the handler, so each successful call moves it to the following page, and
 * then unwrap the PaginatedResults to its item list.
 */
package com.talrevan.datamanagers

import com.talrevan.models.GamesHomepageContent
import com.talrevan.models.Keak
import com.talrevan.models.PaginatedResults
import com.talrevan.models.SearchGlobalContent
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Maybe
import java.util.Locale
import javax.inject.Inject

/**
 * Both collaborators are supplied by dependency injection through this constructor.
 */
class ContentManager @Inject
constructor(
        private val mTalrevanService: TalrevanService,
        private val mTalrevanApiHelper: TalrevanApiHelper
) {

    // Requests the "gameHits" list with 15 items and a null continuation token, so no paging state
    // is read or kept here.
    fun getTalrevanFeaturedContent(locale: Locale?): Maybe<MutableList<IMediaItem>> {

        return mTalrevanApiHelper.call(mTalrevanService.getContentLists("gameHits",
                locale?.toString() ?: LOCAL_ALL, 15, null)).map { results -> results.items }
    }

    // Pages hold 24 items. The token is written only in doOnSuccess, so an error or an empty Maybe
    // leaves the handler on the same page for a retry.
    fun getLastVideos(locale: Locale?, paginationHandler: PaginationHandler): Maybe<MutableList<IMediaItem>> {
        return mTalrevanApiHelper.call(mTalrevanService.getLastVideos(
                locale?.toString() ?: LOCAL_ALL, 24, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { results -> results.items }
    }

    fun getGameHomepageContent(locale: Locale?): Maybe<GamesHomepageContent> {
        return mTalrevanApiHelper.call(mTalrevanService.getGameHomepageContents(locale?.toString() ?: LOCAL_ALL))
    }

    // Delegates with a page size of 24 and, unlike the method below, advances the handler's token
    // itself.
    fun getProfileVideoItems(profileId: String?, paginationHandler: PaginationHandler): Maybe<MutableList<IMediaItem>> {
        return getPaginatedProfileVideoItems(profileId, paginationHandler, 24)
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { results -> results.items }
    }

    // Reads the handler's token but never writes it, so callers using this directly must store
    // results.next themselves to get past the first page.
    fun getPaginatedProfileVideoItems(profileId: String?, paginationHandler: PaginationHandler, size: Int)
            : Maybe<PaginatedResults<IMediaItem>> {
        return mTalrevanApiHelper.call(mTalrevanService.getProfileVideos(profileId, size, paginationHandler.continuationToken))
    }

    // Uses the same cursor handling as getLastVideos, but the page size comes from the caller.
    fun getQuestableProfileKeakItems(profileId: String?, paginationHandler: PaginationHandler, size: Int)
            : Maybe<MutableList<Keak>> =
            mTalrevanApiHelper.call(mTalrevanService.getQuestableProfileKeaks(profileId, size, paginationHandler.continuationToken))
                    .doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { results -> results.items }

    fun getSponsorableProfileKeakItems(profileId: String?, paginationHandler: PaginationHandler)
            : Maybe<MutableList<Keak>> =
            mTalrevanApiHelper.call(mTalrevanService.getSponsorableProfileKeaks(profileId, 24, paginationHandler.continuationToken))
                    .doOnSuccess { paginationHandler.continuationToken = it.next }
                    .map { results -> results.items }

    fun globalSearch(query: String?): Maybe<SearchGlobalContent> = mTalrevanApiHelper.call(mTalrevanService.globalSearch(query))

    // The token sent is whatever the handler holds, so reusing one handler across different
    // queries sends the earlier query's cursor.
    fun searchKeaks(query: String?, paginationHandler: PaginationHandler): Maybe<MutableList<IMediaItem>> {
        return mTalrevanApiHelper.call(mTalrevanService.searchKeak(query, 24, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { results -> results.items }
    }

    fun getActiveLives(locale: Locale?, paginationHandler: PaginationHandler): Maybe<MutableList<IMediaItem>> {

        return mTalrevanApiHelper.call(mTalrevanService.getActiveLives(locale?.toString() ?: LOCAL_ALL, 24, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { results -> results.items }
    }

    fun getTalrevanBestOf(locale: Locale?, paginationHandler: PaginationHandler): Maybe<MutableList<IMediaItem>> {
        return mTalrevanApiHelper.call(mTalrevanService.getTalrevanBestOf(24, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { results -> results.items }
    }

    companion object {
        /**
         * Locale value sent when none is given; for example, getActiveLives(null, handler)
         * requests locale "all".
         */
        val LOCAL_ALL = "all"
    }
}
