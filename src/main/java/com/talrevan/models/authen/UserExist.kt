/*
 * Turns whichever lookup fields are set into a string map for a query.
 */
package com.talrevan.models.authen

class UserExist {
    var identityType: String? = null
    var username: String? = null
    var emailAddress: String? = null
    var facebookAccessToken: String? = null
    var googleAccessToken: String? = null

    companion object {
        const val KEY_USERNAME = "username"
        const val KEY_EMAIL_ADDRESS = "emailAddress"
        const val KEY_FACEBOOK_TOKEN = "facebookAccessToken"
        const val KEY_GOOGLE_TOKEN = "googleAccessToken"
    }

    /**
     * Only non-null fields are added, so an object with every field null yields an empty map, and
     * identityType is never included.
     */
    fun toMapQuery(): Map<String, String> {
        val map = HashMap<String, String>()
        username?.let {
            map.put(KEY_USERNAME, it)
        }
        emailAddress?.let {
            map.put(KEY_EMAIL_ADDRESS, it)
        }
        facebookAccessToken?.let {
            map.put(KEY_FACEBOOK_TOKEN, it)
        }
        googleAccessToken?.let {
            map.put(KEY_GOOGLE_TOKEN, it)
        }
        return map
    }
}
