/*
 * A paginated list of Tipper entries, extended with an optional summary total.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose
import com.talrevan.models.PaginatedResults

class TippersWithSummary : PaginatedResults<Tipper>() {
    @Expose
    var summary: TipperSummary? = null

    class TipperSummary {
        /**
         * Stays 0 when the JSON omits it.
         */
        @Expose
        var talrevanCoinEndUserAmountWithoutCommission: Int = 0
    }
}
