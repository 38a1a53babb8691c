/*
 * Beat upload payload with every field nullable and defaulting to null; the class is open so other
 * types can subclass it.
 */
package com.talrevan.models

import com.google.gson.annotations.Expose

open class BeatUploadV3 (
    @Expose var mediaIdForMp3: String?= null,
    @Expose var mediaIdForPoster: String?= null,
    @Expose var title: String?= null,
    @Expose var bpm: Int?= null,
    @Expose var genres: List<String>?= null,
    @Expose var duration: Int?= null,
    @Expose var moods: List<String>?= null,
    @Expose var prizeMoneyId: String?= null,
    @Expose var single: Boolean?= null
)
