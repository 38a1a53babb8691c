/*
 * Models an API error: code, data and message come from the response body, and the http fields are
 * set by the caller through the second constructor. toString dumps every field as JSON, and
 * parseTalrevanError builds a string with only code and message.
 */
package com.talrevan.models

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import okhttp3.HttpUrl

/**
 * The error object that the API responds with
 */
class TalrevanApiError {
    @Expose
    var code: Int = 0
    @Expose
    var data: JsonObject? = null
    @Expose
    var message: String = ""

    var httpUrl: HttpUrl? = null
    var httpCode: Int = 0
    var httpMessage: String = ""

    constructor()

    constructor(httpUrl: HttpUrl?, httpCode: Int, httpMessage: String) {
        this.httpUrl = httpUrl
        this.httpCode = httpCode
        this.httpMessage = httpMessage
    }

    override fun toString(): String {
        val json = JsonObject()
        // A null httpUrl is written as the string "null".
        json.addProperty("httpUrl", httpUrl.toString())
        json.addProperty("httpCode", httpCode)
        json.addProperty("httpMessage", httpMessage)
        json.add("data", data)
        json.addProperty("code", code)
        json.addProperty("message", message)
        return json.toString()
    }

    /**
     * Builds the text by plain concatenation. With default values it returns {"code": 0,
     * "message": ""}.
     */
    fun parseTalrevanError(): String {
        return "{" +
                "\"code\": " + code + ", " +
                "\"message\": \"" + message + "\"}"
    }
}
