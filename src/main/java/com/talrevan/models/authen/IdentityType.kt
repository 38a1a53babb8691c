/*
 * Shared string constants naming each sign-in identity type, held in an interface companion so
 * callers reach them as IdentityType.NATIVE and so on.
 */
package com.talrevan.models.authen

interface IdentityType {
    companion object {
        const val NATIVE = "native"
        const val FACEBOOK = "facebook"
        const val GOOGLE = "google"
        const val TWITTER = "twitter"
        const val INSTAGRAM = "instagram"
        const val PHONE_NUMBER = "phoneNumber"
        const val APPLE = "apple"
        const val ANONYMOUS = "anonymous"
    }
}
