/*
 * Extracts the item list from a page of profile results, adding no filtering or sorting.
 */
package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

internal object MyFollowingItems : (PaginatedResults<Profile>) -> List<Profile> {
    override fun invoke(results: PaginatedResults<Profile>): List<Profile> =
            results.items
}
