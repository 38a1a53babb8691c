/*
 * Gson response holding the request id for a phone-number sign-in.
 */
package com.talrevan.models.authen

import com.google.gson.annotations.Expose

data class PhoneNumberAuthenResponse(@Expose var requestId: String)
