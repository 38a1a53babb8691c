/*
 * Title and bpm are required, while genres, duration and moods are optional and default to null.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

data class BeatUpload(
    @Expose val title: String,
    @Expose val bpm: Int,
    @Expose var genres: List<String>? = null,
    @Expose var duration: Int? = null,
    @Expose var moods: List<String>? = null

)
