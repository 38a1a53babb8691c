/*
 * Holds nullable seller details, each marked @Expose so Gson includes it when exposed-only
 * filtering is enabled.
 */
package com.talrevan.models.financial

import com.google.gson.annotations.Expose

data class SellerProperties(
        @Expose
        var lastname: String? = null,

        @Expose
        var name: String? = null,

        @Expose
        var city: String? = null,

        @Expose
        var paypalAccount: String? = null,

        @Expose
        var society: Boolean? = null
)
