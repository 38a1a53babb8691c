package com.talrevan.models

import com.google.gson.annotations.Expose

/**
 * Gson-exposed wrapper carrying a single nullable fingerprint string.
 */
data class Fingerprint(@Expose val fingerPrint: String?)
