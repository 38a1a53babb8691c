/*
 * Unwraps a typed JSON envelope into an IMediaItem. The "type" string picks which model class the
 * "content" element is deserialised into. Any item that cannot be built or fails its check yields
 * null instead of throwing, and failures for known types are recorded through TalrevanLog.
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.Playlist
import com.talrevan.models.media.IMediaItem
import com.talrevan.toolbox.logging.TalrevanLog
import java.lang.reflect.Type
import timber.log.Timber

class MediaItemConverter : JsonDeserializer<IMediaItem> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IMediaItem? {
        val rootObject = json.asJsonObject

        val contentJsonElement = rootObject.get("content")
        // Reading "type" throws when the key is missing, so unlike an unknown type, this case does
        // not return null.
        val contentType = rootObject.get("type").asString
        val mediaItem: IMediaItem

        when (contentType) {
            "keak" -> {
                mediaItem = context.deserialize(contentJsonElement, Keak::class.java) ?:
                        return null.apply {
                            TalrevanLog.addLog(IllegalStateException("Keak cannot be null for element: $rootObject"))
                        }
                // A keak without an author is rejected, so every Keak returned from here has its
                // author set.
                if ((mediaItem as Keak).author == null) {
                    TalrevanLog.addLog(IllegalStateException("Keak author cannot be null for element: " + mediaItem.id))
                    return null
                }
            }
            "battle" -> {
                mediaItem = context.deserialize(contentJsonElement, Battle::class.java) ?:
                        return null.apply {
                            TalrevanLog.addLog(IllegalStateException("Battle cannot be null for element: $rootObject"))
                        }
                // Unless the state is exactly "declined", a battle needs two or more participants.
                // A battle in another state with one participant returns null, while a declined
                // battle with none is kept.
                if ("declined" != (mediaItem as Battle).state && (mediaItem.participants == null || mediaItem.participants!!.size < 2)) {
                    TalrevanLog.addLog(IndexOutOfBoundsException("Battle participant count cannot be lower than 2"))
                    return null
                }
            }
            "playlist" -> {
                mediaItem = context.deserialize(contentJsonElement, Playlist::class.java) ?:
                        return null.apply {
                            TalrevanLog.addLog(IllegalStateException("Playlist cannot be null for element: $rootObject"))
                        }
            }
            "beat" -> {
                mediaItem = context.deserialize(contentJsonElement, Beat::class.java) ?:
                        return null.apply {
                            TalrevanLog.addLog(IllegalStateException("Beat cannot be null for element: $rootObject"))
                        }
            }
            else -> {
                // Unknown types are only written to Timber, not recorded through TalrevanLog.
                Timber.e("Unknown video content type: %s", contentType)
                return null
            }
        }
        return mediaItem
    }
}
