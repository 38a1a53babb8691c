package com.talrevan.models.financial

import com.google.gson.annotations.Expose

/**
 * Only paymentId is required, while payerId, email and sellerProperties stay null unless supplied.
 */
data class ConfirmPaypalPayment(
        @Expose var paymentId: String,
        @Expose var payerId: String? = null,
        @Expose var email: String? = null,
        @Expose var sellerProperties: SellerProperties? = null
)
