/*
 * Upcasts a profile to IProfileBase, returning the same object with no conversion.
 */
package com.talrevan.datamanagers

import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile

internal object SuggestionsProfileToBase: (Profile) -> IProfileBase {
    override fun invoke(profile: Profile): IProfileBase =
            profile
}
