/*
 * Holds platform settings read by Gson; every field is nullable and stays null when absent.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

class PlatformConfig(
    @Expose var clientVersions: ClientVersions? = null,
    @Expose var chatMediaUploadUrl: String? = null,
    @Expose var chatMediaBaseUrl: String? = null,
    @Expose var activatedFeatures: ArrayList<String>? = null,
    @Expose var dailyLoginActivationDelay: Int? = null
) {

    /**
     * Compile-time string constants; nothing in this class reads them, including
     * activatedFeatures.
     */
    companion object {
        const val DEVICE_TYPE = "Android"
        const val DISABLE_AUTO_FOLLOW = "ANDROID-1582_disable_autofollow"
        const val ENABLE_APP_RATING = "ANDROID-1615_review"
    }
}
