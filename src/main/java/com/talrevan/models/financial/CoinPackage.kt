/*
 * Describes a coin bundle; only totalPrice is mutable, and the other fields are fixed.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class CoinPackage(
        @Expose val targetId: String,
        @Expose val coinsAmount: Int,
        @Expose var totalPrice: Float
)
