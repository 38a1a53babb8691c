/*
 * Sends suggestion and search requests to the backend service, passes each one through the API
 * helper's call, and keeps only the response's item list. The paginated methods read the
 * continuation token from the caller's PaginationHandler when the request is built. On success
 * they overwrite it with the response's next token, so calling again with the same handler fetches
 * the following page.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Hashtag
import com.talrevan.models.UserMention
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import io.reactivex.Maybe
import java.util.Locale
import javax.inject.Inject

class SuggestionsManager @Inject constructor(private val mTalrevanService: TalrevanService,
                                               private val mTalrevanApiHelper: TalrevanApiHelper) {
    fun getHashTagsSuggestions(query: String?): Maybe<List<String>> {
        // Sends the default locale's string form, such as "en_US", and asks for at most 4
        // suggestions.
        return mTalrevanApiHelper.call(mTalrevanService.getHashTagsSuggestions(query, Locale.getDefault().toString(),
                4, null))
                .map { it.items }
    }

    /**
     * Gives a list of popular user mentions.
     *
     * @return a list of user mentions
     */
    fun getPopularMentions(): Maybe<List<UserMention>> {
        return mTalrevanApiHelper.call(mTalrevanService.getPopularMention(5, null))
                .map { it.items }
    }

    /**
     * get a list of user mentions for the query
     */
    fun getUserMentions(query: String?, followingOnly: Boolean): Maybe<List<UserMention>> {
        // Limits results to 5, the same limit getPopularMentions uses.
        return mTalrevanApiHelper.call(mTalrevanService.getUserMention(query, followingOnly, 5, null))
                .map { it.items }
    }

    fun getHashtagVideos(hashTag: String?, sortBy: String?,
                           paginationHandler: PaginationHandler): Maybe<List<IMediaItem>> {
        // Requests pages of 24. The token is replaced only in doOnSuccess, so an error or empty
        // completion leaves the old token for a retry.
        return mTalrevanApiHelper.call(mTalrevanService.getHashTagsContent(hashTag, sortBy,
                "", 24, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
    }

    fun searchHashtag(query: String?,
                        paginationHandler: PaginationHandler): Maybe<List<Hashtag>> {
        // Passes no page size, so paging here depends only on the token.
        return mTalrevanApiHelper.call(mTalrevanService.searchHashtag(query, paginationHandler.continuationToken))
                .doOnSuccess { paginationHandler.continuationToken = it.next }
                .map { it.items }
    }

    companion object
}
