/*
 * Request body holding only an optional new privacy status.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class KeakUpdate(@Expose val privacyStatus: String? = null)
