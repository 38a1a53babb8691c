/*
 * Gson-exposed emergency level, defaulting to 1 when built in Kotlin without arguments.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class EmergencyStatus(@Expose val emergencyLevel: Int = 1)
