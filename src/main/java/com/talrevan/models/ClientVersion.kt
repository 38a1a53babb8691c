/*
 * Pair of version strings for one client: the minimum and the current.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class ClientVersion (
    @Expose var minimum: String? = null,
    @Expose var current: String? = null
)
