/*
 * Returns one result page's profile list as is, leaving its next-page token behind.
 */
package com.talrevan.datamanagers

import com.talrevan.models.PaginatedResults
import com.talrevan.models.Profile

internal object MutedUsersItems : (PaginatedResults<Profile>) -> List<Profile> {
    override fun invoke(results: PaginatedResults<Profile>): List<Profile> {
        return results.items
    }
}
