/*
 * String constants for the three profile cohorts: fan, artist and producer.
 */
package com.talrevan.models.authen

object ProfileCohort {
    
    const val FAN = "FAN"
    const val ARTIST = "ARTIST"
    const val PRODUCER = "PRODUCER"
}
