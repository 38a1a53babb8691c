/*
 * Wraps a nullable list of reactions as one Gson-exposed field.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class ReactionsRequest(
    @Expose var reactions: List<Reaction>? = null
)
