/*
 * Gson request body carrying a phone number and its secret.
 */
package com.talrevan.models.authen

import com.google.gson.annotations.Expose

data class PhoneNumberAuthenRequest(
    @Expose var phoneNumber: String? = null,
    @Expose var secret: String? = null
)
