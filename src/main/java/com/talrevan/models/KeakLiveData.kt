/*
 * Holds one live snapshot of a keak: its stats, a page of comments and a like histogram, each of
 * which may be absent. The nested Query collects optional filters and turns them into string pairs
 * for a request. When Gson runs with unexposed fields excluded, only the @Expose fields are read.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class KeakLiveData(
        @Expose
        val stats: KeakStats?,
        @Expose
        val comments: PaginatedResults<Comment>?,
        @Expose
        val likeHistogram: List<ValueHistogram>?
) {
    data class Query(var withStreamStats: Boolean? = false,
                     var likeFromTimestamp: Long? = null,
                     var likeCreatedAfter: String? = null,
                     var commentFromTimestamp: Long? = null,
                     var commentCreatedAfter: String? = null,
                     var commentAfterId: String? = null,
                     var commentOrder: String? = null,
                     var commentSortBy: String? = null) {
        /**
         * Only non-null fields are added, and Boolean and Long values go through toString. Because
         * withStreamStats defaults to false, a bare Query() yields {withStreamStats=false}, while
         * Query(withStreamStats = null, commentOrder = "asc") yields only {commentOrder=asc}.
         */
        fun toMapQuery(): Map<String, String> {
            val map = HashMap<String, String>()
            withStreamStats?.let { map.put("withStreamStats", it.toString()) }
            likeFromTimestamp?.let { map.put("likeFromTimestamp", it.toString()) }
            likeCreatedAfter?.let { map.put("likeCreatedAfter", it) }
            commentFromTimestamp?.let { map.put("commentFromTimestamp", it.toString()) }
            commentCreatedAfter?.let { map.put("commentCreatedAfter", it) }
            commentAfterId?.let { map.put("commentAfterId", it) }
            commentOrder?.let { map.put("commentOrder", it) }
            commentSortBy?.let { map.put("commentSortBy", it) }
            return map
        }
    }
}
