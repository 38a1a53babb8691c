package com.talrevan.models.financial

import com.google.gson.annotations.Expose

/**
 * targetType takes a TargetType constant, and the amount is counted in talrevan coins.
 */
data class TipCreation(
        @Expose
        val targetId: String,

        @Expose
        val targetType: String,

        @Expose
        val talrevanCoinAmount: Int
)
