/*
 * Builds a Profile from JSON that carries the base profile either nested under "author" or at the
 * top level. Without an "id" the result holds only that base profile. With one, the optional
 * relationship, stats and socialLinks children are read, and each is stamped with the profile id
 * as its primaryKey.
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.talrevan.models.Profile
import com.talrevan.models.ProfileBase
import com.talrevan.models.ProfileStats
import com.talrevan.models.Relationships
import com.talrevan.models.SocialLinks
import java.lang.reflect.Type

class ProfileConverter : JsonDeserializer<Profile> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Profile {
        val profile = Profile()
        val rootObject = json.asJsonObject

        // When "author" exists, the base profile comes from it; otherwise it comes from the whole
        // object.
        profile.profile = context.deserialize(if (rootObject.has("author")) rootObject.get("author") else json, ProfileBase::class.java)

        if (!rootObject.has("id")) {
            return profile
        }

        val id = rootObject.get("id").asString
        profile.id = id


        if (rootObject.has("relationship")) {
            val relationships = context.deserialize<Relationships>(rootObject.get("relationship"), Relationships::class.java)
            // A present key that deserialises to null still sets profile.relationships to null,
            // and the same holds for stats and links.
            if (relationships != null)
                relationships.primaryKey = id
            profile.relationships = relationships
        }

        if (rootObject.has("stats")) {
            val stats = context.deserialize<ProfileStats>(rootObject.get("stats"), ProfileStats::class.java)
            if (stats != null)
                stats.primaryKey = id
            profile.stats = stats
        }

        if (rootObject.has("socialLinks")) {
            val links = context.deserialize<SocialLinks>(rootObject.get("socialLinks"), SocialLinks::class.java)
            if (links != null)
                links.primaryKey = id
            profile.socialLinks = links
        }

        return profile
    }
}
