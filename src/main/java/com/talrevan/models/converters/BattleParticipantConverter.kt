/*
 * Builds a BattleParticipation from one JSON object whose top-level fields also form the
 * participant's profile, with a Keak nested under "keak".
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.talrevan.models.BattleParticipation
import com.talrevan.models.Keak
import com.talrevan.models.ProfileBase
import java.lang.reflect.Type

class BattleParticipantConverter : JsonDeserializer<BattleParticipation> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BattleParticipation {
        val battleParticipation = BattleParticipation()
        val rootObject = json.asJsonObject
        // The whole object, not a child of it, is deserialised as ProfileBase, so the profile
        // fields sit beside the battle fields.
        battleParticipation.profile = context.deserialize(json, ProfileBase::class.java)
        battleParticipation.keak = context.deserialize(rootObject.get("keak"), Keak::class.java)
        // isCreator and isWinner default to false when absent. voteCount and voted are required,
        // and a missing key throws.
        battleParticipation.isCreator = rootObject.has("isCreator") && rootObject.get("isCreator").asBoolean
        battleParticipation.voteCount = rootObject.get("voteCount").asInt
        battleParticipation.voted = rootObject.get("voted").asBoolean
        battleParticipation.isWinner = rootObject.has("isWinner") && rootObject.get("isWinner").asBoolean
        return battleParticipation
    }

}
