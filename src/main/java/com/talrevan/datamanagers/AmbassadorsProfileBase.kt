/*
 * Returns the same profile object, widened to its IProfileBase type without copying.
 */
package com.talrevan.datamanagers

import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile

internal object AmbassadorsProfileBase : (Profile) -> IProfileBase {
    override fun invoke(profile: Profile): IProfileBase {
        return profile
    }
}
