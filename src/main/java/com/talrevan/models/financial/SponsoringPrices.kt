/*
 * Gson-exposed record pairing a view count and active sponsorings with a price.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class SponsoringPrices(
        @Expose
        val viewCount: Int,
        @Expose
        val activeSponsorings: Int,

        @Expose
        val price: Int
)
