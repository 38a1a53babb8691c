/*
 * Groups a payment id, destination, user id and locale with an optional encoded access token.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class PaymentResult(
    @Expose
    val paymentId: String,
    @Expose
    val destination: String,
    @Expose
    val userId: String,
    @Expose
    val locale: String,
    @Expose
    val encodedAccessToken: String?,
)
