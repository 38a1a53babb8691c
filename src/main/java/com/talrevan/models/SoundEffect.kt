/*
 * Pairs a display name and icon resource id with an effect id drawn from the companion constants.
 */
package com.talrevan.models

class SoundEffect(var name: String,
                  var iconId: Int,
                  var effectId: Int) {

    companion object {
        const val ID_NO_FILTER = 0
        const val ID_RAPPR = 1
        const val ID_DUCKR = 3
        const val ID_GAZR = 4
        const val ID_KOMPUTR = 5
        const val ID_HARDKOR = 6
        const val ID_SLAMR = 7
    }
}
