/*
 * Carries a single nullable encoded cart token exposed to Gson.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class PaymentCapturedResult(
    @Expose
    val encodedCartToken: String?,
)
