package com.talrevan.datamanagers

import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile

/**
 * A function that returns a [Profile] object as an [IProfileBase].
 */
internal object SearchUsersProfileToBase: (Profile) -> IProfileBase {

    /**
     * Returns the given [Profile] object as an [IProfileBase].
     *
     * @param profile A [Profile] object.
     *
     * @return The same object as an [IProfileBase].
     */
    override fun invoke(profile: Profile): IProfileBase = profile
}
