/*
 * Reads the viewId member of a JSON object as a string; the call throws if the member is missing.
 */
package com.talrevan.ui.livestream

import com.google.gson.JsonObject

internal object ViewIdExtractor : (JsonObject) -> String {

    override fun invoke(json: JsonObject): String = json["viewId"].asString
}
