package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * error, score and greatestMatch are nullable; check each before use.
 */
data class BeatUploadResponse(
    @Expose val beatId: String,
    @Expose val code: Int,
    @Expose val error: String?,
    @Expose val score: Int?,
    @Expose val greatestMatch: List<CopyrightViolation>?
)
