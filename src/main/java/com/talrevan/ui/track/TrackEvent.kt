/*
 * Pairs an event code with a track, or with only its id.
 */
package com.talrevan.ui.track

import com.talrevan.models.Beat

data class TrackEvent(
    val event: Int,
    val track: Beat?,
    val trackId: String?
)
