/*
 * Gson model of a verification result, where @SerializedName maps the JSON keys challenge_ts,
 * apk_package_name and error-codes onto camel-case properties.
 */
package com.talrevan.models.recaptcha

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyResponse(
        @Expose val success: Boolean,
        @Expose @SerializedName("challenge_ts") val challengeTs: String,
        @Expose @SerializedName("apk_package_name") val apkPackageName: String,
        @Expose @SerializedName("error-codes") val errorCodes: List<String>)
