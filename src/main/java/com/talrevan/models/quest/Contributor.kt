/*
 * Immutable quest contributor record with a user, reward, current count and date, all nullable.
 */
package com.talrevan.models.quest

import com.google.gson.annotations.Expose
import com.talrevan.models.Profile
import org.joda.time.DateTime

data class Contributor(
        @Expose val user: Profile?,
        @Expose val reward: Int?,
        @Expose val currentCount: Int?,
        @Expose val date: DateTime?
)
