/*
 * Callbacks the purchase fragments use to reach the host: step navigation and redirects, licence
 * and payment-method choice, and purchase analytics.
 */
package com.talrevan.ui.buybeats

import com.talrevan.models.BeatLicence

interface BuyBeatsFragmentListener {
    fun redirectToMyBoughtBeats()
    fun redirectToMyProfile()
    fun goToConfirmedScreen(paymentID: String)
    fun goToPaymentInfoScreen(paymentID: String)
    fun collectAndGoToPaymentInfo()
    fun selectBeatLicence(beatLicence: BeatLicence?)
    fun logMarketplacePurchaseSuccess()
    fun logMarketplacePurchaseCancel()
    fun selectPaymentMethod(paymentMethod: String)
}
