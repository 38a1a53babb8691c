/*
 * Pairs a tipper's Profile with an amount; either may be null.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose
import com.talrevan.models.Profile

data class Tipper(
        @Expose
        val user: Profile?,
        @Expose
        val amount: Int?
)
