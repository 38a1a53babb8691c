/*
 * Exposes server-side actions on a single keak as RxJava streams: liking, sharing, deleting,
 * viewing, fetching, stats, histograms, updates and live data. Each method builds a request on
 * TalrevanService and passes it through TalrevanApiHelper.call, which yields a Maybe. Actions that
 * only write drop that value and return a Completable. The three list methods use a
 * PaginationHandler owned by the caller: each sends its current continuation token and, on
 * success, stores the response's next token in it, so repeated calls move through the pages in
 * order.
 */
package com.talrevan.datamanagers

import com.google.gson.JsonObject
import com.talrevan.models.IProfileBase
import com.talrevan.models.KeakLiveData
import com.talrevan.models.KeakStats
import com.talrevan.models.KeakUpdate
import com.talrevan.models.ValueHistogram
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject

class KeaksManager @Inject constructor(
    private val talrevanService: TalrevanService,
    private val talrevanApiHelper: TalrevanApiHelper
) {

    /**
     * Passes a null video timestamp, so the like is sent without a position in the video.
     */
    fun likeKeak(keakId: String?): Completable {
        return likeKeak(keakId, null)
    }

    fun likeKeak(keakId: String?, videoTimestamp: Long?): Completable {
        // Completable.fromMaybe completes whether the Maybe emits a value or ends empty, so the
        // response body is discarded and only errors reach the subscriber.
        return Completable.fromMaybe(talrevanApiHelper.call(talrevanService.likeKeak(keakId, videoTimestamp)))
    }

    fun unlikeKeak(keakId: String?): Completable {
        return Completable.fromMaybe(talrevanApiHelper.call(talrevanService.unlikeKeak(keakId)))
    }

    /**
     * The token is written back in doOnSuccess before the items are mapped, so the next call with
     * the same handler requests the following page. If the call ends empty, the token stays
     * unchanged, but toList still emits an empty list, so subscribers see success with no profiles
     * rather than an empty Maybe.
     */
    fun getLikers(keakId: String?, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return talrevanApiHelper
                .call(talrevanService.getKeakLikes(keakId, paginationHandler.continuationToken))
                .doOnSuccess { results -> paginationHandler.continuationToken = results.next }
                .map { it.items }
                .flattenAsFlowable { it }
                .map { like -> like.author as IProfileBase }.toList().toMaybe()
    }

    fun getSharers(keakId: String?, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return talrevanApiHelper
                .call(talrevanService.getKeakShares(keakId, paginationHandler.continuationToken))
                .doOnSuccess { results -> paginationHandler.continuationToken = results.next }
                .map { it.items }
                .flattenAsFlowable { it }
                .map { share -> share.author as IProfileBase }.toList().toMaybe()
    }

    /**
     * Unlike likers and sharers, the returned items are cast to profiles directly instead of
     * reading an author field from each one.
     */
    fun getCommentedUsers(keakId: String?, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return talrevanApiHelper
                .call(talrevanService.getKeakCommentedUsers(keakId, paginationHandler.continuationToken))
                .doOnSuccess { results -> paginationHandler.continuationToken = results.next }
                .map { it.items }.flattenAsFlowable { it }
                .map { profile -> profile as IProfileBase }.toList().toMaybe()
    }

    fun deleteKeak(keakId: String?): Completable {
        return Completable.fromMaybe(talrevanApiHelper.call(talrevanService.deleteKeak(keakId)))
    }

    fun viewKeak(keakId: String?, referrer: String?): Maybe<JsonObject> {
        return talrevanApiHelper.call(talrevanService.viewKeak(keakId, referrer))
    }

    fun getKeak(keakId: String?): Maybe<IMediaItem> {
        return talrevanApiHelper.call(talrevanService.getKeak(keakId))
    }

    fun getKeakBySlug(slug: String?): Maybe<IMediaItem> {
        return talrevanApiHelper.call(talrevanService.getKeakBySlug(slug))
    }

    fun instantShareKeak(keakId: String?): Completable {
        return Completable.fromMaybe(talrevanApiHelper.call(talrevanService.instantShareKeak(keakId)))
    }

    fun getStats(keakId: String): Maybe<KeakStats> {
        return talrevanApiHelper.call(talrevanService.getKeakStats(keakId))
    }

    fun getLikeHistogram(keakId: String,
                         histogramType: String? = null,
                         videoTimestamp: Long? = null): Maybe<List<ValueHistogram>> {
        return talrevanApiHelper.call(talrevanService.getKeakLikeHistogram(keakId, histogramType, videoTimestamp))
    }

    fun updateKeak(keakId: String, keakUpdate: KeakUpdate): Completable {
        // ignoreElement gives the same result as fromMaybe in the other actions: it completes on a
        // value or on empty, and passes errors on.
        return talrevanApiHelper.call(talrevanService.updateKeak(keakId, keakUpdate)).ignoreElement()
    }

    /**
     * toMapQuery turns the query object into a map before it is handed to the service call.
     */
    fun getLiveData(keakId: String, query: KeakLiveData.Query): Maybe<KeakLiveData> {
        return talrevanApiHelper.call(talrevanService.getLiveData(keakId, query.toMapQuery()))
    }

}
