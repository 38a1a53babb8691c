/*
 * Gson payload carrying one push notification token under the key pushNotificationToken.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationsConfig {
    @SerializedName("pushNotificationToken") @Expose public var pushNotificationToken: String? = null
}
