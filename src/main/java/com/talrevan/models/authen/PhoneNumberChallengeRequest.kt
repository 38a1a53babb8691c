/*
 * Gson request pairing a request id with its challenge string.
 */
package com.talrevan.models.authen

import com.google.gson.annotations.Expose

data class PhoneNumberChallengeRequest(
    @Expose var requestId: String? = null,
    @Expose var challenge: String? = null
)
