package com.talrevan.models.authen

import com.google.gson.annotations.Expose

/**
 * What account creation and every sign-in return: the session's access token and its user.
 */
class UserSignInResponse {
    @Expose var accessToken: String? = null
    @Expose var userId: String? = null
    @Expose var identityType: String? = null
}
