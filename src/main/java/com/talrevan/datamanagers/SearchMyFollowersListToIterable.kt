package com.talrevan.datamanagers

import com.talrevan.models.Profile

/**
 * A function extracts a list of [Profile] object and transforms it to an Iterable type.
 */
internal object SearchMyFollowersListToIterable: (List<Profile>) -> Iterable<Profile> {

    /**
     * Extracts a list of [Profile] object and transforms it to an Iterable type.
     *
     * @param profiles A list of [Profile] object.
     *
     * @return An Iterable object containing [Profile] object.
     */
    override fun invoke(profiles: List<Profile>): Iterable<Profile> = profiles
}
