/*
 * Fetches feed pages from TalrevanService through TalrevanApiHelper.call, then writes each page's
 * next token into the caller's PaginationHandler so the following call continues from there.
 * preloadFeed uses its own handler and list, appending each loaded page to preloadFeedItems.
 */
package com.talrevan.datamanagers

import com.talrevan.models.FeedItem
import com.talrevan.models.PaginatedResults
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class FeedManager @Inject internal constructor(
        private val mTalrevanService: TalrevanService,
        private val mTalrevanApiHelper: TalrevanApiHelper
) {

    val preloadPaginationHandler = PaginationHandler()
    val preloadFeedItems = ArrayList<FeedItem>()

    fun loadSmartFeed(paginationHandler: PaginationHandler, lastBeatTimestamp: Long): Maybe<List<FeedItem>> {
        // The timestamp is treated as milliseconds and turned into minutes; for example, 150000
        // gives 2.5, which becomes 2, so feedCount is 3, and a timestamp of 0 gives 1.
        val minutes = lastBeatTimestamp / 60000.0
        Timber.d("Smartfeed refresh: %s", minutes)
        val feedCount = minutes.toInt() + 1
        return mTalrevanApiHelper.call(mTalrevanService.getSmartFeed(paginationHandler.continuationToken, feedCount, true))
                .doOnSuccess { t: PaginatedResults<FeedItem> -> paginationHandler.continuationToken = t.next }
                .map { results -> results.items }
    }

    fun loadTalrevanBestOf(paginationHandler: PaginationHandler): Maybe<List<FeedItem>> {
        // The token is only advanced on success, so a failed call can be retried from the same
        // page.
        return mTalrevanApiHelper.call(mTalrevanService.getTalrevanBestOfAsFeed(24, paginationHandler.continuationToken))
                .doOnSuccess { t: PaginatedResults<FeedItem> -> paginationHandler.continuationToken = t.next }
                .map { results -> results.items }
    }

    fun preloadFeed(): Completable {
        // Pages are appended and the list is never cleared here, so repeated preloads add up; an
        // empty Maybe still completes.
        return Completable.fromMaybe(loadTalrevanBestOf(preloadPaginationHandler).doOnSuccess { c -> preloadFeedItems.addAll(c) })
    }

    companion object
}
