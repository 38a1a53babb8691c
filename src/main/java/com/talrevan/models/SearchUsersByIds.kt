/*
 * Lists user ids to look up, with take defaulting to 25 and from to null.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

import java.util.ArrayList

data class SearchUsersByIds(
    @Expose val userIds: ArrayList<String> = ArrayList(),
    @Expose var take: Int? = 25,
    @Expose var from: String? = null
)
