/*
 * Holds one nullable canPost flag, defaulting to false.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class CanPostResponse (
    @Expose var canPost: Boolean? = false
)
