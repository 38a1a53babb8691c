/*
 * Gson-mapped response holding a single optional affiliation token.
 */
package com.talrevan.models.quest

import com.google.gson.annotations.Expose

data class QuestOptInResponse(@Expose var affiliationToken: String? = null)
