/*
 * Every field is optional and defaults to null, so a caller fills only what changes.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

open class BeatUpdate(
    @Expose val title: String? = null,
    @Expose val bpm: Int? = null,

    @Expose val approvalStatus: String? = null,
    @Expose var moods: List<String>? = null,
    @Expose var single: Boolean? = null
)
