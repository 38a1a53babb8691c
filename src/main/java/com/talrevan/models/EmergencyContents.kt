/*
 * Gson-exposed holder pairing optional media items with a nullable redirection URL.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose
import com.talrevan.models.media.IMediaItem

data class EmergencyContents(@Expose val items: List<IMediaItem>? = null, @Expose val redirectionURL: String?){
}
