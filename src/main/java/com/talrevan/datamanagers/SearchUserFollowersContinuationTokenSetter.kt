package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

/**
 * A function that sets the next continuation token given a results from a query to get a paginated list of user Profile objects.
 *
 * @property paginationHandler an object that manages the next continuation token to be used for pagination.
 */
internal class SearchUserFollowersContinuationTokenSetter (
      private val paginationHandler: PaginationHandler
): (PaginatedResults<Profile>) -> Unit {

    /**
     * Sets continuation token using the results of a query to get a paginated list of user Profile objects.
     *
     * @param results The results containing a list of Profile objects and the next continuation token.
     */
    override fun invoke(results: PaginatedResults<Profile>) {
        // This invoke only forwards results.next to the shared handler. Any validation or
        // end-of-list handling of the token is left to the handler.
        paginationHandler.setContinuationToken(results.next)
    }
}
