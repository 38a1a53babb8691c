/*
 * Writes each result page's next value into the given PaginationHandler's continuationToken,
 * replacing whatever token the previous page left.
 */
package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

internal class DiscoverUsersTokenUpdater(private val paginationHandler: PaginationHandler) : (PaginatedResults<Profile>) -> Unit {
    override fun invoke(results: PaginatedResults<Profile>) {
        paginationHandler.continuationToken = results.next
    }
}
