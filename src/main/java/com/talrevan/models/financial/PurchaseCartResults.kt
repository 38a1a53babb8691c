/*
 * Adds a total count exposed to Gson, starting at zero, to paginated cart item results.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose
import com.talrevan.models.PaginatedResults

class PurchaseCartResults : PaginatedResults<PurchaseCartItem>() {
    @Expose
    var fullCount: Int = 0
}
