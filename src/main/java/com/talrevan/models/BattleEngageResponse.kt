/*
 * Exposes a Gson-filled battleId as its IKeakResponse id; the private setter keeps other code from
 * changing it.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

class BattleEngageResponse : IKeakResponse {
    @Expose
    var battleId: String? = null
        private set

    override fun getId(): String? {
        return battleId
    }

    override fun toString(): String {
        return "BattleEngageResponse{" +
                "battleId='" + battleId + '\''.toString() +
                '}'.toString()
    }
}
