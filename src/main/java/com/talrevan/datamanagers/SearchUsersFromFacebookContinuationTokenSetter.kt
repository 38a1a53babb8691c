package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

/**
 * A function that sets the next continuation token given a results from a query to get a paginated list of user Profile objects.
 *
 * @property paginationHandler an object that manages the next continuation token to be used for pagination.
 */
internal class SearchUsersFromFacebookContinuationTokenSetter (
      private val paginationHandler: PaginationHandler
): (PaginatedResults<Profile>) -> Unit {

    /**
     * Sets continuation token using the results of a query to get a paginated list of user Profile objects.
     *
     * @param results The results containing a list of Profile objects and the next continuation token.
     */
    override fun invoke(results: PaginatedResults<Profile>) {
        // This forwards results.next straight to the handler. It is the only side effect, and the
        // profile items in the results stay unread.
        paginationHandler.setContinuationToken(results.next)
    }
}
