/*
 * Hands a profile list back unchanged, typed only as an Iterable.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Profile

internal object MutedUsersIterable : (List<Profile>) -> Iterable<Profile> {
    override fun invoke(profiles: List<Profile>): Iterable<Profile> {
        return profiles
    }
}
