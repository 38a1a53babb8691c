package com.talrevan.ui.buybeats.infopayment

import com.talrevan.keakrcomponents.card.BeatPaymentInfo
import com.talrevan.ui.base.MvpView

/**
 * Mvp interface for the buy beat info screen
 */
interface BuyBeatPaymentInfoMvp: MvpView {

    /**
     * Update UI according to [BeatPaymentInfo]
     * @param paymentData The paymentData holding UI fields info
     */
    fun updatePaymentInfo(paymentData: BeatPaymentInfo.BeatPaymentData)

    /**
     * Display given name, family name and email address fields
     */
    fun showEditableFields(givenName: String?, familyName: String?, email: String?)

    /**
     * Display email address field (deactivated if present)
     */
    fun showDisabledFields(email: String?)

    /**
     * Shows (or hide) the payment info layout
     * @param isVisible Show the UI if [true]
     */
    fun showPaymentInfoLayout(isVisible: Boolean)

    /**
     * Shows (or hide) the progress loading
     * @param isLoading Show the loading progress if [true]
     */
    fun showLoading(isLoading: Boolean)

    /**
     * Shows the progress state for the button
     * @param inProgress [true] if the process is progressing
     */
    fun showButtonProgress(inProgress: Boolean)

    /**
     * Shows an error and closes the current view
     */
    fun showErrorAndClose()

    /**
     * Update confirmation button state
     * @param enabled [true] to enable the button
     */
    fun enableConfirmButton(enabled: Boolean)

    /**
     * Navigate to the beat purchase confirmed page
     * @param paymentId payment ID to pass to the confirmed page
     */
    fun goToBuyBeatConfirmedPage(paymentId: String)

    /**
     * Shows a System Error and retry payment confirmation
     */
    fun showSystemErrorForConfirmPayment()

    /**
     * Log Marketplace purchase success event
     */
    fun logMarketplacePurchaseSuccess()

    /**
     * Log Marketplace purchase cancel event
     */
    fun logMarketplacePurchaseCancel()

    /**
     * Show message for canceled transaction
     */
    fun showTransactionCanceledMessage()
}
