package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

/**
 * A function that sets the next continuation token given a results from a query to get a paginated list of user Profile objects.
 *
 * @property paginationHandler an object that manages the next continuation token to be used for pagination.
 */
internal class SearchUsersFromContactsContinuationTokenSetter (
      private val paginationHandler: PaginationHandler
): (PaginatedResults<Profile>) -> Unit {

    /**
     * Sets continuation token using the results of a query to get a paginated list of user Profile objects.
     *
     * @param results The results containing a list of Profile objects and the next continuation token.
     */
    override fun invoke(results: PaginatedResults<Profile>) {
        // The page's token reaches the handler untouched and unvalidated. What counts as the end
        // of the list is decided outside this setter.
        paginationHandler.setContinuationToken(results.next)
    }
}
