package com.talrevan.models.financial

import com.google.gson.annotations.Expose

/**
 * One downloadable file of a purchase: its label and address.
 */
data class DownloadUrl(@Expose val name: String, @Expose val url: String)
