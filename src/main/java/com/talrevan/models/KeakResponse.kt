/*
 * Carries the error code and keak id from a keak response, and returns that id through
 * IKeakResponse.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

class KeakResponse : IKeakResponse {
    @Expose
    var errorCode: Int? = null
    @Expose
    var keakId: String? = null

    override fun getId(): String? {
        return this.keakId
    }

    override fun toString(): String {
        return "KeakResponse: {keakId:\"$keakId\",errorCode=$errorCode}"
    }
}
