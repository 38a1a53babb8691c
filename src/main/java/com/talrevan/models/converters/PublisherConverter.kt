/*
 * Reads a Publisher from JSON field by field, leaving username and id unset when their keys are
 * absent.
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.talrevan.models.Publisher
import java.lang.reflect.Type

class PublisherConverter : JsonDeserializer<Publisher> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Publisher {
        val publisher = Publisher()
        val rootObject = json.asJsonObject
        if (rootObject.has("username"))
            publisher.username = rootObject.get("username").asString
        if (rootObject.has("id"))
            publisher.id = rootObject.get("id").asString
        // isShare is assigned on every path, and an absent key is read as false, while username
        // and id keep whatever Publisher() gives them.
        if (rootObject.has("isShare"))
            publisher.isShare = rootObject.get("isShare").asBoolean
        else
            publisher.isShare = false

        return publisher
    }
}
