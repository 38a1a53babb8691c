package com.talrevan.models.authen

import com.google.gson.annotations.Expose
import com.talrevan.models.Profile

/**
 * What account creation and every sign-in answer: the access token sent back in
 * X-Talrevan-Access-Token, whose account it is and how that account signs in.
 */
data class UserSignInResponse(
        @Expose val accessToken: String? = null,
        @Expose val userId: String? = null,
        @Expose val identityType: String? = null,
        @Expose val user: Profile? = null
)
