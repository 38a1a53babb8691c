/*
 * Gson model pairing a keak id with its livestream slot.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class LivestreamResponse(@Expose var keakId: String? = null,
                              @Expose var livestreamSlot: LivestreamSlot? = null)
