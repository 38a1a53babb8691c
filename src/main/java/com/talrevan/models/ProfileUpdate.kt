/*
 * Gathers optional profile fields for Gson, each marked @Expose; every field defaults to null
 * except socialLinks, which starts as a new SocialLinks instance.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

import org.joda.time.DateTime

data class ProfileUpdate(
        @Expose var username: String? = null,
        @Expose var emailAddress: String? = null,
        @Expose var birthDate: DateTime? = null,
        @Expose var gender: String? = null,
        @Expose var city: String? = null,
        @Expose var biography: String? = null,
        @Expose var categories: List<String>? = null,
        @Expose var acceptsBattles: Boolean? = null,
        @Expose var dominantColor: String? = null,
        @Expose var socialLinks: SocialLinks? = SocialLinks()
)
