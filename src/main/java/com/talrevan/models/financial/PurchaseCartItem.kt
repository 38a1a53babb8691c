/*
 * Describes one cart item with its price, optional coin price, payment date, links and content,
 * and maps its type string to an analytics label. Unlike the other models here, its fields carry
 * no Expose annotation.
 */
package com.talrevan.models.financial

import com.talrevan.datamanagers.AnalyticsConstants
import org.joda.time.DateTime

data class PurchaseCartItem(
    val id: String,
    val cartId: String,
    val cartItemType: String,
    val price: Float,
    val priceTalrevanCoin: Int?,
    val targetType: String,
    val paymentDate: DateTime?,
    val contractUrl: String,
    val invoiceUrl: String,
    val downloadUrls: List<DownloadUrl>? = null,
    val content: Any? = null,
    val beatmakerContactEmail: String?,
    val isCoinPurchase: Boolean? = null,
) {
    /**
     * Each key equals the matching property name as a string; KEY_CONTACT_EMAIL is the one whose
     * constant name differs, mapping to beatmakerContactEmail.
     */
    companion object {
        const val KEY_ID = "id"
        const val KEY_CART_ID = "cartId"
        const val KEY_CART_ITEM_TYPE = "cartItemType"
        const val KEY_PRICE = "price"
        const val KEY_PRICE_TALREVAN_COIN = "priceTalrevanCoin"
        const val KEY_TARGET_TYPE = "targetType"
        const val KEY_PAYMENT_DATE = "paymentDate"
        const val KEY_CONTRACT_URL = "contractUrl"
        const val KEY_INVOICE_URL = "invoiceUrl"
        const val KEY_DOWNLOAD_URLS = "downloadUrls"
        const val KEY_CONTENT = "content"
        const val KEY_CONTACT_EMAIL = "beatmakerContactEmail"
        const val KEY_IS_COIN_PURCHASE = "isCoinPurchase"
    }

    /**
     *  Returns value used to send cart item type to the analytics.
     */
    fun toAnalyticsCartItemType(): String {
        // Matching is exact and case-sensitive, so "premiumBeatLicence" falls through to the
        // unknown key.
        return when (cartItemType) {
            "ExcluBeatLicence" -> "exclu"
            "PremiumBeatLicence" -> "premium"
            "StarterBeatLicence" -> "starter"
            else -> AnalyticsConstants.Key.UNKNOWN
        }
    }
}
