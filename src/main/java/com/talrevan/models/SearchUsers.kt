/*
 * Carries user search criteria as Gson-exposed fields; take defaults to 25, from to null and both
 * filter flags to false.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

class SearchUsers {
    @Expose
    var from: String? = null

    @Expose
    var take = 25

    @Expose
    var username: String? = null

    @Expose
    var emailAddresses: List<String>? = null

    @Expose
    var facebookAccessToken: String? = null

    @Expose
    var phoneNumbers: List<String>? = null

    @Expose
    var acceptsBattlesOnly = false

    @Expose
    var beatMakerOnly = false
}
