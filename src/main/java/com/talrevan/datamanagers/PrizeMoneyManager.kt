/*
 * Fetches prize money entries and their media content from the Talrevan service and sends votes on
 * that content. The two list calls page through results with a PaginationHandler. Each request
 * sends the handler's continuation token, and on success the response's next token is written back
 * to the handler. Repeated calls with the same handler therefore walk forward page by page, so
 * they should not overlap.
 */
package com.talrevan.datamanagers

import com.talrevan.models.PrizeMoney
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService

import io.reactivex.Completable
import io.reactivex.Maybe

import java.util.Locale

import javax.inject.Inject

/**
 * Every request goes through mTalrevanApiHelper.call, so each result arrives as a Maybe.
 */
class PrizeMoneyManager @Inject constructor(
    private val mTalrevanService: TalrevanService,
    private val mTalrevanApiHelper: TalrevanApiHelper
) {

    /**
     * Return a page of prize money
     */
    fun getPrizeMoneys(locale: Locale, paginationHandler: PaginationHandler): Maybe<List<PrizeMoney>> {
        // Pages hold 15 entries, and the locale is sent in its toString form, such as en_US.
        return mTalrevanApiHelper.call(
            mTalrevanService.getPrizeMoneys(
                15, paginationHandler.continuationToken,
                locale.toString()
            )
        )
            .doOnSuccess { paginationHandler.continuationToken = it.next }
            .map { it.items }
    }

    /**
     * Return the prize money with the given id
     */
    fun getPrizeMoneyById(id: String?): Maybe<PrizeMoney> {
        return mTalrevanApiHelper.call(mTalrevanService.getPrizeMoneyById(id))
    }

    /**
     * Return the prize money with the given slug
     */
    fun getPrizeMoneyBySlug(slug: String?): Maybe<PrizeMoney> {
        return mTalrevanApiHelper.call(mTalrevanService.getPrizeMoneyBySlug(slug))
    }

    fun getPrizeMoneyContent(
        prizeMoneyId: String?, contentType: String?, contentId: String?,
        paginationHandler: PaginationHandler
    ): Maybe<List<IMediaItem>> {
        // Pages hold 25 items; the service takes contentId before the page size and contentType
        // last, unlike this method's parameter order.
        return mTalrevanApiHelper.call(
            mTalrevanService.getContentPrizeMoney(
                prizeMoneyId,
                contentId,
                25,
                paginationHandler.continuationToken, contentType
            )
        )
            .doOnSuccess { paginationHandler.continuationToken = it.next }
            .map { it.items }
    }

    fun voteVideo(prizeMoneyId: String?, contentType: String?, contentId: String?): Completable {
        // fromMaybe completes when the vote call succeeds, with or without a value, and fails with
        // the call's error.
        return Completable.fromMaybe(
            mTalrevanApiHelper.call(mTalrevanService.votePrizeMoneyContent(prizeMoneyId, contentType, contentId))
        )
    }

    companion object
}
