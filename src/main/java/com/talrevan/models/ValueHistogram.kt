/*
 * Gson model for one histogram bucket: a timestamp and its count.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class ValueHistogram(
    @Expose val timestamp: Long,
    @Expose val count: Int
)
