/*
 * Holds one day's count as a Gson model whose two fields are both marked @Expose.
 */
package com.talrevan.models.stats

import com.google.gson.annotations.Expose

data class DayByDayStats(@Expose val count: Int,
                         @Expose val day: String
)
