/*
 * Builds a PurchaseCartItem from a cart JSON object. The optional content is parsed as a Beat only
 * when targetType is "beats". Download URLs are collected from a required array, and the remaining
 * scalar fields are read straight into the constructor.
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.talrevan.models.Beat
import com.talrevan.models.financial.DownloadUrl
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.toolbox.logging.TalrevanLog
import java.lang.reflect.Type
import java.util.ArrayList
import org.joda.time.DateTime
import timber.log.Timber

class PurchaseCartItemConverter : JsonDeserializer<PurchaseCartItem> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PurchaseCartItem {
        val jsonObject = json.asJsonObject

        // targetType is required and is read first because it decides how content is parsed; it is
        // also passed to the constructor.
        val targetType = jsonObject.get("targetType").asString
        val contentJsonElement = jsonObject.get("content")
        var content: Beat? = null
        // Without a "content" key, content stays null and nothing is logged. With an unknown
        // targetType, only Timber records it.
        if (contentJsonElement != null) {
            when {
                targetType == "beats" -> {
                    val beat = context.deserialize(contentJsonElement, Beat::class.java) as Beat?
                    if (beat == null) {
                        val errorMessage = "Beat cannot be null for element: $contentJsonElement"
                        TalrevanLog.addLog(IllegalStateException(errorMessage))
                    } else {
                        content = beat
                    }
                }
                else -> Timber.e("Unknown cart target type: %s", targetType)
            }
        }

        val downloadUrls = ArrayList<DownloadUrl>()
        // A missing "downloadUrls" key throws. Entries that deserialise to null are skipped, so
        // two elements with one null give a list of one.
        for (downloadUrlElement in jsonObject.get("downloadUrls").asJsonArray) {
            val downloadUrl = context.deserialize<DownloadUrl>(downloadUrlElement, DownloadUrl::class.java)
            if (downloadUrl != null) {
                downloadUrls.add(downloadUrl)
            }
        }

        // priceTalrevanCoin and isCoinPurchase may be absent and then pass null. Every other field is
        // required, and a missing one throws.
        return PurchaseCartItem(
                jsonObject.get("id").asString,
                jsonObject.get("cartId").asString,
                jsonObject.get("cartItemType").asString,
                jsonObject.get("price").asFloat,
                jsonObject.get("priceTalrevanCoin")?.asInt,
                targetType,
                context.deserialize<DateTime>(jsonObject.get("paymentDate"), DateTime::class.java),
                jsonObject.get("contractUrl").asString,
                jsonObject.get("invoiceUrl").asString,
                downloadUrls,
                content,
                jsonObject.get("beatmakerContactEmail").asString,
                jsonObject.get("isCoinPurchase")?.asBoolean
        )
    }
}
