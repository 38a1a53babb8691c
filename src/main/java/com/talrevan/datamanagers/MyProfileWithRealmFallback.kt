package com.talrevan.datamanagers

import com.talrevan.models.Profile
import kotlin.jvm.internal.Ref

// On any error, falls back to the profile held in the reference.
internal class MyProfileWithRealmFallback(private val profile: Ref.ObjectRef<Profile?>) : (Throwable) -> Profile? {
    /**
     * Reads the reference when the error arrives, so later assignments are seen.
     */
    override fun invoke(error: Throwable) = profile.element
}
