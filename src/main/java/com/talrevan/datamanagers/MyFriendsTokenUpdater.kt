/*
 * Overwrites the shared pagination handler's continuation token with each page's next token, so
 * only the latest page's token remains.
 */
package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

internal class MyFriendsTokenUpdater(private val paginationHandler: PaginationHandler) : (PaginatedResults<Profile>) -> Unit {
    override fun invoke(results: PaginatedResults<Profile>) {
        paginationHandler.continuationToken = results.next
    }
}
