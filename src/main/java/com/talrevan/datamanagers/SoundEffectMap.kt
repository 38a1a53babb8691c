/*
 * Maps each sound effect id to the string resource id of its display name.
 */
package com.talrevan.datamanagers

import com.talrevan.app.R
import com.talrevan.models.SoundEffect

class SoundEffectMap: HashMap<Int, Int>() {

    /**
     * The entries are put at construction, so every new instance holds the same seven pairs.
     */
    init {
        put(SoundEffect.ID_NO_FILTER, R.string.audio_effect_none)
        put(SoundEffect.ID_RAPPR, R.string.audio_effect_rappr)
        put(SoundEffect.ID_GAZR, R.string.audio_effect_gazr)
        put(SoundEffect.ID_KOMPUTR, R.string.audio_effect_komputr)
        put(SoundEffect.ID_HARDKOR, R.string.audio_effect_hardkor)
        put(SoundEffect.ID_SLAMR, R.string.audio_effect_slamr)
        put(SoundEffect.ID_DUCKR, R.string.audio_effect_duckr)
    }
}
