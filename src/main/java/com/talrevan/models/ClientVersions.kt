/*
 * Android client versions, mapped by Gson to the JSON key Android.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClientVersions (
    @SerializedName("Android") @Expose var androidVersions: ClientVersion? = null
)
