/*
 * Holds verification request parameters and flattens them into a query map.
 */
package com.talrevan.models.recaptcha

data class VerifyRequest(var secret: String,
                         var response: String,
                         var remoteip: String? = null) {

    fun toMapQuery(): Map<String, String> {
        val query = HashMap<String, String>();
        query["secret"] = secret;
        query["response"] = response;
        // remoteip is added only when it is set, so the map has either two or three entries.
        remoteip?.let { query["remoteip"] = it };
        return query;
    }
}
