package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * A collection of session level data. Values default to null or 0s; sessionStartTime is transient
 * and is not serialized.
 */
data class Session (@Expose var sessionId: String? = null,
                    @Expose var locale: String? = null,
                    @Expose var versionNumber: String? = null,
                    @Expose var timezoneOffset: Int = 0,
                    @Transient var sessionStartTime: Long = 0)
