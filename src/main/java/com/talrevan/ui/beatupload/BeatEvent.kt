package com.talrevan.ui.beatupload

import com.talrevan.models.Beat

/**
 * Carries an integer event code with an optional beat and beat id.
 */
data class BeatEvent(
        val event: Int,
        val beat: Beat?,
        val beatId: String?
)
