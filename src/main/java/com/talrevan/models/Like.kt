/*
 * Gson model for a like: the liking profile and its creation timestamp.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

class Like {
    @Expose
    var author: ProfileBase? = null
    @Expose
    var createdAt: String? = null
}
