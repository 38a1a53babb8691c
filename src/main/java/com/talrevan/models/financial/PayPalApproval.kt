/*
 * Pairs a payment id with the URL for approving that payment.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class PayPalApproval(
    @Expose
    val paymentId: String,
    @Expose
    val approveUrl: String,
)
