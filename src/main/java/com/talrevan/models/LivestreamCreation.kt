/*
 * Gson request body describing a livestream to create.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * Title and shouldStartAt default to null, and contentType defaults to "live".
 */
data class LivestreamCreation(@Expose val title: String? = null,
                              @Expose val shouldStartAt: String? = null,
                              @Expose val contentType: String = "live",
                              @Expose val publishAfterProcessing: PublishAfterProcessing = PublishAfterProcessing())
