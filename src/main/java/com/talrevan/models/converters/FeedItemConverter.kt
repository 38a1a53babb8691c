/*
 * Turns one feed JSON object into a FeedItem, or returns null when the object is not a keak,
 * battle or beat. The object first goes to the context as an IMediaItem. Feed metadata is read
 * from the same object only when that result is one of the accepted types.
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.talrevan.models.Battle
import com.talrevan.models.Beat
import com.talrevan.models.FeedItem
import com.talrevan.models.Keak
import com.talrevan.models.Publisher
import com.talrevan.models.SmartFeedDebugInfo
import com.talrevan.models.media.IMediaItem
import java.lang.reflect.Type

class FeedItemConverter : JsonDeserializer<FeedItem> {
    companion object {
        private val SUPPORTED_FEED_ITEM_TYPE = listOf(
                "keak", "battle")
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeedItem? {
        val rootObject = json.asJsonObject

        val feedItem = FeedItem()
        // The whole root object goes to whatever deserializer is registered for IMediaItem. A null
        // result, or any other type, falls through to the else branch and returns null.
        feedItem.mediaItem = context.deserialize(rootObject, IMediaItem::class.java)

        if (feedItem.mediaItem is Keak || feedItem.mediaItem is Battle || feedItem.mediaItem is Beat) {
            feedItem.id = rootObject.get("id").asString
            if (rootObject.has("lastPublishedAt"))
                feedItem.lastPublishedAt = rootObject.get("lastPublishedAt").asString
            if (rootObject.has("lastPublisher"))
                feedItem.lastPublisher = context.deserialize(rootObject.get("lastPublisher"), Publisher::class.java)

            // Each debug value is null when its key is absent, and distanceInKm is read as a
            // string, not a number.
            feedItem.smartFeedDebugInfo =
                    SmartFeedDebugInfo(
                            if (rootObject.has("section")) rootObject.get("section").asString else null,
                            if (rootObject.has("relevance")) rootObject.get("relevance").asString else null,
                            if(rootObject.has("distanceInKm")) rootObject.get("distanceInKm").asString else null)
        } else return null

        return feedItem
    }
}
