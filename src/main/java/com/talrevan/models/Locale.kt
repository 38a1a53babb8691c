/*
 * Locale record exposed to Gson that can be turned into a java.util.Locale.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class Locale(
    @Expose
    var name: String? = null,

    @Expose
    var mainLocale: String? = null,

    @Expose
    var associatedCountries: ArrayList<String>? = null,

    @Expose
    var associatedLanguages: ArrayList<String>? = null
) {

    /**
     * Turns "en_US" into the tag "en-US"; a null mainLocale fails the !! check, and a malformed
     * tag throws IllformedLocaleException.
     */
    fun toLocale() = java.util.Locale.Builder().apply {
        setLanguageTag(this@Locale.mainLocale!!.replace('_', '-'))
    }.build()

}
