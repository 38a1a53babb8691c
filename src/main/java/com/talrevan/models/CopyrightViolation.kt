package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * Both fields are nullable because the response may omit either one.
 */
data class CopyrightViolation(
        @Expose
        val platform: String?,
        @Expose
        val url: String?
)
