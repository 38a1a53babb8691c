package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

/**
 * A function that sets the next continuation token given a results from a query to get a paginated list of user Profile objects.
 *
 * @property paginationHandler an object that manages the next continuation token to be used for pagination.
 */
internal class SearchMyFollowingContinuationTokenSetter (
      private val paginationHandler: PaginationHandler
): (PaginatedResults<Profile>) -> Unit {

    /**
     * Sets continuation token using the results of a query to get a paginated list of user Profile objects.
     *
     * @param results The results containing a list of Profile objects and the next continuation token.
     */
    override fun invoke(results: PaginatedResults<Profile>) {
        // The page's next token goes to the handler unchanged and unchecked. The items in the
        // results are not read here; only the token is used.
        paginationHandler.setContinuationToken(results.next)
    }
}
