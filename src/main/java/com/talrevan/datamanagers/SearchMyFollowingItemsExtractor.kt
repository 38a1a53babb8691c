package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

/**
 * A function that extracts a list of [Profile] objects from a results from a query to get a paginated list of user Profile objects.
 */
internal object SearchMyFollowingItemsExtractor: (PaginatedResults<Profile>) -> List<Profile> {

    /**
     * Extracts a list of [Profile] objects from a results from a query to get a paginated list of user Profile objects.
     *
     * @param paginatedResults Paginated results from a query to get a paginated list of Profile objects.
     *
     * @return A list of [Profile] objects.
     */
    override fun invoke(paginatedResults: PaginatedResults<Profile>): List<Profile> = paginatedResults.items
}
