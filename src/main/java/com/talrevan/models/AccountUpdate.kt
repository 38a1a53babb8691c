/*
 * Carries an optional notifications configuration, serialized by Gson under the key
 * notificationsConfiguration.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountUpdate {
    @SerializedName("notificationsConfiguration")
    @Expose
    var notificationsConfig: NotificationsConfig? = null
}
