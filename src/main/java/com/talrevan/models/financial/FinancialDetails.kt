/*
 * Holds coin wallet balances, both nullable and null unless supplied.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class FinancialDetails(
        @Expose var coinWalletBalance: Int? = null,
        @Expose var coinWalletReceivedBalance: Int? = null
)
