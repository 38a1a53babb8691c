package com.talrevan.datamanagers

import com.talrevan.app.R

/**
 * Maps effect ids to string resources. Id 2 has no entry, so get(2) returns null.
 */
class SoundEffectMap: HashMap<Int, Int>() {

    init {
        put(0, R.string.audio_effect_none)
        put(1, R.string.audio_effect_rappr)
        put(4, R.string.audio_effect_gazr)
        put(5, R.string.audio_effect_komputr)
        put(6, R.string.audio_effect_hardkor)
        put(7, R.string.audio_effect_slamr)
        put(3, R.string.audio_effect_duckr)
    }
}
