/*
 * Returns the given profile list itself, typed only as an Iterable.
 */
package com.talrevan.datamanagers

import com.talrevan.models.Profile

internal object SuggestionsAsIterable: (List<Profile>) -> Iterable<Profile> {
    override fun invoke(profiles: List<Profile>): Iterable<Profile> =
            profiles
}
